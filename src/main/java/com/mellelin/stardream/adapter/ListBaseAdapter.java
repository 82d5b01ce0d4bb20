/*
 * Generic RecyclerView adapter that owns mDataList and inflates getLayoutId() for every row into a
 * SuperViewHolder, leaving binding by position to onBindItemHolder. addAll, remove and clear
 * change the list and send the matching notification, so the RecyclerView updates only the rows
 * that changed.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout and bind one row.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type is used; the row is inflated against parent without being attached,
        // so it gets the parent's layout params.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call from the
     * caller.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        // addAll returns false for an empty collection, so nothing is notified then; with 10 rows,
        // adding 5 notifies inserts starting at 10 with count 5.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        // The position must be in range, or List.remove throws IndexOutOfBoundsException before
        // any notification.
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
