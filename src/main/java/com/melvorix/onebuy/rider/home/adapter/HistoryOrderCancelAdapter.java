/*
 * Lists cancelled orders. Rows use the cancelled-order layout, and an empty list uses the shared
 * waiting-order placeholder. Binding writes the merchant name, the extra7 text, the cancel reason
 * taken from extra5 and the order number, each with a string-resource prefix where one is used. It
 * then makes the whole row open OrderDetailActivity with the order id and both latitude and
 * longitude pairs.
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
import com.valnono.utils.TextUtils;

public class HistoryOrderCancelAdapter extends BaseRvAdapter<OrderResponseData, HistoryOrderCancelAdapter.ViewHolder,
        HistoryOrderCancelAdapter.NodataViewHolder> {

    private CallbackPosition callbackPosition;

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }

    public HistoryOrderCancelAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public HistoryOrderCancelAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_cancel_order_item, parent, false));
    }

    @Override
    public HistoryOrderCancelAdapter.NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.nodata_waiting_order, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, OrderResponseData bean) {
        // Only order rows are bound. The click listener set at the end of this block captures this
        // call's bean, so a recycled row opens the order it was last bound to.
        if (holder instanceof ViewHolder) {
            TextUtils.setText(((ViewHolder) holder).tv_shopname, bean.merchantName);
            TextUtils.setText(((ViewHolder) holder).tv_address, bean.extra7);
            // The reason line passes the cancel-hint string and then extra5 to
            // TextUtils.appendText. The order number line below does the same with the
            // order-number prefix.
            TextUtils.setText(((ViewHolder) holder).tv_reason, TextUtils.appendText(mContext.getString(R.string.order_cancel_hint), bean.extra5));
            TextUtils.setText(((ViewHolder) holder).tv_order_number, TextUtils.appendText(mContext.getString(R.string.order_detail_number), bean.orderNo));
            ((ViewHolder) holder).parent.setOnClickListener(v -> OrderDetailActivity.startActivity(mContext, bean.id, bean.latitude, bean.longitude, bean.mlatitude ,bean.mlongitude));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View parent;
        public TextView tv_shopname;
        public TextView tv_address;
        public TextView tv_distance;
        public TextView tv_order_number;
        public TextView tv_reason;

        /**
         * Views are resolved once per holder and reused for every order this row later shows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // parent holds the whole row so the bind step can attach the detail-screen click to
            // it.
            parent = itemView;
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_reason = itemView.findViewById(R.id.tv_reason);
        }

    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }

    }
}
