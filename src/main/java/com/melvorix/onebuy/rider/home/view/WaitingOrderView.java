/*
 * View contract for an order list page on success, an error signal with no arguments, and a
 * separate obtainSuccess signal; loading display is inherited.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;

public interface WaitingOrderView extends ShowLoadView {
    void listSuccess(OrderListResponseData data);

    void error();

    void obtainSuccess();
}
