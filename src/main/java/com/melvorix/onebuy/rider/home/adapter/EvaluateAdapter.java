/*
 * Shows a list of evaluation records. The three overrides build a row view, build the view shown
 * when the list is empty, and write each record's creation time and a good or bad hint into its
 * row. ViewHolder finds the row's views once when it is created, so binding only has to set text.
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
import com.melvorix.onebuy.rider.response.EvaluateResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;
import com.valnono.utils.CircleImageView;
import com.valnono.utils.TextUtils;

/**
 * The type arguments are, in order, the item data, the row holder and the empty-list holder.
 */
public class EvaluateAdapter extends BaseRvAdapter<EvaluateResponseData, EvaluateAdapter.ViewHolder,
        EvaluateAdapter.NodataViewHolder> {

    public EvaluateAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public EvaluateAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_evaluate_item, parent, false));
    }

    @Override
    public EvaluateAdapter.NodataViewHolder createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater) {
        return new NodataViewHolder(inflater.inflate(R.layout.nodata_evaluate, parent, false));
    }

    @Override
    public void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, EvaluateResponseData bean) {
        // Holders of any other type, such as the empty-list holder, are left as they are.
        if (holder instanceof EvaluateAdapter.ViewHolder) {
            ((ViewHolder) holder).tv_time.setText(TextUtils.appendText(mContext.getString(R.string.evaluate_time_at), bean.gmtCreate));
            // Only the exact string "1" picks the good hint, and any other value, for example "2",
            // picks the bad hint. equals is called on the field itself, so the field is expected
            // to be non-null.
            if (bean.evaluateType.equals("1")) {
                ((ViewHolder) holder).tv_status.setText(mContext.getString(R.string.evaluate_good_hint));
            } else {
                ((ViewHolder) holder).tv_status.setText(mContext.getString(R.string.evaluate_bad_hint));
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_time;
        public CircleImageView iv_logo;
        public TextView tv_name;
        public TextView tv_status;

        /**
         * Each child is looked up once here. If the layout lacks one of these ids, findViewById
         * returns null and that field stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
        }

    }

    public class NodataViewHolder extends RecyclerView.ViewHolder {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }

    }
}
