package com.melvorix.onebuy.rider.base.sharepre;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file, shared by the typed preferences built on it.
 */
public class SharedPreferencesWrapper {

    private final SharedPreferences mPreferences;

    public SharedPreferencesWrapper(Context context, String name, int mode) {
        // Android keeps one SharedPreferences per file name in a process, so wrappers built with
        // the same name see the same values.
        mPreferences = context.getSharedPreferences(name, mode);
    }

    public SharedPreferences getPreferences() {
        return mPreferences;
    }
}
