package com.melvorix.onebuy.rider.bean;

/**
 * Receiver of an order in the order detail (OrderDetailResponseData.orderReceiverInfo); same
 * fields as AddressDetailBean.
 */
public class OrderReceiverInfoBean {
    /**
     * Unlike AddressDetailBean, this is not Serializable, so it cannot be put into an Intent extra
     * as it is.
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
