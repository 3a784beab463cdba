package com.melvorix.onebuy.rider.base.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.app.ModelApp;
import com.melvorix.onebuy.rider.push.MessageContent;
import com.valnono.utils.GsonUtil;

/**
 * The app's Application; PreferencesConfig reads getInstance() when it loads.
 */
public class MyApplication extends ModelApp {

    private static final String CHANNEL_ID = "push";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate(), so getInstance() is non-null for everything that runs
        // during ModelApp's setup.
        instance = this;
        super.onCreate();
    }

    /**
     * Shows a push payload (MessageContent JSON) as a notification with its title and message.
     * Called from the push IntentService thread.
     */
    public void sendMessage(String data) {
        MessageContent content = GsonUtil.getGson().fromJson(data, MessageContent.class);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 (API 26). Creating a channel that already exists is
        // allowed, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(content.title)
                .setContentText(content.message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // A new id per message, so a later push does not replace an earlier one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
