/*
 * Binds orders waiting for meal pickup into a RecyclerView list through BaseRvAdapter, which asks
 * for a row holder, an empty-list holder and a bind call per row. Each bind fills the customer
 * name and address from the first address detail and the shop name and address. It also starts a
 * per-row CountDownTimer toward the time parsed from extra8, stored both on the holder and in
 * countDownMap. The owning screen should call cancelAllTimers when the list goes away, because the
 * map is the only adapter-wide handle on running timers. A confirm tap goes to the
 * CallbackPosition set through setCallbackPosition, the call-shop tap dials extra6 after a confirm
 * dialog, and a row tap opens OrderDetailActivity.
 */
package com.melvorix.onebuy.rider.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.callback.CallbackPosition;
import com.melvorix.onebuy.rider.bean.AddressDetailBean;
import com.melvorix.onebuy.rider.home.OrderDetailActivity;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.valnono.utils.DateUtil;
import com.valnono.utils.DialogUtils;
import com.valnono.utils.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * 待取餐
 */
public class WaitingMealAdapter extends BaseRvAdapter<OrderResponseData, WaitingMealAdapter.ViewHolder, WaitingMealAdapter.NodataViewHolder> {
    /**
     * Receives the adapter position when a row's confirm view is tapped; set it before rows can be
     * tapped, since it is called without a null check.
     */
    private CallbackPosition callbackPosition;
    /**
     * Running timers keyed by the hash code of each row's clock TextView, so a recycled row that
     * starts a new timer replaces its old entry in the map instead of adding a second one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * 取消倒计时
     */
    public void cancelAllTimers() {
        // Cancels every timer in the map; entries stay in the map after cancelling.
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
    }

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }


    public WaitingMealAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflate) {
        // Inflated without attaching to the parent, because the RecyclerView attaches the row view
        // itself.
        return new ViewHolder(inflate.inflate(R.layout.adapter_waiting_meal_item, parent, false));
    }

    @Override
    public NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflate) {
        // Empty-list layout, the same one WaitingOrderAdapter uses.
        return new NodataViewHolder(inflate.inflate(R.layout.nodata_waiting_order, parent, false));
    }

    /**
     * The casts below are guarded by the instanceof check, so a no-data holder is left untouched;
     * position is captured at bind time for the confirm callback.
     */
    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, OrderResponseData bean) {
        if (holder instanceof ViewHolder) {
            // With no address detail, the name and user address views are emptied.
            if (bean.getAddressDetail() != null && bean.getAddressDetail().size() > 0) {
                AddressDetailBean detailBean = bean.getAddressDetail().get(0);
                // Sex 1 appends the gentlemen string after the link man and 2 the ladies string;
                // any other value drops the name and shows the other string alone.
                if (detailBean.getSex() == 1) {
                    TextUtils.setText(((ViewHolder) holder).tv_name, detailBean.getLinkMan() + mContext.getString(R.string.gentlemen));
                } else if (detailBean.getSex() == 2) {
                    TextUtils.setText(((ViewHolder) holder).tv_name, detailBean.getLinkMan() + mContext.getString(R.string.ladies));
                } else {
                    TextUtils.setText(((ViewHolder) holder).tv_name, mContext.getString(R.string.other));
                }
                TextUtils.setText(((ViewHolder) holder).tv_user_address, detailBean.getExtra1());
            } else {
                TextUtils.setText(((ViewHolder) holder).tv_name, null);
                TextUtils.setText(((ViewHolder) holder).tv_user_address, null);
            }
            // Milliseconds from now until the extra8 time as DateUtil.dateToStamp parses it; zero
            // or negative means the deadline has passed and no timer is started.
            long betweenDate = DateUtil.dateToStamp(bean.extra8) - System.currentTimeMillis();
            // A recycled holder may still carry the timer of the row it showed before; cancelling
            // it first stops that timer from writing into this row's clock.
            if (((ViewHolder) holder).countDownTimer != null) {
                ((ViewHolder) holder).countDownTimer.cancel();
            }
            // Ticks every 1000 ms for betweenDate ms, and onFinish switches the clock to the
            // overtime text when the time runs out.
            if (betweenDate > 0) {
                ((ViewHolder) holder).countDownTimer = new CountDownTimer(betweenDate, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, for example 3725000 ms gives 3725 s.
                        long totalSeconds = (millisUntilFinished / 1000);
                        // Splits the seconds into parts, e.g. 3725 s gives h=1, 125 s left in the
                        // hour, min=2, s=5.
                        int h = (int) (totalSeconds / 3600);
                        int secondsInHour = (int) (totalSeconds % 3600);
                        int min = secondsInHour / 60;
                        int s = secondsInHour % 60;
                        // Parts are appended without zero padding, so 3725 s shows as 1:2:5 rather
                        // than 01:02:05.
                        StringBuffer sBuffer = new StringBuffer();
                        sBuffer.append(h);
                        sBuffer.append(":");
                        sBuffer.append(min);
                        sBuffer.append(":");
                        sBuffer.append(s);
                        ((ViewHolder) holder).tv_clock.setText(sBuffer.toString());
                    }

                    @Override
                    public void onFinish() {
                        ((ViewHolder) holder).tv_clock.setText(R.string.overtime);
                    }
                }.start();
                // Stored so cancelAllTimers can reach it; only timers that were started are put in
                // the map.
                countDownMap.put(((ViewHolder) holder).tv_clock.hashCode(), ((ViewHolder) holder).countDownTimer);
            } else {
                ((ViewHolder) holder).tv_clock.setText(R.string.overtime);
            }
            TextUtils.setText(((ViewHolder) holder).tv_shopname, bean.merchantName);
            TextUtils.setText(((ViewHolder) holder).tv_address, bean.extra7);
            ((ViewHolder) holder).tv_line_shop.setOnClickListener(v -> {
                // The dial intent runs only when the dialog reports a positive answer; ACTION_DIAL
                // opens the dialer with the extra6 number filled in and does not place the call.
                DialogUtils.getInstance().showDialog(mContext, R.string.sure_call, isPositive -> {
                    if (isPositive) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.extra6);
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                });
            });
            // throttleFirst lets the first click through and drops any further clicks within the
            // next second, so a double tap reports the position once.
            RxView.clicks(((ViewHolder) holder).tv_sure)
                    .throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                callbackPosition.call(position);
            });
            ((ViewHolder) holder).parent.setOnClickListener(v -> {
                // Passes the order id and two coordinate pairs, latitude/longitude and
                // mlatitude/mlongitude, from the bean.
                OrderDetailActivity.startActivity(mContext, bean.id, bean.latitude, bean.longitude, bean.mlatitude, bean.mlongitude);
            });
        }
    }

    /**
     * Row holder; countDownTimer keeps the timer last started for this row so that the next bind
     * can cancel it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CountDownTimer countDownTimer;
        public TextView tv_no, tv_name, tv_clock, tv_line_shop, tv_sure, tv_shopname, tv_address, tv_user_address;
        public View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_clock = itemView.findViewById(R.id.tv_clock_waiting);
            tv_line_shop = itemView.findViewById(R.id.tv_line_shop);
            tv_sure = itemView.findViewById(R.id.tv_sure);
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_user_address = itemView.findViewById(R.id.tv_user_address);
        }
    }

    /**
     * Holder for the empty-list view; it keeps no child views.
     */
    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }
    }

}
