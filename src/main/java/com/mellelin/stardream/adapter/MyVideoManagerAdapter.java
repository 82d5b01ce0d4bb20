/*
 * Shows AlbumBean images in item_my_photo cells with an optional selection mark. getView creates
 * or reuses a cell's tagged Holder and loads the album image. In type 1 it shows a status icon
 * chosen by isSelect, and for any other type it hides the icon. type is set in the constructor but
 * is a public field, so a later change takes effect on the next getView.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.AlbumBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyVideoManagerAdapter  extends AfinalAdapter<AlbumBean> {

    public MyVideoManagerAdapter(Context context, List<AlbumBean> items,int type) {
        super(context, items);
        this.type=type;
    }

    int w=0;
    public int type=0;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    MyVideoManagerAdapter.OnClickListenerAd onClickListenerAd;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holders = null;
        View v = convertView;
        // Only Resources.NotFoundException, raised when a drawable cannot be found, is caught and
        // printed; any other exception leaves getView.
        try {
            if (v == null) {
                v = View.inflate(context, R.layout.item_my_photo, null);
                holders = new Holder();
                holders.init(v, position);
                v.setTag(holders);
            } else {
                holders = (Holder) v.getTag();
            }

            AlbumBean albumBean=getItem(position);
            // The image is loaded on every call because a reused cell still shows its previous
            // item's picture until this runs.
            ImageLoader.getInstance().displayImage(albumBean.image, holders.img_photo);
            // Type 1 is the selecting mode: selected items get icon_selected_at and the rest get
            // btn_blue_selcted. The icon is written on every call because recycled cells keep the
            // previous item's icon.
            if(type==1)
            {
                holders.img_status.setVisibility(View.VISIBLE);
                if(albumBean.isSelect)
                {
                    holders.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_selected_at));
                }else {
                    holders.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_blue_selcted));
                }
            }else {
                holders.img_status.setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return v;

    }

    class Holder {
        ImageView img_photo,img_status;
        TextView tv_title;
        int pos = 0;

        void init(View v, int pos) {
            tv_title = (TextView) ViewUtils.find(v, R.id.tv_title);
            img_photo = (ImageView) ViewUtils.find(v, R.id.img_photo);
            img_status = (ImageView) ViewUtils.find(v, R.id.img_status);
            this.pos = pos;
        }

    }

    public interface OnClickListenerAd {
        public void setOnClickListener(AlbumBean albumBean);
    }
}
