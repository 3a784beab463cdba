/*
 * Called by DialogUtils whenever its confirm dialog is dismissed, whatever closes it.
 */
package com.valnono.utils;

public interface OnDialogDismissCallback {
    void onDialogDismiss();
}
