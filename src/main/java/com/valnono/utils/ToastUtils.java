/*
 * Shows short, centred toasts through one shared Toast bound to ModelApp.sContext. Later calls
 * reuse that Toast and only swap its text, so rapid calls update one toast instead of queueing
 * many.
 */
package com.valnono.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.melvorix.onebuy.rider.app.ModelApp;

public class ToastUtils {
    private static Toast mToast = null;
    public static final void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(ModelApp.sContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        //显示在屏幕中间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Works the same as the String form, but takes a string resource id.
     */
    public static final void showToast(int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(ModelApp.sContext, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        //显示在屏幕中间
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
