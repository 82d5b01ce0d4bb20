/*
 * Shows Poster items in item_my_photo rows as images loaded through ImageLoader, plus a status
 * icon when type is 0. getView inflates a row once and keeps a Holder in its tag; on each call it
 * clears the photo, starts a new load whose listener sets the bitmap on success, and then picks
 * the status icon from the poster's isSelect flag. type is set at construction but is public, so a
 * later change affects only rows bound after it.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Poster;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class XXPosterAdapter extends AfinalAdapter<Poster> {
    /**
     * 0 shows the selection icon on each row; any other value hides it.
     */
    public int type =0;

    public XXPosterAdapter(Context context, List<Poster> list,int type) {
        super(context, list);
        this.type=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Starts as convertView, so a reused row is returned as the same view object.
        View view=convertView;
        try {
            // Only new rows are inflated and tagged; the Holder's pos records the position the row
            // was first built for and is not refreshed on reuse.
            if (convertView==null){
                view= View.inflate(context,R.layout.item_my_photo,null);
                holder=new Holder();
                holder.init(view,position);
                view.setTag(holder);
            }else{
                holder= (Holder) view.getTag();
            }

            // The poster is looked up by position on every call, so a recycled row always shows
            // its current item.
            final Poster poster=getItem(position);
            // Final so the anonymous listener can reach it; it is the same view that ImageLoader
            // loads into.
            final ImageView img=holder.img_photo;
            // displayImage ties the load to the view, so a recycled row drops older loads; the
            // image is cleared first so a recycled row does not keep its previous poster.
            img.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(poster.getImage(), img, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Only on success is the bitmap set; failure or cancel leaves the view cleared.
                    img.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            // Both branches set the visibility explicitly, so a recycled row cannot keep the other
            // type's state.
            if(type ==0){
                holder.img_status.setVisibility(View.VISIBLE);
                // Selected posters get icon_selected_at and others btn_blue_selcted; one of the
                // two is set on every bind, so a recycled row never keeps its previous selection
                // icon.
                if(poster.isSelect){
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_selected_at));
                }else {
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_blue_selcted));
                }
            }else{
                holder.img_status.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            // A missing drawable is logged, and the row is still returned with whatever was set
            // before the failure.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches the three views found once per inflated row, so recycled rows skip the lookups.
     */
    class Holder{
        TextView tv_title;
        ImageView img_photo,img_status;
        int pos=0;
        /**
         * Finds the title, photo and status views in the inflated row and records the position it
         * was built for.
         */
        void init(View view,int pos){
            tv_title= (TextView)ViewUtils.find(view,R.id.tv_title);
            img_photo= (ImageView)ViewUtils.find(view,R.id.img_photo);
            img_status= (ImageView) ViewUtils.find(view,R.id.img_status);
            this.pos=pos;
        }
    }
}
