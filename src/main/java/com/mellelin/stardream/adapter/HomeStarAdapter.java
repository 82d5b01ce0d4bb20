/*
 * Binds Artist items through a list base class using the home_item layout, sizing each poster
 * image from a width passed in at construction. onBindItemHolder finds the row views and works out
 * the image height. It then appends a resize query to the poster URL and loads the result with
 * Glide. Up to two tag labels come from the artist's ArtistBList, and the price views are made
 * invisible.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Artist;
import com.pelvotia.anlib.AutoFrameLayout;
import com.pelvotia.anlib.utils.ViewUtils;

public class HomeStarAdapter extends ListBaseAdapter<Artist> {

    private Context mContext;
    /**
     * w is the target image width supplied by the caller, and every size in onBindItemHolder is
     * derived from it.
     */
    int w=0;
    public HomeStarAdapter(Context context,int w) {
        super(context);
        mContext=context;
        this.w=w;
        dw=mContext.getResources().getDrawable(R.mipmap.xx_bg_001);
        dws=mContext.getResources().getDrawable(R.mipmap.xx_bg_001s);
    }
    Drawable dw;
    Drawable dws;
    @Override
    public int getLayoutId() {
        return R.layout.home_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The row views are looked up through holder.itemView on every bind.
        TextView tv_title= (TextView) ViewUtils.find(holder.itemView,R.id.tv_title);
        TextView tv_money= (TextView) ViewUtils.find(holder.itemView,R.id.tv_money);
        TextView txt_min_title=(TextView)ViewUtils.find(holder.itemView, R.id.txt_min_title);
        TextView txt_min_title1=(TextView)ViewUtils.find(holder.itemView, R.id.txt_min_title1);
        ImageView  img_money_unit= (ImageView) ViewUtils.find(holder.itemView,R.id.img_money_unit);
        Artist artist=getDataList().get(position);
        tv_title.setText(artist.getNickname());
        ImageView imageView= (ImageView) ViewUtils.find(holder.itemView,R.id.img_logo);
        imageView.setMaxWidth(w);
        int a=(int) mContext.getResources().getDimension(R.dimen.item_h);;
        // height from a 9:16 ratio of the width, minus the item header
        int h=(w/9*16)-a;
        int b=(int) mContext.getResources().getDimension(R.dimen.item_w);;
        // With w 360 and item_h 40: 360 / 9 = 40, times 16 = 640, minus 40 gives h 600. Integer
        // division drops any remainder, so w 365 also gives 640 before the subtraction. The image
        // is given a width of w minus item_w.
        AutoFrameLayout.LayoutParams params=new AutoFrameLayout.LayoutParams(w-b,h);
        params.setMargins(0,0,0,(int)mContext.getResources().getDimension(R.dimen.item_b) );
        imageView.setLayoutParams(params);
        // With the example sizes, the appended query ends in resize,l_600,w_360.
        String path=artist.getPoster()+"?x-oss-process=image/resize,l_"+h+",w_"+w;
        // The maximum height is 12% of h, truncated; for h 600 this is 72.
        imageView.setMaxHeight((int)(h*0.12));
        // A placeholder shows while the image loads, and a fallback image appears if the load
        // fails. DiskCacheStrategy.ALL caches both the fetched data and the decoded result on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.xx_bg_001)
                .error(R.mipmap.xx_bg_001s)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;
        Glide.with(mContext).load(path).apply(options).into(imageView);



        try {
            // Both labels start invisible, which keeps their space in the layout. Each is shown
            // only when that list entry exists and its artLable is non-blank.
            txt_min_title.setVisibility(View.INVISIBLE);
            txt_min_title1.setVisibility(View.INVISIBLE);
            // The first entry fills txt_min_title and the second fills txt_min_title1. A null
            // artLable throws on trim and jumps to the catch.
            if (artist.getArtistBList() != null && artist.getArtistBList().size() > 0 && artist.getArtistBList().get(0).artLable.trim().length()>0) {
                txt_min_title.setText(artist.getArtistBList().get(0).artLable);
                txt_min_title.setVisibility(View.VISIBLE);
            }else{
                txt_min_title.setVisibility(View.INVISIBLE);
            }
            if (artist.getArtistBList() != null && artist.getArtistBList().size() > 1 && artist.getArtistBList().get(1).artLable.trim().length()>0) {
                txt_min_title1.setText(artist.getArtistBList().get(1).artLable);
                txt_min_title1.setVisibility(View.VISIBLE);
            }else{
                txt_min_title1.setVisibility(View.INVISIBLE);
            }
            // The price text and its currency icon are hidden for every item.
            tv_money.setVisibility(View.INVISIBLE);
            img_money_unit.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // On an exception, the first label and both price views become GONE, which removes
            // their space. txt_min_title1 keeps the visibility it already had.
            e.printStackTrace();
            txt_min_title.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            img_money_unit.setVisibility(View.GONE);

        }
    }
}
