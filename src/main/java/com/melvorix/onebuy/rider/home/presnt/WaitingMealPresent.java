/*
 * Backs the waiting-for-meal list: orderList requests a page of the rider's orders with status
 * filter "11,7", and alreadyObtaingoods marks one order's goods as picked up. Each method
 * serializes a HashMap to JSON with Gson, posts it as application/json through the shared API
 * service via add, and lets a BaseSubsribe pass the result to the WaitingMealView.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.WaitingMealView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WaitingMealPresent extends BasePresenter<WaitingMealView> {

    public void orderList(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        // No start or end date is sent, so the list is filtered only by rider and status; page
        // size is fixed at 10.
        paramsMap.put("queryStatus", "11,7");
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderList(body), new BaseSubsribe<Result<OrderListResponseData>, WaitingMealView>(getView()) {
            @Override
            public void onSuccess(Result<OrderListResponseData> result) {
                super.onSuccess(result);
                getView().listSuccess(result.data);
            }

            @Override
            protected void onError(String t) {
                // The base failure handling runs before the view's error(), so the screen is told
                // after the shared handling.
                super.onError(t);
                getView().error();
            }
        });
    }

    /**
     * The request carries just the orderId, e.g. {"orderId":"A1"}, and calls obtainSuccess on
     * success. Failures get only the base handling. As in the other single-order actions, true is
     * passed both to BaseSubsribe and to add, which orderList does not do.
     */
    public void alreadyObtaingoods(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().alreadyObtaingoods(body), new BaseSubsribe<Result<Object>, WaitingMealView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                getView().obtainSuccess();
            }

            @Override
            protected void onError(String t) {
                super.onError(t);
            }
        }, true);
    }
}
