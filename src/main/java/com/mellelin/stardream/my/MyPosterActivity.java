/*
 * Shows the signed-in member's posters as a swipeable carousel and lets the user add or delete
 * them. initView wires the close and add buttons, gives the ClipViewPager a scaling page
 * transformer and an empty TubatuAdapter, and forwards touches on the page container to the pager.
 * Each onResume calls initData, which fetches the poster list for App.getMemberId(), installs a
 * fresh adapter holding it and toggles the empty-state layout ll_base. Deletion runs from a page's
 * delete text, through a confirmation TipDialog and the adapter's OnClickListenerAd, to delPoster,
 * whose success reloads the list through initData.
 */
package com.mellelin.stardream.my;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.PosterAddActivity;
import com.mellelin.stardream.photo.ClipViewPager;
import com.mellelin.stardream.photo.ScalePageTransformer;
import com.mellelin.stardream.photo.adapter.RecyclingPagerAdapter;
import com.mellelin.stardream.response.Poster;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPosterActivity extends AfinalActivity implements View.OnClickListener {

    @Override
    public int getContentViewId() {
         return R.layout.activity_my_poster;
    }
    /**
     * These fields are assigned by MyPosterActivity$$ViewBinder, so they must not be private.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Looked up by id in initView rather than bound, and given a new adapter on every successful
     * load.
     */
    private ClipViewPager mViewPager;

    /**
     * Replaced by a new instance on each successful initData, so the delete listener is set only
     * on the current one.
     */
    private TubatuAdapter mPagerAdapter;
    @Override
    public void onClick(View view) {
        // Plays the alpha_action animation on the tapped view before acting on it.
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action));

        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            // This screen stays open underneath; when the user returns, onResume reloads the list
            // so a newly added poster appears.
            case R.id.ll_add:
                Intent intent = new Intent();
                intent.setClass(mContext, PosterAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView(View view) {
        llClose.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        mViewPager = view.findViewById(R.id.viewpager);
        // The true argument makes the pager draw pages in reverse order while ScalePageTransformer
        // scales them.
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Forward touches on the surrounding container to the pager so side pages can be swiped
        view.findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The container reports the touch as consumed only when the pager's own dispatch
                // handled it.
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        // An empty adapter so the pager has one before the first load finishes.
        mPagerAdapter = new TubatuAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display, since onResume follows creation, and the
        // return from PosterAddActivity.
        initData();
    }
    private void initData() {
        // No parameters are needed, because the member id is part of the URL path.
        HashMap<String, Object> hashMap = new HashMap<>();
        httpGet(hashMap, "https://api.service-host.example/admin/xprofile/poster/" + App.getMemberId(), new HttpCallback<List<Poster>>() {
            @Override
            public void onSuccess(List<Poster> result) {
                // Closes the loading dialog that delPoster opens before its success leads back
                // here.
                closeLoadingDialog();
                // Keeps every page built; with 5 posters, up to 5 pages on each side of the
                // current one stay alive, so side pages seen through the clip remain drawn. For an
                // empty list the limit of 0 is raised by ViewPager to its minimum of 1.
                mViewPager.setOffscreenPageLimit(result.size());
                // A fresh adapter is built instead of refilling the old one, and it is then handed
                // to the pager again.
                mPagerAdapter = new TubatuAdapter(MyPosterActivity.this);
                mPagerAdapter.addAll(result);
                mViewPager.setAdapter(mPagerAdapter);
                // The listener is set after setAdapter, but a page calls it only after a confirmed
                // delete tap, by which time it is in place.
                mPagerAdapter.setOnClickListenerAd(new TubatuAdapter.OnClickListenerAd() {
                    @Override
                    public void setOnClickListener(Poster poster) {
                        // The id becomes text for the Ids query parameter; for example, id 42 is
                        // sent as "42".
                        delPoster(poster.getPosterId() + "");
                    }
                });
                // ll_base is the empty-state layout, shown only when the server returns no
                // posters.
                if(mPagerAdapter.getCount() == 0){
                    ll_base.setVisibility(View.VISIBLE);
                }else{
                    ll_base.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends a DELETE with the ids in the Ids query string and an empty parameter map, after
     * showing a loading dialog. On success it reloads through initData, which closes that dialog.
     */
    public void delPoster(final String ids){
        final  HashMap<String, Object> hashMap = new HashMap<>();
        showLoadingDialogs();
        delete(hashMap, "https://api.service-host.example/admin/poster"+"?Ids="+ids, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                initData();
            }
        });
    }
    /**
     * Pager adapter that keeps its own list of posters. Pages are inflated from item_poster_pic
     * and reused by RecyclingPagerAdapter through convertView.
     */
    public static class TubatuAdapter extends RecyclingPagerAdapter {
        private final List<Poster> mList = new ArrayList<>();
        private final Context mContext;
        public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
            this.onClickListenerAd = onClickListenerAd;
        }

        /**
         * Receives the poster when a deletion is confirmed; it stays null until
         * setOnClickListenerAd is called.
         */
        OnClickListenerAd onClickListenerAd;

        public interface OnClickListenerAd {
            void setOnClickListener(Poster poster);
        }

        public TubatuAdapter(Context context) {
            mContext = context;
        }

        /**
         * Clears before adding, so calling this again replaces the contents instead of appending
         * and duplicating them.
         */
        public void addAll(List<Poster> countries) {
            mList.clear();
            mList.addAll(countries);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup container) {
            Holder holder = null;
            // First use inflates the page and stores its Holder in the view's tag, and a reused
            // view gets that Holder back. For this to work, the root view's tag must always be the
            // Holder.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_poster_pic, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Rebinds the holder to this position's poster each time, because a reused view may
            // have shown a different one.
            holder.poster = mList.get(position);
            holder.position = position;
            holder.img_logo.setTag(position);
            holder.refresh();
            return convertView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        class Holder implements View.OnClickListener {

            int position;
            Poster poster;
            ImageView img_logo;
            TextView tv_pic_title;
            TextView tv_del;

            public Holder(View convertView) {
                img_logo = (ImageView) ViewUtils.find(convertView, R.id.img_logo);
                tv_pic_title = (TextView) ViewUtils.find(convertView, R.id.tv_pic_title);
                tv_del = (TextView) ViewUtils.find(convertView, R.id.tv_del);
            }

            /**
             * Loads the image through Universal Image Loader's shared instance, then sets the
             * title and shows the delete label.
             */
            public void refresh() {
                ImageLoader.getInstance().displayImage(poster.getImage(), img_logo);
                // Appending an empty string turns a null title into the text "null" instead of
                // failing.
                tv_pic_title.setText(poster.getTitle() + "");
                tv_del.setText("删除");
                tv_del.setVisibility(View.VISIBLE);
                // Each refresh sets a new listener, replacing the old one. The dialog reads the
                // holder's poster when the user confirms, so it acts on the poster bound at that
                // moment.
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialog tipDialog = new TipDialog(mContext);
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setContentMsg("亲，您确定要删除吗！");
                        tipDialog.setTipClickListener(new TipClickListener() {
                            @Override
                            public void onClick(boolean isCancel) {
                                // A false isCancel means the user confirmed, and only then is the
                                // poster passed up to the activity's delete request.
                                if (!isCancel) {
                                    onClickListenerAd.setOnClickListener(poster);
                                }
                            }
                        });
                        tipDialog.show();

                    }
                });
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                }
            }
        }

    }
}
