/*
 * Pages through a fixed list of views that are built before the adapter exists. Each page is the
 * view at its index: it is added to the container when instantiated and removed when destroyed.
 * That same view object is returned as the page key, so isViewFromObject only needs an identity
 * check.
 */
package com.mellelin.stardream.music.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PlayPagerAdapter extends PagerAdapter {
    private List<View> mViews;

    public PlayPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the pager
        // instantiates this position again.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
