/*
 * View contract that receives one page of message list data, or an error signal with no arguments,
 * plus inherited loading display.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.MsgListResponseData;

public interface MsgView extends ShowLoadView {
    void listData(MsgListResponseData data);

    void error();
}
