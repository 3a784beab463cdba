/*
 * Order detail response that combines the order header info, its goods lines and its receiver
 * info.
 */
package com.melvorix.onebuy.rider.response;

import com.melvorix.onebuy.rider.bean.OrderReceiverInfoBean;

import java.util.List;

public class OrderDetailResponseData {

    public OrderDetailResponseDataInfo info;

    public List<OrderListDetailBean> goodsList;

    /**
     * Unlike the public fields, receiver info is private behind a getter and setter. The getter
     * returns the stored list itself, so callers can change it in place.
     */
    private List<OrderReceiverInfoBean> orderReceiverInfo;

    public List<OrderReceiverInfoBean> getOrderReceiverInfo() {
        return orderReceiverInfo;
    }

    public void setOrderReceiverInfo(List<OrderReceiverInfoBean> orderReceiverInfo) {
        this.orderReceiverInfo = orderReceiverInfo;
    }
}
