/*
 * Shows the current member's works: a header with up to four album photos and up to four music
 * tracks, above a two-column grid of videos. Each call to startGetData fetches the works for the
 * member and rebuilds the header rows and the video list from the response. onResume,
 * pull-to-refresh, load-more and a finished video delete all trigger that call. initViewData must
 * run first, because it creates the adapters and looks up the header layouts that the response
 * handler fills. Tapping a video fetches its detail and hands it to VideoHomesActivity through a
 * static field of XMBGlobalData.
 */
package com.mellelin.stardream.my.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.home.HeaderMuis;
import com.mellelin.stardream.my.MyPhotoActivity;
import com.mellelin.stardream.my.MyVideoActivity;
import com.mellelin.stardream.my.adapter.WorksAdapter;
import com.mellelin.stardream.response.MusicBean;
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

public class WorksFragment extends AfinalFragment {


    @Bind(R.id.list_view)
    LRecyclerView listView;
    /**
     * Page number sent as "current" in each request; pull-to-refresh resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Inner adapter holding the video beans; the LRecyclerViewAdapter below wraps it to add the
     * header row.
     */
    WorksAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    int fragmentIndex;
    @Override
    protected void initViewData(View view) {
        try {
            // Starts empty; rows arrive only when startGetData gets a response.
            ArrayList<VedioBean> data = new ArrayList<>();
            adapter = new WorksAdapter(getContext());
            adapter.addAll(data);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            listView.setLayoutManager(layoutManager);
            HeaderMuis header = new HeaderMuis(getContext());
            // These header layouts are kept in fields because startGetData refills ll_photo_body
            // and ll_music_body and sets the visibility of the three sections on every response.
            ll_photo_body = header.findViewById(R.id.ll_photo_body);
            ll_photo = header.findViewById(R.id.ll_photo);
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Passes the current member id as artistId, so MyPhotoActivity opens on this
                    // member's photos.
                    intent.putExtra("artistId", App.getMemberId());
                    intent.setClass(getContext(), MyPhotoActivity.class);
                    startActivity(intent);
                }
            });
            ll_music_body = header.findViewById(R.id.ll_music_body);
            ll_video = header.findViewById(R.id.ll_video);
            ll_music = header.findViewById(R.id.ll_music);
            ll_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("op", 1);
                    intent.putExtra("artistId", App.getMemberId());
                    intent.setClass(getContext(), MyMusicActivity.class);
                    startActivity(intent);
                }
            });
            ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("op", 1);
                    intent.putExtra("artistId", App.getMemberId());
                    intent.setClass(getContext(), MyVideoActivity.class);
                    startActivity(intent);
                }
            });
            // The header is attached to the wrapper, not to the inner adapter, so
            // adapter.getItemCount counts only videos.
            mLRecyclerViewAdapter.addHeaderView(header);
            listView.setAdapter(mLRecyclerViewAdapter);

            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing here and resetting pageIndex to 1 makes the refresh start from the
                    // first page; startGetData clears the adapter again when the response arrives.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();
                }
            });

            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Reuses the current pageIndex, which this fragment changes only on refresh.
                    startGetData();
                }
            });

            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Fades the tapped cell as feedback before the detail request starts.
                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                    // The click position is used directly as an index into the inner adapter's
                    // list.
                    VedioBean bean = adapter.getDataList().get(position);
                    // Empty parameter map: the video id travels in the path instead.
                    Map vedioDetale = new HashMap();
                    showLoadingDialog();
                    httpGet(vedioDetale, "https://api.backend.example/admin//personalvedio/" + bean.getPersonalVedioId(), new HttpCallback<VedioBean>() {
                        @Override
                        public void onSuccess(VedioBean vedioBean) {
                            closeLoadingDialog();
                            Intent intent = new Intent(getContext(), VideoHomesActivity.class);
                            // The detail bean goes to the next screen through the static
                            // XMBGlobalData.vb rather than the intent, so it has to be set before
                            // startActivity.
                            XMBGlobalData.vb = vedioBean;
                            startActivity(intent);
                        }
                    });
                }
            });

            adapter.setOnClickListenerAd(new WorksAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(VedioBean bean, int index) {
                    // The row is removed locally at once; the server delete follows, and its
                    // success reloads the whole list through startGetData.
                    adapter.remove(index);
                    adapter.notifyDataSetChanged();
                    delVideo(bean.getPersonalVedioId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delVideo(String id) {
        // On success the works are fetched again, so the grid matches what the server still holds.
        delete(new HashMap<>(), "https://api.backend.example/admin/personalvedio/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                startGetData();
            }
        });
    }

    public static WorksFragment create(int fragmentIndex) {
        // Stores the index directly on the field of the new instance.
        WorksFragment instance = new WorksFragment();
        instance.fragmentIndex = fragmentIndex;
        return instance;
    }

    private void notifyDataSetChanged() {
        // Notifies the wrapper rather than the inner adapter, so header and video rows are both
        // redrawn.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter, then replaces the static XMBGlobalData.myBeanVideos with the full
     * adapter list, so the static copy always holds the same videos in the same order as the grid.
     */
    private void addItems(List<VedioBean> vedioBeen) {
        adapter.addAll(vedioBeen);

        XMBGlobalData.myBeanVideos.clear();
        XMBGlobalData.myBeanVideos.addAll(adapter.getDataList());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_personal;
    }

    @Override
    public void onResume() {
        // Fetching here reloads the works each time the fragment comes back to the foreground, for
        // example after MyPhotoActivity or MyMusicActivity closes.
        super.onResume();
        startGetData();
    }

    private void delPhoto(String id) {
        // Sends the delete and ignores the reply; the caller removes the photo's row itself.
        Map vedioDel = new HashMap();
        delete(vedioDel, "https://api.backend.example/admin/personalphoto/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    private void startGetData() {
        // Requests one page of works for the current member and, on success, rebuilds every
        // section: header rows are removed and added again, and the video adapter is cleared
        // before the new videos go in. So after any response only that response is shown; if the
        // previous one had 6 videos and this one has 3, the grid shows 3.
        final Map updateUrlMap = new HashMap();
        // Values are sent as strings; with pageIndex 1 the request carries current=1 and size=100.
        updateUrlMap.put("current", "" + pageIndex);
        updateUrlMap.put("size", "" + "100");
        httpGet(updateUrlMap, "https://api.backend.example/admin/xprofile/personalwork/" + App.getMemberId(), new HttpCallback<WorksBean>() {
            @Override
            public void onSuccess(final WorksBean bean) {
                // Ends the pull-to-refresh indicator before the rebuild starts.
                listView.refreshComplete(0);
                // Old header rows are dropped first so that repeated responses do not stack rows.
                ll_music_body.removeAllViews();
                ll_photo_body.removeAllViews();
                    adapter.clear();
                if (bean.album != null && bean.album.size() > 0) {
                    int size = bean.album.size();
                    // Caps the header at four photos: an album of 7 shows items 0 to 3 only.
                    if(size > 4){
                        size = 4;
                    }
                        for (int i = 0; i < size; i++) {
                            // Inflated with a null parent, so the layout_ parameters on the item
                            // layout's root are not applied when it is added.
                            final View viewPhoto = LayoutInflater.from(getContext()).inflate(R.layout.item_work_head_photo, null);
                            ImageView imgLogo = viewPhoto.findViewById(R.id.img_logo);
                            // The index is captured for this row's delete button, to name its photo.
                            final int temp = i;
                            TextView tvDel = viewPhoto.findViewById(R.id.tv_del);
                            tvDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The photo is deleted on the server too, and this row's own
                                        // view is removed, whatever rows went before it.
                                        delPhoto(bean.album.get(temp).personalPhotoId);
                                        ll_photo_body.removeView(viewPhoto);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            String imageUrl = bean.album.get(i).image;
                            ImageLoader.getInstance().displayImage(bean.album.get(i).image, imgLogo);
                            // Tapping any thumbnail opens the member's whole album in
                            // MyPhotoActivity, not the single photo.
                            imgLogo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("artistId", App.getMemberId());
                                    intent.setClass(getContext(), MyPhotoActivity.class);
                                    startActivity(intent);
                                }
                            });
                            ll_photo_body.addView(viewPhoto);
                        }
                    ll_photo.setVisibility(View.VISIBLE);
                } else {
                    ll_photo.setVisibility(View.GONE);
                }
                if (bean.music != null && bean.music.size() > 0) {
                    ll_music.setVisibility(View.VISIBLE);
                    int size = bean.music.size();
                    // Same cap as the album: at most four tracks reach the header.
                    if(size > 4){
                        size = 4;
                    }
                        for (int i = 0; i < size; i++) {
                            View viewPhoto = LayoutInflater.from(getContext()).inflate(R.layout.item_work_head_music, null);
                            ImageView imgLogo = viewPhoto.findViewById(R.id.img_logo);
                            TextView tvNum = viewPhoto.findViewById(R.id.tv_num);
                            // Concatenating with an empty string turns the numeric play count into
                            // text for setText.
                            tvNum.setText("" + bean.music.get(i).playNum);
                            ImageLoader.getInstance().displayImage(bean.music.get(i).coverImage, imgLogo);
                            ll_music_body.addView(viewPhoto);
                            MusicBean musicBean = bean.music.get(i);
                            // Every music thumbnail opens the same MyMusicActivity list for the
                            // member, whichever track was tapped.
                            imgLogo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("op", 1);
                                    intent.putExtra("artistId", App.getMemberId());
                                    intent.setClass(getContext(),MyMusicActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                } else {
                    ll_music.setVisibility(View.GONE);
                }
                // Videos are added after the header sections are built; addItems also refreshes
                // the static copy of the list.
                addItems(bean.vedio);
                // The item count here is that of the inner adapter, without the header. An empty
                // video list hides the video section.
                if (adapter.getItemCount() == 0) {
                    ll_video.setVisibility(View.GONE);
                } else {
                    ll_video.setVisibility(View.VISIBLE);
                }
                // Issued once, after all sections are set, so header and grid redraw together.
                notifyDataSetChanged();
            }
            @Override
            public void onFailure() {
                // Defers to the HttpCallback default handling; the sections keep what the last
                // successful response built.
                super.onFailure();
            }
        });
    }

    /**
     * Header containers found in initViewData: the body layouts hold the rows added per response,
     * and ll_photo, ll_music and ll_video are whole sections whose visibility follows the data.
     */
    LinearLayout ll_photo_body;
    LinearLayout ll_music_body;
    LinearLayout ll_photo;
    LinearLayout ll_music;
    LinearLayout ll_video;


    // 获取视图
    private ImageView getImageView(String imgUrl) {
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        // 设置控件padding
        imageView.setPadding(20, 20, 20, 20);
        // 设置图片
        ImageLoader.getInstance().displayImage(imgUrl, imageView);
        return imageView;
    }

    private Dialog dialog;
    private ImageView mImageView;

    /**
     * Shows the image at imgUrl full width in a dialog: a tap closes the dialog and a long press
     * saves the bitmap it is showing.
     */
    private void init(String imgUrl) {
        dialog = new Dialog(getContext(), R.style.alertDialog);
        // 获取视图
        mImageView = getImageView(imgUrl);
        dialog.setContentView(mImageView);
        // 设置点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // 设置长按事件
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads whatever bitmap ImageLoader has put in the view at the moment of the long
                // press.
                final Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
                saveCroppedImage(bitmap);
                return true;
            }
        });
        dialog.show();
    }

    // 保存
    private void saveCroppedImage(Bitmap bmp) {
        // Derives the target name from a fixed template: temp.jpg splits into temp and .jpg,
        // giving /sdcard/temp_cropped.jpg. The bitmap is written there as JPEG at quality 50, and
        // each save overwrites the last one.
        File file = new File("/sdcard");
        if (!file.exists())
            file.mkdir();
        file = new File("/sdcard/temp.jpg".trim());
        String fileName = file.getName();
        String mName = fileName.substring(0, fileName.lastIndexOf("."));
        String sName = fileName.substring(fileName.lastIndexOf("."));
        // 生成新文件
        String newFilePath = "/sdcard/" + mName + "_cropped" + sName;
        file = new File(newFilePath);

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            // The toast appears only after the write, flush and close all finish without an
            // IOException.
            ToastUtil.showToast(getContext(), "保存成功!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
