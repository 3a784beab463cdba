/*
 * Header of one order: identifiers, amounts, status, delivery address, timestamps and eleven
 * extras, all as strings, plus four coordinates as boxed doubles.
 */
package com.melvorix.onebuy.rider.response;

public class OrderDetailResponseDataInfo {
    public String id;
    public String orderNo;
    public String mycouponId;
    public String userId;
    public String nickName;
    public String merchantId;
    public String merchantName;
    /**
     * Money amounts are strings, so callers must parse them before doing arithmetic.
     */
    public String cashAmount;
    public String payType;
    public String orderAmount;
    public String discountAmount;
    public String packAmount;
    public String deliverAmount;
    public String deliverType;
    public String realAmount;
    public String orderStatus;
    public String deliverAddress;
    public String hopeTime;
    public String mycashId;
    public String horsemanId;
    public String horsemanName;
    public String horsemanPhone;
    public String gmtCreate;
    public String gmtModified;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
    public String extra6;
    public String extra7;
    public String extra8;
    public String extra9;
    public String extra10;
    public String extra11;


    /**
     * Coordinates start at 0.0 rather than null, so unboxing them does not throw while they hold
     * the default. They differ from OrderResponseData, where coordinates are strings.
     */
    public Double longitude = 0.0;
    public Double latitude = 0.0;
    /**
     * A second latitude/longitude pair with the same 0.0 default.
     */
    public Double mlongitude = 0.0;
    public Double mlatitude = 0.0;
}
