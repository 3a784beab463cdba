/*
 * A popup built from pop_select_open_close that offers two choices. A tap on either one calls the
 * matching OpenCloseCallback method and then dismisses the popup. The view with id animator plays
 * the share in and out animations when the popup opens and closes.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;

import razerdp.basepopup.BasePopupWindow;

public class SeleteOpenClosePop extends BasePopupWindow{
    private TextView tv_open, tv_close;
    private OpenCloseCallback mOpenCloseCallback;

    /**
     * The views are looked up after the base constructor has run, so findViewById searches the
     * view that onCreatePopupView built.
     */
    public SeleteOpenClosePop(Context context, OpenCloseCallback openCloseCallback) {
        super(context);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_open.setOnClickListener(v -> {
            // The callback runs before dismiss, so it still sees the popup open.
            openCloseCallback.open();
            dismiss();
        });

        tv_close.setOnClickListener(v -> {
            openCloseCallback.close();
            dismiss();
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_select_open_close);
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.animator);
    }

    @Override
    protected Animation initShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.in_share_animation);
    }

    @Override
    protected Animation initExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.out_share_animation);
    }

    @Override
    public View getClickToDismissView() {
        // Returns null, so no view is supplied for click-to-dismiss.
        return null;
    }
}
