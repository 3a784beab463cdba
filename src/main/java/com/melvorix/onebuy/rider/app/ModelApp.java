package com.melvorix.onebuy.rider.app;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application base: keeps the application context for code that has none of its own (toasts,
 * network checks, resources).
 */
public class ModelApp extends Application {

    /**
     * Set in onCreate and null before it, so code running before Application.onCreate cannot use
     * it.
     */
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // LogUtil prints through Logger, which prints nothing until an adapter is added.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
