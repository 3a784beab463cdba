/*
 * Drives a RecyclerView from a list of items and a state flag that picks one of three layouts: a
 * plain list, a single placeholder row, or the list plus one trailing row. getItemCount and
 * getItemViewType both read that flag. Each data-changing method sets the flag and then calls
 * notifyDataSetChanged. Subclasses supply the row holders and bind item rows, while the
 * placeholder and trailing rows share one holder factory.
 */
package com.melvorix.onebuy.rider.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * B is the item type, H the holder for item rows and N the holder for the extra row. The state
 * field selects a plain list, a single no-data row, or the list plus one trailing bottom row.
 */
public abstract class BaseRvAdapter<B, H extends RecyclerView.ViewHolder, N extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public List<B> mData;
    public LayoutInflater mInflater;
    private static final int NORMAL = 0;
    private static final int NODATA = 1;
    private static final int BOTTOM = 2;
    /**
     * Read by getItemCount and getItemViewType on every layout pass, so changing this public field
     * directly needs a notifyDataSetChanged afterwards.
     */
    public int state = NORMAL;

    public BaseRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * With no items there is nothing for a trailing row to follow, so the placeholder state is
     * chosen instead; for example 5 items give 6 rows, while 0 items give 1 row.
     */
    public void showBottom() {
        if (mData == null || mData.size() == 0) {
            state = NODATA;
        } else {
            state = BOTTOM;
        }
        notifyDataSetChanged();
    }

    /**
     * On null or empty input mData keeps its previous list and only state changes, so the adapter
     * then reports exactly one row.
     */
    public void setData(List<B> data) {
        if (data == null || data.size() == 0) {
            state = NODATA;
        } else {
            state=NORMAL;
            // Keeps the caller's list itself, so later addData and removeData calls change that
            // same list.
            mData = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Needs mData already set by a non-empty setData, because addAll is called on it directly; any
     * trailing row disappears since state goes back to NORMAL.
     */
    public void addData(List<B> data) {
        state=NORMAL;
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<B> getData() {
        return mData;
    }

    public B getItem(int position) {
        return mData.get(position);
    }

    /**
     * The position must lie inside the list. State is kept unless the list empties, so a trailing
     * row stays below the remaining items.
     */
    public void removeData(int position) {
        if (mData != null) {
            mData.remove(position);
        }
        if (mData == null || mData.size() == 0) {
            state = NODATA;
        }
        notifyDataSetChanged();
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public View parent;

        public BottomViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
        }
    }

    public abstract N createNoDataView(@NonNull ViewGroup parent, LayoutInflater inflater);

    public abstract H createViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater);

    public abstract void bindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, B data);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Placeholder and trailing rows both come from createNoDataView, so the N holder has to
        // suit both.
        return viewType == NORMAL ? createViewHolder(parent, mInflater) : createNoDataView(parent, mInflater);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound; the extra rows show whatever their holder was created with.
        if (getItemViewType(position) == NORMAL) {
            bindNormalViewHolder(holder, position, mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int result = NORMAL;
        if (state == NORMAL) {
            result = NORMAL;
        } else {
            if (state == NODATA) {
                result = NODATA;
            } else {
                // The one row past the list is the trailing row: with 3 items there are 4 rows,
                // and position 3 gives 3 + 1 > 3, so BOTTOM, while positions 0 to 2 stay NORMAL.
                if ((position + 1) > mData.size())
                    result = BOTTOM;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        int i = 0;
        // The placeholder state reports one row even when mData still holds items.
        if (state == NODATA) {
            i = 1;
        } else {
            if (state == BOTTOM) {
                i = mData.size() + 1;
            } else {
                if (mData == null) {
                    return 0;
                }
                i = mData.size();
            }
        }
        return i;
    }
}
