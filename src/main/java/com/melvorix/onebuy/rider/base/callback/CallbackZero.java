/*
 * Single-method callback interface that signals an event without passing any value.
 */
package com.melvorix.onebuy.rider.base.callback;

public interface CallbackZero {
    void callback();
}
