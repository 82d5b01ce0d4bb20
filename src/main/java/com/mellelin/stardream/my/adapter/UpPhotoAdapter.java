/*
 * Lists BitmapDataBean items as image cells. Each cell either shows the item's bitmap in img_bg or
 * shows the icon_023 image in img_add. getView reuses the tagged Holder or inflates item_up_photo,
 * then rebinds and refreshes it for every position.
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

public class UpPhotoAdapter extends AfinalAdapter<BitmapDataBean> {


    public UpPhotoAdapter(Context context, List<BitmapDataBean> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null) {
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_up_photo, null);
            holder = new Holder(view);
            view.setTag(holder);
        }
        holder.bitmapDataBean = getItem(position);
        holder.position=position;
        holder.refresh();
        return view;
    }

    class Holder   {
        private ImageView img_bg;
        private ImageView img_add;

        BitmapDataBean bitmapDataBean;
        private int position;
        public Holder(View view) {
           img_bg= (ImageView) ViewUtils.find(view,R.id.img_bg);
            img_add=(ImageView) ViewUtils.find(view,R.id.img_add);
        }

        /**
         * Both views are hidden first, so exactly one ends up visible whatever the recycled row
         * showed. getUrl decides which one, but the drawn bitmap comes from getImgUrl. An item
         * with a url and a null bitmap therefore shows an empty img_bg.
         */
        public void refresh() {
            try {
                img_add.setVisibility(View.GONE);
                img_bg.setVisibility(View.GONE);
                // A null element is treated like an item without a url, so it renders as an
                // icon_023 cell.
                if (bitmapDataBean!=null){
                 if (bitmapDataBean.getUrl()==null){
                     img_add.setVisibility(View.VISIBLE);
                     img_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_023));
                 }else {
                     img_bg.setVisibility(View.VISIBLE);
                     img_bg.setImageBitmap(bitmapDataBean.getImgUrl());
                 }
                }else {
                    img_add.setVisibility(View.VISIBLE);
                    img_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_023));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
