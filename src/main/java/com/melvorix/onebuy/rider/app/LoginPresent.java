package com.melvorix.onebuy.rider.app;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.response.LoginResponseData;
import com.google.gson.Gson;
import com.valnono.utils.LogUtil;
import com.valnono.utils.MatchUtils;
import com.valnono.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the login screen. Input is checked locally, and invalid input never reaches the
 * server.
 */
public class LoginPresent extends BasePresenter<LoginView> {

    /**
     * Logs in only with a valid mobile number and a non-empty password; otherwise shows a tip.
     */
    public void login(String mobileNo, String password) {
        // The phone is checked first. When both fields are bad, only the phone tip shows.
        if (!MatchUtils.isMobilePhone(mobileNo)) {
            ToastUtils.showToast(R.string.login_phone_error);
        } else if ("".equals(password)) {
            ToastUtils.showToast(R.string.login_pwd_empty);
        } else {
            Gson gson = new Gson();
            HashMap<String, String> paramsMap = new HashMap<>();
            // Same field name as the number the server returns in LoginResponseData.
            paramsMap.put("mobileNo", mobileNo);
            paramsMap.put("password", password);
            String strEntity = gson.toJson(paramsMap);
            LogUtil.i("gasfasfasgsdafasdfa", strEntity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
            // The trailing true makes add() show the view's loading dialog before the request
            // starts.
            add(getApiService().login(body), new BaseSubsribe<Result<LoginResponseData>, LoginView>(getView(), true) {
                @Override
                public void onSuccess(Result<LoginResponseData> result) {
                    // The token is already stored by the base subscriber; the rest of the rider's
                    // data is kept here for the other screens.
                    super.onSuccess(result);
                    LoginResponseData data = result.data;
                    PreferencesConfig.HORSEID.set(data.horsemanId);
                    PreferencesConfig.NICKNAME.set(data.horseName);
                    PreferencesConfig.HORSEPHONE.set(data.mobileNo);
                    PreferencesConfig.HEADIMG.set(data.headimgId);
                    // jobStatus "1" means the rider is on duty.
                    PreferencesConfig.WORKSTATUS.set("1".equals(data.jobStatus));
                    // This comes last, so the next screen finds every preference above already
                    // written.
                    getView().loginSuccess();
                }
            }, true);
        }
    }
}
