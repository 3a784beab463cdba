/*
 * View contract that receives order detail data and has four separate success callbacks with no
 * arguments, one per action outcome; loading display is inherited.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;

public interface OrderDetailView extends ShowLoadView {
    void orderDetail(OrderDetailResponseData data);

    void arrivalSuccess();

    void obtainSuccess();

    void confirmSuccess();

    void abnormalSuccess();
}
