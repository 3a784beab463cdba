/*
 * Shows evaluations as a paged list, with good and bad counts above it. EvaluatePresent loads the
 * list pages and the counts, and the results come back through listSuccess, countSuccess or error.
 * The shared page field ties the pull to refresh and load more gestures to the page requested
 * next. Tapping the middle area opens EvaluateAllActivity.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.adapter.EvaluateAdapter;
import com.melvorix.onebuy.rider.home.presnt.EvaluatePresent;
import com.melvorix.onebuy.rider.home.view.EvaluateView;
import com.melvorix.onebuy.rider.response.EvaluateCountResponseData;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EvaluateActivity extends ToolbarActivity<EvaluatePresent> implements EvaluateView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_bad)
    TextView tv_bad;
    @BindView(R.id.ll_middle)
    LinearLayout ll_middle;

    /**
     * Next page to request; refresh resets it to 1, and listSuccess advances it only while more
     * rows remain.
     */
    private int page = 1;
    private EvaluateAdapter evaluateAdapter;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.menu_evaluate);
        super.init();
        // Both counts show "-" until countSuccess or error replaces them.
        mPresenter.initText(this, tv_good, "-", tv_bad, "-");

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more asks for the page that listSuccess left in page, which is already one
                // past the last page shown.
                mPresenter.evaluate(page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.evaluate(page);
            }
        });

        evaluateAdapter = new EvaluateAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(evaluateAdapter);

        // Starts the first refresh, which requests page 1 through the refresh listener above; the
        // counts are requested separately right after.
        refresh.autoRefresh();

        mPresenter.evaluateCount();

        ll_middle.setOnClickListener(v -> startActivity(new Intent(this, EvaluateAllActivity.class)));
    }

    @Override
    protected EvaluatePresent createPresenter() {
        return new EvaluatePresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void listSuccess(EvaluateListResponseData data) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
        // Page 1 replaces the list, so a refresh drops older rows; later pages are appended.
        if (page == 1) {
            evaluateAdapter.setData(data.list);
        } else {
            evaluateAdapter.addData(data.list);
        }
        // Treats each page as 10 rows: with totalRow 25, pages 1 and 2 turn load more on and
        // advance page to 3, then page 3 gives 25 <= 30 and turns it off.
        if (data.totalRow <= (page * 10)) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page += 1;
        }
    }

    @Override
    public void countSuccess(EvaluateCountResponseData data) {
        // data1 feeds the good count and data2 the bad count.
        mPresenter.initText(this, tv_good, data.data1, tv_bad, data.data2);
    }

    @Override
    public void error() {
        // On failure both counts show "0" instead of "-".
        mPresenter.initText(this, tv_good, "0", tv_bad, "0");
    }

}
