/*
 * Adds a presenter to BaseActivity: the subclass builds it in createPresenter, it is attached to
 * this activity during onCreate, and it is detached in onDestroy. ShowLoadView is implemented by
 * sending loading to the shared progress dialog, errors to a toast, and an expired session to a
 * one-time re-login dialog.
 */
package com.melvorix.onebuy.rider.base.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.view.ShowLoadView;
import com.valnono.utils.LogUtil;

public abstract class BaseLoadActivity<P extends BasePresenter> extends BaseActivity implements ShowLoadView {
    private AlertDialog.Builder builder;
    protected P mPresenter;

    /**
     * Reached only from BaseActivity.onCreate when the layout ID is non-zero; otherwise mPresenter
     * stays null, which every later use checks.
     */
    @Override
    protected void initPresenter() {
        //只初始化一次。
        mPresenter = createPresenter();

        if (null != mPresenter) {
            mPresenter.attach(this);
        }
    }

    //具体创建 presenter
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mPresenter) {
            mPresenter.detach();
            mPresenter = null;//视图绑定解绑
        }
    }


    /**
     * token过期，重新登录
     *
     * @param errorMs
     */
    @Override
    public void reLogin(String errorMs) {
        // The builder doubles as a shown-once flag: after the first call it is non-null, so later
        // calls show nothing for the life of this activity.
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext).setTitle(R.string.per_tishi)
                    .setMessage(R.string.per_relogin)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.i("reloginbaseload", "11111111111" + Thread.currentThread().getName());
                            //登出
                            LoginActivity.startActivityLogout(mContext);
                            finish();
                        }
                    });
            builder.show();
        }
    }


    @Override
    public void showErrorInfo(String msg) {
        LogUtil.i("fdsafasgafsfsfasd  toast", msg);
        showTip(msg);
    }

    @Override
    public void showLoading() {
        showAllLoading();
    }

    @Override
    public void hideLoading() {
        hideAllLoading();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears whatever the presenter's getCompositeSub returns; the presenter itself stays
        // attached.
        if (null != mPresenter) {
            mPresenter.getCompositeSub().clear();
        }
    }

}
