/*
 * Shows a paged message list in a RecyclerView wrapped by a SmartRefreshLayout. It asks MsgPresent
 * for pages, and the presenter answers through listData or error. page holds the next page number
 * to request: pull-to-refresh resets it to 1, load-more sends it unchanged, and listData advances
 * it only while rows remain. autoRefresh at the end of init starts the first load through the
 * refresh listener.
 */
package com.melvorix.onebuy.rider.home;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.adapter.MsgAdapter;
import com.melvorix.onebuy.rider.home.presnt.MsgPresent;
import com.melvorix.onebuy.rider.home.view.MsgView;
import com.melvorix.onebuy.rider.response.MsgListResponseData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgActivity extends ToolbarActivity<MsgPresent> implements MsgView

{


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    private MsgAdapter msgAdapter;

    /**
     * One-based number of the next page to request.
     */
    private int page = 1;

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_query_item));
        setStatusBar(R.color.colorPrimary);

        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);

        toolbar_title.setText(R.string.msg_title);

        super.init();

        // Load-more reuses page, which listData has already moved past the last loaded page.
        refresh.setOnLoadmoreListener(refreshlayout -> mPresenter.msgList(page));
        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mPresenter.msgList(page);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        msgAdapter = new MsgAdapter(mContext);
        recyclerView.setAdapter(msgAdapter);

        refresh.autoRefresh();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_msg;
    }

    @Override
    protected MsgPresent createPresenter() {
        return new MsgPresent();
    }


    @Override
    public void listData(MsgListResponseData data) {
        // Stops whichever indicator is active, so one callback serves both refresh and load-more.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }

        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }

        // The first page replaces the list; later pages are appended.
        if (page == 1) {
            msgAdapter.setData(data.list);
        } else {
            msgAdapter.addData(data.list);
        }
        // 10 items per page
        if (data.totalRow <= page * 10) {
            refresh.setEnableLoadmore(false);
        } else {
            refresh.setEnableLoadmore(true);
            page++;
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

        // On any failure the list is cleared, including pages that were already loaded, and
        // paging starts again from the first page.
        msgAdapter.setData(null);
        page = 1;
    }

}
