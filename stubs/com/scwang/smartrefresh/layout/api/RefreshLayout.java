package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: only the members this
 * app calls. The layout as its listeners receive it.
 */
public interface RefreshLayout {

    void autoRefresh();

    boolean isRefreshing();

    boolean isLoading();

    void finishRefresh();

    void finishLoadmore();

    void setEnableLoadmore(boolean enable);
}
