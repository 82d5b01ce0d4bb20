/*
 * Fills one item_new_dynamic row per DynamicPersonalBean with the author name, share, comment and
 * like counts, text, date, up to six image thumbnails in two rows, up to three label chips and an
 * avatar. onBindItemHolder first hides every image view and then shows only those the bean
 * supplies, so a reused holder does not keep the previous item's pictures. Taps on images, the
 * about button, like, share and comment are passed to five callback interfaces that the owner
 * supplies through the setters before the list is shown. The avatar tap is handled here: it stores
 * the artist in XMBGlobalData and opens one of two home activities.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.utils.ViewUtils;

public class DynamicPersonalAdapter extends ListBaseAdapter<DynamicPersonalBean> {

    /**
     * Callback fields are invoked directly from the click handlers with no null check, so each
     * must be set before the user can tap the matching part of a row.
     */
    OnClickListenerAppraises onClickListenerAppraises;
    OnClickListenerForwards onClickListenerForwards;
    OnClickListenerLikes onClickListenerlikes;
    OnClickListenerImage onClickListenerImage;
    OnClickListenerAdd onClickListenerAdd;

    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    public void setOnClickListenerImage(OnClickListenerImage onClickListenerImage) {
        this.onClickListenerImage = onClickListenerImage;
    }

    public void setOnClickListenerLikes(OnClickListenerLikes onClickListenerlikes) {
        this.onClickListenerlikes = onClickListenerlikes;
    }

    public void setOnClickListenerForwards(OnClickListenerForwards onClickListenerForwards) {
        this.onClickListenerForwards = onClickListenerForwards;
    }

    public void setOnClickListenerAppraises(OnClickListenerAppraises onClickListenerAppraises) {
        this.onClickListenerAppraises = onClickListenerAppraises;
    }

    /**
     * Only forwards the context to ListBaseAdapter; the handlers below use it as mContext for
     * resources, inflation, animations and starting activities.
     */
    public DynamicPersonalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The row layout whose view ids onBindItemHolder looks up on every bind.
        return R.layout.item_new_dynamic;
    }

    /**
     * Binds the bean at position by looking up every child view, writing text and visibility,
     * loading images and then attaching fresh click handlers. Both the bean and the position are
     * captured as finals, so a handler reports the values from the bind that created it.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Only Resources.NotFoundException, which getDrawable can throw for the heart and avatar
        // icons, is caught; any other exception leaves this method.
        try {
            final DynamicPersonalBean dynamicPersonalBean = getDataList().get(position);
            TextView mTvAccount = (TextView) ViewUtils.find(holder.itemView, R.id.tv_username);
            TextView tv_content = (TextView) ViewUtils.find(holder.itemView, R.id.tv_content);
            TextView tvshare = (TextView) ViewUtils.find(holder.itemView, R.id.tv_share);
            TextView tvdata = (TextView) ViewUtils.find(holder.itemView, R.id.tv_date);
            TextView tvmsg = (TextView) ViewUtils.find(holder.itemView, R.id.tv_message);
            TextView tvlove = (TextView) ViewUtils.find(holder.itemView, R.id.tv_love);
            TextView tvadd = (TextView) ViewUtils.find(holder.itemView, R.id.tv_about);
            ImageView mImgLogo = (ImageView) ViewUtils.find(holder.itemView, R.id.img_logo);
            ImageView mImg01 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_01);
            ImageView mImg02 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_02);
            ImageView mImg03 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_03);
            ImageView mImg04 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_04);
            ImageView mImg05 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_05);
            ImageView mImg06 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_06);
            LinearLayout mImg01l = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_dynamic01);
            LinearLayout mImg02l = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_dynamic02);

            ImageView mTvlove = (ImageView) ViewUtils.find(holder.itemView, R.id.img_love);
            ImageView img_play_01 = (ImageView) ViewUtils.find(holder.itemView, R.id.img_play_01);
            LinearLayout ll_love = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_love);
            LinearLayout ll_message = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_message);
            LinearLayout ll_share = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_share);
            LinearLayout ll_label = (LinearLayout) ViewUtils.find(holder.itemView, R.id.ll_label_body);

            // The name is written only when an artist is present; otherwise the TextView keeps
            // whatever text it already had.
            if (dynamicPersonalBean.artist != null)
                mTvAccount.setText(dynamicPersonalBean.artist.getNickname());
            tvshare.setText(dynamicPersonalBean.forwards);
            tvmsg.setText(dynamicPersonalBean.appraise);
            tvlove.setText(dynamicPersonalBean.likes);
            // A null or zero-length content string removes the text view from the layout (GONE)
            // instead of showing an empty line.
            if (dynamicPersonalBean.content == null || dynamicPersonalBean.content.length() <= 0) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(dynamicPersonalBean.content);
            }
            tvdata.setText(dynamicPersonalBean.timeMark);
            // Reset step: image views become INVISIBLE, so they still hold their cell space, while
            // both row containers become GONE; the blocks below re-show only what this bean has.
            mImg01.setVisibility(View.INVISIBLE);
            mImg02.setVisibility(View.INVISIBLE);
            mImg03.setVisibility(View.INVISIBLE);
            mImg04.setVisibility(View.INVISIBLE);
            mImg05.setVisibility(View.INVISIBLE);
            mImg06.setVisibility(View.INVISIBLE);
            mImg01l.setVisibility(View.GONE);
            mImg02l.setVisibility(View.GONE);
            img_play_01.setVisibility(View.INVISIBLE);

            // isLike chooses the highlighted or the plain heart icon.
            if (dynamicPersonalBean.isLike) {
                mTvlove.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));
            } else {
                mTvlove.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_over));
            }
            mImg01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // image1 is the only field that shows the first row container ll_dynamic01. Example: a
            // bean with only image2 set makes mImg02 VISIBLE, but its row container stays GONE, so
            // nothing appears.
            if (dynamicPersonalBean.image1 != null && dynamicPersonalBean.image1.length() > 0) {
                mImg01.setVisibility(View.VISIBLE);
                mImg01l.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image1, mImg01, R.mipmap.xx_002sx);
                // The URL is stored as the view's tag and read back in onClick, and the fixed
                // index 1 tells the callback which of the six slots was tapped.
                mImg01.setTag(dynamicPersonalBean.image1);
                mImg01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 1, mImg01.getTag().toString());
                    }
                });
                try {
                    // The text after the last dot is treated as the file extension and searched
                    // for inside a comma-separated list of image extensions, ignoring case.
                    // Example: "clip.mp4" gives "mp4", which is not found, so the play overlay is
                    // shown. Because the search matches any substring, "a.jp" gives "jp", which is
                    // found inside "jpg", so that file counts as an image. A string with no dot
                    // gives index -1 + 1 = 0, so the whole string is searched.
                    if (dynamicPersonalBean.vedio != null && dynamicPersonalBean.vedio.length() > 0) {
                        //图片格式，不在其中的按视频处理
                        String hz_ge = dynamicPersonalBean.vedio.substring(dynamicPersonalBean.vedio.lastIndexOf(".") + 1, dynamicPersonalBean.vedio.length());
                        String hz_geli = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";
                        if (hz_geli.toLowerCase().indexOf(hz_ge.toLowerCase()) == -1) {
                            // The video URL is handed to the app's proxy object, and the play icon
                            // is then laid over the first thumbnail.
                            App.getInstance().getProxy(mContext).getProxyUrl(dynamicPersonalBean.vedio);
                            img_play_01.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mImg01.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }
            if (dynamicPersonalBean.image2 != null && dynamicPersonalBean.image2.length() > 0) {
                mImg02.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image2, mImg02, R.mipmap.xx_002sx);
                mImg02.setTag(dynamicPersonalBean.image2);
                mImg02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 2, mImg02.getTag().toString());
                    }
                });
            }
            if (dynamicPersonalBean.image3 != null && dynamicPersonalBean.image3.length() > 0) {
                mImg03.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image3, mImg03, R.mipmap.xx_002sx);
                ImageLoader.getInstance().displayImage(dynamicPersonalBean.image3, mImg03);
                mImg03.setTag(dynamicPersonalBean.image3);
                mImg03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 3, mImg03.getTag().toString());
                    }
                });
            }
            // image4 is the only field that shows the second row container ll_dynamic02, which
            // holds slots four to six.
            if (dynamicPersonalBean.image4 != null && dynamicPersonalBean.image4.length() > 0) {
                mImg04.setVisibility(View.VISIBLE);
                mImg02l.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image4, mImg04, R.mipmap.xx_002sx);
                mImg04.setTag(dynamicPersonalBean.image4);
                mImg04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 4, mImg04.getTag().toString());
                    }
                });
            }
            if (dynamicPersonalBean.image5 != null && dynamicPersonalBean.image5.length() > 0) {
                mImg05.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image5, mImg05, R.mipmap.xx_002sx);
                mImg05.setTag(dynamicPersonalBean.image5);
                mImg05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 5, mImg05.getTag().toString());
                    }
                });
            }
            if (dynamicPersonalBean.image6 != null && dynamicPersonalBean.image6.length() > 0) {
                mImg06.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image6, mImg06, R.mipmap.xx_002sx);
                mImg06.setTag(dynamicPersonalBean.image6);
                mImg06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看大图
                        onClickListenerImage.setOnClickListener(v, dynamicPersonalBean, 6, mImg06.getTag().toString());
                    }
                });
            }
            // Chips from the bind that last used this row are removed first; without this, each
            // bind would add more labels to a reused row.
            ll_label.removeAllViews();
            if (dynamicPersonalBean.artistB != null) {
                if (dynamicPersonalBean.artistB.size() > 0) {
                    int art_size = dynamicPersonalBean.artistB.size();
                    // No more than three chips are shown. Example: five artistB entries produce
                    // labels for indexes 0, 1 and 2 only.
                    if (art_size > 3) {
                        art_size = 3;
                    }
                    for (int aa = 0; aa < art_size; aa++) {
                        // Each chip is inflated with no parent and then added to ll_label, so it
                        // is attached to the row only by addView.
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                        TextView mTvlable = v.findViewById(R.id.tv_lable_title);
                        // A null artLable leaves the chip with the default text from its layout.
                        if (dynamicPersonalBean.artistB.get(aa).artLable != null) {
                            mTvlable.setText(dynamicPersonalBean.artistB.get(aa).artLable);
                        }
                        ll_label.addView(v);
                    }
                }
            }
            if (dynamicPersonalBean.artist != null) {
                // The default avatar drawable is set before the asynchronous load, so the row does
                // not briefly show the previous item's avatar.
                mImgLogo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
                final ImageView img_logo = mImgLogo;//ImageLoader加载头像
                final String logoUrl = dynamicPersonalBean.artist.getImage();
                // The URL is stored under the img_logo key so the callback can check that this
                // view was not rebound to another item while the image loaded.
                img_logo.setTag(R.id.img_logo, logoUrl);
                ImageLoader.getInstance().loadImage(logoUrl, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The check uses reference equality (==), so the bitmap is applied only
                        // when the tag still holds the same String object that this bind stored.
                        // Failed and cancelled loads do nothing and leave the default avatar in
                        // place.
                        if (bitmap != null && img_logo.getTag(R.id.img_logo) == logoUrl) {
                            img_logo.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            }
            // The about handler plays the alpha_action fade on the tapped view and then passes the
            // whole row view, not the tapped view, to the callback.
            tvadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    onClickListenerAdd.setOnClickListener(holder.itemView, dynamicPersonalBean, position);
                }
            });
            // The like handler also passes holder.itemView, so the callback can find the heart
            // icon and count within the row.
            ll_love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    onClickListenerlikes.setOnClickListener(holder.itemView, dynamicPersonalBean, position);
                }
            });
            // The share count TextView is passed to the callback along with the tapped view, so
            // the callback can update the count in place.
            final TextView tv_share = tvshare;
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    onClickListenerForwards.setOnClickListener(v, dynamicPersonalBean, position, tv_share);
                }
            });
            // The comment handler passes the tapped ll_message view itself, unlike the like and
            // about handlers.
            ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    onClickListenerAppraises.setOnClickListener(v, dynamicPersonalBean, position);
                }
            });
            // Sets the global XMBGlobalData.artist, then compares the logged-in member id with the
            // artist id. If they match, MyHomeActivity opens; otherwise MyHomeActivitys opens.
            // Either way, the artist id is passed as the "id" extra.
            mImgLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XMBGlobalData.artist = dynamicPersonalBean.artist;
                    Intent intent = new Intent();
                    intent.putExtra("id", XMBGlobalData.artist.getArtistid());
                    if (App.getMemberId().equals(XMBGlobalData.artist.getArtistid())) {
                        intent.setClass(mContext, MyHomeActivity.class);
                    } else {
                        intent.setClass(mContext, MyHomeActivitys.class);
                    }
                    mContext.startActivity(intent);
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback for the about button; it receives the row view, the bean and the bound list
     * position.
     */
    public interface OnClickListenerAdd {
        void setOnClickListener(View view, DynamicPersonalBean item, int position);
    }

    /**
     * Callback for thumbnail taps; position here is the slot number 1 to 6, not the list position,
     * and img is the URL taken from the view's tag.
     */
    public interface OnClickListenerImage {
        void setOnClickListener(View view, DynamicPersonalBean item, int position, String img);
    }

    /**
     * Callback for the like area; it receives the row view so the callback can reach the heart
     * icon and the count.
     */
    public interface OnClickListenerLikes {
        void setOnClickListener(View view, DynamicPersonalBean item, int position);
    }

    /**
     * Callback for the share area; textView is the row's share count view.
     */
    public interface OnClickListenerForwards {
        void setOnClickListener(View view, DynamicPersonalBean item, int position, TextView textView);
    }

    /**
     * Callback for the comment area; it receives the tapped ll_message view, the bean and the list
     * position.
     */
    public interface OnClickListenerAppraises {
        void setOnClickListener(View view, DynamicPersonalBean item, int position);
    }
}
