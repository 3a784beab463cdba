package com.valnono.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvorix.onebuy.rider.app.ModelApp;

public class NetWorkUtil {

    /** Whether the active network is connected. */
    public static boolean isNet() {
        ConnectivityManager manager = (ConnectivityManager) ModelApp.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which reads as offline.
        return info != null && info.isConnected();
    }

    /** Same as isNet(), and toasts the network error when offline. */
    public static boolean isNetAndShow() {
        boolean isNet = isNet();
        if (!isNet) {
            // The toast is shown from whichever thread the caller is on.
            ToastUtils.showToast(R.string.neterror);
        }
        return isNet;
    }
}
