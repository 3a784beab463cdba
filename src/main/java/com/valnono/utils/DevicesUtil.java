package com.valnono.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.melvorix.onebuy.rider.app.ModelApp;

public class DevicesUtil {

    /** Width of the design, in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales density so that the screen is 360 dp wide; scaledDensity keeps the user's font scale.
     * Applied to the app's and the activity's DisplayMetrics, before the activity inflates views.
     */
    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // The system metrics are never scaled here, so they still give the font scale ratio.
        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        // E.g. a screen 1080 px wide gives density 3.0.
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // E.g. system density 3.0 with scaledDensity 3.3 (font scale 1.1) and new density 2.0
        // gives 2.2.
        float scaledDensity = density * (systemMetrics.scaledDensity / systemMetrics.density);
        // DENSITY_DEFAULT is 160, so density 3.0 becomes 480 dpi.
        int densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }

    public static int sp2px(float sp) {
        // Adding 0.5 before the cast rounds to nearest: 14 sp at 2.2 is 30.8, giving 31 px.
        return (int) (sp * ModelApp.sContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float dpToPx(float dp) {
        // Not rounded; the caller casts or rounds as it needs.
        return dp * ModelApp.sContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Whether the caller runs on the main thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
