package com.melvorix.onebuy.rider.home.presnt;

import android.support.design.widget.TabLayout;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.MainView;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Home screen: names the order tabs, switches the rider's work status and reports the location.
 */
public class MainPresent extends BasePresenter<MainView> {

    /**
     * The pager adapter has no titles, so the three tabs are named here after setupWithViewPager.
     */
    public void setTabTitles(TabLayout tabLayout) {
        int[] titles = {R.string.home_title_1, R.string.home_title_2, R.string.home_title_3};
        for (int i = 0; i < titles.length; i++) {
            // getTabAt gives null past the last tab, so the pager must already hold at least three
            // pages when this runs.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Sends the new work status, "1" on duty or "0" off duty, showing loading meanwhile.
     */
    public void workStatusChange(String status) {
        Gson gson = new Gson();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The rider id is read from preferences on every call, not kept in the presenter.
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("jobStatus", status);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // changeStatusSuccess receives the status that was sent, not one read from the reply, and
        // only after the request succeeds.
        add(getApiService().workStatus(body), new BaseSubsribe<Result<Object>, MainView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                getView().changeStatusSuccess(status);
            }
        }, true);
    }

    /**
     * Uploads the rider's current position; nothing is shown on success or failure.
     */
    public void updataLocation(String lon, String lat) {
        Gson gson = new Gson();
        HashMap<String, String> paramsMap = new HashMap<>();
        // Latitude and longitude go out as the strings given; this method neither parses nor
        // rounds them.
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("latitude", lat);
        paramsMap.put("longitude", lon);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // No onSuccess override and no loading flag: the reply is dropped, so repeated uploads
        // never touch the screen.
        add(getApiService().updateLocation(body), new BaseSubsribe<Result<Object>, MainView>(getView()));
    }
}
