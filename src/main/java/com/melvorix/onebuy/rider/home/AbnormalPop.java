/*
 * Shows a popup that lists five fixed reasons in a RecyclerView. When the confirm text is tapped,
 * it hands whichever reason the AbnormalAdapter reports as checked to the CallbackOne the caller
 * supplied. The popup view comes from pop_select_abnormal, and the view with id animator is the
 * one given to the show and exit animations. The constructor looks up child views, so those
 * lookups depend on the popup layout being in place once super(context) returns.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.callback.CallbackOne;
import com.melvorix.onebuy.rider.home.adapter.AbnormalAdapter;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class AbnormalPop extends BasePopupWindow {

    private TextView tv_sure;
    private RecyclerView recyclerView;
    private AbnormalAdapter abnormalAdapter;

    private CallbackOne callbackOne;

    public AbnormalPop(Context context, CallbackOne callbackOne) {
        super(context);
        this.callbackOne = callbackOne;
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The reasons are read from string resources in a fixed order, abnormal_1 to abnormal_5,
        // and the adapter receives them in that order.
        ArrayList<String> reasons = new ArrayList<>();
        reasons.add(context.getString(R.string.abnormal_1));
        reasons.add(context.getString(R.string.abnormal_2));
        reasons.add(context.getString(R.string.abnormal_3));
        reasons.add(context.getString(R.string.abnormal_4));
        reasons.add(context.getString(R.string.abnormal_5));
        abnormalAdapter = new AbnormalAdapter(context, reasons);
        recyclerView.setAdapter(abnormalAdapter);
        // Each tap calls the callback again with the current choice; the popup is not dismissed
        // here.
        tv_sure.setOnClickListener(v -> callbackOne.callback(abnormalAdapter.getCheckedReason()));
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_select_abnormal);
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
        return null;
    }
}
