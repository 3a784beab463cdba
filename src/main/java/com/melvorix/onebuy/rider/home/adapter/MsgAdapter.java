/*
 * Lists messages. Each row shows the title, content and creation time taken straight from
 * MsgResponseData. Tapping a row opens MsgDetailActivity with those same three values, and an
 * empty list shows the message placeholder layout.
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
import com.melvorix.onebuy.rider.home.MsgDetailActivity;
import com.melvorix.onebuy.rider.response.MsgResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;

public class MsgAdapter extends BaseRvAdapter<MsgResponseData, MsgAdapter.ViewHolder, MsgAdapter.NodataViewHolder> {

    public MsgAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_msg_item, parent, false));
    }

    @Override
    public NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.nodata_msg, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, MsgResponseData bean) {
        // Only message rows get text and a click listener; other holder types are left as they
        // are.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tv_title.setText(bean.title);
            ((ViewHolder) holder).tv_content.setText(bean.msgContent);
            ((ViewHolder) holder).tv_time.setText(bean.gmtCreate);
            ((ViewHolder) holder).parent.setOnClickListener(v -> MsgDetailActivity.startActivity(mContext, bean.gmtCreate, bean.title, bean.msgContent));

        }
    }


    /**
     * Holds the cached views for one message row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View parent;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;

        /**
         * The views are found once per holder and reused each time the row is rebound to another
         * message.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // parent is the whole row view, and the bind step attaches the detail-screen click to
            // it.
            parent = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }

    }
}
