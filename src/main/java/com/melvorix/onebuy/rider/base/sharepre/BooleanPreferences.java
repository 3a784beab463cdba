package com.melvorix.onebuy.rider.base.sharepre;

/**
 * A boolean value under one key; get() gives the default while nothing is stored.
 */
public class BooleanPreferences {

    private final SharedPreferencesWrapper mWrapper;
    private final String mKey;
    private final boolean mDefault;

    public BooleanPreferences(SharedPreferencesWrapper wrapper, String key, boolean defaultValue) {
        mWrapper = wrapper;
        mKey = key;
        mDefault = defaultValue;
    }

    public boolean get() {
        return mWrapper.getPreferences().getBoolean(mKey, mDefault);
    }

    public void set(boolean value) {
        // apply() writes to disk in the background. A get() right after it already sees the new
        // value in memory.
        mWrapper.getPreferences().edit().putBoolean(mKey, value).apply();
    }
}
