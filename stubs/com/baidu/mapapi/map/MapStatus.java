/*
 * Keeps only tilt, centre and zoom, with no rotation, which Baidu's MapStatus also carries.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a camera position (tilt, centre,
 * zoom).
 */
public class MapStatus {

    public final float overlook;
    public final LatLng target;
    public final float zoom;

    MapStatus(float overlook, LatLng target, float zoom) {
        this.overlook = overlook;
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private float overlook;
        private LatLng target;
        private float zoom;

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(overlook, target, zoom);
        }
    }
}
