/*
 * Login result holding the horseman id, mobile number, name, job status and head image id, all as
 * strings.
 */
package com.melvorix.onebuy.rider.response;

public class LoginResponseData {
    public String horsemanId;
    public String mobileNo;
    public String horseName;
    public String jobStatus;
    public String headimgId;

}
