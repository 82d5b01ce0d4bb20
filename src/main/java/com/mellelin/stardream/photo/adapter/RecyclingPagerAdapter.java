/*
 * Keeps the views of removed pages in a scrap list and passes the most recently removed one to the
 * subclass's getView as convertView, so the pager reuses a few views. A subclass must fully rebind
 * convertView, because it may still show another position's content.
 */
package com.mellelin.stardream.photo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter in the style of a list adapter: pages come from getView, and the view of a page that
 * leaves is handed back as convertView for the next page. notifyDataSetChanged rebuilds every page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Grows by one for each destroyed page and shrinks by one for each created page; every view
     * held here is already detached from the container.
     */
    private final List<View> scrap = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create each current page, which sends all
        // of their views through the scrap list.
        return POSITION_NONE;
    }
}
