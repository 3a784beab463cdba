package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Stand-in for the SmartRefreshLayout library, which no registry serves: only the members this
 * app calls. The pull gesture is SwipeRefreshLayout's; load-more runs once a RecyclerView child
 * can't scroll further down, and not again until finishLoadmore().
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Spelt out: inside this class the plain name means SwipeRefreshLayout.OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A released pull has already set the refreshing state; it then runs the app's listener.
        super.setOnRefreshListener(this::notifyRefresh);
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    /**
     * Shows the refreshing state now and runs the refresh listener from the main looper, after
     * the caller returns.
     */
    @Override
    public void autoRefresh() {
        setRefreshing(true);
        handler.post(this::notifyRefresh);
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // Also called with 0, 0 after a layout that changes the visible items, so a list
            // shown or scrolled to its end (scrollToPosition included) starts the load.
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (enableLoadmore && !loading && !isRefreshing() && onLoadmoreListener != null
                            && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        onLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }
}
