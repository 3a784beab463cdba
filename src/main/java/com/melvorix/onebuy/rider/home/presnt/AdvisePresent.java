/*
 * Sends the rider's feedback text and contact details to the advise endpoint and tells AdviseView
 * on success. Input is checked first: empty text is ignored silently, and text of five characters
 * or fewer only raises a tip toast.
 */
package com.melvorix.onebuy.rider.home.presnt;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.AdviseView;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;
import com.valnono.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdvisePresent extends BasePresenter<AdviseView> {


    /**
     * backContent must not be null, because its length is read after only an empty-string check.
     */
    public void advise(String backContent, String contactWay) {
        if (!"".equals(backContent)) {
            // At least six characters are needed: "abcde" (5) shows the tip toast, while "abcdef"
            // (6) is sent.
            if (backContent.length() <= 5) {
                ToastUtils.showToast(R.string.my_tips_number);
            } else {
                Gson gson = new Gson();
                HashMap<String, String> paramsMap = new HashMap<>();
                // The rider id comes from stored preferences; contactWay is sent as given, even
                // when empty.
                paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
                paramsMap.put("backContent", backContent);
                paramsMap.put("contactWay", contactWay);
                String strEntity = gson.toJson(paramsMap);
                LogUtil.i("gasfasfasgsdafasdfa", strEntity);
                // The map is posted as a JSON body with a UTF-8 charset.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
                add(getApiService().advise(body),
                        new BaseSubsribe<Result<Object>, AdviseView>(getView()) {
                            @Override
                            public void onSuccess(Result<Object> result) {
                                super.onSuccess(result);
                                // success is reported only after BaseSubsribe's own success
                                // handling has run.
                                getView().success();

                            }
                        }, true);
            }
        }
    }
}
