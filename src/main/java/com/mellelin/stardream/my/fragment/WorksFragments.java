/*
 * Shows an artist's works as a two-column grid of videos under a header with up to four album
 * photos and four music covers. initViewData builds the header, wraps the works adapter and
 * registers with EventBus. onResume and the refresh and load-more listeners call startGetData,
 * whose success callback rebuilds the header rows, replaces the grid items and shows or hides each
 * section. artistId is shared by every request and every screen opened from here: create sets it,
 * the arguments restore it, and a VedioActivityEvent replaces it and triggers a reload. Tapping a
 * video fetches its details and hands them to the video screen through a static global.
 */
package com.mellelin.stardream.my.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HeaderMuis;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyPhotoActivity;
import com.mellelin.stardream.my.MyVideoActivity;
import com.mellelin.stardream.my.adapter.WorksAdapters;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.response.WorksBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomesActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorksFragments extends AfinalFragment {

    @Bind(R.id.list_view)
    LRecyclerView listView;
    WorksAdapters adapter;
    /**
     * Sent as the "current" request value; reset to 1 when a VedioActivityEvent arrives.
     */
    private int pageIndex = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Appended to the works request path and put in the extras of every screen opened from here;
     * stays empty unless create or the arguments supply it.
     */
    public String artistId = "";
    int fragmentIndex;
    LinearLayout ll_photo_body;
    LinearLayout ll_music_body;
    LinearLayout ll_photo;
    LinearLayout ll_video;
    LinearLayout ll_music;
    /**
     * Screen width in pixels, measured once in initViewData; given to the adapter and used to size
     * the music cover images and their resize query.
     */
    int width=0;
    /**
     * The artist id is also kept in the arguments, so it survives if the system recreates the
     * fragment.
     */
    public static WorksFragments create(String artistId) {
        WorksFragments fragment = new WorksFragments();
        fragment.artistId = artistId;
        Bundle args = new Bundle();
        args.putString("artistId", artistId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_personal;
    }

    /**
     * 初始化列表与头部视图
     */
    @Override
    protected void initViewData(View view) {
        // The field's current value is the fallback, so a missing "artistId" key keeps whatever
        // create set.
        if (getArguments() != null) {
            artistId = getArguments().getString("artistId", artistId);
        }
        // An exception thrown anywhere in setup is caught and printed below, so setup stops at the
        // failing step instead of crashing the fragment.
        try {
            // Registration makes the two @Subscribe methods receive events. onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
            // The adapter starts with an empty list; all items arrive later through startGetData.
            List<VedioBean> m = new ArrayList<VedioBean>();

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
             width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;

            adapter = new WorksAdapters(getContext(),width);
            adapter.addAll(m);
            // The wrapper holds the header view and the item click listener around the works
            // adapter.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setLayoutManager(new GridLayoutManager(getContext(),2));
            HeaderMuis httpHeader = new HeaderMuis(getContext());
            // Header views are kept in fields so startGetData can refill the photo and music rows
            // and toggle each section's visibility.
            ll_photo_body = httpHeader.findViewById(R.id.ll_photo_body);
            ll_photo = httpHeader.findViewById(R.id.ll_photo);
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The photo screen gets the extra key "op", while the music and video screens
                    // below get "opp".
                    intent.putExtra("op",1);
                    intent.putExtra("artistId",artistId);
                    intent.setClass(getContext(), MyPhotoActivity.class);
                    startActivity(intent);

                }
            });
            ll_music_body = httpHeader.findViewById(R.id.ll_music_body);
            ll_video = httpHeader.findViewById(R.id.ll_video);

            ll_music = httpHeader.findViewById(R.id.ll_music);
            ll_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("opp",1);
                    intent.putExtra("artistId",artistId);
                    intent.setClass(getContext(), MyMusicActivity.class);
                    startActivity(intent);
                }
            });
            ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("opp",1);
                    intent.putExtra("artistId",artistId);
                    intent.setClass(getContext(), MyVideoActivity.class);
                    startActivity(intent);
                }
            });
            // Added as a header of the wrapper, so it scrolls with the grid as its first row.
            mLRecyclerViewAdapter.addHeaderView(httpHeader);
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Clearing here empties the grid at once; onSuccess clears again before
                    // adding, so a response replaces the items rather than appending to them.
                    adapter.clear();
                    startGetData();
                }
            });

            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Sends the same request as refresh but without clearing the adapter first.
                    startGetData();
                }
            });

            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                    VedioBean bean = adapter.getDataList().get(position);
                    Map<String, Object> data = new HashMap<>();
                    // The details of the tapped video are fetched by its personalVedioId before
                    // the video screen opens.
                    showLoadingDialog();
                    httpGet(data, "https://backend.example/admin//personalvedio/" + bean.getPersonalVedioId(), new HttpCallback<VedioBean>() {
                        @Override
                        public void onSuccess(VedioBean vb) {
                            closeLoadingDialog();
                            Intent intent = new Intent(getContext(), VideoHomesActivity.class);
                            // The fetched bean reaches VideoHomesActivity through the static
                            // XMBGlobalData.vb rather than the intent, so it has to be set before
                            // startActivity.
                            XMBGlobalData.vb = vb;
                            startActivity(intent);
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Notifies the wrapper, which holds both the header and the works items.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * Appends to the works adapter; startGetData clears the adapter before calling this.
     */
    private void addItems(List<VedioBean> list) {
        adapter.addAll(list);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from any screen opened here.
        startGetData();
    }

    @Override
    public void onDestroy() {
        // Ends EventBus delivery to the two subscriber methods before the fragment goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Image preview dialog that init builds and a tap on its image dismisses.
     */
    private Dialog dialog;
    private ImageView mImageView;

    /**
     * Builds a full-width, wrap-height ImageView with 20px padding and asks ImageLoader to load
     * url into it asynchronously.
     */
    private ImageView getImageView(String url) {
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        iv.setPadding(20, 20, 20, 20);
        ImageLoader.getInstance().displayImage(url, iv);
        return iv;
    }

    /**
     * Writes bmp as JPEG at quality 50: the name temp.jpg is split at its last dot into temp and
     * .jpg, giving /sdcard/temp_cropped.jpg.
     */
    private void saveCroppedImage(Bitmap bmp) {
        File file = new File("/sdcard");
        if (!file.exists()) {
            file.mkdir();
        }
        String tmp_img = "/sdcard/temp.jpg";
        file = new File(tmp_img.trim());
        String fileName = file.getName();
        String mName = fileName.substring(0, fileName.lastIndexOf("."));
        String sName = fileName.substring(fileName.lastIndexOf("."));
        String newFilePath = "/sdcard/" + mName + "_cropped" + sName;
        file = new File(newFilePath);
        try {
            // createNewFile returns false when the file already exists; the stream then overwrites
            // its contents.
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            ToastUtil.showToast(getContext(), "保存成功!");
        } catch (IOException exc) {
            exc.printStackTrace();
        }

    }

    /**
     * Shows url in a dialog where a tap closes it and a long press saves the displayed bitmap.
     */
    private void init(String url) {

        try{
        dialog = new Dialog(getContext(), R.style.alertDialog);
        mImageView = getImageView(url);
        dialog.setContentView(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the bitmap from the drawable that ImageLoader set on the view.
                saveCroppedImage(((BitmapDrawable) mImageView.getDrawable()).getBitmap());
                return true;
            }
        });
        } catch(Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    /**
     * Has no body; while the fragment is registered, EventBus still delivers
     * HomeFragment.RefreshMoneyLogEvent here.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {

    }

    /**
     * Requests the artist's works with pageIndex as "current"; on success it rebuilds both header
     * rows and replaces the grid's video items.
     */
    private void startGetData() {
        Map<String, Object> data = new HashMap<>();
        data.put("current", "" + pageIndex);
        httpGet(data, "https://backend.example/admin/xprofile/personalwork/" + artistId, new HttpCallback<WorksBean>() {
            @Override
            public void onSuccess(WorksBean bean) {
                // Skips all view work when the fragment was detached before the response arrived.
                if (!isAdded()) return;
                try {
                    // Old header rows are removed first so repeated loads from onResume or refresh
                    // do not stack duplicate thumbnails.
                    ll_music_body.removeAllViews();
                    ll_photo_body.removeAllViews();
                    adapter.clear();
                    // 头部最多显示4张相册图片
                    if(bean.album!=null&&bean.album.size()>0) {
                        ll_photo.setVisibility(View.VISIBLE);
                        // Caps the header at four: an album of 7 shows 4 photos, an album of 2
                        // shows 2.
                        int count = bean.album.size()>4?4:bean.album.size();
                        for(int i=0;i<count;i++) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_head_photo,null);
                            ImageView img_logo = view.findViewById(R.id.img_logo);
                            TextView tv_del = view.findViewById(R.id.tv_del);
                            // The delete label in the item layout is hidden in this header.
                            tv_del.setVisibility(View.GONE);
                            String url = bean.album.get(i).image;
                            ImageLoader.getInstance().displayImage(url, img_logo);
                            img_logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("op",1);
                                    intent.putExtra("artistId",artistId);
                                    intent.setClass(getContext(), MyPhotoActivity.class);
                                    startActivity(intent);
                                }
                            });
                            ll_photo_body.addView(view);
                        }

                    } else {
                        // Hidden when the album is empty.
                        ll_photo.setVisibility(View.GONE);
                    }
                    if(bean.music!=null&&bean.music.size()>0) {
                        ll_music.setVisibility(View.VISIBLE);
                        int count = bean.music.size()>4?4:bean.music.size();
                        for(int i=0;i<count;i++) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_head_music,null);
                            ImageView img_logo = view.findViewById(R.id.img_logo);
                            // The home_vcr_image dimension, rounded to whole pixels, becomes w,
                            // the l_ value of the cover resize query.
                            float width1 = getContext().getResources().getDimension(R.dimen.home_vcr_image);
                            int w = Math.round(width1);
                            img_logo.setMaxWidth(width);
                            img_logo.setMaxHeight(width*5);
                            // Appends an image resize query; with w 200 and a 1080px screen the
                            // suffix is ?x-oss-process=image/resize,l_200,w_540, and width/2 is
                            // integer division, so 1081 also gives 540.
                            String url = bean.music.get(i).coverImage+"?x-oss-process=image/resize,l_"+w+",w_"+Math.round(width/2);
                            ImageLoader.getInstance().displayImage(url, img_logo);
                            TextView tv_num = view.findViewById(R.id.tv_num);
                            tv_num.setText(bean.music.get(i).playNum);
                            ll_music_body.addView(view);
                            img_logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("opp",1);
                                    intent.putExtra("artistId",artistId);
                                    intent.setClass(getContext(), MyMusicActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }

                    } else {
                        ll_music.setVisibility(View.GONE);
                    }
                    // Each success refills the grid with this response's video list, since the
                    // adapter was cleared above.
                    addItems(bean.vedio);
                    // Ends the list's refresh or load-more state once the new items are in.
                    listView.refreshComplete(100);
                    // The video section is shown only when the response added at least one item to
                    // the works adapter.
                    if(adapter.getItemCount()==0) {
                        ll_video.setVisibility(View.GONE);
                    } else {
                        ll_video.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (!isAdded()) return;
                // Ends the refresh state on failure too, so the list does not stay in its loading
                // state.
                listView.refreshComplete(100);
            }
        });
    }

    /**
     * Switches the fragment to the artist in the event and reloads from page 1.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        artistId = event.id;
        adapter.clear();
        // Notifies the inner adapter directly so the grid empties before the new response arrives.
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        startGetData();
    }

    public static class RefreshMoneyLogEvent {}
}
