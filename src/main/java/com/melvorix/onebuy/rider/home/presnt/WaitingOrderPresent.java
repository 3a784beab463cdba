/*
 * Backs the waiting-for-pickup list: orderList pages through the rider's orders with status filter
 * "5,11", and confirmObtainorder confirms that the rider takes one order. Both methods turn a
 * HashMap into a JSON application/json RequestBody and submit the matching API call with the
 * presenter's add. A BaseSubsribe then reports the result to the WaitingOrderView.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.WaitingOrderView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WaitingOrderPresent extends BasePresenter<WaitingOrderView> {

    public void orderList(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        // No date range is included, so orders are chosen only by rider and status, 10 per page.
        paramsMap.put("queryStatus", "5,11");
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderList(body), new BaseSubsribe<Result<OrderListResponseData>, WaitingOrderView>(getView()) {
            @Override
            public void onSuccess(Result<OrderListResponseData> result) {
                super.onSuccess(result);
                getView().listSuccess(result.data);
            }

            @Override
            protected void onError(String t) {
                // After the base failure handling, error() tells the view the page could not be
                // loaded.
                super.onError(t);
                getView().error();
            }
        });
    }

    /**
     * Unlike the other single-order actions, this body includes the stored rider id alongside the
     * orderId, e.g. {"orderId":"A1","horsemanId":"<stored id>"}. On success obtainSuccess notifies
     * the view, and a failure gets only the base handling. The extra true flag goes to both
     * BaseSubsribe and add.
     */
    public void confirmObtainorder(String orderId) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().confirmObtainorder(body), new BaseSubsribe<Result<Object>, WaitingOrderView>(getView(), true) {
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
