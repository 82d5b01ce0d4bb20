/*
 * Holds an IndexableLayout's items and click listener; setDatas turns null into an empty list and
 * has an attached layout rebuild its rows.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for indexablerecyclerview's IndexableAdapter (me.yokeyword.indexablerv, not served
 * here): holds the items of an IndexableLayout and makes the views of its index titles and items.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        if (layout != null) {
            layout.refresh();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    List<T> getDatas() {
        return datas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }
}
