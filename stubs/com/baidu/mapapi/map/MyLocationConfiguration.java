package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: how the map shows the user's own
 * position.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        /** The map follows the user's position. */
        FOLLOWING
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    /** The marker for the position, or null for the default one. */
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = icon;
    }
}
