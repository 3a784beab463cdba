/*
 * View contract with separate success callbacks for count data and for list data, and an error
 * signal with no arguments; loading display is inherited from ShowLoadView.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.melvorix.onebuy.rider.response.EvaluateCountResponseData;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;

public interface EvaluateView extends ShowLoadView {
    /**
     * The count data carries two string totals that start at "0" until set.
     */
    void countSuccess(EvaluateCountResponseData data);

    void listSuccess(EvaluateListResponseData data);

    void error();
}
