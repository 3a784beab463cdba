package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a line through points, one colour per
 * segment.
 */
public class PolylineOptions extends OverlayOptions {

    private int width;
    private List<Integer> colors;
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public List<Integer> getColorsValues() {
        return colors;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
