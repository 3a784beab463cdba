/*
 * Builds the reviews screen. After the toolbar is set up, two EvaluateFragment pages for good and
 * bad reviews are handed to a TablayoutPageAdapter with their tab titles. The TabLayout is then
 * bound to the ViewPager so tabs and swipes stay in step.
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
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.adapter.TablayoutPageAdapter;

import java.util.ArrayList;

/**
 * All reviews in two tabs, good ("1") first and bad ("2") second; each tab loads its own list.
 */
public class EvaluateAllActivity extends ToolbarActivity<BasePresenter> {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private TablayoutPageAdapter pageAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        // Assigning toolBar and toolbar_title before super.init() lets ToolbarActivity skip its
        // lookups. The title text is set here because ToolbarActivity hides the action bar's own
        // title.
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_evaluate);
        super.init();

        // Fragments and titles are paired by index.
        fragments.add(EvaluateFragment.getInstance("1"));
        fragments.add(EvaluateFragment.getInstance("2"));

        titles.add(getString(R.string.evaluate_count_good));
        titles.add(getString(R.string.evaluate_count_bad));

        // FragmentPagerAdapter detaches pages scrolled away instead of destroying them, so each
        // BaseLoadFragment reuses its kept view and does not rerun init() when its page returns.
        pageAdapter = new TablayoutPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pageAdapter);
        // setupWithViewPager takes the tab labels from getPageTitle, so both lists must be filled
        // before this call.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: each tab's fragment has its own.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the history-order layout, which has to hold the tablayout, viewpager and toolbar
        // ids used above.
        return R.layout.activity_history_order;
    }
}
