/*
 * Loads one page of the rider's evaluations filtered by an evaluation type and hands the list to
 * EvaluateAllView, or calls its error method on failure. The request is a JSON body of rider id,
 * page, type and a fixed page size of 10.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.EvaluateAllView;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluateAllPresent extends BasePresenter<EvaluateAllView> {

    /**
     * evaluateType is passed through unchanged; with Gson's default settings a null map value is
     * left out of the JSON.
     */
    public void evaluate(int page, String evaluateType) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("page", page);
        paramsMap.put("evaluateType", evaluateType);
        // Fixed page size of 10, the same as in the other list requests here.
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().evaluate(body),
                new BaseSubsribe<Result<EvaluateListResponseData>, EvaluateAllView>(getView()) {
                    @Override
                    public void onSuccess(Result<EvaluateListResponseData> result) {
                        super.onSuccess(result);
                        getView().listSuccess(result.data);

                    }

                    @Override
                    protected void onError(String t) {
                        // The base error handling runs first, then the view's error hook.
                        super.onError(t);
                        getView().error();
                    }
                });
    }
}
