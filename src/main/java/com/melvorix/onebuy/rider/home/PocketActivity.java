/*
 * Sets up a toolbar screen titled with the menu_pocket string over the activity_pocket layout,
 * using PocketPresent as its presenter; beyond the window background, status bar and toolbar it
 * adds no behaviour of its own.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.presnt.PocketPresent;
import com.melvorix.onebuy.rider.home.view.PocketView;

public class PocketActivity extends ToolbarActivity<PocketPresent> implements PocketView {


    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_pocket);
        super.init();


    }

    @Override
    protected PocketPresent createPresenter() {
        return new PocketPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pocket;
    }
}
