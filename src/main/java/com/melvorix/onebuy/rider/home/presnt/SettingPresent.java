/*
 * Runs the settings screen's actions: measuring and clearing the app cache, and taking the rider
 * off duty. Both cache methods do the disk work on a new thread through RxJava. They deliver the
 * outcome to the SettingView on the Android main thread and register the Subscription with the
 * presenter through addSubscription. logout instead posts a JSON body through add with a
 * BaseSubsribe. On success it records the off-duty state and offers to return to the login screen.
 */
package com.melvorix.onebuy.rider.home.presnt;

import android.app.Activity;
import android.app.AlertDialog;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.SettingView;
import com.google.gson.Gson;
import com.valnono.utils.DialogUtils;
import com.valnono.utils.LogUtil;
import com.valnono.utils.MyDataCleanManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingPresent extends BasePresenter<SettingView> {

    /**
     * Value the clear pipeline emits after wiping the cache. The subscriber ignores it and only
     * calls afterClearCache, so this string never reaches the view.
     */
    private static final String CACHE_SIZE_ZERO = "0M";

    public void clearCache(Activity activity) {

        // Nothing happens unless the user confirms the dialog. A negative answer leaves the cache
        // untouched and shows no progress dialog.
        DialogUtils.getInstance().showDialog(activity, R.string.setting_text_7, isPositive -> {
            if (isPositive) {
                DialogUtils.getInstance().showProgressDialog(activity);
                // clearAllCache runs on Schedulers.newThread() so file deletion stays off the UI
                // thread. observeOn brings the callback back to the main thread so it may update
                // the view and dismiss the dialog.
                Subscription s = Observable.just(activity).map(new Func1<Activity, String>() {
                    @Override
                    public String call(Activity activity) {
                        MyDataCleanManager.clearAllCache(activity);
                        return CACHE_SIZE_ZERO;
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(s1 -> {
                    getView().afterClearCache();
                    DialogUtils.getInstance().closeProgressDialog();
                });
                addSubscription(s);
            }
        });
    }

    /**
     * Computes the total cache size string off the main thread and hands it to showCacheSize on
     * the main thread.
     */
    public void calculateAppCache(Activity activity) {
        Subscription s = Observable.just(activity).map(new Func1<Activity, String>() {
            @Override
            public String call(Activity activity) {
                // Fallback: if getTotalCacheSize throws, the exception is caught and the view
                // receives "0" rather than an error.
                String cacheSize = "0";
                try {
                    cacheSize = MyDataCleanManager.getTotalCacheSize(activity);
                } catch (Exception e) {
                }
                return cacheSize;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(cacheSize -> getView().showCacheSize(cacheSize));
        addSubscription(s);
    }

    /**
     * 配送员下班
     *
     * @param activity
     */
    public void logout(final Activity activity) {
        // Builds a body such as {"horsemanId":"<stored id>","jobStatus":"0"} for workStatus. Key
        // order follows HashMap iteration, not insertion order.
        Gson gson = new Gson();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("jobStatus", "0");
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa",strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().workStatus(body), new BaseSubsribe<Result<Object>, SettingView>(getView()) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                // This method clears the stored work status only in the success callback, so a
                // failed request leaves it as it was.
                PreferencesConfig.WORKSTATUS.set(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.dialog_title)
                        .setMessage(R.string.dialog_takeout)
                        .setNegativeButton(R.string.dialog_sure, (dialog, which) -> {
                            LoginActivity.startActivityLogout(activity);
                            activity.finish();
                        }).setPositiveButton(R.string.dialog_cancel, null);
                builder.show();
            }
        });
    }
}
