/*
 * Lets a user submit a talent certification: they pick a label from a bottom dialog filled by a
 * server request, attach a video chosen from the device or recorded in the app, and post both.
 * initView wires the clicks, sizes the label dialog and starts the label fetch. onActivityResult
 * handles the picker or recorder result. It uploads a thumbnail bitmap, which appears in img_logo
 * once stored, and for videos also the file itself through doUploadFile, which puts the public URL
 * in imagPath. submit then sends the chosen label id with imagPath, posts an event on EventBus and
 * closes the screen. Fields carry state between these steps: selectList, id, title, imagPath and
 * bms.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.response.Labels;
import com.mellelin.stardream.response.LabelsBean;
import com.mellelin.stardream.response.TitleBean;
import com.mellelin.stardream.response.TitlesBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.mellelin.stardream.widget.SelectDialog;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing SelectDialogHost is how the label dialog hands the chosen child label back through
 * selectDialog(TitlesBean).
 */
public class MyAuthenticationPhoneActivity extends AfinalActivity implements View.OnClickListener, SelectDialog.SelectDialogHost {
    @Bind(R.id.ll_close) LinearLayout llClose;
    @Bind(R.id.img_logo) ImageView img_logo;
    @Bind(R.id.img_logo_add) ImageView img_logo_add;
    @Bind(R.id.tv_label) TextView tv_label;
    @Bind(R.id.tv_submit) TextView tv_submit;
    @Bind(R.id.tv_reamrks) TextView tv_reamrks;
    @Bind(R.id.tv_label_until) TextView tv_label_until;
    /**
     * Created once in initView and reused for every tap on tv_label.
     */
    SelectDialog selectDialog;



    /**
     * Called by the label dialog when the user picks an entry. The id stored here is what submit
     * sends as "artistB", and the title is only shown in tv_label.
     */
    @Override
    public void selectDialog(TitlesBean bean) {

        this.title = bean.getTitle();
        this.id = bean.getId();
        tv_label.setText(title);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_authentication_phone;
    }
    /**
     * Bitmap picked under request code 2. It lives in a field so the background upload and the
     * delayed UI post can both read it after onActivityResult returns.
     */
    Bitmap bms=null;
    /**
     * Empty until a video upload in doUploadFile succeeds, then the full media URL of the uploaded
     * object. submit sends whatever it holds at the moment of the tap.
     */
    public  String imagPath="";
    /**
     * Filled by initData and handed to the dialog on each tap. A tap before the response arrives
     * shows an empty list.
     */
    List<TitleBean> selectList = new ArrayList<>();

