package com.melvorix.onebuy.rider.bean;

import java.io.Serializable;

/**
 * Receiver of an order in the order list (OrderResponseData.addressDetail). sex: 1 man, 2 woman;
 * extra1 is the part of the address that follows detailAddress.
 */
public class AddressDetailBean implements Serializable {
    /**
     * Serializable, so it can travel as an Intent or Bundle extra. Every field must stay
     * serializable too.
     */
    private int sex;
    private String linkMan;
    private String linkPhone;
    private String detailAddress;
    private String extra1;

    public int getSex() {
        return sex;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getExtra1() {
        return extra1;
    }
}
