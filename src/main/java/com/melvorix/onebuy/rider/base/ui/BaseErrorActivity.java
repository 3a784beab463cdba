/*
 * Adds an error view on top of the loading and presenter base. The ErrorLayout is looked up in the
 * content view on the first showError and reused after that.
 */
package com.melvorix.onebuy.rider.base.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.utils.UIUtils;
import com.melvorix.onebuy.rider.base.view.ShowErrorView;
import com.melvorix.onebuy.rider.widget.ErrorLayout;
import com.melvorix.onebuy.rider.widget.MyViewUtil;

/**
 * 控制页面的错误页面，加载页面等
 */

public abstract class BaseErrorActivity<P extends BasePresenter> extends BaseLoadActivity<P> implements ShowErrorView {
    private ErrorLayout errorLayout;


    /**
     * 显示错误页面
     *
     * @param tag 错误页面的类型
     */
    @Override
    public void showError(int tag) {
        // Resolved lazily, so the field is null until the first showError.
        if (errorLayout == null) {
            errorLayout = UIUtils.getErrorlayout(getContentView());
        }
        MyViewUtil.setViewVisiable(errorLayout);
        UIUtils.setErrorlayout(errorLayout, this, tag);
    }

    @Override
    public void hideErrorLayout() {
        // If showError has never run, errorLayout is still null when it is passed here.
        MyViewUtil.setViewGone(errorLayout);

    }

    /**
     * 设置错误页面布局
     *
     * @param listener   布局监听
     * @param tvTextId   提示文字
     * @param btnTextId  按钮文字
     * @param resIconRes 提示图片
     */
    protected void setEmptyLayout(View.OnClickListener listener, @StringRes int tvTextId, @StringRes int btnTextId, @DrawableRes int resIconRes) {
        // Has no effect until showError has run once, because only that call fills errorLayout.
        if (errorLayout != null) {
            errorLayout.setErrorlayout(listener, tvTextId, btnTextId, resIconRes);
        }
    }
}
