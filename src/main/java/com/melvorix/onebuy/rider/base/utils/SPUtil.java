/*
 * Wraps one SharedPreferences file, share_date, behind a lazily created singleton whose
 * preferences and editor live in static fields. Writes choose the typed put from the value's
 * runtime type and commit synchronously. Reads choose the typed get from the default value's type,
 * so a key must be read with a default of the type it was written with.
 */
package com.melvorix.onebuy.rider.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtil {
    private static final String FILE_NAME = "share_date";

    /**
     * getInstance caches the first instance and ignores later contexts; calling the public
     * constructor directly replaces the static preferences and editor seen by every instance.
     */
    private static SPUtil mSharedPreferencesUtil;
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;

    public SPUtil(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static SPUtil getInstance(Context context) {
        if (mSharedPreferencesUtil == null)
            mSharedPreferencesUtil = new SPUtil(context);
        return mSharedPreferencesUtil;
    }

    public void putSP(String key, Object object) {
        if (object instanceof String) {
            mEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            mEditor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            mEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            mEditor.putLong(key, (Long) object);
        } else {
            // A null value stores no string, which removes the key.
            mEditor.putString(key, object == null ? null : object.toString());
        }
        // commit writes to disk before returning, so each put blocks its caller until the write
        // ends.
        mEditor.commit();
    }

    public Object getSP(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return mPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultObject);
        }else if (defaultObject instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultObject);
        }
        // A null or unrecognised default falls back to a string read with null as its default.
        return mPreferences.getString(key, null);
    }

    public void removeSP(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }

    public void clear() {
        mEditor.clear();
        mEditor.commit();
    }

    public Boolean contain(String key) {
        return mPreferences.contains(key);
    }

    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }
}
