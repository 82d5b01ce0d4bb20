/*
 * Uses the same row layout and pager setup as MyPosterAdapter, but each page is a bare ImageView
 * built in code that shows only the poster image. There is no title, no tap callback and no stored
 * outer context. Each row binds one group of posters from the data list to its own ClipViewPager.
 * Touches on the page container are forwarded to that pager.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.photo.ClipViewPager;
import com.mellelin.stardream.photo.ScalePageTransformer;
import com.mellelin.stardream.photo.adapter.RecyclingPagerAdapter;
import com.mellelin.stardream.response.Poster;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPosterAdapters extends ListBaseAdapter<List<Poster>> {


    public MyPosterAdapters(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_poster;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

      final   ClipViewPager mViewPager= (ClipViewPager) ViewUtils.find(holder.itemView, R.id.viewpager);
        RelativeLayout rlayout= (RelativeLayout) ViewUtils.find(holder.itemView, R.id.page_container);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        rlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        try {
            List<Poster> pe = getDataList().get(position);
            TubatuAdapter adapter = new TubatuAdapter(mContext);
            // One offscreen slot per poster keeps every page of the group built once shown.
            mViewPager.setOffscreenPageLimit(pe.size());
            adapter.addAll(pe);
            mViewPager.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Holds its own copy of one poster group. addAll appends and notifies the pager.
     */
    public static class TubatuAdapter extends RecyclingPagerAdapter {

        private final Context mContext;

        private final List<Poster> mList = new ArrayList<Poster>();

        public TubatuAdapter(Context context) {
            mContext = context;
        }

        public void addAll(List<Poster> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup container) {
            ImageView iv=null;
            try {

                if (view==null){
                  iv=new ImageView(mContext);
                }else {
                  iv= (ImageView) view;
                }
                iv.setTag(position);
                ImageLoader.getInstance().displayImage(mList.get(position).getImage(),iv);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return iv;

        }

    }
}
