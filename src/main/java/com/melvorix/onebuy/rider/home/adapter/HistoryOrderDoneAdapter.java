/*
 * Lists completed orders. Rows use the completed-order layout, and an empty list uses the shared
 * waiting-order placeholder. Binding writes the merchant name and extra7 text, a customer address
 * built from the first address entry, a customer line built from nickName and extra3, the order
 * number and the delivery amount. The prefixes come from string resources. Unlike the
 * cancelled-order list, rows here get no click listener.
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
import com.melvorix.onebuy.rider.bean.AddressDetailBean;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;
import com.valnono.utils.TextUtils;

public class HistoryOrderDoneAdapter extends BaseRvAdapter<OrderResponseData, HistoryOrderDoneAdapter.ViewHolder,
        HistoryOrderDoneAdapter.NodataViewHolder> {

    private CallbackPosition callbackPosition;

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }

    public HistoryOrderDoneAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public HistoryOrderDoneAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_done_order_item, parent, false));
    }

    @Override
    public HistoryOrderDoneAdapter.NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.nodata_waiting_order, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, OrderResponseData bean) {
        // Rows that are not order rows, such as the empty-list holder, are skipped.
        if (holder instanceof ViewHolder) {
            TextUtils.setText(((ViewHolder) holder).tv_shopname, bean.merchantName);
            TextUtils.setText(((ViewHolder) holder).tv_address, bean.extra7);
            // Only the first address entry is used; with no entries the user address is emptied.
            if (bean.getAddressDetail() != null && bean.getAddressDetail().size() > 0) {
                // The detail address and extra1 are joined with no separator, so "Road 5" and
                // "Room 2" give "Road 5Room 2". Java string concatenation turns a null part into
                // the text "null".
                String addr = bean.getAddressDetail().get(0).getDetailAddress() + bean.getAddressDetail().get(0).getExtra1();
                TextUtils.setText(((ViewHolder) holder).tv_user_address, addr);
            } else {
                // Clearing matters because a recycled row would otherwise keep the previous
                // order's address.
                TextUtils.setText(((ViewHolder) holder).tv_user_address, null);
            }
            // nickName, an opening bracket, extra3 and a closing bracket are passed to
            // TextUtils.appendText in that order.
            TextUtils.setText(((ViewHolder) holder).tv_customer, TextUtils.appendText(bean.nickName, "(", bean.extra3, ")"));
            TextUtils.setText(((ViewHolder) holder).tv_order_number, TextUtils.appendText(mContext.getString(R.string.order_detail_number), bean.orderNo));
            // The amount line puts the currency-unit string before deliverAmount.
            TextUtils.setText(((ViewHolder) holder).tv_money, TextUtils.appendText(mContext.getString(R.string.unit_renminbi), bean.deliverAmount));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View parent;
        public TextView tv_shopname;
        public TextView tv_address;
        public TextView tv_distance;
        public TextView tv_customer;
        public TextView tv_order_number;
        public TextView tv_money;
        public TextView tv_user_address;

        /**
         * Every child is looked up once here. The bind step only sets text on these cached views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // parent keeps a reference to the whole row view.
            parent = itemView;
            tv_shopname = itemView.findViewById(R.id.tv_shopname);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_customer = itemView.findViewById(R.id.tv_customer);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_user_address = itemView.findViewById(R.id.tv_user_address);
        }

    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }

    }
}
