/*
 * Presenter for PocketView with no behavior beyond what BasePresenter supplies.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.home.view.PocketView;

public class PocketPresent extends BasePresenter<PocketView> {
}
