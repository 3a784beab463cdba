/*
 * Order history tab backed by HistoryDonePresent and shown through HistoryOrderDoneAdapter. It
 * follows the same paging flow as the cancel tab: refresh resets the page and load more requests
 * the stored page. listSuccess decides whether to replace or append, and whether more pages
 * remain.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.home.adapter.HistoryOrderDoneAdapter;
import com.melvorix.onebuy.rider.home.presnt.HistoryDonePresent;
import com.melvorix.onebuy.rider.home.view.HistoryDoneView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryDoneFragment extends BaseLoadFragment<HistoryDonePresent> implements HistoryDoneView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;

    /**
     * Zero until the first refresh sets it to 1; after each successful page it points at the next
     * one while rows remain.
     */
    private int page;
    private HistoryOrderDoneAdapter orderAdapter;

    @Override
    protected HistoryDonePresent createPresenter() {
        return new HistoryDonePresent();
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);

        orderAdapter = new HistoryOrderDoneAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(orderAdapter);

        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mPresenter.orderList(page);
        });

        // Requests the page value left by the last successful load.
        refresh.setOnLoadmoreListener(refreshlayout -> mPresenter.orderList(page));

        // Starts the first load through the refresh listener.
        refresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.smart_refresh_list_fragment;
    }

    @Override
    public void listSuccess(OrderListResponseData data) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
        if (page == 1) {
            orderAdapter.setData(data.list);
        } else {
            orderAdapter.addData(data.list);
        }
        // With totalRow 0, page 1 gives 0 <= 10, so an empty history turns load more off right
        // away.
        if (data.totalRow <= (page * 10)) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page += 1;
        }
    }

    @Override
    public void error() {
    }
    
}
