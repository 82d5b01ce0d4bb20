/*
 * Feeds a RecyclerView of VedioBean items whose resourcetype picks one of two row shapes, and
 * passes taps back to the host through two callback interfaces. For type ONE the row shows the
 * user's image, title and nickname; for any other type it shows a cover image, nickname, label,
 * play count and user image. The holders keep no view references, so onBindViewHolder looks each
 * view up from itemView on every bind. The width w given to the constructor caps the width of the
 * cover image.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.VedioBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are values of VedioBean.getResourcetype: TWO inflates item_hot_recommend_01 and every
     * other value inflates item_hot_recommend_02, while binding treats ONE as the short row and
     * everything else as the cover row.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;

    private List<VedioBean> list;
    private Context mContext;

    /**
     * Tapping a user image calls onClickListenerImg and tapping anywhere else on a row calls
     * onClickListenerAd; both must be set through their setters before rows can be tapped, as the
     * handlers call them directly.
     */
    OnClickListenerAd onClickListenerAd;
    OnClickListenerImg onClickListenerImg;
    /**
     * Maximum width in pixels for the cover image of the cover rows.
     */
    int w;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerImg(OnClickListenerImg onClickListenerImg) {
        this.onClickListenerImg = onClickListenerImg;
    }

    public interface OnClickListenerAd {
        void setOnClickListener(VedioBean bean);
    }

    public interface OnClickListenerImg {
        void setOnClickListener(VedioBean bean);
    }

    public HotRecommendAdapter(List<VedioBean> list, Context mContext, int w) {
        this.w = w;
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {

        if (list == null) {
            return TWO;
        }

        return list.get(position).getResourcetype();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TWO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_recommend_01, null, false);
            return new Holder(view);
        }

        View vie = LayoutInflater.from(mContext).inflate(R.layout.item_hot_recommend_02, null, false);
        return new Holders(vie);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding switches on resourcetype directly, not on the holder's class, so the layout
        // chosen in onCreateViewHolder must hold the ids looked up below.
        final VedioBean recommendBean = list.get(position);

        if (recommendBean.getResourcetype() == ONE) {

            ImageView img_uerLogo = holder.itemView.findViewById(R.id.img_user_logo);
            // A null or empty image URL shows the bundled default picture, so the view does not
            // keep the image from a previous row.
            if (recommendBean.getImage() != null && recommendBean.getImage().length() > 0) {
                ImageLoader.getInstance().displayImage(recommendBean.getImage(), img_uerLogo);
            } else {
                img_uerLogo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
            }
            TextView tvContet = holder.itemView.findViewById(R.id.tv_content);
            TextView tvTlte = holder.itemView.findViewById(R.id.tv_title);

            tvContet.setText(recommendBean.getTitle());
            tvTlte.setText(recommendBean.getNickname());

            img_uerLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerImg.setOnClickListener(recommendBean);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerAd.setOnClickListener(recommendBean);
                }
            });
        } else {

            ImageView imageView = holder.itemView.findViewById(R.id.img_logo);
            ImageView img_uerLogo = holder.itemView.findViewById(R.id.img_user_logo);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
            TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
            TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
            tvTitle.setText(recommendBean.getNickname());
            tvContent.setText(recommendBean.getLabel());
            tvNum.setText(recommendBean.getPlayNum());

            // getDimension returns pixels as a float, and the cast truncates before doubling, so
            // 90.6 px becomes 90 and then a maximum height of 180.
            int maxHeight = (int) mContext.getResources().getDimension(R.dimen.video_hs) * 2;
            imageView.setMaxHeight(maxHeight);
            imageView.setMaxWidth(w);

            String videoPath = recommendBean.getResourceUrl() + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_" + w + ",h_" + maxHeight + ",m_fast";


            final Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xx_hot_xxx001);
            final Drawable dws = mContext.getResources().getDrawable(R.mipmap.xx_hot_xxx001s);
            // The default cover is set at once so a reused view does not keep the previous row's
            // cover while the new one loads; dws is kept for a failed load.
            imageView.setImageDrawable(drawable);
            // The tag is keyed by R.id.img_logo and compared with == below, so only this exact
            // bean instance counts as still bound.
            imageView.setTag(R.id.img_logo, recommendBean);

            img_uerLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerImg.setOnClickListener(recommendBean);
                }
            });
            // loadImage is not tied to imageView, so the bound bean is kept as a tag and a result
            // that finishes after the holder has been rebound to another item is ignored.
            ImageLoader.getInstance().loadImage(recommendBean.getCoverImage(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // On failure the row shows dws only if it still shows this bean.
                    if (imageView.getTag(R.id.img_logo) == recommendBean) {
                        imageView.setImageDrawable(dws);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    if (imageView.getTag(R.id.img_logo) == recommendBean) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            // displayImage is given img_uerLogo directly, so the image loader itself handles a
            // view that is reused before the load ends.
            ImageLoader.getInstance().displayImage(recommendBean.getImage(), img_uerLogo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerAd.setOnClickListener(recommendBean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return list == null ? 0 : list.size();

    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img;
        private TextView title;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public class Holders extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title;

        public Holders(View itemView) {
            super(itemView);
        }
    }

    public class Holdersh extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title;

        public Holdersh(View itemView) {
            super(itemView);
        }
    }


}
