/*
 * Loads one page of the rider's orders for the queryStatus value "9", 10 per page, and hands the
 * list to HistoryDoneView, calling its error method on failure. The request shape is the same as
 * in HistoryCancelPresent; only the status string differs.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.HistoryDoneView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HistoryDonePresent extends BasePresenter<HistoryDoneView> {

    /**
     * page is sent as given, with a fixed limit of 10.
     */
    public void orderList(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        // A single status code sent as a string, in the same field and format as the
        // comma-separated list in HistoryCancelPresent.
        paramsMap.put("queryStatus", "9");
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().orderList(body),
                new BaseSubsribe<Result<OrderListResponseData>, HistoryDoneView>(getView()) {
                    @Override
                    public void onSuccess(Result<OrderListResponseData> result) {
                        super.onSuccess(result);
                        getView().listSuccess(result.data);

                    }

                    @Override
                    protected void onError(String t) {
                        // The view's error hook runs after the base error handling.
                        super.onError(t);
                        getView().error();
                    }
                });
    }
}
