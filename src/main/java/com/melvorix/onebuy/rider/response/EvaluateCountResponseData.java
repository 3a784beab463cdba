/*
 * Two count values kept as strings, each starting at "0" until it is set.
 */
package com.melvorix.onebuy.rider.response;

public class EvaluateCountResponseData {
    public String data1 = "0";
    public String data2 = "0";
}
