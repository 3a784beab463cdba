/*
 * Feedback screen: the confirm text sends the trimmed feedback text and contact details to
 * AdvisePresent. When the presenter reports success through the AdviseView callback, a toast is
 * shown and the screen closes.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.presnt.AdvisePresent;
import com.melvorix.onebuy.rider.home.view.AdviseView;
import com.valnono.utils.ToastUtils;

public class AdviseActivity extends ToolbarActivity<AdvisePresent> implements AdviseView {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_window));
        setStatusBar(R.color.colorPrimaryDark);
        setStatusBarTextColor(false);
        // The toolbar fields are filled in before super.init(), so the inherited setup runs with
        // them already set.
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.setting_advice);
        super.init();
        // Both values are trimmed here, so input made only of spaces reaches the presenter as an
        // empty string.
        tv_sure.setOnClickListener(v -> mPresenter.advise(et_content.getText().toString().trim(), et_contact.getText().toString().trim()));
    }

    @Override
    protected AdvisePresent createPresenter() {
        return new AdvisePresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advise_feed;
    }

    @Override
    public void success() {
        ToastUtils.showToast(R.string.setting_feedback_success);
        finish();
    }

}
