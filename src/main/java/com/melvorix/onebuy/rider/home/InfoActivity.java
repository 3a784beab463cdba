/*
 * Shows the rider profile kept in stored preferences: a round head image, the nickname and the
 * phone number under a toolbar titled from a string resource. The values are read once in init and
 * are not refreshed while the screen stays open.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.valnono.utils.CircleImageView;
import com.valnono.utils.GlideUtils;

public class InfoActivity extends ToolbarActivity<BasePresenter> {


    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.iv_logo)
    CircleImageView iv_logo;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_window));
        setStatusBar(R.color.colorPrimaryDark);

        setStatusBarTextColor(false);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);

        toolbar_title.setText(R.string.mine_info_title);

        super.init();
        // The stored head-image value has every comma removed before it is appended to the fixed
        // download prefix, so a stored "ab,cd" loads prefix + "abcd".
        GlideUtils.loadheadImage(mContext,
                "http://www.files.example/onebuy-platform/n/file/download/"
                + PreferencesConfig.HEADIMG.get().replace(",", ""), iv_logo);

        tv_name.setText(PreferencesConfig.NICKNAME.get());
        tv_phone.setText(PreferencesConfig.HORSEPHONE.get());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is built for this screen, so mPresenter stays null and nothing here may
        // call it.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_info;
    }

}
