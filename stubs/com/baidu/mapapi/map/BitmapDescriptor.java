package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: an image for the map, kept as its
 * drawable resource id.
 */
public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
