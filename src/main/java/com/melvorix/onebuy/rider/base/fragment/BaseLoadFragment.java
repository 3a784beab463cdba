package com.melvorix.onebuy.rider.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.ui.BaseLoadActivity;
import com.melvorix.onebuy.rider.base.view.ShowLoadView;

/**
 * Fragment with a presenter, hosted by a BaseLoadActivity: loading and re-login go to the
 * activity, so a screen shows one loading dialog and one re-login dialog whatever its tabs do.
 */
public abstract class BaseLoadFragment<P extends BasePresenter> extends Fragment implements ShowLoadView {

    protected BaseLoadActivity mActivity;
    protected P mPresenter;
    private View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseLoadActivity. Every
        // ShowLoadView call below goes through mActivity.
        mActivity = (BaseLoadActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, presenter and init() are made once per fragment: a ViewPager may destroy the
        // view and ask for it again, and init() (EventBus registration, listeners) must not rerun.
        if (mContentView == null) {
            mContentView = inflater.inflate(getContentViewLayoutID(), container, false);
            mPresenter = createPresenter();
            if (mPresenter != null) {
                // The presenter is attached before init(), so init() may already start requests.
                mPresenter.attach(this);
            }
            init();
        } else if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract P createPresenter();

    protected abstract void init();

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        // Valid only after onCreateView, because mContentView is null before it.
        return mContentView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy, not onDestroyView, because the presenter lives as long as the
        // kept view. detach() also cancels pending requests.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    @Override
    public void reLogin(String errorMs) {
        mActivity.reLogin(errorMs);
    }

    @Override
    public void showErrorInfo(String msg) {
        mActivity.showErrorInfo(msg);
    }

    @Override
    public void showLoading() {
        mActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        mActivity.hideLoading();
    }
}
