package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: receives the fixes of a
 * LocationClient it is registered with.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
