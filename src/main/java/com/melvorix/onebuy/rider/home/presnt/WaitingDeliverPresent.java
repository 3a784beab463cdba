/*
 * Backs the waiting-for-delivery list: orderList fetches a page of the rider's orders with status
 * filter "8,11", and confirmOrderreach reports one order as reached. Both build a JSON body with
 * Gson, wrap it as an application/json RequestBody, and submit the API call through the
 * presenter's add. A BaseSubsribe routes the outcome to the WaitingDeliverView.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.WaitingDeliverView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WaitingDeliverPresent extends BasePresenter<WaitingDeliverView> {

    public void orderList(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        // Unlike the today lists, no date range is sent, so orders are selected only by rider and
        // status, 10 per page.
        paramsMap.put("queryStatus", "8,11");
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderList(body), new BaseSubsribe<Result<OrderListResponseData>, WaitingDeliverView>(getView()) {
            @Override
            public void onSuccess(Result<OrderListResponseData> result) {
                super.onSuccess(result);
                getView().listSuccess(result.data);
            }

            @Override
            protected void onError(String t) {
                // The base failure handling runs first, then the view's error() is called.
                super.onError(t);
                getView().error();
            }
        });
    }

    /**
     * Sends only the orderId, e.g. {"orderId":"A1"}, without the rider id. On success
     * obtainSuccess notifies the view. A failure gets only the base handling. Both the subscriber
     * and add receive an extra true flag that orderList does not pass.
     */
    public void confirmOrderreach(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().confirmOrderreach(body), new BaseSubsribe<Result<Object>, WaitingDeliverView>(getView(), true) {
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
