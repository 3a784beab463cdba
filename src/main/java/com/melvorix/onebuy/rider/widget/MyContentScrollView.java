/*
 * A ContentScrollView that forwards its scroll offsets to one stored listener and stops handling
 * touches while an enclosing ScrollLayout is open. The listener is kept here instead of in the
 * base class and is called from onScrollChanged.
 */
package com.melvorix.onebuy.rider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentScrollView;

public class MyContentScrollView extends ContentScrollView {


    private ContentScrollView.OnScrollChangedListener listener;

    public MyContentScrollView(Context context) {
        super(context);
    }

    public MyContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyContentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public interface OnScrollChangedListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    public void setOnScrollChangeListener(ContentScrollView.OnScrollChangedListener listener) {
        // Replaces any earlier listener. It must be set before the view first scrolls, because
        // onScrollChanged calls it directly.
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first, then the listener receives the same four
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        this.listener.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * 穿透xml拖拽、点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent sc = getParent();
        // Walks up the parents to the nearest ScrollLayout and checks only that one. Without such
        // an ancestor the loop ends at a null parent and normal handling follows.
        while (true) {
            if (sc == null) {
                break;
            } else if (!(sc instanceof ScrollLayout)) {
                sc = sc.getParent();
            } else {
                if (((ScrollLayout) sc).getCurrentStatus() == ScrollLayout.Status.OPENED) {
                    // Returning false leaves the event unconsumed, so while the layout is OPENED
                    // this view neither scrolls nor takes clicks from it.
                    return false;
                } else {
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
