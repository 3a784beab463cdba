/*
 * Shows the settings screen: it styles the window and toolbar, asks the presenter to measure the
 * app cache on start, and sends taps on the bound rows either to the presenter or to other
 * screens. The presenter reports back through the SettingView callbacks showCacheSize and
 * afterClearCache. These two callbacks are the only places the cache label is written, so the
 * label shows whatever the last of them set.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.activity.AboutActivity;
import com.melvorix.onebuy.rider.base.net.ApiDefine;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.base.ui.webview.CommonWebviewActivity;
import com.melvorix.onebuy.rider.home.presnt.SettingPresent;
import com.melvorix.onebuy.rider.home.view.SettingView;
import com.valnono.utils.ToastUtils;

public class SettingActivity extends ToolbarActivity<SettingPresent> implements SettingView {
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        // The toolbar view fields are assigned before super.init(), so they are already set when
        // ToolbarActivity's own init runs.
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_setting);
        super.init();
        // The size arrives later through showCacheSize, so the label keeps its layout text
        // until then.
        mPresenter.calculateAppCache(this);//计算缓存大小
    }

    /**
     * One handler serves five views, and an id that has no case below does nothing. A new row
     * therefore needs its id in this list and a matching case.
     */
    @OnClick({R.id.ll_about, R.id.ll_advise, R.id.ll_cache, R.id
            .ll_announce, R.id.tv_logout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_cache:
                // Only starts the clear. The label changes later, when the presenter calls
                // afterClearCache.
                mPresenter.clearCache(this);
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.getIntent(this));
                break;
            case R.id.ll_advise:
                startActivity(new Intent(this, AdviseActivity.class));
                break;
            case R.id.ll_announce:
                CommonWebviewActivity.startActivity(this, ApiDefine.LEGAL_DECLARATION_URL);
                break;
            case R.id.tv_logout:
                mPresenter.logout(this);
                break;
        }
    }

    @Override
    protected SettingPresent createPresenter() {
        return new SettingPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void afterClearCache() {
        ToastUtils.showToast(R.string.cache_success);
        // Writes a fixed zero size instead of asking the presenter to measure again after
        // clearing.
        tv_cache.setText("0B");
    }

    @Override
    public void showCacheSize(String size) {
        tv_cache.setText(size);
    }
}
