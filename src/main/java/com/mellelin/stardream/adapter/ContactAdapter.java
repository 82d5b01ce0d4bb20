/*
 * Adapter for the indexablerv library. The library calls the title methods for letter header rows
 * and the content methods for each UserEntity row. Both row types share VH, which holds only the
 * tv_city TextView, so both layouts must contain that id. A city row shows the entity's getNick
 * value.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.UserEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市列表: the index letter rows and one row per city.
 */
public class ContactAdapter extends IndexableAdapter<UserEntity> {

    private final LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new VH(mInflater.inflate(R.layout.item_contact_index, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(mInflater.inflate(R.layout.item_contact_city, parent, false));
    }

    /**
     * indexTitle is the header string the library groups rows under, shown as it is.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((VH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ((VH) holder).tv.setText(entity.getNick());
    }

    private static class VH extends RecyclerView.ViewHolder {
        TextView tv;

        /**
         * Both row layouts are bound through this holder, so tv is null and binding fails if a
         * layout lacks tv_city.
         */
        VH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_city);
        }
    }
}
