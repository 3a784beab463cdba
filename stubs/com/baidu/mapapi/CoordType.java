package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the coordinate type the map uses.
 */
public enum CoordType {
    /**
     * Only BD09LL exists here; the Baidu SDK also has GCJ02.
     */
    BD09LL
}
