/*
 * Binds a list of BitmapDataBean items into item_up_video rows, showing either the item's bitmap
 * or the icon_023 drawable when it has none. getView inflates a row once, keeps a Holder in the
 * view's tag and takes it back on reuse; each call then points the Holder at the current item and
 * position and calls refresh, which picks the visible image.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.BitmapDataBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class UpVideoAdapter extends AfinalAdapter<BitmapDataBean> {

    public UpVideoAdapter(Context context, List<BitmapDataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        View view;
        // Only a new row is inflated; a recycled row reaches its Holder solely through the tag set
        // here.
        if(convertView==null){
            view = View.inflate(context,R.layout.item_up_video,null);
            holder=new Holder(view);
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(Holder)view.getTag();
        }
        // The Holder follows whatever item the recycled row shows next, so item and position are
        // overwritten on every bind before refresh reads them.
        holder.bitmapDataBean=getItem(position);
        holder.position=position;
        holder.refresh();
        return view;
    }

     class Holder{
        public Holder(View view){
            img_bg= (ImageView)ViewUtils.find(view,R.id.img_bg);
            img_add= (ImageView)ViewUtils.find(view,R.id.img_add);
        }
        private ImageView img_add,img_bg;
        private int position;
        BitmapDataBean bitmapDataBean;
        public void refresh(){
            try {
                // Both images are hidden first so a recycled row cannot keep the other state;
                // exactly one is then made visible.
                img_add.setVisibility(View.GONE);
                img_bg.setVisibility(View.GONE);
                // A null result selects the icon_023 drawable; a non-null one is a Bitmap drawn
                // into img_bg.
                if(bitmapDataBean.getImgUrl()==null){
                    img_add.setVisibility(View.VISIBLE);
                    img_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_023));
                }else{
                    img_bg.setVisibility(View.VISIBLE);
                    img_bg.setImageBitmap(bitmapDataBean.getImgUrl());
                }
            } catch (Resources.NotFoundException e) {
                // A missing drawable resource is only logged, and getView still returns the row.
                e.printStackTrace();
            }
        }
    }
}
