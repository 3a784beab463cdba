/*
 * On/off choice callback; MainActivity implements it to switch duty status.
 */
package com.melvorix.onebuy.rider.home;

public interface OpenCloseCallback {

    void open();

    void  close();
}
