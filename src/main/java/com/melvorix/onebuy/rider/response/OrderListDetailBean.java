/*
 * One goods line of an order: goods id and name, quantity, unit price and toalAmount, all as
 * strings. It is Serializable so that it can be written out inside a serialized OrderResponseData
 * list.
 */
package com.melvorix.onebuy.rider.response;

import java.io.Serializable;

public class OrderListDetailBean implements Serializable{
    public String id;
    public String orderId;
    public String orderNo;
    public String goodsId;
    public String goodsName;
    public String buyNum;
    public String unitPrice;
    public String toalAmount;
    public String merchantId;
    public String imageId;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
}
