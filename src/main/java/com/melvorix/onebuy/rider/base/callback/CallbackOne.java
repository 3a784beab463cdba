/*
 * Single-method callback interface that passes one string value back to its caller.
 */
package com.melvorix.onebuy.rider.base.callback;

public interface CallbackOne {
    void callback(String item);
}
