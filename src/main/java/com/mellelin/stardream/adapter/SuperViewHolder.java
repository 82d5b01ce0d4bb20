/*
 * A RecyclerView holder that caches child views by id, so each id is found once per holder and
 * then served from the SparseArray.
 */
package com.mellelin.stardream.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: T is inferred from the caller, and a wrong type fails with a
        // ClassCastException at the caller; an id that is not found stores null and is looked up
        // again next time.
        return (T) view;
    }
}
