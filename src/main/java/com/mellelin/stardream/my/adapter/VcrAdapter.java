/*
 * Binds Vcr items into item_vcr rows, loading a snapshot image for each video and showing icon_023
 * with no image for the entry whose id is the literal "9999999999999999". The width w is fixed at
 * construction and sent in each snapshot URL together with a height from the home_vcr_image
 * dimension. Taps on a row's tv_del go, with the row view, item and position, to the listener set
 * through setOnClickListenerAdd, which must be set before any tap.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.Vcr;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

public class VcrAdapter extends ListBaseAdapter<Vcr> {
    OnClickListenerAdd onClickListenerAdd;

    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    /**
     * w is stored as given and later written into every snapshot URL as its width.
     */
    public VcrAdapter(Context mContext,int w) {
        super(mContext);
        this.w=w;
    }
    int w;
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        try {
            ImageView img_logo = ViewUtils.find(holder.itemView, R.id.img_logo);
            ImageView img_add = ViewUtils.find(holder.itemView, R.id.img_add);
            TextView tv_del = ViewUtils.find(holder.itemView, R.id.tv_del);
            final Vcr vedioBean = getDataList().get(position);
                // Every other id takes the image branch; getVcrId must not return null, since
                // equals is called on it.
                if (vedioBean.getVcrId().equals("9999999999999999")) {
                    img_logo.setVisibility(View.GONE);
                    img_add.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_023));
                } else {
                    img_logo.setVisibility(View.VISIBLE);
                    img_add.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_pay));
                    // The dimension is in pixels and rounded, so 180.4 becomes 180.
                    int h= Math.round(mContext.getResources().getDimension(R.dimen.home_vcr_image));
                    // With w 300 and h 180 the resource URL is followed by the fixed snapshot
                    // query ending in ",w_300,h_180,m_fast".
                    String videoUrl=vedioBean.getResourceUrl()+"?x-oss-process=video/snapshot,t_7000,f_jpg,w_"+w+",h_"+h+",m_fast";
                    ImageLoader.getInstance().displayImage(videoUrl, img_logo);
                }

            // A fresh listener is attached on each bind so the captured item and position match
            // what the row shows now, not what it showed before recycling.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerAdd.setOnClickListener(holder.itemView, vedioBean, position);
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged; the click listener is then not attached, because
            // the drawable lookups above it throw first.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vcr;
    }
    /**
     * Receives the row's itemView, its Vcr and its adapter position.
     */
    public interface OnClickListenerAdd {
        void setOnClickListener(View view, Vcr vedioBean, int position);
    }
}
