package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.home.view.HistoryOrderView;

/**
 * Presenter for the history screen with no requests of its own; each tab's fragment loads its own
 * list.
 */
public class HistoryOrderPresent extends BasePresenter<HistoryOrderView> {
}
