/*
 * Lets a member write a post made of text plus either several photos or one video, uploads the
 * chosen media to an object storage bucket, and sends the resulting URLs with the text to a server
 * endpoint. A grid of BitmapDataBean entries holds the picked media, and a trailing null entry
 * acts as the add tile. Tapping any tile opens a chooser dialog whose four actions start gallery,
 * camera, video picker or recorder activities. Their results return through onActivityResult,
 * which compresses or thumbnails the media, uploads it on background executors and posts list
 * updates to the UI handler. status() rebuilds the shared request map from type, list, vedio and
 * imagPath on each call and toggles the submit button, and submit() posts that same map.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.AddDynamicAdapter;
import com.mellelin.stardream.response.BitmapDataBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.PhotoRealPathUtils;
import com.mellelin.stardream.utils.URIUtils;
import com.mellelin.stardream.utils.XImageUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布动态
 */
public class AddDynamicActivity extends AfinalActivity implements View.OnClickListener{

    /**
     * Package-private rather than private so the generated binder in the same package can assign
     * these four views.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.gv_photo)
    GridView gv_photo;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Only stopped, released and cleared in startRecord, when it is non-null.
     */
    private MediaPlayer mMediaPlayer;
    private static final int IMG_ONE = 100;
    /**
     * Request code for camera capture. The gallery image, video picker and recorder use the
     * literal codes 2, 3 and 5.
     */
    private static final int TAKE_PICTURE = 1;
    AddDynamicAdapter adapter;
    /**
     * Backing list for the grid. A null element is the add tile. An element whose URL is null or
     * blank has not finished uploading, and status() skips it.
     */
    List<BitmapDataBean> list;
    Bitmap bms = null;
    /**
     * Rebuilt on every grid tap, not reused.
     */
    Dialog wheelViewDialog;
    /**
     * Full URL of the uploaded video, or empty when there is none. status() sends it only when
     * type is not "0".
     */
    public String vedio = "";
    /**
     * Full URL of the last uploaded image or video cover frame. On video posts it is sent as
     * image1.
     */
    public String imagPath = "";
    /**
     * "0" marks a photo post and "1" a video post, and status() picks which keys to send from it.
     * It starts empty, so before any media is chosen status() takes the non-photo branch and
     * checks only vedio and imagPath.
     */
    public String type = "";
    /**
     * Grid position of the tile being replaced, or -1 when the tapped tile had no URL. With -1,
     * oSS appends the upload instead of replacing.
     */
    int pos = -1;
    /**
     * Request parameters. status() clears and refills them on each call, and submit() posts them
     * as they are.
     */
    Map map = new HashMap();
    @Override
    public int getContentViewId() {
        return R.layout.activity_add_dynamic;
    }

