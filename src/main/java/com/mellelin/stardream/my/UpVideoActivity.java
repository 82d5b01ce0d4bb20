/*
 * Lets the member pick a video, uploads a thumbnail and the file to OSS storage, and posts both
 * public URLs to the personal-video endpoint. A list row tap opens the system picker.
 * onActivityResult then starts two background uploads whose success callbacks fill converImage and
 * imagPath. submit depends on imagPath being set, so it only proceeds after the file upload's
 * onSuccess has run. The list starts with an empty placeholder row that becomes the thumbnail once
 * the cover upload succeeds.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.UpVideoAdapter;
import com.mellelin.stardream.response.BitmapDataBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpVideoActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.fr_listview)
    ListView listView;
    UpVideoAdapter adapter;
    /**
     * Reset to 1 by refresh or by a load that ends without data, and incremented by load-more when
     * RefreshLoad is not busy.
     */
    private int pageIndex = 1;
    RefreshLoad refreshLoad;
    private List<BitmapDataBean> list;
    /**
     * URL of the uploaded video file, set only in the upload's onSuccess. While it is empty,
     * submit shows a toast instead of posting.
     */
    String imagPath="";
/**
 * URL of the uploaded thumbnail. It is not validated, so an empty value can be posted.
 */
String converImage="";
    @Override
    public int getContentViewId() {
        return R.layout.activity_up_video;
    }

    @Override
    public void initView(View m) {
        setBack(this, "视频");
        setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        }, "上传");
        // One empty bean gives the list a tappable row before any video is chosen.
        list = new ArrayList<>();
        BitmapDataBean bitmapDataBean = new BitmapDataBean();
        list.add(bitmapDataBean);
        adapter = new UpVideoAdapter(UpVideoActivity.this, list);
        listView.setAdapter(adapter);

        refreshLoad = new RefreshLoad(this, ptr, m, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                if (loaded) {
                    ptr.setVisibility(View.VISIBLE);
                } else {
                    pageIndex = 1;
                    ptr.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefresh(boolean busy) {
                if (!busy) {
                    pageIndex = 1;
                }

            }

            @Override
            public void onLoadmore(boolean busy) {

                if (!busy) {
                    pageIndex++;
                }
            }

        }, listView);



        // Called with a non-empty adapter, because the placeholder is already in the list.
        refreshLoad.complete(false, adapter.isEmpty());

        // Any row opens the picker, whatever its position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selVideo();
            }
        });
    }

    /**
     * The result returns to onActivityResult under request code 3.
     */
    private void selVideo() {
        Intent intent = new Intent();
        intent.setType("video/*"); //选择视频
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        // Every click first plays the fade animation; only ll_close also finishes the activity.
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(shake);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;

        }
    }

    /**
     * Posts the video URL under the "vedio" key together with the cover URL, state "0" and the
     * member id. The activity finishes only when the HTTP call reports success.
     */
    private void submit() {
        if (imagPath.length()==0){
            ToastUtil.showToast(mContext,"请选择视频");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("vedio", imagPath);
        map.put("coverImage",converImage);
        map.put("state","0");
        map.put("artistid", App.getMemberId());
        httpPost(map, "https://api.example/admin/personalvedio/", new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                finish();
            }
        });
    }

    /**
     * Uploads the file at the given local path under a date-and-time key and records its public
     * URL when the upload completes. The result arrives asynchronously, after this method has
     * returned.
     */
    public void doUploadFile(String fileName) throws Exception {
        ImageUploadUtil.initSampleBucket();
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        // The +1 turns the zero-based Calendar month into 1–12. Values below 10 get a leading
        // zero, so March gives "03" and day 7 gives "07".
        int month = ca.get(Calendar.MONTH) + 1;         //获取月份
        String smonth;
        if (month < 10) {
            smonth = new StringBuilder().append("0").append(month).toString();
        } else {
            smonth = new StringBuilder().append(month).append("").toString();
        }
        int day = ca.get(Calendar.DATE);         //获取月份中的某一天.
        String sdata;
        if (day < 10) {
            sdata = new StringBuilder().append("0").append(day).toString();
        } else {
            sdata = new StringBuilder().append(day).append("").toString();
        }

        // The key is always given a ".mp4" suffix, whatever the picked file's real extension. The
        // millisecond timestamp separates uploads made on the same day.
        OSSFile sampleObject = new OSSFile(ImageUploadUtil.sampleBucket, "vedio/" + year + smonth + sdata + ca.getTimeInMillis() + ".mp4");
        sampleObject.setUploadFilePath(fileName, "application/octet-stream");// 通过文件路径上传并设定相应的文件类型
        // 异步上传，可以设置进度回调
        showLoadingDialog();
        sampleObject.uploadInBackground(new SaveCallback() {
            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
                Log.e("uploadInBackground", totalSize + "--->" + objectKey + "---->" + byteCount);
            }


            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                Log.e("uploadInBackground", "-adfadsafd-->" + objectKey + "---->" + ossException);
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(String objectKey) {
                // This URL is what submit sends; it becomes available only once this callback
                // runs.
                imagPath = "https://media.example/" + objectKey;
                closeLoadingDialog();
                Log.e("uploadInBackground", "--ssssssss->" + objectKey + "---->");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled picks.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The picker returns a content URI; both the thumbnail and the upload work from a
                // file path.
                String path = URIUtils.getPathFromUri(this, data.getData());
                try {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
                    // The thumbnail upload starts before the file upload and both run
                    // concurrently, so converImage and imagPath can be set in either order.
                    ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                        @Override
                        public void onProgress(String s, int i, int i1) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                converImage = "https://media.example/" + s;
                                // The 100 ms post on the UI handler replaces the adapter's data
                                // with a single row holding the new thumbnail and marks loading as
                                // finished.
                                App.getUIHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDataBean bitmapDataBean = new BitmapDataBean();
                                        bitmapDataBean.setImgUrl(bitmap);
                                        List<BitmapDataBean> newlist = new ArrayList<>();
                                        newlist.add(bitmapDataBean);
                                        adapter.refresh(newlist);
                                        adapter.notifyDataSetChanged();
                                        refreshLoad.complete(true, true, "");
                                    }
                                }, 100);

                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s, OSSException e) {
                            Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                        }
                    });
                    doUploadFile(path);
                    showLoadingDialog();
                } catch (Exception e) {
                    // Failures here are only printed, so the screen stays as it was and submit
                    // keeps rejecting until an upload succeeds.
                    e.printStackTrace();
                }
            }
        }
    }
}
