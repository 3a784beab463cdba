/*
 * One evaluation record holding its order, user and horseman identifiers, creation time, type and
 * content. Every field is a String and stays null until assigned.
 */
package com.melvorix.onebuy.rider.response;

public class EvaluateResponseData {
    public String id;
    public String orderId;
    public String userId;
    public String horsemanId;
    public String horsemanName;
    public String orderNo;
    public String gmtCreate;
    public String evaluateType;
    public String evaluateContent;
    /**
     * Five generic extra fields that this class gives no meaning to.
     */
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;

    public String nickName;
    public String imageId;
    public String horsemanPhone;
    public String mobileNo;

}
