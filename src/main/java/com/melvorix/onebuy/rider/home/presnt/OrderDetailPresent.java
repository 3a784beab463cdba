/*
 * Each method builds a small map (the order id, plus the stored rider id or a status and reason),
 * turns it into a JSON body and posts it through the presenter's API service. On success it calls
 * exactly one matching OrderDetailView callback. Each onSuccess calls super first, so the base
 * subscriber's own handling runs before the screen reacts. The methods share no fields, and each
 * request stands alone.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.OrderDetailView;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads one order's detail and runs its step actions: accept, pick up, arrive, report abnormal.
 */
public class OrderDetailPresent extends BasePresenter<OrderDetailView> {

    /**
     * Fetches the detail for orderId and hands result.data to the view's orderDetail; unlike the
     * step actions below, add is called here without the trailing true argument.
     */
    public void orderDetail(String orderId) {
        Gson gson = new Gson();
        // Values are typed Object so one map type serves every request; with Gson's default
        // settings a null value, such as a null orderId, is left out of the JSON rather than
        // written as null.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // For orderId "42" this gives {"orderId":"42"}; the id stays a JSON string because it is
        // put in as a String.
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        // RequestBody.create encodes the string with the charset named in the media type, here
        // UTF-8, so non-ASCII text in later fields reaches the server intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderDetail(body), new BaseSubsribe<Result<OrderDetailResponseData>, OrderDetailView>(getView(), true) {
            @Override
            public void onSuccess(Result<OrderDetailResponseData> result) {
                super.onSuccess(result);
                // result.data goes to the view unchanged; a success response that carries no data
                // reaches the view as null.
                getView().orderDetail(result.data);
            }
        });
    }

    /**
     * Accepts the order; as in the waiting list, the rider id is sent along with the order id.
     */
    public void confirmObtainorder(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // The rider id is read from PreferencesConfig each time the method runs, so it follows the
        // current login; key order in the JSON follows the HashMap, not the order of the put
        // calls.
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().confirmObtainorder(body), new BaseSubsribe<Result<Object>, OrderDetailView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                // The view is told only after the server has answered with success; on failure
                // nothing here runs.
                getView().confirmSuccess();
            }
        }, true);
    }

    /**
     * Marks the goods as picked up; only the order id is sent.
     */
    public void alreadyObtaingoods(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // As with the other step actions, the subscriber gets true as its second argument, as in
        // MainPresent.workStatusChange.
        add(getApiService().alreadyObtaingoods(body), new BaseSubsribe<Result<Object>, OrderDetailView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                getView().obtainSuccess();
            }
        }, true);
    }

    /**
     * Reports that the order has arrived; only the order id is sent.
     */
    public void confirmOrderreach(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().confirmOrderreach(body), new BaseSubsribe<Result<Object>, OrderDetailView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                // arrivalSuccess is the view's only signal that this step finished.
                getView().arrivalSuccess();
            }
        }, true);
    }

    /**
     * Sets the order to the given status ("12" for abnormal) with the reason the rider chose.
     */
    public void orderAbnormal(String orderId, String status, String reason) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // The status code is sent as given, without any check here, so the caller decides which
        // code is used.
        paramsMap.put("orderStatus", status);
        // Any reason text is allowed; a null reason is dropped from the JSON, as noted above.
        paramsMap.put("reason", reason);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderAbnormal(body), new BaseSubsribe<Result<Object>, OrderDetailView>(getView(), true) {
            @Override
            public void onSuccess(Result<Object> result) {
                super.onSuccess(result);
                getView().abnormalSuccess();
            }
        }, true);
    }
}
