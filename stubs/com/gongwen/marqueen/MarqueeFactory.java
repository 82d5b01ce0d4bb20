package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for marqueelibrary's MarqueeFactory (com.gongwen.marqueen, not served here): makes one
 * view per datum and hands them to the MarqueeView it is attached to.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<E> dataList = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        dataList = datas != null ? datas : new ArrayList<E>();
        mViews = new ArrayList<>();
        for (E data : dataList) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refreshChildViews();
        }
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
