package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: runs when the list is
 * pulled down or autoRefresh() is called.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
