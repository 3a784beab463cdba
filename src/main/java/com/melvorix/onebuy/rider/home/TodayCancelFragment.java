/*
 * Lists cancelled orders in a pull-to-refresh list, ten rows per page. A refresh resets page to 1
 * and asks the presenter for it, and load-more asks for the current page. The presenter answers
 * through listSuccess, which replaces or appends rows and then decides whether another page
 * exists.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.home.adapter.HistoryOrderCancelAdapter;
import com.melvorix.onebuy.rider.home.presnt.TodayCancelPresent;
import com.melvorix.onebuy.rider.home.view.HistoryDoneView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayCancelFragment extends BaseLoadFragment<TodayCancelPresent> implements HistoryDoneView {
    /**
     * Page the next request asks for. It starts at 0, but autoRefresh in init runs the refresh
     * listener, which sets it to 1 before the first request.
     */
    private int page;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private HistoryOrderCancelAdapter orderAdapter;


    @Override
    protected TodayCancelPresent createPresenter() {
        return new TodayCancelPresent();
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);
        orderAdapter = new HistoryOrderCancelAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(orderAdapter);
        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mPresenter.orderList(page);
        });

        // Passes page unchanged, because listSuccess has already moved it past the last loaded
        // page.
        refresh.setOnLoadmoreListener(refreshlayout -> mPresenter.orderList(page));
        refresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.smart_refresh_list_fragment;
    }

    @Override
    public void listSuccess(OrderListResponseData responseData) {
        if (refresh.isRefreshing()) refresh.finishRefresh();
        if (refresh.isLoading()) refresh.finishLoadmore();

        // Page 1 replaces the whole list, so rows from before a pull-to-refresh do not linger.
        if (page == 1) {
            orderAdapter.setData(responseData.list);
        } else {
            orderAdapter.addData(responseData.list);
        }
        // Page size is taken as 10. With totalRow 25: page 1 gives 25 > 10, so load-more stays on
        // and page becomes 2; page 2 gives 25 > 20, so page becomes 3; page 3 gives 25 <= 30, so
        // load-more is turned off.
        if (responseData.totalRow <= page * 10) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page++;
        }


    }

    @Override
    public void error() {

    }
}
