/*
 * Plain data holder for client version numbers: the Android entries are ints except
 * onebuyAndroidRiderX, and the iOS entries are strings.
 */
package com.melvorix.onebuy.rider.bean;

public class VersionInfoBean {

    public ClientInfoBean clientInfo;

    public static class ClientInfoBean {
        public String id;
        public int onebuyAndroidRider;
        public String onebuyAndroidRiderX;
        public String onebuyIosRider;
        public int onebuyAndroidMerchant;
        public String onebuyIosMerchant;
        public int onebuyAndroidUser;
        public String onebuyIosUser;
    }
}
