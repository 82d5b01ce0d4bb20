/*
 * Binds a list whose items are each a group of posters, giving every row its own ClipViewPager
 * filled by a fresh TubatuAdapter with one page per poster. Each page shows the poster image, its
 * title and a tv_del text view. Touches on the row's page container are forwarded to that row's
 * pager. Tapping tv_del hands that page's Poster to the OnClickListenerAd registered through
 * setOnClickListenerAd.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MyPosterAdapter extends ListBaseAdapter<List<Poster>> {


    Context context;
    /**
     * Writes a static field, so registering on one adapter replaces the listener for every
     * instance. It must be set before any tv_del tap reaches the click handler in refresh, which
     * calls it directly.
     */
    public void setOnClickListenerAd(OnClickListenerAd ad){
        this.onClickListenerAd=ad;

    }

    /**
     * Receives the Poster of the page whose tv_del view was tapped.
     */
    public interface OnClickListenerAd{
      void setOnClickListener(Poster posters);
    }
 /**
  * Being static lets the holders of the static nested TubatuAdapter reach it without a reference
  * to the outer adapter.
  */
 static  OnClickListenerAd onClickListenerAd;

    public MyPosterAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_poster;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

      final   ClipViewPager mViewPager= (ClipViewPager) ViewUtils.find(holder.itemView, R.id.viewpager);
        try {
            RelativeLayout rlayout= (RelativeLayout) ViewUtils.find(holder.itemView, R.id.page_container);
            // The true argument is ViewPager's reverse drawing order flag, so pages are drawn from
            // last to first while the transformer scales them.
            mViewPager.setPageTransformer(true, new ScalePageTransformer());
            rlayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Lets swipes that land on the container outside the pager's own bounds still
                    // move it. The pager's result tells the container whether the event was
                    // consumed.
                    return mViewPager.dispatchTouchEvent(motionEvent);
                }
            });
            List<Poster> pe = getDataList().get(position);
            TubatuAdapter adapter = new TubatuAdapter(mContext);
            // One offscreen slot per poster keeps the whole group built once shown. With 5 posters
            // the limit is 5, which covers the 4 other pages from any position.
            mViewPager.setOffscreenPageLimit(pe.size());
            // Filled before setAdapter so the pager reads the final count when the adapter is
            // attached.
            adapter.addAll(pe);
            mViewPager.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Pager adapter over its own list of one poster group. addAll appends rather than replaces, so
     * two calls show both lists in order.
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
            try {
                Holder holder;
                if (view != null) {
                    holder = (Holder) view.getTag();
                } else {
                    view = View.inflate(mContext, R.layout.item_poster_pic, null);
                    holder = new Holder(view);
                    view.setTag(holder);
                }
                holder.poster=mList.get(position);
                holder.position=position;
                holder.img_logo.setTag(position);
                holder.refresh();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;

        }


        /**
         * Caches one page's child views together with the Poster and index last bound to it.
         */
        class Holder implements View.OnClickListener {
            ImageView img_logo;
            TextView tv_pic_title;
            TextView tv_del;
            int position;

            Poster poster;

            public Holder(View view) {
                img_logo= (ImageView) ViewUtils.find(view,R.id.img_logo);
                tv_pic_title= (TextView) ViewUtils.find(view,R.id.tv_pic_title);
                tv_del= (TextView) ViewUtils.find(view,R.id.tv_del);

            }

            /**
             * ImageLoader fetches the image asynchronously into img_logo. Prefixing the title with
             * an empty string turns a null title into the text null instead of throwing. The tap
             * handler reads the holder's poster field at click time, so it reports the poster
             * bound most recently.
             */
            public void refresh() {
                try {
                    ImageLoader.getInstance().displayImage(poster.getImage(), img_logo);
                    tv_pic_title.setText(""+poster.getTitle());
                    tv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            onClickListenerAd.setOnClickListener(poster);

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.img_logo:
                        break;
                }
            }
        }
    }
}
