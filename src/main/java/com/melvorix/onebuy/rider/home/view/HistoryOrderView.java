/*
 * Declares no methods of its own, so it offers only what ShowLoadView declares.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;

public interface HistoryOrderView extends ShowLoadView {
}
