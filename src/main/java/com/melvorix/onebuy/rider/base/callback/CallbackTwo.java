/*
 * Single-method callback interface that passes two string values back to its caller.
 */
package com.melvorix.onebuy.rider.base.callback;

public interface CallbackTwo {
    void callback(String one, String two);
}
