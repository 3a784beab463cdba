package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: the class form of
 * BDLocationListener, registered the same way.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
