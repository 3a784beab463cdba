/*
 * Binds OrderResponseData items into a RecyclerView list where each row shows the order's id in
 * one TextView, and one row, chosen by index, is drawn with a pressed background. A tap on a row
 * hands that row's text view and bound position to the CallbackPosition set by the owner. An
 * empty-state holder, built from the same item layout, shows a no-orders hint instead.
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
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;

public class WaitingOrderAdapter1 extends BaseRvAdapter<OrderResponseData, WaitingOrderAdapter1.ViewHolder, WaitingOrderAdapter1.NodataViewHolder> {
    public static final int ITEM_NUM = 5;

    private CallbackPosition callbackPosition;

    private int mHighight = -1;

    /**
     * Index of the row drawn highlighted. It starts at 0, so the first row is highlighted until
     * changed. setHighlight only stores the value, so rows already on screen keep their look until
     * they are bound again.
     */
    private int mHighlight = 0;

    public int getHighlight() {
        return mHighlight;
    }

    public void setHighlight(int mHighlight) {
        this.mHighlight = mHighlight;
    }

    public WaitingOrderAdapter1(Context context) {
        super(context);
    }

    public void setCallbackPosition(CallbackPosition callbackPosition) {
        this.callbackPosition = callbackPosition;
    }

    @Override
    public ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_waiting_order_item1, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, OrderResponseData data) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).parent.setOnClickListener(view -> {
                if (callbackPosition != null) callbackPosition.call(((ViewHolder) holder).textView, position);
            });
            ((ViewHolder) holder).textView.setText(data.id);
            // Both branches are needed because holders are recycled: without clearing the
            // background, a reused view would keep an old highlight.
            if (position == getHighlight()){
                ((ViewHolder) holder).textView.setBackgroundResource(R.drawable.listitem_pressed);
            }else {
                ((ViewHolder) holder).textView.setBackground(null);
            }
        } else if (holder instanceof NodataViewHolder) {
            ((NodataViewHolder) holder).textView.setText(R.string.nodata_order_hint);
        }
    }

    @Override
    public NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.adapter_waiting_order_item1, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            textView = itemView.findViewById(R.id.text);
        }
    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public NodataViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public interface CallbackPosition {
        void call(View view, final int adapterPosition);
    }
}
