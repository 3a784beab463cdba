package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
 */
public class SDKInitializer {

    /** The map's coordinate type; the app never changes it, so it stays the default. */
    public static CoordType getCoordType() {
        return CoordType.BD09LL;
    }
}
