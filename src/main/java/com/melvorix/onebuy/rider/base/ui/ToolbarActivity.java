package com.melvorix.onebuy.rider.base.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.present.BasePresenter;

/**
 * Screen with a toolbar as action bar: back arrow that finishes, title shown in toolbar_title.
 * Subclasses may set toolBar and toolbar_title before super.init(); otherwise they are looked up
 * by id.
 */
public abstract class ToolbarActivity<P extends BasePresenter> extends BaseLoadActivity<P> {

    protected Toolbar toolBar;
    protected TextView toolbar_title;

    @Override
    protected void init() {
        if (toolBar == null) {
            toolBar = findViewById(R.id.toolBar);
        }
        if (toolbar_title == null) {
            toolbar_title = findViewById(R.id.toolbar_title);
        }
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // The layout must contain R.id.toolBar. Without it no action bar is set, and actionBar is
        // null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is hidden, so only toolbar_title shows text.
        actionBar.setDisplayShowTitleEnabled(false);
        // Set after setSupportActionBar, which installs its own navigation listener.
        toolBar.setNavigationOnClickListener(v -> finish());
    }
}
