/*
 * Binds VedioBean items into video_item rows for display only, hiding tv_del and setting tv_num
 * from the item's popularity. A cover image is loaded only when the item has a non-empty video;
 * otherwise the xxxx_e drawable is shown. In the video branch the logo is capped at w by five
 * times w pixels, and the video path is passed to the App proxy's getProxyUrl before the cover
 * loads.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.VedioBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorksAdapters extends ListBaseAdapter<VedioBean> {

    int w;
    public WorksAdapters(Context mContext,int w) {
        super(mContext);
        this.w=w;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        try {
            ImageView img_logo = holder.itemView.findViewById(R.id.img_logo);
            TextView tv_del = holder.itemView.findViewById(R.id.tv_del);
            TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
            // The shared layout carries tv_del, so it is hidden on each bind.
            tv_del.setVisibility(View.GONE);
            final VedioBean vedioBean = getDataList().get(position);
            tv_num.setText(vedioBean.getPopularity());
            // A null and an empty video string both fall to the xxxx_e branch.
            if (vedioBean.getVedio() != null && vedioBean.getVedio().length() > 0) {
                Math.round(mContext.getResources().getDimension(R.dimen.home_video_image));
                // With w 200 the logo is capped at 200 by 1000 pixels.
                img_logo.setMaxWidth(w);
                img_logo.setMaxHeight(w*5);
                App.getInstance();
                App.getProxy(mContext).getProxyUrl(vedioBean.getVedio());
                String imageUrl = vedioBean.getCoverImage();
                ImageLoader.getInstance().displayImage(imageUrl, img_logo);
            } else {
                // The drawable is set directly, replacing whatever a recycled row showed.
                img_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is logged, and the row may keep part of its earlier content.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_item;
    }


}
