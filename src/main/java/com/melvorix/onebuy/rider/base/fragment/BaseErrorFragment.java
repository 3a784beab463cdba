/*
 * Adds an error overlay to the loading fragment base. The first showError call looks the overlay
 * up in the content view and caches it, and later calls reuse it, make it visible and hand it the
 * status code. BaseErrorSubsribe calls showError with its ERROR or NET_ERROR codes.
 */
package com.melvorix.onebuy.rider.base.fragment;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.utils.UIUtils;
import com.melvorix.onebuy.rider.base.view.ShowErrorView;
import com.melvorix.onebuy.rider.widget.ErrorLayout;
import com.melvorix.onebuy.rider.widget.MyViewUtil;

public abstract class BaseErrorFragment<P extends BasePresenter> extends BaseLoadFragment<P> implements ShowErrorView {
    private ErrorLayout errorLayout;

    @Override
    public void showError(int statue) {
        if (errorLayout == null) {
            errorLayout = UIUtils.getErrorlayout(getContentView());
        }
        MyViewUtil.setViewVisiable(errorLayout);
        UIUtils.setErrorlayout(errorLayout, this, statue);
    }

    @Override
    public void hideErrorLayout() {
        MyViewUtil.setViewGone(errorLayout);
    }

    /**
     * Takes effect only once errorLayout exists, that is after a showError call; before that the
     * arguments are dropped.
     */
    protected void setEmptyLayout(View.OnClickListener listener, @StringRes int tips, @StringRes int btnText, @DrawableRes int img) {
        if (errorLayout != null)
            errorLayout.setErrorlayout(listener, tips, btnText, img);
    }
}
