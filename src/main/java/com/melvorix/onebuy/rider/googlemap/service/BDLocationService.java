/*
 * Service that takes one Baidu location fix and publishes it. onCreate builds a LocationClient
 * with a coordinate type chosen by LocationUtil.isOutOfChina, attaches the listener, gives the
 * listener a reference to the client, and starts it. onHandleIntent does no work. The inner
 * listener releases and stops that client on the first fix, stores latitude and longitude as
 * strings in PreferencesConfig, and posts a LOCATION_UPDATA BusMessage on EventBus.
 */
package com.melvorix.onebuy.rider.googlemap.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.melvorix.onebuy.rider.base.app.MyApplication;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.widget.LocationUtil;
import com.valnono.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class BDLocationService extends IntentService {
    /**
     * Assigned in onCreate and cleared in onDestroy.
     */
    LocationClient mLocClient;
    /**
     * One listener per service instance. onCreate links it to the client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    public BDLocationService() {
        super("BDLocationService");
    }

    /**
     * Starts the service, so onCreate runs for each new instance and launches a fresh location
     * request.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, BDLocationService.class);
        context.startService(intent);
    }

    /**
     * IntentService stops itself once the queued intents are handled, and this method returns at
     * once.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mLocClient == null) {
            //定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            // The listener needs the client to unregister itself and stop the client after the
            // first fix.
            myListener.client = mLocClient;

            LocationClientOption mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Outside the region the fix is requested in WGS84, and otherwise in GCJ02. Whoever
            // reads LAT/LON must therefore allow for either coordinate type.
            if (LocationUtil.isOutOfChina(MyApplication.getInstance().getApplicationContext())) {
                /**
                 * GCJ02：国测局加密坐标. Bd09ll百度加密经纬度坐标
                 * GPS获得的经纬度是WGS-84 是国际标准，Google Map中的标准也是WGS-84。
                 * BD09偏移经纬度坐标，Tencent GCJ-02：中国国内使用的被强制加密后的坐标SOSOMap。
                 */
                mOption.setCoorType("WGS84");
            } else {
                mOption.setCoorType("GCJ02");
            }
            // Logs the SDK-wide coordinate type next to the one set on this client.
            Log.i("定位类型", SDKInitializer.getCoordType() + "---" + mOption.getCoorType());

            mOption.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效

            mOption.setIsNeedAddress(true);//可选，是否需要地址信息，默认为不需要，即参数为false
            //如果开发者需要获得当前点的地址信息，此处必须为true
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
            mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
            mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            mOption.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
            mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
            // Options are applied before the start call below, so the first request already uses
            // them.
            mLocClient.setLocOption(mOption);
        }
            // This runs even when the client already existed. The fix arrives after the service
            // has ended, so the listener, not onDestroy, stops the client.
            mLocClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped by the listener once its fix has arrived.
        mLocClient = null;
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Set by BDLocationService.onCreate and used to release the client on the first callback.
         */
        LocationClient client;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // One fix per start (scan span 0): release the client and this listener.
            client.unRegisterLocationListener(this);
            client.stop();
            // 167: server-side location failure
            if (location != null && location.getLocType() != 167) {
                LogUtil.i("111gasfasdfasdfasgasfasd", "onReceiveLocation" + location.getLongitude() + "    " + location.getLatitude());
                // The values are stored as string concatenations of the doubles, for example a
                // latitude of 22.5 becomes "22.5".
                PreferencesConfig.LAT.set("" + location.getLatitude());
                PreferencesConfig.LON.set("" + location.getLongitude());
                // Posted after both preferences are written, so a subscriber reading LAT and LON
                // sees the new pair.
                EventBus.getDefault().post(new BusMessage(BusMessage.LOCATION_UPDATA));
            }
        }

    }

}
