package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.view.ShowLoadView;

/**
 * Presenter for today's orders with no requests of its own; each tab's fragment loads its own
 * list.
 */
public class TodayOrderPresent extends BasePresenter<ShowLoadView> {
}
