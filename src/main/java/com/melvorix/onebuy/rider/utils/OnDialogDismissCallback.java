/*
 * Called when a confirm dialog closes for any reason.
 */
package com.melvorix.onebuy.rider.utils;

public interface OnDialogDismissCallback {

    /**
     * 对话框消失的回调
     */
    void onDialogDismiss();
}
