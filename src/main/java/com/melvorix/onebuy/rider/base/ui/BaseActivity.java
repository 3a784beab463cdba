/*
 * Base for the app's activities. onCreate locks portrait, adapts screen density, runs the
 * immersive hook, inflates the layout the subclass supplies, binds views with ButterKnife, creates
 * the presenter, starts the push SDK, and finally calls init. onDestroy undoes the view binding.
 * Both finish and onDestroy clear mIsSceneEffective, so code can check whether the screen is still
 * live. Shared helpers cover the keyboard, toasts, the progress dialog and the status bar.
 */
package com.melvorix.onebuy.rider.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvorix.onebuy.rider.base.app.MyApplication;
import com.melvorix.onebuy.rider.push.AppIntentService;
import com.melvorix.onebuy.rider.push.AppPushService;
import com.igexin.sdk.PushManager;
import com.valnono.statusbar.StatusBarFontHelper;
import com.valnono.utils.DevicesUtil;
import com.valnono.utils.DialogUtils;
import com.valnono.utils.RomUtil;
import com.valnono.utils.StatusBarUtil;
import com.valnono.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True from creation until finish() or onDestroy() sets it to false; subclasses can test it
     * before touching the UI from delayed work.
     */
    protected boolean mIsSceneEffective = true;
    private Unbinder mBind;
    public Activity mContext;
    private View mContentView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mContext = this;
        DevicesUtil.setCustomDensity(mContext, MyApplication.getInstance());//屏幕适配
        initFullScreen();

        // A subclass returning 0 gets no layout, no ButterKnife binding and no initPresenter call,
        // so mBind stays null and onDestroy skips the unbind.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            mBind = ButterKnife.bind(this);//自动绑定可以使用了
            initPresenter();
        }

        // The push service is initialized, and the intent service registered, on every activity
        // creation, using the application context rather than the activity.
        PushManager.getInstance().initialize(this.getApplicationContext(),
                AppPushService.class);

        // 注册接收推送数据的 IntentService
        PushManager.getInstance().registerPushIntentService(
                this.getApplicationContext(), AppIntentService.class);

        // Runs last, after views are bound and the presenter is created, so subclasses may use
        // both here.
        init();
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * 设置加载布局
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 初始化方法
     */
    protected abstract void init();

    /**
     * 初始化 presenter
     */
    protected void initPresenter() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//must store the new intent unless getIntent() will return the old one
    }

    /**
     * 初始化沉浸式
     */
    protected void initFullScreen() {

    }

    @Override
    public void finish() {
        super.finish();
        mIsSceneEffective = false;
    }

    /**
     * 吐司
     *
     * @param msg
     */
    protected void showTip(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Looks up the android.R.id.content container once and caches it for later calls.
     */
    protected View getContentView() {
        if (mContentView == null) {
            mContentView = findViewById(android.R.id.content);
        }
        return mContentView;
    }

    /**
     * 解绑布局、销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsSceneEffective = false;
        DialogUtils.getInstance();
        // mBind is null when no layout was set, and it is reset to null after unbinding so that a
        // second pass does nothing.
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }

    public void showAllLoading() {
        DialogUtils.getInstance().showProgressDialog(this);
    }


    public void hideAllLoading() {
        DialogUtils.getInstance().closeProgressDialog();
    }


    /**
     * 设置沉浸式状态颜色
     *
     * @param res
     */
    public void setStatusBar(int res) {
        // 48 is the default alpha; on Smartisan, MIUI or Flyme, where isSupportStatusBarFontColor
        // is true, 0 is passed instead.
        int alpha = 48;
        if (isSupportStatusBarFontColor()) {
            alpha = 0;
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, res), alpha);
    }

    /**
     * 设置沉浸式文字颜色(文字为黑,true,false 为白色)
     *
     * @param isBlack
     */
    public void setStatusBarTextColor(boolean isBlack) {

        // The first call yields a mode, which the second call then receives together with the same
        // flag.
        int mode = StatusBarFontHelper.setStatusBarMode(mContext, isBlack);
        StatusBarFontHelper.setStatusBarMode(mContext, mode, isBlack);
    }

    /**
     * 判断是否支持设置沉浸式文字颜色
     *
     * @return
     */
    protected boolean isSupportStatusBarFontColor() {
        return RomUtil.isSmartisan() || RomUtil.isMiui() || RomUtil.isFlyme();
    }


}
