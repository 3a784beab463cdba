package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Getui push SDK, which no registry serves: the service that would keep the
 * connection to the push server. Nothing connects here.
 */
public class PushService extends Service {

    /** Not bound to; it is only started. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
