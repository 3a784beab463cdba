/*
 * Shows the about screen: a toolbar with a back arrow from ToolbarActivity and the about title,
 * the app name, and the installed version name read from the package manager.
 */
package com.melvorix.onebuy.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;

/**
 * About screen: the app name and the installed version.
 */
public class AboutActivity extends ToolbarActivity<BasePresenter> {

    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_version)
    TextView tv_version;

    public static Intent getIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.about_title);
        // toolBar and toolbar_title are assigned before super.init(), so ToolbarActivity skips its
        // own lookups and only installs the toolbar and back arrow; the title text is set here
        // because ToolbarActivity hides the action bar's own title.
        super.init();
        tv_app_name.setText(R.string.app_name);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name, for example "1.0", fills the format argument of about_version.
            tv_version.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, only the stack trace is printed and the version line
            // keeps whatever the layout holds.
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }
}
