/*
 * View contract that receives one page of evaluation list data on success, or an error signal with
 * no arguments, plus inherited loading display.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;

public interface EvaluateAllView extends ShowLoadView {

    void listSuccess(EvaluateListResponseData data);

    void error();
}
