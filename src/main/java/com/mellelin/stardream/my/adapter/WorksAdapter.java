/*
 * Binds VedioBean items into video_item rows, setting each row's tv_num from the item's popularity
 * and loading the cover image URL into img_logo through ImageLoader. Views are looked up on every
 * bind, and tv_del gets a new empty click listener each time.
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
import com.mellelin.stardream.response.VedioBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorksAdapter extends ListBaseAdapter<VedioBean> {
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public WorksAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        try {
            // No view cache exists, so findViewById runs again for each bind.
            ImageView img_logo = holder.itemView.findViewById(R.id.img_logo);
            TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
            // The item is read by adapter position, which must be within getDataList.
            final VedioBean vedioBean = getDataList().get(position);
            mContext.getResources().getDimension(R.dimen.home_video_image);
            tv_num.setText(vedioBean.getPopularity());
            String imageUrl = vedioBean.getCoverImage();
            // Only the cover image is loaded; the video itself is not used in this bind.
            ImageLoader.getInstance().displayImage(imageUrl, img_logo);

            TextView tv_del = holder.itemView.findViewById(R.id.tv_del);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing dimension resource is logged, and the row then keeps its earlier
            // popularity and image.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_item;
    }

    /**
     * Callback taking the item and its adapter position.
     */
    public interface OnClickListenerAd {
        void setOnClickListener(VedioBean vedioBean, int position);
    }
}
