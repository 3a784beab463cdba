package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
