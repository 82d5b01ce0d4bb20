/*
 * Base ListView adapter over a list that subclasses read through the protected field; refresh and
 * addMore change that list in place.
 */
package com.pelvotia.anlib.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类实现 getView，数据在 list 中
 */
public abstract class AfinalAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public AfinalAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount never fails; a non-null list is
        // kept and changed in place, not copied.
        this.list = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever items move.
        return position;
    }

    /**
     * 换成 data（刷新或第一页）
     */
    public void refresh(List<T> data) {
        // Neither refresh nor addMore calls notifyDataSetChanged, so the caller has to call it
        // after them.
        list.clear();
        addMore(data);
    }

    /**
     * 在末尾加上 data（加载更多）
     */
    public void addMore(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
    }

    public void removeAll() {
        list.clear();
    }
}
