/*
 * Binds each MyAdBean into a recycled list row: title, thumbnail, up to three label chips, a strip
 * of artist avatars, an accepted-count text and a status area. The status area is picked from
 * isInJoin first, then a positive exceed countdown, else a closed state. Taps on the whole row and
 * on the delete text are forwarded to two callbacks that the owner registers through the setters.
 * The callbacks receive the bound bean, plus its position for delete.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.MyAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

public class AdPersonalAdapter extends ListBaseAdapter<MyAdBean> {
    public AdPersonalAdapter(Context context) {
        super(context);
    }

    /**
     * Finds every row view first, then binds inside a try. Any exception from the bean or its
     * lists is printed, and the row is left partly bound instead of crashing the list.
     */
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, int position) {
        ImageView logoImage = ViewUtils.find(holder.itemView, R.id.img_logo);
        TextView titleView = ViewUtils.find(holder.itemView, R.id.tv_title);
        TextView numView = ViewUtils.find(holder.itemView, R.id.tv_num);
        TextView dateView = ViewUtils.find(holder.itemView, R.id.tv_date);
        TextView delView = ViewUtils.find(holder.itemView, R.id.tv_del);
        ImageView adImageView = ViewUtils.find(holder.itemView, R.id.image_ad);
        TextView minTitleView = ViewUtils.find(holder.itemView, R.id.tv_min_title);
        LinearLayout adLayout;
        try {
            final MyAdBean myAdBean = getDataList().get(position);
            titleView.setText(myAdBean.title);
            LinearLayout lableLayout = ViewUtils.find(holder.itemView, R.id.ll_label_body);
            adLayout = ViewUtils.find(holder.itemView, R.id.ll_ads);
            LinearLayout aritLayout = ViewUtils.find(holder.itemView, R.id.ll_arit_body);
            titleView.setText(myAdBean.title);
            // Rows are recycled, so both containers are emptied before children are added. Without
            // this, chips and avatars from the previously bound item would pile up.
            lableLayout.removeAllViews();
            aritLayout.removeAllViews();
            int label = 0;
            if (myAdBean.annunciateArtistList != null && myAdBean.annunciateArtistList.size() > 0) {
                // show at most three labels
                label = myAdBean.annunciateArtistList.size();
                // Caps the chips at three: five labels give three chips, and the rest are not
                // shown.
                label = label > 3 ? 3 : label;
                for (int i = 0; i < label; i++) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                    TextView textView = v.findViewById(R.id.tv_lable_title);
                    textView.setText(myAdBean.annunciateArtistList.get(i).labelStr);
                    lableLayout.addView(v);
                }
            }
            // The accepted count shown later is the size of artistList, not of
            // annunciateArtistList. It stays 0 when artistList is null.
            int artist = 0;
            if (myAdBean.artistList != null) {
                artist = myAdBean.artistList.size();
            }
            // The avatar loop has its own try. If an entry or its artist is null, the remaining
            // avatars are skipped, but the status, thumbnail and click handlers below still bind.
            try {
                if (myAdBean.artistList != null && myAdBean.artistList.size() > 0) {
                    for (int i = 0; i < myAdBean.artistList.size(); i++) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_arit_love, null);
                        ImageView imageView = v.findViewById(R.id.img_artist);
                        String headImage = myAdBean.artistList.get(i).artist.getImage();
                        // Appends an image-processing query that asks the server for a fixed 80x80
                        // resize, so small avatars are fetched instead of full images.
                        headImage = headImage + "?x-oss-process=image/resize,m_fixed,h_80,w_80";
                        ImageLoader.getInstance().displayImage(headImage, imageView);
                        aritLayout.addView(v);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The count text is written only when annunciateArtistList is present, even though
                // the number comes from artistList.
                if (myAdBean.annunciateArtistList != null) {
                    numView.setText("已接单(" + artist + "人)");
                }
                // Hidden by default and shown only in the closed branch, so a recycled row does
                // not carry it over from an earlier item.
                adImageView.setVisibility(View.GONE);
                // Three exclusive states in priority order. Joined wins even while time remains.
                // Otherwise a positive exceed shows the countdown. Zero or negative exceed hides
                // the date and ad layout and shows the image.
                if (myAdBean.isInJoin) {
                    minTitleView.setText("已报名");
                    dateView.setVisibility(View.GONE);
                    adLayout.setVisibility(View.VISIBLE);
                } else if (myAdBean.exceed > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    minTitleView.setText("查看详情");
                    dateView.setVisibility(View.VISIBLE);
                    // remaining seconds split into hours and minutes
                    long time = (long) myAdBean.exceed;
                    // Integer division on whole seconds. With exceed 7500, h is 2, m is 300 and
                    // min is 5. Any fraction is dropped by the long cast, and leftover seconds
                    // under a minute are dropped by the division.
                    int h = Math.round(time / 3600);
                    long m = time - (h * 3600);
                    int min = 0;
                    if (m > 0) {
                        min = Math.round(m / 60);
                    }
                    dateView.setText("倒计时" + h + "小时" + min + "分");
                } else {
                    minTitleView.setText("报名截止");
                    adImageView.setVisibility(View.VISIBLE);
                    dateView.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(myAdBean.thumbnail, logoImage);

                // Both listeners capture this binding's bean, and rebinding the row replaces them.
                // Each callback is called without a null check, so its setter must run before the
                // user can tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerAd.setOnClickListener(myAdBean);
                    }
                });

                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is passed along with the bean, so the
                        // caller can locate that entry in the data list.
                        onClickListenerDel.setOnClickListener(myAdBean, position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public interface OnClickListenerAd {
        void setOnClickListener(MyAdBean bean);
    }

    /**
     * Stays null until setOnClickListenerAd is called.
     */
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }


    public interface OnClickListenerDel {
        void setOnClickListener(MyAdBean bean, int position);
    }

    OnClickListenerDel onClickListenerDel;

    public void setOnClickListenerDel(OnClickListenerDel onClickListenerDel) {
        this.onClickListenerDel = onClickListenerDel;
    }


    /**
     * Row layout id that the base adapter uses for every item.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_ad_persional;
    }
}
