/*
 * Background service that fetches the device position every 20 seconds after a start command and
 * reports it. Each tick takes a fix from LocationUtil or asks the fused provider for its last
 * known location. The result is saved as strings in PreferencesConfig.LAT/LON, announced with a
 * LOCATION_UPDATA event, and uploaded as JSON with the rider id while the login flag is set. The
 * Handler loop is armed in onStartCommand and cancelled in onDestroy. Fused results arrive
 * asynchronously through the service's own onComplete.
 */
package com.melvorix.onebuy.rider.activity;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.melvorix.onebuy.rider.base.net.ApiServiceModule;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.utils.SPUtil;
import com.melvorix.onebuy.rider.constant.StrRes;
import com.melvorix.onebuy.rider.permission.BusMessage;
import com.melvorix.onebuy.rider.utils.LogUtil;
import com.melvorix.onebuy.rider.widget.LocationUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnCompleteListener so that the last-location Task reports straight back to this
 * service.
 */
public class MyLocationService extends Service implements OnCompleteListener {
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Holds the fused result only inside onComplete; other code, such as the waiting-order map,
     * reads the saved preferences instead.
     */
    private Location mLastKnownLocation;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化FusedLocationProviderClient
        mFusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(this);

    }
    private Handler handler = new Handler();
    /**
     * Runs on the main thread, because the Handler is built while the service is being
     * constructed. Each run fetches a location and then reposts itself, so runs are 20 s apart,
     * measured from the end of getDeviceLocation.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getDeviceLocation();
            handler.postDelayed(this, 20000);
        }
    };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start command replaces the pending copy, so only one 20-second loop runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 20000);//每20秒执行一次runnable.
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        // Removing the pending runnable stops the loop; otherwise the Handler would keep calling
        // getDeviceLocation after the service is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * Has two sources: the LocationUtil branch finishes synchronously, while the fused branch only
     * requests the last location and completes in onComplete with the same save, broadcast and
     * upload steps.
     */
    private void getDeviceLocation() {
        LocationUtil.initLocation(this);

        if (!TextUtils.isEmpty(String.valueOf(LocationUtil.latitude))) {
            LogUtil.e("GPS-Update",LocationUtil.latitude+"---"+LocationUtil.longitude);
                PreferencesConfig.LAT.set(LocationUtil.latitude+"");
                PreferencesConfig.LON.set(LocationUtil.longitude+"");
                EventBus.getDefault().post(new BusMessage(BusMessage.LOCATION_UPDATA));

            // The login flag is read with default true, so an absent key still uploads; getSP
            // returns a Boolean here because the default is a Boolean.
            if ((Boolean) SPUtil.getInstance(this).getSP(StrRes.isLogin, true)) {
                updatePosition(PreferencesConfig.LON.get(), PreferencesConfig.LAT.get());
            }
        }else {
            //实例化FusedLocationProviderClient
            mFusedLocationProviderClient = LocationServices
                    .getFusedLocationProviderClient(this);
            /*
              Get the best and most recent location of the device, which may be null in rare
               cases when a location is not available.
             */
            try {
                // getLastLocation throws SecurityException when the location permission is
                // missing; that is only logged, and this tick produces no update.
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(this);

            } catch(SecurityException e)  {
                LogUtil.e("Exception: %s", e.getMessage());
            }
        }
    }
    /**
     * Parameters are longitude then latitude, and both callers pass LON then LAT. The JSON object
     * carries horsemanId, latitude and longitude as the stored preference strings.
     */
    private void updatePosition(String longitude, String latitude) {
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("horsemanId", PreferencesConfig.HORSEID.get());
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        String jsonStr = gson.toJson(map);
        LogUtil.i("params--->" , jsonStr);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        Request request = new Request.Builder()
                .url("https://www.rider-service.example/onebuy-platform/h/updatePosition")
                .post(body)
                .build();
        // enqueue runs the request on OkHttp's own threads; onFailure does nothing, and the next
        // 20-second tick sends a fresh position.
        ApiServiceModule.getOkHttpClient(false).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() consumes and closes the response body, and its text is used only
                // for logging.
                LogUtil.i("LocationService-Update", response.body().string());
            }
        });
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // A successful task can still yield a null result when no last location exists, hence the
        // null check before saving.
        if (task.isSuccessful()) {
            mLastKnownLocation = (Location) task.getResult();

            if (mLastKnownLocation != null) {
                LogUtil.e("google-Update",mLastKnownLocation.getLatitude()+"---"+mLastKnownLocation.getLongitude());
                PreferencesConfig.LAT.set(mLastKnownLocation.getLatitude()+"");
                PreferencesConfig.LON.set(mLastKnownLocation.getLongitude()+"");
                EventBus.getDefault().post(new BusMessage(BusMessage.LOCATION_UPDATA));
                if ((Boolean) SPUtil.getInstance(this).getSP(StrRes.isLogin, true)) {
                    updatePosition(PreferencesConfig.LON.get(), PreferencesConfig.LAT.get());
                }
            }

        } else {
            LogUtil.e("google", "Current location is null. Using defaults.");
            LogUtil.e("google", "Exception: %s", task.getException());
        }
    }

}