    @Override
    public void initView(View view) {
        try {
            setBack(AddDynamicActivity.this, "发布动态");
            // Asks for camera, microphone and storage permission when the screen opens. Both
            // result callbacks are empty, so the screen carries on whatever the outcome.
            AndPermission.with(AddDynamicActivity.this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .requestCode(0)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                        }
                    }).start();
            // Submit starts disabled and greyed. status() is the only place that enables it again.
            submit.setEnabled(false);
            submit.setBackgroundResource(R.color.font_6);
            list = new ArrayList<>();
            // Seeds the list with one null so the grid first shows only the add tile.
            list.add(null);
            adapter = new AddDynamicAdapter(mContext, list);
            gv_photo.setAdapter(adapter);
            gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null tile or one with no URL sets pos to -1 so the next upload appends. A
                    // tile with a URL records its position so the upload replaces it in place.
                    BitmapDataBean bitm = (BitmapDataBean) parent.getAdapter().getItem(position);
                    if (bitm == null || bitm.getUrl() == null) {
                        pos = -1;
                    } else {
                        pos = position;
                    }
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
            // Deleting a tile clears both vedio and imagPath and removes that position. If the
            // list ends up empty, a null add tile is put back, so removing a lone video entry
            // leaves [null].
            adapter.setOnClickListenerAd(new AddDynamicAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(int positions, BitmapDataBean image) {
                    TipDialog dialog = new TipDialog(mContext);
                    dialog.setTitle("温馨提示");
                    dialog.setContentMsg("亲，您确定要删除吗！");
                    dialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {
                            if (!isCancel) {
                                vedio = "";
                                imagPath = "";
                                list.remove(positions);
                                if (list!=null&&list.size()==0){
                                    list.add(null);
                                }
                                adapter.notifyDataSetChanged();
                                status();
                            }
                        }
                    });
                    dialog.show();

                }
            });
            // Rechecks submit after every edit, because text alone can make the post valid.
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    status();
                }
            });
            imagPath = "";
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Generic image picker. Its result comes back as request code 2 and is compressed, then
     * uploaded.
     */
    private void selPic() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(i, 2);
    }

    /**
     * Generic video picker. Its result comes back as request code 3.
     */
    private void selVideo() {
        Intent i = new Intent();
        i.setType("video/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(i, 3);
    }

    /**
     * Plays the alpha animation on whichever view was clicked, then finishes the activity only for
     * the close button.
     */
    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(animation);
        if (v.getId() == R.id.ll_close) {
            finish();
        }

    }
    /**
     * Builds a fresh untitled dialog with four choices: tv_photo opens the gallery (2), tv_photos
     * the camera (1), tv_video the video picker (3) and tv_videos the recorder (5). Each handler
     * dismisses the dialog before starting its request.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = View.inflate(this, R.layout.showdialog, null);
            TextView tv_photo = dialogView.findViewById(R.id.tv_photo);
            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    selPic();
                }
            });

            TextView tv_photos = dialogView.findViewById(R.id.tv_photos);
            TextView tv_video = dialogView.findViewById(R.id.tv_video);
            TextView tv_videos = dialogView.findViewById(R.id.tv_videos);

            tv_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    photo();
                }
            });
            tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    selVideo();
                }
            });
            tv_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startRecord();
                }
            });
            dialog.setContentView(dialogView);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Returned even if inflating or wiring threw, in which case it has no content view.
        return dialog;
    }

    /**
     * Starts the recorder for request code 5, then stops, releases and clears any player still
     * held.
     */
    public void startRecord() {
        Intent intent = new Intent(this, RecordedActivity.class);
        startActivityForResult(intent, 5);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void photo() {
        try {
            // Camera capture under TAKE_PICTURE. The result handler reads the small bitmap from
            // the intent's "data" extra, not from a file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    "android.intent.extra.showActionIcons");
            startActivityForResult(intent, TAKE_PICTURE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 上传文件
    public void doUploadFile(String uploadFilePath) throws Exception {
        // Uploads a local file under a key of vedio/ followed by the year, a two-digit month and
        // day, the epoch millis and the original extension. The success handler stores the URL in
        // vedio, writes it into the first list entry, sets type from the extension and schedules
        // status().
        try {
            String m, d;
            ImageUploadUtil.initSampleBucket();
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added. Month 3 then becomes "03" and day 5
            // becomes "05" below, while 11 stays "11".
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            if (month < 10) {
                m = "0" + month;
            } else {
                m = month + "";
            }

            if (day < 10) {
                d = "0" + day;
            } else {
                d = day + "";
            }
            File file = new File(uploadFilePath);
            String fileName = file.getName();
            // The extension is everything after the last dot. With no dot, lastIndexOf returns -1
            // and the whole name is used.
            String prefix = fileName.substring(
                    fileName.lastIndexOf(".") + 1, fileName.length());
            showLoadingDialogs();
            // The object key combines the date parts with the current millis, so two uploads on
            // the same day still get different keys.
            OSSFile sampleObject = new OSSFile(ImageUploadUtil.sampleBucket, "vedio/" + c.get(Calendar.YEAR) + m + d + c.getTimeInMillis() + "." + prefix);
            sampleObject.setUploadFilePath(uploadFilePath,
                    "application/octet-stream");
            // On success, list and type are updated directly and status() is posted to the UI
            // handler after 300 ms. On failure, the toast and the dialog close are posted to the
            // UI handler.
            sampleObject.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    vedio = "https://oss.example/" + objectKey;
                    // An existing list gets the URL on its first element. A null or empty list is
                    // replaced by a single new entry carrying it.
                    if (list!=null&&list.size()>0){
                        list.get(0).setUrl(vedio);
                    }else {
                        list = new ArrayList<>();
                        BitmapDataBean dataBean = new BitmapDataBean();
                        dataBean.setUrl(vedio);
                        list.add(dataBean);
                    }
                    String file = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";
                    // The extension counts as an image if it appears anywhere in this
                    // comma-separated list, ignoring case, because matching is by substring. For
                    // example, mp4 is absent and gives type "1", while png gives "0".
                    if (file.toLowerCase().indexOf(prefix.toLowerCase()) != -1) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            status();
                        }
                    }, 300);
                    closeLoadingDialog();
                    Log.e("uploadInBackground", "--ssssssss->" + objectKey + "---->");
                }

                @Override
                public void onProgress(String objectKey, int byteCount,
                                       int totalSize) {
                    Log.e("uploadInBackground", totalSize + "--->" + objectKey
                            + "---->" + byteCount);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    Log.e("uploadInBackground", "-adfadsafd-->" + objectKey + "---->" + ossException);
                    App.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"上传失败!");
                            closeLoadingDialog();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on request code: 5 for the recorder, 1 for the camera, 2 for a gallery image and
     * 3 for a picked video.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        // Any cancelled result or missing intent stops here, so every branch below can read data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 5) {// 录制后返回
            if (data == null) {
                return;
            }
            try {
                // The recorder reports 1 for a video and 2 for a photo. A photo result only shows
                // its path in a toast.
                int type = data.getIntExtra("result_data_type", 1);
                if (type == 1) {
                    String videoPath = data.getStringExtra("intent_path");
                    showLoadingDialogs();
                    try {
                        // The video upload starts first. Its success callback later writes the
                        // video URL into element 0 of whatever the list holds then.
                        doUploadFile(videoPath);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Empties the grid list before the cover upload fills it again. The request
                    // map keys are not touched here.
                    list.clear();
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(videoPath);
                    // The cover is the sync frame closest to 1 microsecond, the time unit
                    // getFrameAtTime uses, which is the first keyframe.
                    final Bitmap bitmap = mmr.getFrameAtTime(1,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // The cover upload runs on its own single-thread executor. On success, the UI
                    // handler waits 100 ms, then replaces the list with one entry holding the
                    // frame and its URL and builds a new adapter. The delete handler from initView
                    // has to be attached again, because the new adapter starts without it.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                                    @Override
                                    public void onSuccess(final String objectKey) {
                                        try {
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagPath = "https://oss.example/" + objectKey;
                                                    // Removes image1 through imageN for the current list
                                                    // size before the list is rebuilt.
                                                    for (int i = 0; i < list.size(); i++) {
                                                        map.remove("image" + (i + 1));
                                                    }
                                                    list.clear();
                                                    BitmapDataBean dataBean = new BitmapDataBean();
                                                    dataBean.setImgUrl(bitmap);
                                                    dataBean.setUrl(imagPath);
                                                    list.add(dataBean);
                                                    adapter = new AddDynamicAdapter(mContext,list);
                                                    gv_photo.setAdapter(adapter);
                                                    adapter.setOnClickListenerAd(new AddDynamicAdapter.OnClickListenerAd() {
                                                        @Override
                                                        public void setOnClickListener(int positions, BitmapDataBean image) {
                                                            TipDialog dialog = new TipDialog(mContext);
                                                            dialog.setTitle("温馨提示");
                                                            dialog.setContentMsg("亲，您确定要删除吗！");
                                                            dialog.setTipClickListener(new TipClickListener() {
                                                                @Override
                                                                public void onClick(boolean isCancel) {
                                                                    if (!isCancel) {
                                                                        vedio = "";
                                                                        imagPath = "";
                                                                        list.remove(positions);
                                                                        if (list!=null&&list.size()==0){
                                                                            list.add(null);
                                                                        }
                                                                        adapter.notifyDataSetChanged();
                                                                        status();
                                                                    }
                                                                }
                                                            });
                                                            dialog.show();

                                                        }
                                                    });
                                                    status();
                                                }
                                            },100);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                                    }

                                    // Failure only logs. It shows no toast and does not close the
                                    // loading dialog.
                                    @Override
                                    public void onFailure(String objectKey, OSSException ex) {
                                        Log.e("uploadInBackground","上传失败"+objectKey
                                                + "Exception:"+ex);

                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (type == 2) {
                    String imagePath = data.getStringExtra("intent_path");
                    ToastUtil.showToast(mContext,imagePath);
                }
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                switch (requestCode) {
                    // Camera result: records an ImageItem under a timestamped png name in the
                    // shared Bimp selection, writes the bitmap through sharePic, and passes the
                    // path it returns to luban for compression and upload.
                    case TAKE_PICTURE:
                        if (resultCode == Activity.RESULT_OK) {
                            type = "0";
                            String path = String.valueOf(System.currentTimeMillis());
                            Bitmap bitmaps = (Bitmap) data.getExtras().get("data");
                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(Const.getUrl() + path + ".png");
                            takePhoto.setBitmap(bitmaps);
                            Bimp.tempSelectBitmap.add(takePhoto);
                            path = XImageUtils.sharePic(bitmaps, path);
                            luban(path);
                        }
                        break;
                    // Gallery image: the content Uri is resolved to a file path, which is then
                    // compressed and uploaded like a camera photo.
                    case 2:
                        if (resultCode == Activity.RESULT_OK) {
                            type = "0";
                            String path = String.valueOf(System.currentTimeMillis());
                            Uri uri = data.getData();
                            path = PhotoRealPathUtils.getRealPathFromUri(mContext, uri);
                            luban(path);
                        }
                        break;
                    // Picked video: type comes from the extension, and the list is replaced by one
                    // thumbnail entry with an empty URL. The thumbnail is then uploaded as the
                    // cover into imagPath, and the video file goes through doUploadFile into
                    // vedio.
                    case 3:
                        if (resultCode == Activity.RESULT_OK) {
                            String uploadFilePath = URIUtils.getPathFromUri(this, data.getData());
                            File file = new File(uploadFilePath);
                            String fileName = file.getName();
                            String prefix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                            String file1 = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";
                            if (file1.toLowerCase().indexOf(prefix.toLowerCase()) != -1) {
                                type = "0";
                            } else {
                                type = "1";
                            }
                            try {
                                // MINI_KIND asks the platform for the smaller of its two video
                                // thumbnail sizes.
                                Bitmap bm = ThumbnailUtils.createVideoThumbnail(uploadFilePath, MediaStore.Video.Thumbnails.MINI_KIND);
                                for (int i = 0; i < list.size(); i++) {
                                    map.remove("image" + (i + 1));
                                }
                                list.clear();
                                BitmapDataBean dataBean = new BitmapDataBean();
                                dataBean.setImgUrl(bm);
                                // The empty URL keeps status() from treating this entry as
                                // uploaded until doUploadFile's success writes the video URL into
                                // it.
                                dataBean.setUrl("");
                                list.add(dataBean);
                                adapter.notifyDataSetChanged();
                                Executors.newSingleThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                                @Override
                                                public void onSuccess(String objectKey) {
                                                    try {
                                                        // Unlike the other upload handlers, this one sets
                                                        // imagPath and calls status() directly instead of
                                                        // posting to the UI handler.
                                                        imagPath = "https://oss.example/" + objectKey;
                                                        status();
                                                    }catch (Resources.NotFoundException e){
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onProgress(String objectKey, int byteCount, int totalSize) {
                                                }

                                                @Override
                                                public void onFailure(String objectKey, OSSException ex) {
                                                    Log.e("uploadInBackground","上传失败"+objectKey
                                                            + "Exception:"+ex);

                                                }
                                            });
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // 视频上传
                                doUploadFile(uploadFilePath);
                                // Leaves the switch after both uploads are queued. An exception
                                // before this point is caught just below and only printed.
                                break;
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks again through status(), which also refills map, and returns early when nothing would
     * be sent. Otherwise it posts map to the post endpoint.
     */
    private void submit() {
        try {
            GlobalData.requestKind = 0;
            boolean b = status();
            if (!b) {
                return;
            }
            httpPost(map, "https://api.example/admin/personalnews/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The success toast shows only when msg equals "success" ignoring case. The
                    // mission report and finish() run either way.
                    if (msg.toLowerCase().equals("success")) {
                        ToastUtil.showToast(mContext, "动态发布成功!");
                    }
                    dynamics_mission();
                    finish();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // On failure, the screen stays open and msg is shown as a toast.
                    ToastUtil.showToast(mContext, msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds map from scratch and returns whether the post has anything to send: non-blank
     * content, a vedio URL or an image1 URL. It also enables and styles the submit button to
     * match.
     */
    private boolean status() {
        boolean b = false;
        try {
            map.clear();
            // type starts as an empty string, not null, so this check is always safe to call. Only
            // "0" selects the photo branch.
            if (type.equals("0")) {
                if (list!=null&&list.size()>0){
                    for (int i=0;i<list.size();i++){
                        if (list.get(i)==null||list.get(i).getUrl()==null||list.get(i).getUrl().trim().length()<=0){
                            continue;
                        }
                        // The key index is position plus one. For [A, null] with A uploaded, map
                        // gets only image1. For [A, B, null] where only B has a URL, it gets
                        // image2 but no image1, so blank text leaves the button off.
                        map.put("image" + (i + 1), list.get(i).getUrl());
                    }
                }
            } else {
                if (vedio.length()>0) {
                    map.put("vedio", vedio);
                }
                if (imagPath.length()>0) {
                    map.put("image1", imagPath);
                }
            }
            // Member id, type, member kind and the text are always added, so content is present
            // even when it is blank.
            map.put("artistid", App.getMemberId());
            map.put("type", type);
            map.put("fromtype", App.getMemberType());
            map.put("content", content.getText().toString());
            // && binds tighter than ||, so this is three separate non-blank checks joined by or.
            // Any one of them is enough to enable submit.
            if (map.get("content")!=null&&map.get("content").toString().trim().length()>0||
                    map.get("vedio")!=null&&map.get("vedio").toString().trim().length()>0||map.get("image1")!=null&&map.get("image1").toString().trim().length()>0){
                b=true;
            }else {
                b=false;
            }
            if (b) {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.blue_border_bg);
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.color.font_6);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns false if anything above threw, and the button stays in whatever state it had at
        // that point.
        return b;
    }

    /**
     * Reports a finished post to the mission endpoint, using member id and type in its own local
     * map, not the post map. The response is only printed.
     */
    private void dynamics_mission() {
        try {
            Map map = new HashMap();
            map.put("mid", App.getMemberId());
            map.put("mtype", App.getMemberType());
            httpGet(map, "https://api.example/admin/xnearby/dynamics_mission", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    System.out.print("" + o);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Compresses the image with Luban into the external DCIM directory, skipping compression for
     * files of 100 KB or less, then decodes the output and hands it to oSS. The loading dialog
     * shown here is closed by oSS's callbacks, or right here if compression fails.
     */
    private void luban(String path) {
        try {
            showLoadingDialogs();
            final String diafile = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
            Luban
                    .with(this)
                    .load(path)
                    .ignoreBy(100)
                    .putGear(4)
                    .setTargetDir(diafile)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {
                            oSS(100, decodeUriAsBitmap(file.getPath()));
                        }
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeLoadingDialog();
                            ToastUtil.showToast(mContext,"上传失败!");
                        }
                    }).launch();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads a bitmap as an image and puts it in the grid. The upload call runs on a
     * single-thread executor started from inside another. On success, the list change is posted to
     * the UI handler after 100 ms.
     */
    private void oSS(int temp, Bitmap bitmap) {
        final Bitmap bm = bitmap;
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                @Override
                                public void onSuccess(final String objectKey) {
                                    // Runs on the upload callback thread. The list changes, the
                                    // notify and status() calls are posted to the UI handler.
                                    closeLoadingDialog();
                                    App.getUIHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                    try {
                                        imagPath = "https://oss.example/" + objectKey;
                                        // With pos -1, the upload appends. The trailing add tile
                                        // is removed when the list holds 1 to 6 items, the new
                                        // entry is added, and a new add tile follows while there
                                        // are fewer than 6 entries. [A, null] becomes [A, B,
                                        // null], while [A, B, C, D, E, null] becomes [A, B, C, D,
                                        // E, F] with no add tile, which caps photos at six.
                                        if (pos==-1) {
                                            if (list!=null&&list.size()>0&&list.size()<=6){
                                                list.remove(list.size()-1);
                                            }
                                            BitmapDataBean dataBean = new BitmapDataBean();
                                            dataBean.setImgUrl(bm);
                                            dataBean.setUrl(imagPath);
                                            list.add(dataBean);
                                            if (list!=null&&list.size()>0&&list.size()<6){
                                                list.add(null);
                                            }
                                        }else {
                                            // Replacing keeps the tile at its position. If the
                                            // list holds only this entry, an add tile is appended
                                            // after it.
                                            list.get(pos).setUrl(imagPath);
                                            list.get(pos).setImgUrl(bm);
                                            if (list.size()==1){
                                                list.add(null);
                                            }
                                        }
                                                status();
                                                adapter.notifyDataSetChanged();
                                    }catch (Resources.NotFoundException e){
                                        e.printStackTrace();
                                    }
                                        }
                                    },100);
                                }
                                @Override
                                public void onProgress(String objectKey, int byteCount, int totalSize) {

                                }
                                @Override
                                public void onFailure(String objectKey, OSSException ex) {
                                    // Failure posts the dialog close and an error toast to the UI
                                    // handler, and the list stays unchanged.
                                    Log.e("uploadInBackground","上传失败"+objectKey
                                            + "Exception:"+ex);
                                    App.getUIHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoadingDialog();
                                            ToastUtil.showToast(mContext,"上传失败!");
                                        }
                                    });
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the compressed file by opening a file Uri through the content resolver. It returns
     * null when the file cannot be opened.
     */
    private Bitmap decodeUriAsBitmap(String path) {
        Bitmap bitmap = null;
        Uri uris = Uri.fromFile(new File(path));
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uris));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
