package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK, which no renderer here can serve: only the members this app
 * calls. Draws a plain background; its BaiduMap keeps what the app gives it.
 */
public class MapView extends View {

    private static final int BACKGROUND = 0xFFF2EFE9;

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
    }

    /** Redraws on return to the screen. */
    public void onResume() {
        invalidate();
    }

    /** Nothing renders in the background, so there is nothing to stop. */
    public void onPause() {
    }

    /** Releases what the map was given. */
    public void onDestroy() {
        map.clear();
        map.setMyLocationData(null);
    }
}
