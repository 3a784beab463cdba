/*
 * Converts a colour string to an ARGB int, returning opaque blue when it is null or unparseable.
 */
package com.melvorix.onebuy.rider.utils;

import android.graphics.Color;

/**
 * 颜色值工具类。
 */
public class ColorUtils {

  public static int parseColor(String color) {
    int ret = 0xff0000ff;
    if (color == null) {
      return ret;
    }

    try {
      ret = Color.parseColor(color);
    } catch (Exception e) {
      // unparseable colour: keep the default blue
    }

    return ret;
  }
}
