/*
 * Stand-alone Baidu listener that stores each usable fix's latitude and longitude as strings in
 * PreferencesConfig and posts a LOCATION_UPDATA BusMessage on EventBus. It does not unregister
 * itself or stop any client, so it keeps handling every fix delivered while registered.
 */
package com.melvorix.onebuy.rider.googlemap.service;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.valnono.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class MyLocationListenner extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 167: server-side location failure
        if (location != null && location.getLocType() != 167) {
            LogUtil.i("111sfasdfasdfasgasfasd", "onReceiveLocation"+location.getLongitude()+"    "+location.getLatitude());
            PreferencesConfig.LAT.set(""+location.getLatitude());
            PreferencesConfig.LON.set(""+location.getLongitude());
            EventBus.getDefault().post(new BusMessage(BusMessage.LOCATION_UPDATA));
        }
    }



}
