/*
 * Lists new orders the rider can take, with paged pull-to-refresh, and shows the rl_relax view
 * when the stored work status is off. Unlike the other two lists it does not refresh in init.
 * Instead onResume refreshes every time the screen comes back and also updates rl_relax. Taking an
 * order calls the presenter at once; obtainSuccess then removes the row and posts a sticky
 * WAITINGMEAL_UPDATA so that WaitingMealFragment reloads. The list reloads itself on
 * WAITINGORDER_UPDATA.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.adapter.WaitingOrderAdapter;
import com.melvorix.onebuy.rider.home.presnt.WaitingOrderPresent;
import com.melvorix.onebuy.rider.home.view.WaitingOrderView;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingOrderFragment extends BaseLoadFragment<WaitingOrderPresent> implements WaitingOrderView {

    private WaitingOrderAdapter waitingOrderAdapter;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refresh;
    /**
     * Shown when PreferencesConfig.WORKSTATUS is false and hidden when it is true, as set in
     * onResume.
     */
    private RelativeLayout rl_relax;
    /**
     * Next page to request. Refresh sets it to 1, and listSuccess moves it forward while totalRow
     * exceeds the rows loaded so far.
     */
    private int page = 1;
    /**
     * Position of the order last sent to the presenter, used by obtainSuccess to remove that row.
     */
    private  int currentPosition;

    @Override
    protected WaitingOrderPresent createPresenter() {
        return new WaitingOrderPresent();
    }

    @Override
    protected void init() {
        // Register before anything can post. Sticky events that were already posted are delivered
        // on registration, before the views exist; onResume's autoRefresh covers them.
        EventBus.getDefault().register(this);
        refresh = findViewById(R.id.refresh);
        recyclerview = findViewById(R.id.recyclerview);
        rl_relax = findViewById(R.id.rl_relax);
        waitingOrderAdapter = new WaitingOrderAdapter(mActivity);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(waitingOrderAdapter);
        // No dialog before the request. A second tap before the reply replaces currentPosition.
        waitingOrderAdapter.setCallbackPosition(position -> {
            currentPosition=position;
            mPresenter.confirmObtainorder(waitingOrderAdapter.getItem(position).id);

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
                // page already points at the next unloaded page, because listSuccess advanced it.
                mPresenter.orderList(page);
            }
        });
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
            waitingOrderAdapter.setData(responseData.list);
        } else {
            waitingOrderAdapter.addData(responseData.list);
        }
        // With totalRow 15: page 1 gives 15 > 10, so page becomes 2; page 2 gives 15 <= 20 and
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
        // Stops the spinners only. The shown rows and page are kept.
        if (refresh.isRefreshing()) refresh.finishRefresh();
        if (refresh.isLoading()) refresh.finishLoadmore();
    }

    @Override
    public void obtainSuccess() {
        // Removes by the saved position, so it assumes the list was not reloaded while the request
        // was pending.
        waitingOrderAdapter.removeData(currentPosition);
        // Sticky, so WaitingMealFragment still receives it if it registers on the bus later.
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGMEAL_UPDATA));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage busMessage) {
        switch (busMessage.what) {
            case BusMessage.WAITINGORDER_UPDATA:
                if (refresh != null) refresh.autoRefresh();
                break;

        }

    }

    @Override
    public void onDestroy() {
        // Stops bus delivery to this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on init having already set refresh and rl_relax. Each resume reloads from page 1
        // through the refresh listener.
        refresh.autoRefresh();
        // Reads the stored work status on every resume, so a change made elsewhere shows when the
        // rider returns.
        if (PreferencesConfig.WORKSTATUS.get()) {
            rl_relax.setVisibility(View.GONE);
        } else {
            rl_relax.setVisibility(View.VISIBLE);
        }
    }
}
