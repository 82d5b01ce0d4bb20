/*
 * Binds each Artist in the list into one recommendation card. Non-empty cover image URLs feed an
 * AdBanner with a page counter, and the avatar loads asynchronously. Stats, labels, the certified
 * phone style and the follow icon are filled from the Artist. User actions are passed out through
 * the OnClickListenerAd interfaces, whose setters must be called before the matching control is
 * clicked. The like flag is written back into the list item, so a rebind keeps the liked heart,
 * while the font toggle state lives only in the view tag and resets on every bind.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.widget.AdBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户推荐界面
 */
public class UserRecommendAdapter extends ListBaseAdapter<Artist> {

    /**
     * 点赞监听
     */
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public interface OnClickListenerAd {
        void setOnClickListener(Artist artist);
    }

    /**
     * 评价列表
     */
    OnClickListenerAd01 onClickListenerAd01;

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    public interface OnClickListenerAd01 {
        void setOnClickListener(Artist artist);
    }


    OnClickListenerAd02 onClickListenerAd02;

    public void setOnClickListenerAd02(OnClickListenerAd02 onClickListenerAd02) {
        this.onClickListenerAd02 = onClickListenerAd02;
    }

    public interface OnClickListenerAd02 {
    void setOnClickListener(Artist artist);
}

    /**
     * 点击打电话
     */
    OnClickListenerAd03 onClickListenerAd03;

    public void setOnClickListenerAd03(OnClickListenerAd03 onClickListenerAd03) {
        this.onClickListenerAd03 = onClickListenerAd03;
    }

    public interface OnClickListenerAd03 {
        void setOnClickListener(Artist artist);
    }


    /**
     * 点击关注
     */
    OnClickListenerAd04 onClickListenerAd04;

    public void setOnClickListenerAd04(OnClickListenerAd04 onClickListenerAd04) {
        this.onClickListenerAd04 = onClickListenerAd04;
    }

    public interface OnClickListenerAd04 {
        void setOnClickListener(Artist artist);
    }

    OnClickListenerAd05 onClickListenerAd05;

    public void setOnClickListenerAd05(OnClickListenerAd05 onClickListenerAd05) {
        this.onClickListenerAd05 = onClickListenerAd05;
    }

    public interface OnClickListenerAd05 {
        void setOnClickListener(Artist artist);
    }

    /**
     * 文字图标切换，state 为 1 表示选中
     */
    OnClickListenerAd06 onClickListenerAd06;

    public void setOnClickListenerAd06(OnClickListenerAd06 onClickListenerAd06) {
        this.onClickListenerAd06 = onClickListenerAd06;
    }

    public interface OnClickListenerAd06 {
        void setOnClickListener(Artist artist, int state);
    }

    public UserRecommendAdapter(Context context) {
        super(context);
    }