    /**
     * Sets the header and texts, attaches listeners, then builds the label dialog anchored to the
     * bottom at full display width and 35% of display height. For example, a 1920 px tall display
     * gives a height of 672 px. The label fetch starts only after that.
     */
    @Override
    public void initView(View view) {
        setBack(this, "艺能认证");
        tv_label_until.setText("艺能标签");
        tv_reamrks.setText("*请上传一段包含个人介绍及与您艺能相关的才艺认证视频，例如个人VCR，表演片段等。视频长度15到30秒之间。本视频将会呈现在您的个人简介里面，让更多的雇主找你商演哦");
        img_logo_add.setOnClickListener(this);
        img_logo.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectDialog is read when the tap happens, not when the listener is made. That
                // is why it can be created further down in this method.
                selectDialog.setListData(selectList);
                selectDialog.show();
            }
        });

        try {
            List<TitleBean> lists = selectList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建对话框
        selectDialog = new SelectDialog(this, this);
        //获得对话框的窗口
        Window win = selectDialog.getWindow();
        //窗口的属性
        WindowManager.LayoutParams lp = win.getAttributes();
        //设置对齐方式
        win.setGravity(Gravity.BOTTOM);
        //获得窗口管理器
        WindowManager m = getWindowManager();
        //获得默认显示对象
        Display dis = m.getDefaultDisplay();
        //高度
        lp.height = (int) (dis.getHeight() * 0.35);
        //宽度
        lp.width = dis.getWidth();
        //设置窗口属性
        win.setAttributes(lp);
        // Started last, so selectList may still be empty until the response fills it.
        initData();

    }


    /**
     * Builds the form fields and posts them. It needs a label chosen through selectDialog first,
     * and it sends imagPath in whatever state the upload left it.
     */
    private void submit() {

        Map<String, String> map = new HashMap<>();

        map.put("artistB", id);
        map.put("myart", imagPath);
        // The map is filled before this check, but nothing is sent when id is still empty, which
        // means no label was chosen. Only a toast is shown then. imagPath is not checked here, so
        // an empty string is sent if no upload has finished.
        if ( id.length() == 0) {
            ToastUtil.showToast(mContext, "艺能不能为空！");
            return;
        }


        File file = new File(imagPath);
        String fileName = file.getName();
        map.put("artistId", App.getMemberId());
        // Sends the chosen label as "artistB", the video URL as "myart" and the member id from App
        // as "artistId".
        httpPost( map, "https://api.service.example/admin/artistb", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Subscribers of UserActivityEvent get the event with 0 before this screen closes.
                EventBus.getDefault().post(new UserActivityEvent(0));
                MyAuthenticationPhoneActivity.this.finish();
            }
            @Override
            public void onFailure() {
                super.onFailure();

                ToastUtil.showToast(context, msg);
            }
        });
    }


    /**
     * 选择视频
     */

    private void selPic() {
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setType("video/*"); //选择视频
        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(openAlbumIntent, 3); //此处是跳转的result回调方法
    }
    /**
     * Holds the most recently created chooser. Each tap replaces it with a new dialog.
     */
    Dialog wheelViewDialog;



    /**
     * Builds a fresh two-option chooser on every call. tv_video opens the system picker through
     * selPic and tv_videos opens the in-app recorder. Each option dismisses the dialog before
     * launching, so it does not remain over the screen when the result returns.
     */
    public Dialog createWheelViewDialog() {

        Dialog dialog = new Dialog(this, R.style.Dialog);//创建样式
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.items_show_video, null);
        TextView tv_video = view.findViewById(R.id.tv_video);
        TextView tv_videos = view.findViewById(R.id.tv_videos);
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selPic();
            }
        });
        tv_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startRecord();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Request code handled by the first case in onActivityResult, which reads a bitmap from the
     * "data" extra.
     */
    private static final int TAKE_PICTURE = 1;


    /**
     * Request code 5 routes the recorder's result to case 5 of onActivityResult. Any existing
     * player is stopped and released, and the field is nulled so it is not released twice.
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

    /**
     * Every click plays the alpha animation first, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.img_logo_add:
                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.img_logo:
                // img_logo reopens the chooser only after img_logo_add has been hidden, which
                // happens once a thumbnail upload succeeds. Before that, the add icon is the way
                // in.
                if (img_logo_add.getVisibility() == View.GONE) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }

                break;
        }
    }

    /**
     * Chosen label, set by selectDialog. Both start empty so submit's length check works before
     * any choice is made.
     */
    String title = "";
    String id = "";

    /**
     * Requests the label tree with type "1" and flattens it into selectList. Each top-level label
     * becomes a TitleBean, and its children become TitlesBean entries under it.
     */
    private void initData() {
        Map<String, String> map = new HashMap();
        map.put("type", "1");
        httpGet(map, "https://api.service.example/admin/xhome/lable/tree", new HttpCallback<List<Labels>>() {
            @Override
            public void onSuccess(List<Labels> data) {
                // Cleared before refilling, so a repeated response replaces the list instead of
                // appending to it. A null or empty response leaves it empty.
                selectList.clear();
                if (data != null && data.size() > 0) {

                    for (int i = 0; i < data.size(); i++) {
                        TitleBean titleBean = new TitleBean();

                        titleBean.setId(data.get(i).getLabelsId());
                        titleBean.setTitle(data.get(i).getName());
                        // Children are attached only when the list is non-null and non-empty.
                        // Otherwise setTitleBeans is never called for that entry.
                        if(data.get(i).getChildLable()!=null&&data.get(i).getChildLable().size()>0){
                            List<TitlesBean> titleBeen = new ArrayList<>();
                            for (int k=0;k<data.get(i).getChildLable().size();k++) {
                                TitlesBean titlesBean = new TitlesBean();
                                // Each child element is cast to LabelsBean and its labelsId and
                                // name fields are read directly. An element of another type would
                                // throw ClassCastException here.
                                titlesBean.setId(((LabelsBean) data.get(i).getChildLable().get(k)).labelsId);
                                titlesBean.setTitle(((LabelsBean) data.get(i).getChildLable().get(k)).name);
                                titleBeen.add(titlesBean);
                            }
                            titleBean.setTitleBeans(titleBeen);
                        }

                        selectList.add(titleBean);

                    }


                }
            }
        });

    }

    /**
     * Uploads a local file to the sample bucket under a date-based key and, on success, stores its
     * public URL in imagPath. The loading dialog shown before the upload is closed in both the
     * success and failure callbacks. The call returns before the upload finishes.
     */
    public void doUploadFile(String fileNames) throws Exception {
        ImageUploadUtil.initSampleBucket();
        Calendar cd = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. Values under 10 get a leading zero, so
        // March becomes "03". The day is padded the same way, so 5 becomes "05".
        int year = cd.get(Calendar.MONTH) + 1;
        String yearss = year + "";
        if (year < 10) {
            yearss = "0" + year;
        }
        int day = cd.get(Calendar.DAY_OF_MONTH);
        String days = day + "";
        if (day < 10) {
            days = "0" + day;
        }
        String fileName = new File(fileNames).getName();
        // The suffix is the text after the last dot, so "clip.mp4" gives "mp4". With no dot,
        // lastIndexOf returns -1, the substring starts at 0, and the whole name becomes the
        // suffix.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        // The key is "vedio/" followed by the year, the two-digit month, the two-digit day, the
        // current millis, a dot and the suffix. The millis keep two uploads on the same day apart.
        OSSFile resumableFile = new OSSFile(ImageUploadUtil.sampleBucket,  "vedio/" + cd.get(Calendar.YEAR) + yearss + days + cd.getTimeInMillis() + "." + suffix);
        //设置文件路径
        resumableFile.setUploadFilePath(fileNames, "application/octet-stream");
        showLoadingDialog();
        //上传
        resumableFile.uploadInBackground(new SaveCallback() {
            @Override
            public void onProgress(String easyOSSFileName, int byteCount, int totalSize) {
                Log.e("uploadInBackground", totalSize + "--->" + easyOSSFileName + "---->" + byteCount);
            }

            @Override
            public void onSuccess(String objectKey) {
                // Only set on success. After a failure imagPath keeps its previous value, so
                // submit may send an empty or older URL.
                imagPath = "https://media.service.example/" + objectKey;
                closeLoadingDialog();
                Log.e("uploadInBackground", "--ssssssss->" + objectKey + "---->");
            }

            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                Log.e("uploadInBackground", "-adfadsafd-->" + objectKey + "---->" + ossException);
                closeLoadingDialog();
            }
        });
    }


    /**
     * Released and nulled in startRecord when present.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Dispatches on the request code. Cases 1 and 2 upload a still bitmap. Case 3 (picker) and
     * case 5 (recorder) upload both a video frame and the video file. Every path that succeeds
     * shows the bitmap in img_logo and hides img_logo_add.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        switch (requestCode) {
            case TAKE_PICTURE:
                // Results other than RESULT_OK are ignored. The bitmap comes from the "data" extra
                // of the returned intent.
                if (resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + fileName + ".png");
                    takePhoto.setBitmap(bm);
                    // The item goes into the shared Bimp.tempSelectBitmap list with a
                    // timestamp-named .png path, as well as being uploaded.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    showLoadingDialog();
                    // The upload runs on a new single-thread executor so the main thread is not
                    // blocked while the bitmap is stored.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                    @Override
                                    public void onProgress(String objectKey, int totalSize, int byteCount) {

                                    }

                                    @Override
                                    public void onSuccess(String objectKey) {
                                        try {
                                            // Android views may only be changed on the main
                                            // thread, and this upload is started from an executor
                                            // thread, so the view changes are posted to the UI
                                            // handler with a 100 ms delay.
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    img_logo.setImageBitmap(bm);
                                                    img_logo.setVisibility(View.VISIBLE);
                                                    img_logo_add.setVisibility(View.GONE);
                                                }
                                            }, 100);

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(String objectKey, OSSException e) {
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                                        closeLoadingDialog();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Uri uri = data.getData();

                    ContentResolver cr = this.getContentResolver();
                    {
                        try {

                            // Without a URI the bitmap falls back to the "data" extra. With one,
                            // MediaStore decodes it through the content resolver.
                            if (uri == null) {

                                bms = (Bitmap) data.getExtras().get("data");
                            } else {

                                bms = MediaStore.Images.Media.getBitmap(cr, uri);
                            }
                        } catch (IOException e) {
                            // On IOException, bms keeps whatever it held before, which is null on
                            // the first pick, and that value is what gets uploaded.
                            e.printStackTrace();
                        }

                    }

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(Const.getUrl() + fileName + ".png");
                    takePhoto.setBitmap(bms);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    showLoadingDialog();
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(bms, new SaveCallback() {
                                    @Override
                                    public void onProgress(String objectKey, int totalSize, int byteCount) {

                                    }

                                    @Override
                                    public void onSuccess(String objectKey) {
                                        try {
                                            App.getUIHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    img_logo.setImageBitmap(bms);
                                                    img_logo.setVisibility(View.VISIBLE);
                                                    img_logo_add.setVisibility(View.GONE);
                                                }
                                            }, 100);

                                        } catch (Resources.NotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(String objectKey, OSSException e) {
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                                        closeLoadingDialog();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The picker's URI is turned into a file path. The same path feeds both the
                    // thumbnail and the video upload.
                    String pathString = URIUtils.getPathFromUri(this, data.getData());
                    try {
                        // This thumbnail upload runs on the calling thread, unlike the other
                        // cases. Its success callback does not close the loading dialog; the
                        // callbacks of doUploadFile do that.
                        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(pathString, 1);
                        ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                            @Override
                            public void onProgress(String objectKey, int totalSize, int byteCount) {

                            }

                            @Override
                            public void onSuccess(String objectKey) {
                                try {
                                    App.getUIHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            img_logo.setImageBitmap(bitmap);
                                            img_logo.setVisibility(View.VISIBLE);
                                            img_logo_add.setVisibility(View.GONE);
                                        }
                                    }, 100);

                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String objectKey, OSSException e) {
                                Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                            }
                        });
                        // Uploads the video file itself after the thumbnail upload call has been
                        // made. The second showLoadingDialog follows the one inside doUploadFile.
                        doUploadFile(pathString);
                        showLoadingDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                // The recorder may return no intent. Then nothing is uploaded and the method
                // returns.
                if (data == null) {
                    return;
                }
                // setDataSource throws IllegalArgumentException for a path it cannot open. That
                // exception is caught below, which skips the thumbnail step.
                try {
                    // 录制完成
                    int dataType = data.getIntExtra("result_data_type", 1);
                    // A missing "result_data_type" extra defaults to 1, so such results are
                    // treated as a recorded video.
                    if (dataType == 1) {
                        // 视频录制
                        String videoPath = data.getStringExtra("intent_path");
                        showLoadingDialogs();
                        try {
                            // A failure in doUploadFile is only printed, so the thumbnail frame is
                            // still taken and uploaded.
                            doUploadFile(videoPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(videoPath);
                        // getFrameAtTime takes microseconds, so this asks for the sync frame
                        // closest to 1 µs, which in practice is the video's first key frame.
                        final Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                                        @Override
                                        public void onProgress(String objectKey, int totalSize, int byteCount) {

                                        }

                                        @Override
                                        public void onSuccess(String objectKey) {
                                            try {
                                                App.getUIHandler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        img_logo.setImageBitmap(bitmap);
                                                        img_logo.setVisibility(View.VISIBLE);
                                                        img_logo_add.setVisibility(View.GONE);
                                                    }
                                                }, 100);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(String objectKey, OSSException e) {
                                            Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + e);
                                            closeLoadingDialog();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if (dataType == 2) {
                        // 图片录制
                        String imagePath = data.getStringExtra("intent_path");
                        // A still image from the recorder is not uploaded. Only its path is shown
                        // in a toast.
                        ToastUtil.showToast(mContext, imagePath);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
