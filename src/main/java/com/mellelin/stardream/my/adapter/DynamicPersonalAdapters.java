/*
 * Binds one personal dynamic post to each list row: author name, text, counts, date, up to six
 * pictures, a video marker, at most three labels, the avatar and the like state. onBindItemHolder
 * finds every view in the recycled row and resets what an earlier item may have left. It then
 * fills the views from the bean and attaches click handlers that pass the bean and its row
 * position to the five listener fields. The host must set those listeners through the setters
 * before the user can tap, since the handlers call them without a null check.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.pelvotia.anlib.utils.ViewUtils;

public class DynamicPersonalAdapters extends ListBaseAdapter<DynamicPersonalBean> {

    /**
     * Callbacks for follow, picture, like, forward and comment taps; each stays null until its
     * setter is called, and the row handlers below invoke them directly.
     */
    OnClickListenerAdd onClickListenerAdd;
    OnClickListenerImage onClickListenerImage;
    OnClickListenerLikes onClickListenerlikes;
    OnClickListenerForwards onClickListenerForwards;
    OnClickListenerAppraises onClickListenerAppraises;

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
     * mContext, used below for inflating labels, loading drawables and animations, is not declared
     * here and comes from the base adapter.
     */
    public DynamicPersonalAdapters(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Only Resources.NotFoundException is caught here; any other exception raised while
        // binding, such as from a null type field, goes up to the caller.
        try {
            final DynamicPersonalBean dynamicPersonalBean = getDataList().get(position);
            //view
            TextView tv_username = ViewUtils.find(holder.itemView,R.id.tv_username);//用户名称
            final TextView tv_content = ViewUtils.find(holder.itemView,R.id.tv_content);//说说内容
            final TextView tv_share = ViewUtils.find(holder.itemView,R.id.tv_share);//转发数量
            TextView tv_date = ViewUtils.find(holder.itemView,R.id.tv_date);//日期
            LinearLayout ll_dynamic01 = ViewUtils.find(holder.itemView,R.id.ll_dynamic01);//第一行图片
            LinearLayout ll_dynamic02= ViewUtils.find(holder.itemView,R.id.ll_dynamic02);//第二行图片
            final TextView tv_message = ViewUtils.find(holder.itemView,R.id.tv_message);//评论数量
            final TextView tv_love= ViewUtils.find(holder.itemView,R.id.tv_love);//赞数量
            final TextView tv_about= ViewUtils.find(holder.itemView,R.id.tv_about);//关注
            ImageView img_logo= ViewUtils.find(holder.itemView,R.id.img_logo);//头像
            ImageView img_01= ViewUtils.find(holder.itemView,R.id.img_01);//日志对应照片
            ImageView img_02= ViewUtils.find(holder.itemView,R.id.img_02);//日志对应照片
            ImageView img_03= ViewUtils.find(holder.itemView,R.id.img_03);//日志对应照片
            ImageView img_04= ViewUtils.find(holder.itemView,R.id.img_04);//日志对应照片
            ImageView img_05= ViewUtils.find(holder.itemView,R.id.img_05);//日志对应照片
            ImageView img_06= ViewUtils.find(holder.itemView,R.id.img_06);//日志对应照片
            ImageView img_play_01= ViewUtils.find(holder.itemView,R.id.img_play_01);//视频播放照片
            final ImageView img_love= ViewUtils.find(holder.itemView,R.id.img_love);//赞对应
            LinearLayout ll_love= ViewUtils.find(holder.itemView,R.id.ll_love);//赞
            LinearLayout ll_message= ViewUtils.find(holder.itemView,R.id.ll_message);//评论
            LinearLayout ll_share= ViewUtils.find(holder.itemView,R.id.ll_share);//转发
            LinearLayout ll_label_body= ViewUtils.find(holder.itemView,R.id.ll_label_body);//标签容器
            //赋值
            if(dynamicPersonalBean.artist!=null){
                tv_username.setText(dynamicPersonalBean.artist.getNickname());//名称
            }
            tv_share.setText(dynamicPersonalBean.forwards);//转发数量
            tv_message.setText(dynamicPersonalBean.appraise);//评论数量
            tv_love.setText(dynamicPersonalBean.likes);//赞数量
            // Null or empty text hides the content view, so a post with only pictures shows no
            // blank text line.
            if(dynamicPersonalBean.content!=null&&dynamicPersonalBean.content.length()>0){//说说内容
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(dynamicPersonalBean.content);
            }else{
               tv_content.setVisibility(View.GONE);
            }
            tv_date.setText(dynamicPersonalBean.timeMark);//日期
            //图片处理
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            img_03.setVisibility(View.GONE);
            img_04.setVisibility(View.GONE);
            img_05.setVisibility(View.GONE);
            img_06.setVisibility(View.GONE);
            ll_dynamic01.setVisibility(View.GONE);
            ll_dynamic02.setVisibility(View.GONE);
            // Clearing old bitmaps keeps a recycled row from showing the previous item's pictures
            // while the new ones load.
            img_01.setImageBitmap(null);
            img_02.setImageBitmap(null);
            img_03.setImageBitmap(null);
            img_04.setImageBitmap(null);
            img_05.setImageBitmap(null);
            img_01.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //判断图片是否为空
            if(dynamicPersonalBean.image1!=null&&dynamicPersonalBean.image1.length()>0){
                img_01.setVisibility(View.VISIBLE);
                ll_dynamic01.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image1,img_01,R.mipmap.xx_002sx);
                //判断是否视频
                if(dynamicPersonalBean.type.equals("2")){//视频
                    img_play_01.setVisibility(View.VISIBLE);
                }else{
                    img_play_01.setVisibility(View.GONE);
                }
                // The tag carries the string handed to the picture listener on tap; the handler
                // reads it back with getTag().toString().
                img_01.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The third argument is the 1-based picture slot, here 1.
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,1,img_01.getTag().toString());
                    }
                });
                try {
                    // When a video address exists, the text after its last dot is taken as the
                    // extension; with no dot, lastIndexOf gives -1 and the whole address is used.
                    // For example "clip.mp4" yields "mp4", not found in the image list, so the
                    // play icon is shown; "cover.jpg" yields "jpg", which is found, so the icon
                    // keeps the state set from type.
                    if (dynamicPersonalBean.vedio!=null && dynamicPersonalBean.vedio.length() > 0) {
                        int starIndex = dynamicPersonalBean.vedio.lastIndexOf(".") + 1;
                        int endIndex = dynamicPersonalBean.vedio.length();
                        String vedioType = dynamicPersonalBean.vedio.substring(starIndex, endIndex);
                        // The test is a case-insensitive substring search in the comma-separated
                        // list, not a comparison with whole entries.
                        if ("bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp".toLowerCase().indexOf(vedioType.toLowerCase()) == -1) {
                            App.getInstance();
                            //视频站位参数
                            App.getProxy(mContext).getProxyUrl(dynamicPersonalBean.vedio);
                            img_play_01.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A failure in the extension check or proxy call is printed and ignored, so
                    // the rest of the row still binds.
                    e.printStackTrace();
                }
            }
            if(dynamicPersonalBean.image2!=null&&dynamicPersonalBean.image2.length()>0){
                img_02.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image2,img_02,R.mipmap.xx_002sx);
                // The tag set here, and on pictures 3 to 6, is image1, not this picture's own URL,
                // so the listener receives the first picture's address together with slot number
                // 2.
                img_02.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,2,img_02.getTag().toString());

                    }
                });
            }
            if(dynamicPersonalBean.image3!=null&&dynamicPersonalBean.image3.length()>0){
                img_03.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image3,img_03,R.mipmap.xx_002sx);
                img_03.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,3,img_03.getTag().toString());
                    }
                });
            }
            // image4 also opens the second picture row, just as image1 opens the first.
            if(dynamicPersonalBean.image4!=null&&dynamicPersonalBean.image4.length()>0){
                img_04.setVisibility(View.VISIBLE);
                ll_dynamic02.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image4,img_04,R.mipmap.xx_002sx);
                img_04.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_04.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,4,img_04.getTag().toString());

                    }
                });
            }
            if(dynamicPersonalBean.image5!=null&&dynamicPersonalBean.image5.length()>0){
                img_05.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image5,img_05,R.mipmap.xx_002sx);
                img_05.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_05.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,5,img_05.getTag().toString());

                    }
                });
            }
            if(dynamicPersonalBean.image6!=null&&dynamicPersonalBean.image6.length()>0){
                img_06.setVisibility(View.VISIBLE);
                GlideUtils.load(dynamicPersonalBean.image6,img_06,R.mipmap.xx_002sx);
                img_06.setTag(dynamicPersonalBean.image1);//设置位置参数
                img_06.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerImage.setOnClickListener(view,dynamicPersonalBean,6,img_06.getTag().toString());
                    }
                });
            }
           //处理标签，最多显示3个
            ll_label_body.removeAllViews();
            // A null or empty artistB adds no labels.
            if(dynamicPersonalBean.artistB==null||dynamicPersonalBean.artistB.size()<=0){
            }else{
                // At most three labels: with five entries, only indexes 0, 1 and 2 are inflated
                // and added.
                int artistBSize  = dynamicPersonalBean.artistB.size();
                if(artistBSize>3){
                    artistBSize = 3;
                }
                for (int i=0;i<artistBSize;i++){
                    // Each label is inflated from item_ad_label with no parent; a label whose
                    // artLable is null keeps the layout's default text.
                    View viewLabel =   LayoutInflater.from(mContext)
                            .inflate(R.layout.item_ad_label, null);
                    TextView tvTitle = viewLabel.findViewById(R.id.tv_lable_title);
                    if(dynamicPersonalBean.artistB.get(i).artLable!=null){
                        tvTitle.setText(dynamicPersonalBean.artistB.get(i).artLable);
                    }
                    ll_label_body.addView(viewLabel);
                }
            }
            //头像
            if(dynamicPersonalBean.artist!=null){
                ImageLoader.getInstance().displayImage(
                        dynamicPersonalBean.artist.getImage(), img_logo);
            }else{
                img_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xxxx_e));
            }
            //是否关注
            if(dynamicPersonalBean.artist!=null&&dynamicPersonalBean.artist.isAttention()){
                tv_about.setText("已关注");//关注
            }else{
                tv_about.setText("+关注");
            }
            // The follow button is hidden on the user's own posts, found by comparing the member
            // id with the artist id.
            if(dynamicPersonalBean.artist!=null&&App.getMemberId().equals(dynamicPersonalBean.artist.getArtistid())){
                tv_about.setVisibility(View.GONE);
            }else{
                tv_about.setVisibility(View.VISIBLE);
            }

            // Whatever the two checks above set, this line leaves the follow button gone on every
            // row.
            tv_about.setVisibility(View.GONE);//关注隐藏
            //赞是否被点击过
            if(dynamicPersonalBean.isLike){
                img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_high));
            }else{
                img_love.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_love_over));
            }
            //关注监听
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
                        onClickListenerAdd.setOnClickListener(view,dynamicPersonalBean,position);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            //点赞监听
            ll_love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
                    // If isLike is already true, the shown like count is parsed and raised by one
                    // before the listener runs, so "12" becomes "13". The text must be a plain
                    // integer, or parseInt throws.
                    if(dynamicPersonalBean.isLike){
                        Integer loveCode = Integer.parseInt(tv_love.getText().toString().trim())+1;
                        tv_love.setText(""+loveCode);
                    }
                    //赋值级重新状态
                    onClickListenerlikes.setOnClickListener(view,dynamicPersonalBean,position);
                }
            });
            //分享监听
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
                    onClickListenerForwards.setOnClickListener(view,dynamicPersonalBean,position);
                }
            });
            //评论监听
            ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
                    onClickListenerAppraises.setOnClickListener(view,dynamicPersonalBean,position);
                }
            });
            //日志头像点击事件
            img_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An avatar tap does nothing for posts without an artist.
                    if (dynamicPersonalBean.artist == null) {
                        return;
                    }
                    // The artist is stored in the shared static XMBGlobalData.artist before
                    // launching, and its id is also sent as the "id" extra.
                    XMBGlobalData.artist  = dynamicPersonalBean.artist;
                    Intent intent720 = new Intent();
                    intent720.putExtra("id",XMBGlobalData.artist.getArtistid());
                    // The user's own id opens MyHomeActivity; any other id opens MyHomeActivitys.
                    if (App.getMemberId().equals(XMBGlobalData.artist.getArtistid())) {
                        intent720.setClass(mContext,MyHomeActivity.class);
                    } else {
                        intent720.setClass(mContext,MyHomeActivitys.class);
                    }
                    // The activity is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work.
                    intent720.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().getBaseContext().startActivity(intent720);
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row layout inflated by the base adapter; it must contain every view id looked up in
     * onBindItemHolder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_new_dynamics;
    }



    /**
     * 关注监听
     */
    public interface OnClickListenerAdd {
        void setOnClickListener(View view, DynamicPersonalBean dynamicPersonalBean, int postion);
    }

    /**
     * Picture callback: imagePosition is the slot from 1 to 6, and imageUrl is the string read
     * from that picture's tag.
     */
    public interface OnClickListenerImage{
        void setOnClickListener(View view, DynamicPersonalBean dynamicPersonalBean, int  imagePosition,String imageUrl);
    }
    /**
     * The like, forward and comment callbacks each receive the tapped view, the bean and the row
     * position captured at bind time.
     */
    public interface OnClickListenerLikes{
        void setOnClickListener(View view, DynamicPersonalBean dynamicPersonalBean, int  postion);
    }
    public interface OnClickListenerForwards{
        void setOnClickListener(View view, DynamicPersonalBean dynamicPersonalBean, int  postion);
    }

    public interface OnClickListenerAppraises{
        void setOnClickListener(View view, DynamicPersonalBean dynamicPersonalBean, int  postion);
    }
}
