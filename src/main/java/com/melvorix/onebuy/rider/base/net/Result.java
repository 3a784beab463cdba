/*
 * Server response envelope; a missing status keeps "1", which BaseSubsribe handles as a failure.
 */
package com.melvorix.onebuy.rider.base.net;

public class Result<T> {
    public String status="1";
    public  T data;
    public  String msg;
    public String token;

}
