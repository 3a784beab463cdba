/*
 * Order history screen with two tabs in a ViewPager, HistoryDoneFragment first and
 * HistoryCancelFragment second, each loading its own orders. TablayoutPageAdapter gets the
 * fragment and title lists, and the TabLayout is tied to the pager so tabs and pages stay in step.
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
import com.melvorix.onebuy.rider.home.presnt.HistoryOrderPresent;

import java.util.ArrayList;

public class HistoryOrderActivity extends ToolbarActivity<HistoryOrderPresent> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private TablayoutPageAdapter pageAdapter;
    /**
     * Kept in the same order as titles, so index 0 pairs HistoryDoneFragment with
     * history_order_done and index 1 pairs HistoryCancelFragment with history_order_cancel.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_history);
        // super.init() runs only after the toolbar fields are set.
        super.init();

        fragments.add(new HistoryDoneFragment());
        fragments.add(new HistoryCancelFragment());

        titles.add(getString(R.string.history_order_done));
        titles.add(getString(R.string.history_order_cancel));

        pageAdapter = new TablayoutPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pageAdapter);
        // Called after the adapter is set, so the tab row can be built from the pager's pages.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected HistoryOrderPresent createPresenter() {
        return new HistoryOrderPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_order;
    }

}
