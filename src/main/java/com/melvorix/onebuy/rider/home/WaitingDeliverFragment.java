/*
 * Lists orders waiting for delivery with paged pull-to-refresh, and lets the rider mark one as
 * delivered after a confirmation dialog. The presenter answers list requests through listSuccess
 * or error, and answers a delivery confirmation through obtainSuccess, which removes the row saved
 * in currentPosition. The list also reloads when a sticky BusMessage with WAITINGDELIVER_UPDATA
 * arrives, which WaitingMealFragment posts after a pickup succeeds. The event-bus registration
 * made in init is undone in onDestroy, together with the adapter's timers.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.adapter.WaitingDeliverAdapter;
import com.melvorix.onebuy.rider.home.presnt.WaitingDeliverPresent;
import com.melvorix.onebuy.rider.home.view.WaitingDeliverView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnono.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingDeliverFragment extends BaseLoadFragment<WaitingDeliverPresent> implements WaitingDeliverView {

    private WaitingDeliverAdapter waitingDeliverAdapter;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refresh;
    /**
     * Next page to request. Each refresh sets it to 1, and listSuccess advances it only while more
     * rows remain.
     */
    private int page = 1;
    /**
     * Adapter position of the order last sent for confirmation. obtainSuccess reads it to remove
     * that row.
     */
    private  int currentPosition;

    @Override
    protected WaitingDeliverPresent createPresenter() {
        return new WaitingDeliverPresent();
    }

    @Override
    protected void init() {
        // Register before anything can post. Sticky events that were already posted are delivered
        // on registration, before the views exist; the autoRefresh at the end covers them.
        EventBus.getDefault().register(this);
        refresh = findViewById(R.id.refresh);
        recyclerview = findViewById(R.id.recyclerview);
        waitingDeliverAdapter = new WaitingDeliverAdapter(mActivity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(waitingDeliverAdapter);
        // The position is saved because the server result arrives later in obtainSuccess. A second
        // confirmed tap before that result replaces the saved position.
        waitingDeliverAdapter.setCallbackPosition(position -> {
            // The server call is made only on a positive answer. Any other answer leaves the order
            // and currentPosition as they were.
            DialogUtils.getInstance().showDialog(getActivity(), R.string.order_btn_deliver, isPositive -> {
                if (isPositive) {
                    currentPosition=position;
                    mPresenter.confirmOrderreach(waitingDeliverAdapter.getItem(position).id);
                }
            });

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
                // Requests the page that listSuccess already moved to, so page is not incremented
                // here.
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
            waitingDeliverAdapter.setData(responseData.list);
        } else {
            waitingDeliverAdapter.addData(responseData.list);
        }
        // Ten rows per page. With totalRow 12: page 1 gives 12 > 10, so load-more is enabled and
        // page becomes 2; the page 2 result gives 12 <= 20 and turns it off.
        if (responseData.totalRow <= page * 10) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page++;
        }

    }

    @Override
    public void error() {
        // Only stops the spinners. page and the list stay as they were, so a retry asks for the
        // same page again.
        if (refresh.isRefreshing()) refresh.finishRefresh();
        if (refresh.isLoading()) refresh.finishLoadmore();
    }

    @Override
    public void obtainSuccess() {
        // Removes by position rather than by order id, so it relies on the list not having been
        // reloaded between the tap and this reply.
        waitingDeliverAdapter.removeData(currentPosition);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage busMessage) {
        switch (busMessage.what) {
            // Other message types are ignored. autoRefresh reloads from page 1 through the refresh
            // listener.
            case BusMessage.WAITINGDELIVER_UPDATA:
                if (refresh != null) refresh.autoRefresh();
                break;

        }

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Ends delivery of bus events to this fragment once it is destroyed.
            EventBus.getDefault().unregister(this);
        }
        // Stops the adapter's timers before the fragment is torn down.
        waitingDeliverAdapter.cancelAllTimers();
        super.onDestroy();
    }
}
