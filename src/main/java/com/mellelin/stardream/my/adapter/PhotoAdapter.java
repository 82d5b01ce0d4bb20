/*
 * Shows AlbumBean items, each with an image fetched through ImageLoader.loadImage and a status
 * icon. The icon is shown and follows the item's isSelect flag only when type is 0, the opposite
 * value from MyVideoManagerAdapter. Because the load is asynchronous and rows are recycled,
 * getView tags each image view with the uri it requested. The completion callback draws only when
 * that tag still matches.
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
import com.mellelin.stardream.response.AlbumBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class PhotoAdapter extends AfinalAdapter<AlbumBean> {
  public int type=0;
    /**
     * type is public and can be changed after construction; it takes effect on the next getView.
     */
    public PhotoAdapter(Context context, List<AlbumBean> list, int type) {
        super(context, list);
        this.type=type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        try {
            if (view != null) {
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_my_photo, null);
                holder = new Holder();
                holder.init(view, position);
                view.setTag(holder);
            }
            AlbumBean sb = getItem(position);
            final ImageView img=holder.img_photo;
            // loadImage is not bound to the view, so the row's image view is tagged with the
            // requested uri and the old bitmap is cleared while the new one loads.
            img.setTag(R.id.img_photo, sb.image);
            img.setImageDrawable(null);
            // Each bind registers a new listener. Only the completion callback acts, so a failed
            // or cancelled load leaves the cleared image empty.
            ImageLoader.getInstance().loadImage(sb.image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // Example: a row shows item A and is reused for item B before A's image arrives.
                // The tag now holds B's uri, so A's bitmap is ignored and only B's is drawn. A
                // null uri never draws.
                if (imageUri != null && imageUri.equals(img.getTag(R.id.img_photo))) {
                    img.setImageBitmap(bitmap);
                }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            if (type==0){
                holder.img_status.setVisibility(View.VISIBLE);
                // Both branches set a drawable, so a recycled row never keeps the previous item's
                // selection state.
                if (sb.isSelect){
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_selected_at));
                }else {
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_blue_selcted));

                }

            }else {
                holder.img_status.setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }


    class Holder {
        TextView tv_title;
        ImageView img_photo,img_status;
        int pos = 0;

        void init(View view, int position) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
            img_photo = (ImageView) ViewUtils.find(view, R.id.img_photo);
            img_status= (ImageView) ViewUtils.find(view, R.id.img_status);
            pos = position;
        }
    }
}
