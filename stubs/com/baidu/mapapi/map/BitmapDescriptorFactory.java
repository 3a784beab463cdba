package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
