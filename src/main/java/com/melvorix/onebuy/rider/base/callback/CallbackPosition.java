/*
 * Single-method callback interface that passes one int position back to its caller.
 */
package com.melvorix.onebuy.rider.base.callback;

public interface CallbackPosition {
    void call(int position);
}
