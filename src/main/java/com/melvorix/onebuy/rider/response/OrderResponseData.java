/*
 * One order in a list response, with the same header fields as the detail info plus its goods
 * lines and address details. Serializing an instance also writes out both nested lists, so every
 * element in them must be Serializable too.
 */
package com.melvorix.onebuy.rider.response;

import com.melvorix.onebuy.rider.bean.AddressDetailBean;

import java.io.Serializable;
import java.util.List;

public class OrderResponseData implements Serializable {
    public String id;
    public String orderNo;
    public String userId;
    public String nickName;
    public String merchantId;
    public String merchantName;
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
    public String mycouponId;
    public String horsemanId;
    public String horsemanName;
    public String horsemanPhone;
    /**
     * Coordinates arrive here as strings, unlike the Double fields in the detail info. Callers
     * must parse them and handle null or non-numeric text.
     */
    public String longitude;
    public String latitude;
    public String mlongitude;
    public String mlatitude;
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
     * Goods lines are a public field, while the address details below sit behind a getter and
     * setter.
     */
    public List<OrderListDetailBean> listDetail;
    private List<AddressDetailBean> addressDetail;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AddressDetailBean> getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(List<AddressDetailBean> addressDetail) {
        this.addressDetail = addressDetail;
    }
}
