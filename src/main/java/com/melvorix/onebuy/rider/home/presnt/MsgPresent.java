/*
 * Loads one page of the rider's messages, 10 per page, from the msg endpoint and gives the data to
 * MsgView.listData, or calls error on failure. The body carries only rider id, page and limit.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.MsgView;
import com.melvorix.onebuy.rider.response.MsgListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MsgPresent extends BasePresenter<MsgView> {


    /**
     * Called once per page; each call is a separate request registered through add.
     */
    public void msgList(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().msg(body),
                new BaseSubsribe<Result<MsgListResponseData>, MsgView>(getView()) {
                    @Override
                    public void onSuccess(Result<MsgListResponseData> result) {
                        super.onSuccess(result);
                        // This view method is listData, unlike listSuccess in the other list
                        // presenters.
                        getView().listData(result.data);

                    }

                    @Override
                    protected void onError(String t) {
                        super.onError(t);
                        // The error hook runs after BaseSubsribe's own error handling.
                        getView().error();
                    }
                });
    }
}
