/*
 * Subscriber variant that reports failures through the error overlay instead of toasts or
 * messages. Transport errors hide the loader and show NET_ERROR when offline, ERROR otherwise. A
 * null response shows ERROR, and any other response goes through BaseSubsribe's status dispatch.
 */
package com.melvorix.onebuy.rider.base.net.subscribe;

import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.view.ShowErrorView;
import com.valnono.utils.NetWorkUtil;

public abstract class BaseErrorSubsribe<T extends Result,V extends ShowErrorView> extends BaseSubsribe<T, V> {
    public static  final int ERROR=0;
    public static  final int NET_ERROR=1;
    public static  final int EMPTY=2;
    public BaseErrorSubsribe(V view) {
        super(view);
    }

    @Override
    public void onError(Throwable e) {
        if(mView!=null) {
            mView.hideLoading();
            if (NetWorkUtil.isNet()) {
                mView.showError(ERROR);
            } else {
                mView.showError(NET_ERROR);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if(t==null){
            if(mView!=null){
                mView.showError(ERROR);
            }

        }else{
            super.onNext(t);
        }
    }

}
