/*
 * One page of orders with total page and row counts; the list stays null until it is set.
 */
package com.melvorix.onebuy.rider.response;

import java.util.List;

public class OrderListResponseData {
    public int totalPage;
    public int totalRow;

    public List<OrderResponseData> list;

}
