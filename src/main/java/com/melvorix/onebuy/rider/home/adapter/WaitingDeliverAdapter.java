/*
 * Lists orders waiting for delivery. Binding fills in the customer and merchant details. It wires
 * two call buttons that ask for confirmation in a dialog before opening the dialer, sends confirm
 * taps to a CallbackPosition with the row position, and opens order detail on row taps. It also
 * runs a per-row countdown to the deadline held in extra8. Each holder keeps its current
 * CountDownTimer and cancels it on rebind. Every started timer is also stored in countDownMap so
 * that cancelAllTimers can stop them all.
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
import android.widget.ImageView;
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

public class WaitingDeliverAdapter extends BaseRvAdapter<OrderResponseData, WaitingDeliverAdapter.ViewHolder,
        WaitingDeliverAdapter.NodataViewHolder> {

    /**
     * The key is the hash code of the row's clock view. A recycled row keeps its clock view, so
     * its new timer replaces the old map entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * This must be set before any confirm button is tapped, because the tap calls it without a
     * null check.
     */
    private CallbackPosition callbackPosition;

    public WaitingDeliverAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 取消倒计时
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int length = countDownMap.size();
        // The loop only stops the timers; their entries stay in the map.
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }

    @Override
    public ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_waiting_deliver_item, parent, false));
    }

    @Override
    public NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.nodata_waiting_order, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, OrderResponseData bean) {
        if (holder instanceof ViewHolder) {
            // Name, address and the customer call button are set only when an address entry
            // exists; otherwise they are emptied and the button does nothing.
            if (bean.getAddressDetail() != null && bean.getAddressDetail().size() > 0) {
                AddressDetailBean detailBean = bean.getAddressDetail().get(0);
                StringBuilder builder = new StringBuilder();
                // Sex 1 appends the gentlemen suffix and 2 the ladies suffix to the link man's
                // name. For example, a name with sex 2 becomes that name followed by the ladies
                // string.
                if (detailBean.getSex() == 1) {
                    builder.append(detailBean.getLinkMan()).append(mContext.getString(R.string.gentlemen));
                } else if(detailBean.getSex() == 2) {
                    builder.append(detailBean.getLinkMan()).append(mContext.getString(R.string.ladies));
                } else{
                    // Any other sex value shows only the generic string, without the link man's
                    // name.
                    builder.append(mContext.getString(R.string.other));
                }
                TextUtils.setText(((ViewHolder) holder).tv_name, builder.toString());
                TextUtils.setText(((ViewHolder) holder).tv_user_address, detailBean.getExtra1());
                ((ViewHolder) holder).iv_userphone.setOnClickListener(v -> DialogUtils.getInstance().showDialog(mContext, R.string.sure_call, (isPositive) -> {
                    // Only a positive answer opens the dialer. ACTION_DIAL fills in the number for
                    // the user but does not place the call itself.
                    if (isPositive) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + detailBean.getLinkPhone());
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                }));
            } else {
                TextUtils.setText(((ViewHolder) holder).tv_name, null);
                TextUtils.setText(((ViewHolder) holder).tv_user_address, null);
                ((ViewHolder) holder).iv_userphone.setOnClickListener(null);
            }
            // The merchant fields are set whether or not an address entry exists. After
            // confirmation, the shop call button dials extra6.
            TextUtils.setText(((ViewHolder) holder).tv_shopname, bean.merchantName);
            TextUtils.setText(((ViewHolder) holder).tv_address, bean.extra7);
            ((ViewHolder) holder).iv_shopphone.setOnClickListener(v -> DialogUtils.getInstance().showDialog(mContext, R.string.sure_call, (isPositive) -> {
                if (isPositive) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.extra6);
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }));
            // Taps within one second of an accepted tap are dropped. An accepted tap passes
            // position, the adapter index captured at bind time, to callbackPosition.
            RxView.clicks(((ViewHolder) holder).tv_sure)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> callbackPosition.call(position));
            ((ViewHolder) holder).parent.setOnClickListener(v -> OrderDetailActivity.startActivity(mContext, bean.id, bean.latitude, bean.longitude, bean.mlatitude, bean.mlongitude));

            // This is the remaining time in milliseconds: the extra8 deadline converted by
            // DateUtil.dateToStamp, minus the current time. A deadline 90 seconds away gives
            // 90000.
            long betweenDate = DateUtil.dateToStamp(bean.extra8) - System.currentTimeMillis();
            // A recycled holder may still be running the previous order's timer. Cancelling it
            // first stops that timer from writing into this row's clock.
            if (((ViewHolder) holder).countDownTimer != null) {
                ((ViewHolder) holder).countDownTimer.cancel();
            }
            // If the deadline is now or already past, the row shows the overtime text at once and
            // starts no timer.
            if (betweenDate > 0) {
                ((ViewHolder) holder).countDownTimer = new CountDownTimer(betweenDate, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, 3725000 ms gives 3725 seconds, which is 1 hour, 2 minutes
                        // and 5 seconds. It is shown as "1:2:5" because the parts are not
                        // zero-padded.
                        long totalSeconds = millisUntilFinished / 1000;
                        int hours = (int) (totalSeconds / 3600);
                        int minutes = (int) (totalSeconds % 3600 / 60);
                        int seconds = (int) (totalSeconds % 60);
                        StringBuffer sBuffer = new StringBuffer();
                        sBuffer.append(hours);
                        sBuffer.append(":");
                        sBuffer.append(minutes);
                        sBuffer.append(":");
                        sBuffer.append(seconds);
                        ((ViewHolder) holder).clock.setText(sBuffer.toString());
                    }

                    // When the countdown reaches zero, the clock switches to the overtime text.
                    @Override
                    public void onFinish() {
                        ((ViewHolder) holder).clock.setText(R.string.overtime);
                    }
                }.start();
                countDownMap.put(((ViewHolder) holder).clock.hashCode(), ((ViewHolder) holder).countDownTimer);
            } else {
                ((ViewHolder) holder).clock.setText(R.string.overtime);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View parent;
        public TextView tv_no;
        public TextView tv_name;
        public ImageView iv_userphone;
        public TextView tv_shopname;
        public TextView tv_address;
        public ImageView iv_shopphone;
        public TextView clock;
        /**
         * This is the timer that last drove this row's clock. It is replaced whenever a bind finds
         * a future deadline.
         */
        public CountDownTimer countDownTimer;
        public TextView tv_user_address;
        public TextView tv_sure;

        /**
         * The views are resolved once per holder. Bind reuses them, together with the holder's
         * timer, for every order the row shows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_address = itemView.findViewById(R.id.tv_address);
            clock = itemView.findViewById(R.id.clock);
            tv_user_address = itemView.findViewById(R.id.tv_user_address);
            tv_sure = itemView.findViewById(R.id.tv_sure);
            iv_shopphone = itemView.findViewById(R.id.iv_shopphone);
            iv_userphone = itemView.findViewById(R.id.iv_userphone);
        }

    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }

    }
}
