package com.melvorix.onebuy.rider.widget;

import android.content.Context;

import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;

public class LocationUtil {

    /**
     * Whether the last stored position (PreferencesConfig LAT/LON) lies outside China's bounding
     * box. Nothing stored yet reads as 0.0/0.0, which is outside.
     */
    public static boolean isOutOfChina(Context context) {
        double lat = Double.parseDouble(PreferencesConfig.LAT.get());
        double lon = Double.parseDouble(PreferencesConfig.LON.get());
        // Box in degrees: longitude 72.004 to 137.8347, latitude 0.8293 to 55.8271; 22.5431,
        // 114.0579 lies inside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
