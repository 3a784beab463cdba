/*
 * View contract told the new status string after a status change succeeds, plus inherited loading
 * display.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;

public interface MainView extends ShowLoadView {

    void changeStatusSuccess(String status);
}
