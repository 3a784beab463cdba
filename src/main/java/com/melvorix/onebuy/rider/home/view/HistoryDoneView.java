/*
 * View contract that receives one order list page on success, or an error signal with no
 * arguments, plus inherited loading display.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;

public interface HistoryDoneView extends ShowLoadView {
    void listSuccess(OrderListResponseData data);

    void error();
}
