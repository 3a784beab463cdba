package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the description of something drawn
 * over the map.
 */
public abstract class OverlayOptions {
}
