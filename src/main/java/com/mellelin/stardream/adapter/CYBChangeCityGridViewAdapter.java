/*
 * Grid adapter over the list passed in, which it keeps rather than copying, so later changes to
 * that list show after notifyDataSetChanged. Each cell reuses convertView when one is given and
 * sets the city name in tv_city.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelin.stardream.R;

import java.util.List;

/**
 * 热门城市: one city name per cell of the grid.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public CYBChangeCityGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; otherwise the old cell is reused and only
        // its text changes.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_hot_city, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position));
        return convertView;
    }
}
