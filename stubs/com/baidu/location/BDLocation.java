package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: only the members this app
 * calls. One position fix as LocationClient hands it to its listeners.
 */
public class BDLocation {

    /** The fix came from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** The fix came from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;

    public BDLocation(int locType, double latitude, double longitude, float radius) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }
}
