/*
 * JSON shape of a pass-through push payload; each field starts as an empty string when the JSON
 * leaves it out.
 */
package com.melvorix.onebuy.rider.push;

public class MessageContent {
    public String type = "";
    public String title = "";
    public String message = "";
}
