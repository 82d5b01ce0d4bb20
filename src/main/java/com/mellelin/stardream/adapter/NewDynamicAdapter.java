/*
 * Binds DynamicPersonalBean posts into list rows showing the author's name and avatar, text, date,
 * counts, up to six images, a video marker, up to three label chips, a follow label and a like
 * icon. getView reuses the Holder stored in the row's tag and only updates its position. refresh
 * then fetches the item with getItem and resets and refills every view. Taps on follow, like,
 * share, comment and images go to five callback interfaces set by the host. A tap on the avatar
 * instead stores the artist in XMBGlobalData.artist and starts a profile screen directly.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class NewDynamicAdapter extends AfinalAdapter<DynamicPersonalBean> {
    /**
     * Called when the follow label is tapped.
     */
    OnClickListenerAdd onClickListenerAdd;

    Drawable dw, dws;
    /**
     * Called when the comment area ll_message is tapped.
     */
    OnClickListenerAppraises onClickListenerAppraises;

    /**
     * Called when the share area ll_share is tapped.
     */
    OnClickListenerForwards onClickListenerForwards;

    /**
     * Called when any of the six image slots is tapped, with the slot number and its URL.
     */
    OnClickListenerImage onClickListenerImage;

    /**
     * Set by setOnClickListenerLikes and called when the like area ll_love is tapped.
     */
    OnClickListenerLikes onClickListenerlikes;

    public void setOnClickListenerAdd(
            OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    public void setOnClickListenerImage(
            OnClickListenerImage onClickListenerImage) {
        this.onClickListenerImage = onClickListenerImage;
    }

    public void setOnClickListenerLikes(
            OnClickListenerLikes onClickListenerlikes) {
        this.onClickListenerlikes = onClickListenerlikes;
    }

    public void setOnClickListenerForwards(
            OnClickListenerForwards onClickListenerForwards) {
        this.onClickListenerForwards = onClickListenerForwards;
    }

    public void setOnClickListenerAppraises(OnClickListenerAppraises onClickListenerAppraises) {
        this.onClickListenerAppraises = onClickListenerAppraises;
    }

    /**
     * Both drawables are loaded once here from resources, not on every bind.
     */
    public NewDynamicAdapter(Context context, List<DynamicPersonalBean> list) {
        super(context, list);
        dw = context.getResources().getDrawable(R.mipmap.xx_002sx);
        dws = context.getResources().getDrawable(R.mipmap.xx_002sxs);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A recycled row carries its Holder in its tag, so the many child lookups in Holder run
        // only once per inflated row.
        if (convertView == null) {
            final View contentView = View.inflate(context, R.layout.item_new_dynamic, null);
            convertView = contentView;
            holder = new Holder(contentView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Only the position is stored; refresh reads the bean itself with getItem(position).
        holder.position = position;
        holder.refresh();

        return convertView;
    }

    class Holder implements OnClickListener {
        LinearLayout ll_dynamic01, ll_dynamic02;
        LinearLayout ll_label_body;
        int position = 0;

        LinearLayout ll_love, ll_message, ll_share;
        TextView tv_date, tv_content, tv_username, tv_love, tv_message, tv_share, tv_about;
        ImageView img_logo, img_love;
        ImageView img_01, img_02, img_03, img_04, img_05, img_06;
        ImageView img_play_01;
        FrameLayout fl_01;

        public Holder(View contentView) {
            tv_username = ViewUtils.find(contentView, R.id.tv_username);
            tv_content = ViewUtils.find(contentView, R.id.tv_content);
            tv_share = ViewUtils.find(contentView, R.id.tv_share);
            tv_date = ViewUtils.find(contentView, R.id.tv_date);
            tv_message = ViewUtils.find(contentView, R.id.tv_message);
            tv_love = ViewUtils.find(contentView, R.id.tv_love);
            tv_about = ViewUtils.find(contentView, R.id.tv_about);
            img_logo = ViewUtils.find(contentView, R.id.img_logo);
            img_01 = ViewUtils.find(contentView, R.id.img_01);
            fl_01 = ViewUtils.find(contentView, R.id.fl_01);
            img_02 = ViewUtils.find(contentView, R.id.img_02);
            img_03 = ViewUtils.find(contentView, R.id.img_03);
            img_04 = ViewUtils.find(contentView, R.id.img_04);
            img_05 = ViewUtils.find(contentView, R.id.img_05);
            img_06 = ViewUtils.find(contentView, R.id.img_06);
            img_play_01 = ViewUtils.find(contentView, R.id.img_play_01);
            img_love = ViewUtils.find(contentView, R.id.img_love);
            ll_label_body = ViewUtils.find(contentView, R.id.ll_label_body);
            ll_love = ViewUtils.find(contentView, R.id.ll_love);
            ll_message = ViewUtils.find(contentView, R.id.ll_message);
            ll_share = ViewUtils.find(contentView, R.id.ll_share);
            ll_dynamic01 = ViewUtils.find(contentView, R.id.ll_dynamic01);
            ll_dynamic02 = ViewUtils.find(contentView, R.id.ll_dynamic02);
        }

        /**
         * Every view is reset before it is filled, because a recycled row still shows the previous
         * post. Each click handler looks the item up again with getItem(position) when it is
         * tapped.
         */
        public void refresh() {
            try {
                final DynamicPersonalBean bean = getItem(position);

                // The author's name is set only when the post has an artist.
                if (bean.artist != null) {
                    tv_username.setText(bean.artist.getNickname());
                }
                tv_share.setText(bean.forwards);
                tv_message.setText(bean.appraise);
                tv_love.setText(bean.likes);

                // All image slots start hidden and both image rows collapsed, so a recycled row
                // shows none of the previous post's images. INVISIBLE keeps a slot's space inside
                // its row, while GONE on a row removes it from the layout.
                img_01.setVisibility(View.INVISIBLE);
                fl_01.setVisibility(View.INVISIBLE);
                img_02.setVisibility(View.INVISIBLE);
                img_03.setVisibility(View.INVISIBLE);
                img_04.setVisibility(View.INVISIBLE);
                img_05.setVisibility(View.INVISIBLE);
                img_06.setVisibility(View.INVISIBLE);
                img_play_01.setVisibility(View.GONE);
                ll_dynamic01.setVisibility(View.GONE);
                ll_dynamic02.setVisibility(View.GONE);

                if (bean.content != null && bean.content.length() > 0) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(bean.content);
                } else {
                    tv_content.setVisibility(View.GONE);
                }
                // Bitmaps left from the previous bind are dropped before Glide starts the new
                // loads.
                img_01.setImageBitmap(null);
                img_02.setImageBitmap(null);
                img_03.setImageBitmap(null);
                img_04.setImageBitmap(null);
                img_05.setImageBitmap(null);

                tv_date.setText(bean.timeMark);
                // The same drawable is shown while loading and on error; DiskCacheStrategy.ALL
                // keeps both the source and the resized image in Glide's disk cache.
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.xx_002sx)

                        .error(R.mipmap.xx_002sx)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Only image1 makes the first row and its frame visible.
                if (bean.image1 != null && bean.image1.length() > 0) {
                    img_01.setVisibility(View.VISIBLE);
                    ll_dynamic01.setVisibility(View.VISIBLE);
                    fl_01.setVisibility(View.VISIBLE);
                    // The URL is kept in the view's tag so the click handler can read it back when
                    // tapped.
                    img_01.setTag(bean.image1);
                    try {
                        Glide.with((Context) context).load(bean.image1).apply(option).into(img_01);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        if (bean.vedio != null && bean.vedio.length()>0) {
                            // The suffix is the text after the last dot. With no dot, lastIndexOf
                            // returns -1, so beginIndex is 0 and the whole string is used as the
                            // suffix.
                            int beginIndex = bean.vedio.lastIndexOf(".")+1;
                            int endIndex = bean.vedio.length();
                            String suffixName = bean.vedio.substring(beginIndex, endIndex);
                            String mImageFormat = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";
                            // A suffix counts as an image when it appears anywhere in the
                            // comma-joined list text, ignoring case. For "clip.mp4", "mp4" is not
                            // found, so the play icon appears; for "photo.JPG", "jpg" is found, so
                            // it does not.
                            if (mImageFormat.toLowerCase().indexOf(suffixName.toLowerCase()) == -1) {
                                img_play_01.setVisibility(View.VISIBLE);
                                // The video address is passed to the app-wide proxy obtained from
                                // App.getInstance().getProxy(context).
                                App.getInstance().getProxy(context).getProxyUrl(bean.vedio);
                            }
                        }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    img_01.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DynamicPersonalBean bean = getItem(position);
                            // Slot number 1 tells the callback which image was tapped; the URL
                            // comes from the tag set during the bind.
                            onClickListenerImage.setOnClickListener(v, bean,
                                    1, img_01.getTag().toString());
                        }
                    });
                }

                // When the first item is a video, slots 2 to 6 stay hidden, so a video post shows
                // only its cover image.
                if(img_play_01.getVisibility()!= View.VISIBLE){
                    if (bean.image2 != null && bean.image2.length() > 0) {
                        img_02.setVisibility(View.VISIBLE);
                        try {
                            Glide.with((Context) context)
                                    .load(bean.image2).apply(option).into(img_02);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        img_02.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The item is fetched at tap time, while the URL comes from the
                                // bean captured when the row was bound.
                                DynamicPersonalBean item = getItem(position);
                                onClickListenerImage.setOnClickListener(v, item,
                                        2, bean.image2);
                            }
                        });
                    }

                    if (bean.image3 != null && bean.image3.length() > 0) {
                        img_03.setVisibility(View.VISIBLE);
                        try {
                            Glide.with((Context) context).load(bean.image3).apply(option).into(img_03);
                            // This listener is set inside the try, so an exception from Glide also
                            // leaves slot 3 without a click handler; the other slots set theirs
                            // after the try.
                            img_03.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    DynamicPersonalBean item = getItem(position);
                                    onClickListenerImage.setOnClickListener(v, item,
                                            3, bean.image3);
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (bean.image4 != null && bean.image4.length() > 0) {
                        img_04.setVisibility(View.VISIBLE);
                        // image4 is the slot that opens the second image row.
                        ll_dynamic02.setVisibility(View.VISIBLE);
                        try {
                            Glide.with((Context) context)
                                    .load(bean.image4).apply(option).into(img_04);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        img_04.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DynamicPersonalBean item = getItem(position);
                                onClickListenerImage.setOnClickListener(v, item,
                                        4, bean.image4);
                            }
                        });
                    }
                    if (bean.image5 != null && bean.image5.length() > 0) {
                        img_05.setVisibility(View.VISIBLE);
                        try {
                            Glide.with((Context) context)
                                    .load(bean.image5).apply(option).into(img_05);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        img_05.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DynamicPersonalBean item = getItem(position);
                                onClickListenerImage.setOnClickListener(v, item,
                                        5, bean.image5);
                            }
                        });
                    }
                    if (bean.image6 != null && bean.image6.length() > 0) {
                        img_06.setVisibility(View.VISIBLE);
                        try {
                            Glide.with((Context) context).load(bean.image6).apply(option).into(img_06);

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        img_06.setOnClickListener(
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        DynamicPersonalBean item = getItem(position);
                                        onClickListenerImage.setOnClickListener(v, item,
                                                6, bean.image6);
                                    }
                                });
                    }
                }
                // Old chips are removed first, and at most the first three labels are considered.
                // A null or empty label adds no chip, so labels ["a", "", "b", "c"] show only "a"
                // and "b".
                ll_label_body.removeAllViews();
                if (bean.artist.getArtistBList() != null
                        && bean.artist.getArtistBList().size() > 0) {
                    int end = bean.artist.getArtistBList().size();
                    if (end > 3) {
                        end = 3;
                    }
                    for (int i = 0; i < end; i++) {
                        View vi = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = (TextView) vi
                                .findViewById(R.id.tv_lable_title);
                        if (bean.artist
                                .getArtistBList().get(i).artLable != null
                                && bean.artist
                                .getArtistBList().get(i).artLable
                                .length() > 0) {
                            tv_lable_title
                                    .setText(bean.artist
                                            .getArtistBList()
                                            .get(i).artLable);
                            ll_label_body.addView(vi);
                        }
                    }
                }
                tv_about.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each action tap plays alpha_action on the tapped view before calling the
                        // host's callback.
                        v.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.alpha_action));

                        DynamicPersonalBean bean = getItem(position);
                        onClickListenerAdd.setOnClickListener(bean, position);
                    }
                });
                ll_love.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.alpha_action));

                        DynamicPersonalBean bean = getItem(position);

                        onClickListenerlikes.setOnClickListener(bean, position);

                    }
                });
                ll_share.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.alpha_action));

                        DynamicPersonalBean bean = getItem(position);

                        onClickListenerForwards.setOnClickListener(bean, position);

                    }
                });
                ll_message.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.alpha_action));

                        DynamicPersonalBean bean = getItem(position);
                        onClickListenerAppraises.setOnClickListener(bean, position);
                    }
                });
                img_logo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.alpha_action));

                        // The artist is stored globally before the screen starts, and its id is
                        // also passed as the "id" extra. The artist's own entry opens
                        // MyHomeActivity; anyone else's opens MyHomeActivitys.
                        XMBGlobalData.artist = bean.artist;
                        Intent it = new Intent();
                        it.putExtra("id", XMBGlobalData.artist.getArtistid());
                        if (App.getMemberId().equals(XMBGlobalData.artist.getArtistid())) {
                            it.setClass(context, MyHomeActivity.class);
                        } else {
                            it.setClass(context, MyHomeActivitys.class);
                        }
                        context.startActivity(it);
                    }
                });

                // The avatar is loaded through ImageLoader, while the post images use Glide.
                if (bean.artist != null) {
                    ImageLoader.getInstance().displayImage(bean.artist.getImage(), img_logo);
                }
                // Both branches set the same background; only the label text depends on the follow
                // state.
                if (bean.artist.isAttention()) {
                    tv_about.setText("已关注");
                    tv_about.setBackgroundResource(R.drawable.blue_border);
                } else {
                    tv_about.setText("+关注");
                    tv_about.setBackgroundResource(R.drawable.blue_border);
                }
                // The follow label is hidden when the signed-in member id equals the post artist's
                // artistid.
                if (App.getMemberId().equals(bean.artist.getArtistid())) {
                    tv_about.setVisibility(View.GONE);
                } else {
                    tv_about.setVisibility(View.VISIBLE);
                }
                // The like icon shows the bean's isLike flag; a like tap only notifies the
                // callback, and the icon changes on the next refresh.
                if (bean.isLike) {
                    img_love.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_love_high));
                } else {
                    img_love.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_love_over));
                }
            } catch (Exception e) {
                // Any exception in refresh is printed and ends the bind; views set before it keep
                // their new values, and the later steps do not run.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    break;
            }
        }
    }


    /**
     * Implemented by the host to handle taps on the comment area.
     */
    public interface OnClickListenerAppraises {
        public void setOnClickListener(DynamicPersonalBean bean, int position);
    }

    /**
     * Implemented by the host to handle taps on the follow label.
     */
    public interface OnClickListenerAdd {
        public void setOnClickListener(DynamicPersonalBean bean, int position);
    }

    /**
     * Implemented by the host to handle taps on the share area.
     */
    public interface OnClickListenerForwards {
        public void setOnClickListener(DynamicPersonalBean bean, int position);
    }

    /**
     * Implemented by the host to handle taps on the like area.
     */
    public interface OnClickListenerLikes {
        public void setOnClickListener(DynamicPersonalBean bean, int position);
    }

    /**
     * postion is the tapped slot from 1 to 6, and allImg is that slot's image URL.
     */
    public interface OnClickListenerImage {
        public void setOnClickListener(View v, DynamicPersonalBean bean,
                                       int postion, String allImg);
    }

}
