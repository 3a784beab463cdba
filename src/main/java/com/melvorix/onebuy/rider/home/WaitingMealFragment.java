/*
 * Lists orders waiting for pickup with paged pull-to-refresh, and reports a pickup as soon as a
 * row's action is tapped, with no dialog. On success the row is removed and a sticky
 * WAITINGDELIVER_UPDATA message is posted, which makes WaitingDeliverFragment reload. The list
 * reloads itself on a sticky WAITINGMEAL_UPDATA, which WaitingOrderFragment posts after taking an
 * order. Bus registration and the adapter's timers are released in onDestroy.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.adapter.WaitingMealAdapter;
import com.melvorix.onebuy.rider.home.presnt.WaitingMealPresent;
import com.melvorix.onebuy.rider.home.view.WaitingMealView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingMealFragment extends BaseLoadFragment<WaitingMealPresent> implements WaitingMealView {

    private WaitingMealAdapter waitingMealAdapter;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refresh;
    /**
     * Next page to request. Refresh resets it to 1, and listSuccess increments it after each page
     * that leaves rows unloaded.
     */
    private int page = 1;
    /**
     * Position of the order whose pickup was last reported, kept until obtainSuccess removes it.
     */
    private  int currentPosition;

    @Override
    protected WaitingMealPresent createPresenter() {
        return new WaitingMealPresent();
    }

    @Override
    protected void init() {
        // Register before anything can post. Sticky events that were already posted are delivered
        // on registration, before the views exist; the autoRefresh at the end covers them.
        EventBus.getDefault().register(this);
        refresh = findViewById(R.id.refresh);
        recyclerview = findViewById(R.id.recyclerview);
        waitingMealAdapter = new WaitingMealAdapter(mActivity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(waitingMealAdapter);
        // No confirmation step here, unlike the delivery list. A second tap before the reply
        // replaces currentPosition.
        waitingMealAdapter.setCallbackPosition(position -> {
            currentPosition=position;
            mPresenter.alreadyObtaingoods(waitingMealAdapter.getItem(position).id);

        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.orderList(page);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the page that listSuccess already advanced to.
                mPresenter.orderList(page);
            }
        });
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

        if (page == 1) {
            waitingMealAdapter.setData(responseData.list);
        } else {
            waitingMealAdapter.addData(responseData.list);
        }
        // With totalRow 30: page 1 gives 30 > 10, so page becomes 2; page 2 gives 30 > 20, so page
        // becomes 3; page 3 gives 30 <= 30 and load-more is turned off.
        if (responseData.totalRow <= page * 10) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page++;
        }

    }

    @Override
    public void error() {
        // Finishes whichever spinner is running and keeps the current rows and page.
        if (refresh.isRefreshing()) refresh.finishRefresh();
        if (refresh.isLoading()) refresh.finishLoadmore();
    }

    @Override
    public void obtainSuccess() {
        waitingMealAdapter.removeData(currentPosition);
        // Posted sticky, so WaitingDeliverFragment gets it even if it registers on the bus after
        // this post.
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGDELIVER_UPDATA));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage busMessage) {
        switch (busMessage.what) {
            case BusMessage.WAITINGMEAL_UPDATA:
                // The null check covers a sticky message delivered before init has found the
                // views.
                if (refresh != null) refresh.autoRefresh();
                break;

        }

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the adapter's timers after leaving the bus and before super.onDestroy().
        waitingMealAdapter.cancelAllTimers();
        super.onDestroy();
    }
}
