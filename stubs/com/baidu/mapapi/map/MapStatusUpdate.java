package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a status change to hand to the map.
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
