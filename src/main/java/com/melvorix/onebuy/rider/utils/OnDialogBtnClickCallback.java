/*
 * Receives which dialog button was tapped: true for positive, false for negative.
 */
package com.melvorix.onebuy.rider.utils;

public interface OnDialogBtnClickCallback {

    /**
     * 点击事件的返回结果
     * @param confirm
     */
    void onDialogBtnClick(boolean confirm);
}
