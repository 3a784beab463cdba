/*
 * A single message record with id, type, title, content, horseman, creation time and five extras,
 * all strings with no defaults.
 */
package com.melvorix.onebuy.rider.response;

public class MsgResponseData {
    public String id;
    public String msgType;
    public String title;
    public String msgContent;
    public String horsemanId;
    public String horsemanName;
    public String gmtCreate;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
}
