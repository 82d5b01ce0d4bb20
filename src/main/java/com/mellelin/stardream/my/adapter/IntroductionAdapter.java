/*
 * Builds an artist's introduction row: the content text, then one inflated item_i1 view per
 * experience in ll_body and one item_l2 view per award in ll_body1. Each entry's image is sized to
 * the screen width with a 16:9 height plus 5 pixels. Images are loaded through ImageLoader, with
 * dw shown while loading and dws shown if loading fails. The whole bind runs inside one try block,
 * so an exception stops the remaining entries from being added and is only printed.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.ArtistIntroBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.utils.ViewUtils;

/***
 * 艺人介绍
 */

public class IntroductionAdapter extends ListBaseAdapter<ArtistIntroBean> {
    OnClickListenerAd onClickListenerAd;
    /**
     * dw is shown while an image loads and dws when loading fails. Both are fetched once in the
     * constructor and shared by every image view this adapter fills.
     */
    Drawable dw, dws;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public IntroductionAdapter(Context context) {
        super(context);
        dw = context.getResources().getDrawable(R.mipmap.xx_info_001);
        dws = context.getResources().getDrawable(R.mipmap.xx_info_001s);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        try {
            final ArtistIntroBean artistIntroBean = getDataList().get(position);
            TextView tv_content = ViewUtils.find(holder.itemView, R.id.tv_content);
            LinearLayout ll_body = ViewUtils.find(holder.itemView, R.id.ll_body);//经历
            LinearLayout ll_body1 = ViewUtils.find(holder.itemView, R.id.ll_body1);//荣誉
            // Both containers are emptied first because rows are recycled. Without this, a rebound
            // row would append the new entries after the old ones.
            ll_body.removeAllViews();
            ll_body1.removeAllViews();
            // The screen width is read on each bind so that every image spans the full display
            // width.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // The division is done before the multiply, in integers. A width of 1080 gives 1080 /
            // 16 = 67, times 9 = 603, plus 5 = 608.
            int height = width / 16 * 9+5;
            tv_content.setText(artistIntroBean.content);
            if (artistIntroBean.artistExperiences != null) {
                for (int i = 0; i < artistIntroBean.artistExperiences.size(); i++) {
                    View item_i1 = View.inflate(mContext, R.layout.item_i1, null);
                    TextView tv_date = item_i1.findViewById(R.id.tv_date);
                    TextView tv_contents = item_i1.findViewById(R.id.tv_contents);
                    final ImageView img_bg = item_i1.findViewById(R.id.img_bg);
                    // The loading placeholder is set first, so the view is not empty until the
                    // callback replaces it.
                    img_bg.setImageDrawable(dw);
                    // loadImage only fetches the bitmap. The listener puts it into the captured
                    // img_bg on success, or swaps in dws on failure.
                    ImageLoader.getInstance().loadImage(artistIntroBean.artistExperiences.get(i).image, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            img_bg.setImageDrawable(dws);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            img_bg.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                    tv_date.setText(artistIntroBean.artistExperiences.get(i).experienceDate);
                    tv_contents.setText(artistIntroBean.artistExperiences.get(i).content);

                    // The image's size is fixed to the screen width and the computed height,
                    // whatever the size of the item's container.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    img_bg.setLayoutParams(layoutParams);
                    ll_body.addView(item_i1);
                }
            }

            if (artistIntroBean != null) {
                // A null artistAwards list throws in the loop test. The catch below prints it, and
                // the experience entries already added stay in place.
                for (int i = 0; i < artistIntroBean.artistAwards.size(); i++) {
                    View item_l2 = View.inflate(mContext, R.layout.item_l2, null);
                    TextView tv_content2 = item_l2.findViewById(R.id.tv_content);
                    final ImageView img_bg = item_l2.findViewById(R.id.img_logo);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    img_bg.setLayoutParams(layoutParams);
                    // An award with no image gets neither placeholder nor load, so img_logo keeps
                    // whatever item_l2 defines.
                    if (artistIntroBean.artistAwards.get(i) != null && artistIntroBean.artistAwards.get(i).image != null) {
                        img_bg.setImageDrawable(dw);
                        ImageLoader.getInstance().loadImage(artistIntroBean.artistAwards.get(i).image, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                img_bg.setImageDrawable(dws);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                img_bg.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                    }
                    tv_content2.setText(artistIntroBean.artistAwards.get(i).content);
                    ll_body1.addView(item_l2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_introduction;
    }

    /**
     * Callback type that takes an introduction item and its position.
     */
    public interface OnClickListenerAd {
        void setOnClickListener(ArtistIntroBean artistIntroBean, int position);
    }
}
