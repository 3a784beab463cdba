/*
 * Hosts two tabs of today's orders, done and cancelled, and each tab is a fragment that loads its
 * own list. init styles the window and toolbar, then builds the tab pages and links them to the
 * tab strip.
 */
package com.melvorix.onebuy.rider.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.adapter.TablayoutPageAdapter;
import com.melvorix.onebuy.rider.home.presnt.TodayOrderPresent;

import java.util.ArrayList;

public class TodayOrderActivity extends ToolbarActivity<TodayOrderPresent> {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private TablayoutPageAdapter pageAdapter;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        // The toolbar fields must be set before super.init(), so that ToolbarActivity's init sees
        // them.
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_today);
        super.init();
        // The fragments and titles lists are handed to the adapter side by side. The n-th title
        // goes with the n-th fragment, so keep the two add sequences in the same order.
        fragments.add(new TodayDoneFragment());
        fragments.add(new TodayCancelFragment());
        titles.add(getString(R.string.history_order_done));
        titles.add(getString(R.string.history_order_cancel));
        pageAdapter = new TablayoutPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pageAdapter);
        // Called after setAdapter, so the tab strip builds its tabs from the adapter's pages and
        // titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected TodayOrderPresent createPresenter() {
        return new TodayOrderPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_order;
    }
}
