/*
 * RxJava subscriber that turns a Result into view calls. onNext dispatches on status: "0" stores
 * the returned token and calls onSuccess, and "005" schedules mView.reLogin with the message. Any
 * other code goes to onError(String), onErrorCode and onNotSuccess in that order. A null result
 * shows a toast, and a non-null result with no view does nothing. Loading is hidden by onSuccess,
 * by onCompleted when closeDialog is set, and by onError(Throwable) on the main thread; subclasses
 * override the protected hooks.
 */
package com.melvorix.onebuy.rider.base.net.subscribe;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.valnono.utils.DevicesUtil;
import com.valnono.utils.HandlerUtil;
import com.valnono.utils.LogUtil;
import com.valnono.utils.NetWorkUtil;
import com.valnono.utils.ToastUtils;

import rx.Subscriber;

public class BaseSubsribe<T extends Result,V extends ShowLoadView> extends Subscriber<T> {
        protected V mView;
        protected Boolean showError=false;
        protected Boolean closeDialog=true;
        /**
         * Sets showError and leaves closeDialog true; the other constructor sets closeDialog and
         * leaves showError false, so no constructor changes both.
         */
        public BaseSubsribe(V view, Boolean isshowErrorInfo){
                this.mView=view;
                this.showError=isshowErrorInfo;
        }
        public BaseSubsribe(Boolean closeDialog,V view){
                this.mView=view;
                this.closeDialog=closeDialog;
        }
        public BaseSubsribe(V view){
                this(view,false);
        }
        @Override public void onStart() {
                super.onStart();
        }
        @Override public void onNext(T t) {
                if(t==null){
                        ToastUtils.showToast(R.string.data_load_error);
                }else if(mView!=null){
                        final String code=t.status;
                        if(code.equals("0")){
                                // The token is stored before onSuccess runs, and
                                // ApiServiceModule's interceptor reads it for each later request.
                                PreferencesConfig.TOKEN.set(t.token);//将token存入配置
                                onSuccess(t);
                        }else if(code.equals("005")){
                                LogUtil.i("reloginbaseload","0000000000"+Thread.currentThread().getName());
                                clearLogin(t.msg);
                        }else{
                                onError(t.msg);
                                onErrorCode(code);
                                onNotSuccess(t);
                        }
                }
        }
        /**
         * Posts the reLogin call with a 100 ms delay through HandlerUtil rather than calling it
         * directly from onNext.
         */
        private final void clearLogin(final String message) {
                HandlerUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                LogUtil.i("reloginbaseload","22222"+Thread.currentThread().getName());
                                mView.reLogin(message);
                        }
                },100);
        }

        /**
         * Shows the message only when showError was set through the constructor; both server
         * failures and transport errors pass through here.
         */
        protected void onError(String errorInfo){
            if(showError) {
                mView.showErrorInfo(errorInfo);
            }
        };
        /**
         * 不是成功请求的数据，后会一步处理
         * @param result
         */
         protected void onNotSuccess(T result){}
         /**
         * 不是成功的，后会一步处理
         * @param code 错误代码
         */
        protected void onErrorCode(String code){}

        /**
         * With closeDialog false the loader stays up here, and only onSuccess or onError hides it.
         */
        @Override public void onCompleted() {
                LogUtil.i("fdsafasgafsfsfasd onComplete","closed111111");
            if(mView!=null&&closeDialog){
                    LogUtil.i("fdsafasgafsfsfasd onComplete","closed222222");
                    mView.hideLoading();
            }
        }
        /**
         * 成功请求的数据，后会一步处理
         * @param result
         */
        public void onSuccess(T result) {
                if(mView!=null)
                mView.hideLoading();
        }

        @Override public void onError(Throwable e) {
                LogUtil.i("fdsafasgafsfsfasd  error","error");
                // Resolves to the String overload, so the throwable's text reaches the view only
                // when showError is true.
                onError(e.toString());


                // The network check and hiding the loader happen only when
                // DevicesUtil.isMainThread() allows it.
                if(DevicesUtil.isMainThread()) {
                        NetWorkUtil.isNetAndShow();
                        // errorNetWork is an empty hook here; subclasses override it to react when
                        // no network is available.
                        if(!NetWorkUtil.isNet()){
                                errorNetWork();
                        }
                        if(mView!=null){
                                mView.hideLoading();
                        }
                }
        }

    public void  errorNetWork(){

    }

}
