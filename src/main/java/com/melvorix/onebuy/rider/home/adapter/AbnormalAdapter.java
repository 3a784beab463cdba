/*
 * Lists abnormal-order reasons in a RecyclerView and tracks one chosen row by its position. A tap
 * stores the tapped holder's position and redraws every row, so onBindViewHolder checks only the
 * row at that position. getCheckedReason reads the chosen string from the same list.
 */
package com.melvorix.onebuy.rider.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.melvorix.onebuy.rider.R;

import java.util.ArrayList;

/**
 * Abnormal reasons as single-choice rows: tapping a row checks it and unchecks the others.
 */
public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The list is held by reference. If its owner changes it, the owner must notify the adapter,
     * and checkedPosition may then point at a different reason.
     */
    private ArrayList<String> mData;

    /**
     * Position of the chosen row; -1 while nothing is chosen.
     */
    private int checkedPosition = -1;

    public AbnormalAdapter(Context context, ArrayList<String> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * The chosen reason, or "" when none is chosen yet.
     */
    public String getCheckedReason() {
        return checkedPosition == -1 ? "" : mData.get(checkedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_abnormal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_reason.setText(mData.get(position));
        // This is set on every bind because a recycled holder keeps the checked state of the row
        // it showed before.
        holder.tv_reason.setChecked(position == checkedPosition);
        holder.tv_reason.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so the index stays right if rows
            // moved. It is -1 (NO_POSITION) while a layout is pending, which getCheckedReason
            // treats as nothing chosen.
            checkedPosition = holder.getAdapterPosition();
            // A full refresh is needed so that the previously checked row is redrawn unchecked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CheckedTextView tv_reason;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_reason = (CheckedTextView) itemView.findViewById(R.id.tv_reason);
        }
    }
}
