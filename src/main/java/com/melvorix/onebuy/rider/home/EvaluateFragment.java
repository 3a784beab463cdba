/*
 * One tab of evaluations, filtered by a type string passed in through getInstance and loaded page
 * by page from EvaluateAllPresent with pull to refresh and load more. The page field carries the
 * next page between the refresh listener, the load more listener and listSuccess. The error
 * callback stops both indicators and hands null to the adapter.
 */
package com.melvorix.onebuy.rider.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.home.adapter.EvaluateAdapter;
import com.melvorix.onebuy.rider.home.presnt.EvaluateAllPresent;
import com.melvorix.onebuy.rider.home.view.EvaluateAllView;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateFragment extends BaseLoadFragment<EvaluateAllPresent> implements EvaluateAllView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;

    /**
     * Starts at 0, but the refresh listener sets it to 1 before any request, and listSuccess
     * advances it.
     */
    private int page;
    private EvaluateAdapter evaluateAdapter;

    /**
     * Filter sent with every request; init replaces the empty default with the "type" argument.
     */
    private String type = "";

    @Override
    protected EvaluateAllPresent createPresenter() {
        return new EvaluateAllPresent();
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);

        evaluateAdapter = new EvaluateAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(evaluateAdapter);

        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mPresenter.evaluate(page, type);
        });

        refresh.setOnLoadmoreListener(refreshlayout -> mPresenter.evaluate(page, type));

        refresh.autoRefresh();

        // Relies on the fragment being built through getInstance, which stores the argument under
        // this same key.
        type = getArguments().getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.smart_refresh_list_fragment;
    }

    @Override
    public void listSuccess(EvaluateListResponseData data) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
        if (page == 1) {
            evaluateAdapter.setData(data.list);
        } else {
            evaluateAdapter.addData(data.list);
        }
        // Same 10-row page rule: totalRow 15 leaves more rows after page 1, so page becomes 2, and
        // page 2 gives 15 <= 20, which turns load more off.
        if (data.totalRow <= (page * 10)) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page += 1;
        }
    }

    @Override
    public void error() {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
        evaluateAdapter.setData(null);
    }

    public static EvaluateFragment getInstance(String type) {
        // The type is stored under the key "type", the same key init reads back.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }
    
}
