/*
 * Declares persisted settings as typed entries, all backed by one private preferences file named
 * "init". That file is opened once, through MyApplication.getInstance(), when this class is first
 * used. Each entry pairs a key with a default value: the text fields default to an empty string,
 * the report count to the string "0", the work status to false, and the coordinates to the string
 * "0.0".
 */
package com.melvorix.onebuy.rider.base.sharepre;

import android.content.Context;

import com.melvorix.onebuy.rider.base.app.MyApplication;

public class PreferencesConfig {

    private static final SharedPreferencesWrapper SHARED_PREFERENCES_INIT = new SharedPreferencesWrapper(MyApplication.getInstance(), "init", Context.MODE_PRIVATE);

    public static final StringPreferences TOKEN = new StringPreferences(SHARED_PREFERENCES_INIT, "token", "");
    public static final StringPreferences HEADIMG = new StringPreferences(SHARED_PREFERENCES_INIT, "headimg", "");
    public static final StringPreferences HORSEID = new StringPreferences(SHARED_PREFERENCES_INIT, "horseid", "");
    public static final StringPreferences NICKNAME = new StringPreferences(SHARED_PREFERENCES_INIT, "nickname", "");
    public static final StringPreferences HORSEPHONE = new StringPreferences(SHARED_PREFERENCES_INIT, "horsePhone", "");
    public static final StringPreferences REPORTCOUNT = new StringPreferences(SHARED_PREFERENCES_INIT, "reportcount", "0");
    public static final BooleanPreferences WORKSTATUS = new BooleanPreferences(SHARED_PREFERENCES_INIT, "workstatus", false);
    public static final StringPreferences LAT = new StringPreferences(SHARED_PREFERENCES_INIT, "lat", "0.0");
    public static final StringPreferences LON = new StringPreferences(SHARED_PREFERENCES_INIT, "lon", "0.0");


}
