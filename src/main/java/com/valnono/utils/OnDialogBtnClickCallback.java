/*
 * Receives DialogUtils button clicks: true for the confirm button, false for the cancel button.
 */
package com.valnono.utils;

public interface OnDialogBtnClickCallback {
    void onDialogBtnClick(boolean clickConfirm);
    
}