    /**
     * Field initializers run after super(context), so mContext is already available here; phones
     * is used for certified artists and phone otherwise.
     */
    private Drawable phone = mContext.getResources().getDrawable(R.mipmap.icon_phone_play);
    private Drawable phones = mContext.getResources().getDrawable(R.mipmap.icon_phone_plays);


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_logo;
    }

    /**
     * Looks up the card's views on every bind and fills them from the Artist at position. Click
     * handlers are registered again each time, replacing those left by whichever row this recycled
     * view showed before.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final AdBanner banner = holder.itemView.findViewById(R.id.fi_banner);
        banner.setPeriod(200000);
        banner.setDelay(200000);
        banner.dw = mContext.getResources().getDrawable(R.mipmap.xx_bg_001);
        banner.dws = mContext.getResources().getDrawable(R.mipmap.xx_bg_001s);


        final TextView tv_page = holder.itemView.findViewById(R.id.tv_page);//数量 
        final TextView tv_love_num = holder.itemView.findViewById(R.id.tv_love_num);//喜欢
        final TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        final TextView tv_price = holder.itemView.findViewById(R.id.tv_price);
        TextView tv_invites = holder.itemView.findViewById(R.id.tv_invites);// //转发
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
        TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        TextView tv_message = holder.itemView.findViewById(R.id.tv_message);
        TextView tv_message_num = holder.itemView.findViewById(R.id.tv_message_num);// 评价人数

        final ImageView iv_logo = holder.itemView.findViewById(R.id.logo);
        ImageView img_play = holder.itemView.findViewById(R.id.img_play);
        final ImageView img_love = holder.itemView.findViewById(R.id.img_love);//点赞
        ImageView img_phone = holder.itemView.findViewById(R.id.img_phone);// 点击打电话
        final TextView tv_phone = holder.itemView.findViewById(R.id.tv_phone);//点击打电话
        final ImageView img_about_icon = holder.itemView.findViewById(R.id.img_about);//关注图标
        final ImageView tv_font_icon = holder.itemView.findViewById(R.id.tv_font);//文字图标

        final LinearLayout ll_likes = holder.itemView.findViewById(R.id.ll_likes);// 点赞事件
        LinearLayout ll_appraises = holder.itemView.findViewById(R.id.ll_appraises);// 评价事件
        LinearLayout ll_label_body = holder.itemView.findViewById(R.id.ll_label_body);//  标签添加
        LinearLayout ll_phone = holder.itemView.findViewById(R.id.ll_phone);//  点击打电话

        try {
            String image = "";
            final Artist artist = getDataList().get(position);
            tv_price.setText("¥" + artist.getMoney());//price

            tv_num.setText(artist.getGrade());
            tv_love_num.setText(artist.getLikes());//喜欢人数
            tv_invites.setText(artist.getForwards());//转发次数
            tv_message_num.setText(artist.getAppraises());//评价次数

            if (artist.isLike()) { //点赞
                img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));
            } else {
                img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_play));
            }

            tv_name.setText(artist.getNickname());
            tv_message.setText(artist.getDetail());//描述
            tv_address.setText(artist.getArea());//地址

            // Keeps only non-null, non-empty cover URLs as banner entries; image holds the first
            // such URL. For example, covers [null, "", a, b] give list [a, b] and image a.
            List<HomePageBanners> list = new ArrayList<>();
            Boolean aa = false;
            if (artist.getCoverImages() != null) {
                for (int i = 0; i < artist.getCoverImages().size(); i++) {
                    if (artist.getCoverImages().get(i).image != null && artist.getCoverImages().get(i).image.length() > 0) {
                        HomePageBanners a = new HomePageBanners();
                        a.setImageURL(artist.getCoverImages().get(i).image);
                        list.add(a);
                        if (artist.getCoverImages().get(i).image != null && artist.getCoverImages().get(i).image.length() > 0) {
                            if (image.length() == 0) {
                                image = artist.getCoverImages().get(i).image;
                            }
                        }
                    }
                }
            }
            // The banner is shown and started only when at least one URL survived; otherwise it is
            // removed from the layout.
            if (list.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.setSource(list).startScroll();
            } else {
                if (banner != null)
                    banner.setVisibility(View.GONE);
            }


            // The banner is left paused after setup. Each page change it reports sets tv_page to
            // (index + 1)/count, so index 1 of 3 shows 2/3. finalI1 holds the size because the
            // anonymous class needs an effectively final value.
            banner.pauseScroll();
            final int finalI1 = list.size();
            banner.setOnClickListenerAdd(new AdBanner.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(final int position) {
                    tv_page.setText((position + 1) + "/" + finalI1);
                }
            });


            // A placeholder is set first so a recycled view does not keep the previous artist's
            // avatar while loading, or when there is no image URL.
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.xxxx_e);
            iv_logo.setImageDrawable(drawable);

            final ImageView logo = iv_logo;
            // The tag records which URL this view currently wants. The load callbacks compare it
            // with this artist's URL and drop results that arrive after the view was rebound to an
            // artist with a different image.
            logo.setTag(artist.getImage());
            if (artist.getImage().length() > 0) {
                ImageLoader.getInstance().loadImage(
                    artist.getImage(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            if (artist.getImage().equals(logo.getTag())) {
                                logo.setImageDrawable(mContext.getResources().getDrawable(
                                        R.mipmap.xxxx_e));
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (artist.getImage().equals(logo.getTag())) {
                                logo.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
            }

            // Stops audio playback, then opens a home page with the artist id as the "id" extra.
            // It opens MyHomeActivity when App.getMemberId() equals that id, and MyHomeActivitys
            // otherwise.
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlayer.get().stopPlayer();
                    Intent i = new Intent();
                    i.putExtra("id", artist.getArtistid());
                    if(App.getMemberId().equals(artist.getArtistid())){
                        i.setClass(mContext, MyHomeActivity.class);
                    } else {
                        i.setClass(mContext, MyHomeActivitys.class);
                    }
                    mContext.startActivity(i);
                }
            });

            ll_likes.setOnClickListener(new View.OnClickListener() {  //点赞事件
                @Override
                public void onClick(View v) {
                    // Liking is one-way, so a tap on an already liked item does nothing. Otherwise
                    // the heart, the stored flag and the listener are updated first, then the
                    // count text is incremented, so "12" becomes "13". If the text is not a plain
                    // integer, the NumberFormatException is caught and only the count stays
                    // unchanged.
                    try {
                        if (getDataList().get(position).isLike()) {
                            return;
                        }
                        img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));//心心
                        getDataList().get(position).setLike(true);
                        onClickListenerAd.setOnClickListener(getDataList().get(position));
                        Integer num = Integer.parseInt(tv_love_num.getText().toString()) + 1;
                        tv_love_num.setText("" + num);//点赞数
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The appraise and phone handlers read the item from the list at click time rather
            // than using the artist captured at bind time.
            ll_appraises.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickListenerAd01.setOnClickListener(getDataList().get(position));
                }
            });



            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerAd03.setOnClickListener(getDataList().get(position));
                }
            });

            final ImageView img_about = img_about_icon;//关注
            img_about_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow icon is hidden at once, before the listener is told; a later bind
                    // sets its visibility again from isAttention().
                    img_about.setVisibility(View.GONE);
                    onClickListenerAd04.setOnClickListener(getDataList().get(position));
                }
            });

            // The toggle starts unselected ("0") on every bind, so its state does not survive
            // scrolling. Each tap flips the tag and icon and reports 1 for selected or 0 for
            // unselected, along with the artist captured at bind time.
            final ImageView tv_font = tv_font_icon;
            tv_font.setTag("0");
            tv_font.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_062s));
            tv_font.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_font.getTag().equals("1")) {
                        tv_font.setTag("0");
                        tv_font.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_062s));
                        onClickListenerAd06.setOnClickListener(artist, 0);
                    } else {
                        tv_font.setTag("1");
                        tv_font.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_062));
                        onClickListenerAd06.setOnClickListener(artist, 1);
                    }
                }
            });

            // Certified artists get the xxxx text color and the phones icon; all others get white
            // text and the phone icon.
            if (artist.isCertify) {
                tv_phone.setTextColor(mContext.getResources().getColor(R.color.xxxx));
                img_phone.setImageDrawable(phones);
            } else {
                tv_phone.setTextColor(mContext.getResources().getColor(R.color.white));
                img_phone.setImageDrawable(phone);
            }

            // Old labels are cleared first, because a recycled card still holds the label views
            // added for its previous artist.
            ll_label_body.removeAllViews();
            if (artist.getArtistBList() != null && artist.getArtistBList().size() > 0) {
                for (int i = 0; i < artist.getArtistBList().size(); i++) {
                    View convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_ad_label, null);
                    TextView tv_label = convertView.findViewById(R.id.tv_lable_title);
                    // A null label leaves the text from the inflated layout unchanged, but the
                    // white style is still applied.
                    if(artist.getArtistBList().get(i).artLable != null){
                        tv_label.setText(artist.getArtistBList().get(i).artLable);
                    }

                    tv_label.setTextColor(mContext.getResources().getColor(
                            R.color.white));
                    tv_label.setBackgroundResource(R.drawable.white_no_bg_border);

                    ll_label_body.addView(convertView);
                }
            }

            // Following someone makes the icon INVISIBLE, which keeps its space in the row, while
            // for one's own card GONE removes it from the layout.
            if (artist.getArtistid().equals(App.getMemberId())) {//自己不显示关注
                img_about.setVisibility(View.GONE);
            } else {
                if(artist.isAttention()){
                    img_about.setVisibility(View.INVISIBLE);
                } else {
                    img_about.setVisibility(View.VISIBLE);
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors end the bind quietly here; any other exception thrown
            // above leaves this method.
            e.printStackTrace();
        }
    }
}
