/*
 * Holds the items of a paged video list for a RecyclerView and binds each page's cover image;
 * subclasses create the holders, which expose the cover and the container a player view goes into.
 */
package com.mellelin.stardream.video.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelin.stardream.response.PersonalVedioBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a paged video list. The list handed out by getDataList is the one that refreshData and
 * addMoreData change, so the list view reads what the adapter shows. Each page shows its cover
 * until the player draws the first frame.
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T extends PersonalVedioBean>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Never replaced, only cleared and appended, so the reference returned by getDataList stays
     * valid.
     */
    protected List<T> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A recycled holder may have had its cover hidden, so the cover is shown again before the
        // new image loads.
        holder.getCoverView().setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(list.get(position).coverImage, holder.getCoverView());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<T> data) {
        // Cleared before copying, so data must not be this same list or the result would be empty.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<T> data) {
        int start = list.size();
        list.addAll(data);
        // Example: with 10 items and 5 added, rows 10 to 14 are reported as inserted.
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getDataList() {
        return list;
    }

    /**
     * A page: the cover image, and the container that the player view is put into.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ImageView getCoverView();

        public abstract ViewGroup getContainerView();
    }
}
