/*
 * One page of messages plus total page and row counts, shaped like the other list responses.
 */
package com.melvorix.onebuy.rider.response;

import java.util.List;

public class MsgListResponseData {
    public int totalPage;
    public int totalRow;
    public List<MsgResponseData> list;
}
