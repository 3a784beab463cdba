package com.melvorix.onebuy.rider.app;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;

/**
 * Callback contract for the login screen; loginSuccess() follows once the rider's data is stored.
 */
public interface LoginView extends ShowLoadView {
    /**
     * Called on the main thread, after the rider's data is stored.
     */
    void loginSuccess();
}
