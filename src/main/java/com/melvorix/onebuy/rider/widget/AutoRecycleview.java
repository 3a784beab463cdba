/*
 * A RecyclerView subclass whose three constructors pass their arguments straight to RecyclerView,
 * so it adds no behavior and lays out, scrolls and binds as RecyclerView does.
 */
package com.melvorix.onebuy.rider.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoRecycleview extends RecyclerView {

    public AutoRecycleview(Context context) {
        super(context);
    }

    public AutoRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
