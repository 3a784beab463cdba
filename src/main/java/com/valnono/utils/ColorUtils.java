/*
 * Parses a colour string to an int, and falls back to Color.BLUE when the input is null or cannot
 * be parsed.
 */
package com.valnono.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int parseColor(String color) {
        int colorInt  = Color.BLUE;
        try {
            if (color != null){
                colorInt = Color.parseColor(color);
            }
        } catch (Exception e) {

        }
        return colorInt;
    }
}
