/*
 * Binds orders waiting to be accepted into a RecyclerView list through BaseRvAdapter, which asks
 * for a row holder, an empty-list holder and a bind call per row. Each bind wires a throttled
 * confirm tap that reports the row position to the CallbackPosition set via setCallbackPosition.
 * It also makes the whole row open OrderDetailActivity and fills the delivery fee, shop name and
 * shop address.
 */
package com.melvorix.onebuy.rider.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.callback.CallbackPosition;
import com.melvorix.onebuy.rider.home.OrderDetailActivity;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.valnono.utils.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * 待接单
 */
public class WaitingOrderAdapter extends BaseRvAdapter<OrderResponseData, WaitingOrderAdapter.ViewHolder, WaitingOrderAdapter.NodataViewHolder> {
    /**
     * Gets the bound position on confirm taps; set it before rows can be tapped, since it is
     * called without a null check.
     */
    private CallbackPosition callbackPosition;

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }

    public WaitingOrderAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflate) {
        return new ViewHolder(inflate.inflate(R.layout.adapter_waiting_order_item, parent, false));
    }

    @Override
    public NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflate) {
        // Reuses the same empty-list layout as WaitingMealAdapter.
        return new NodataViewHolder(inflate.inflate(R.layout.nodata_waiting_order, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, OrderResponseData bean) {
        // Only real rows are bound, and the position passed to the callback is the one captured at
        // bind time.
        if (holder instanceof ViewHolder) {
            // Clicks within one second after an accepted click are dropped, so a double tap
            // reports the position once.
            RxView.clicks(((ViewHolder) holder).tv_sure)
                    .throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                callbackPosition.call(position);
            });
            ((ViewHolder) holder).parent.setOnClickListener(v -> {
                OrderDetailActivity.startActivity(mContext, bean.id, bean.latitude, bean.longitude, bean.mlatitude, bean.mlongitude);
            });
            // The fee text is the currency unit string joined with deliverAmount by
            // TextUtils.appendText.
            TextUtils.setText(((ViewHolder) holder).tv_money, TextUtils.appendText(mContext.getString(R.string.unit_renminbi), bean.deliverAmount));
            TextUtils.setText(((ViewHolder) holder).tv_shopname, bean.merchantName);
            TextUtils.setText(((ViewHolder) holder).tv_address, bean.extra7);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * parent is the whole item view and serves as the row's click target.
         */
        public TextView tv_money, tv_shopname, tv_address, tv_distance, tv_sure;
        public View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_sure = itemView.findViewById(R.id.tv_sure);
        }
    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }
    }

}
