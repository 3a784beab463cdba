package com.melvorix.onebuy.rider.base.sharepre;

/**
 * A string value under one key; get() gives the default while nothing (or null) is stored.
 */
public class StringPreferences {

    private final SharedPreferencesWrapper mWrapper;
    private final String mKey;
    private final String mDefault;

    public StringPreferences(SharedPreferencesWrapper wrapper, String key, String defaultValue) {
        mWrapper = wrapper;
        mKey = key;
        mDefault = defaultValue;
    }

    public String get() {
        return mWrapper.getPreferences().getString(mKey, mDefault);
    }

    public void set(String value) {
        // Storing null removes the key, so get() returns the default again. apply() writes to disk
        // in the background.
        mWrapper.getPreferences().edit().putString(mKey, value).apply();
    }
}
