/*
 * Screen where a user attaches a short business video and a business label, then sends both to the
 * server in one PUT request. A label tree is fetched on start into selectList, which feeds a
 * bottom SelectDialog; picking an entry sets id and title. A video comes either from the system
 * content picker (request 3) or from RecordedActivity (request 5). onActivityResult uploads a
 * thumbnail bitmap, which sets imagPath, and uploads the video file through doUploadFile, which
 * sets videoPath. submit checks that videoPath and id are non-empty before sending them with
 * enterpriseid.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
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
import com.mellelin.stardream.response.BitmapDataBean;
import com.mellelin.stardream.response.Labels;
import com.mellelin.stardream.response.LabelsBean;
import com.mellelin.stardream.response.TitleBean;
import com.mellelin.stardream.response.TitlesBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.mellelin.stardream.widget.SelectDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener for every view it registers, and as the host that SelectDialog
 * calls back with the chosen label.
 */
public class MyAuthenticationPhonesXActivity extends AfinalActivity implements View.OnClickListener,
        SelectDialog.SelectDialogHost {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.img_logo_add)
    ImageView img_logo_add;
    @Bind(R.id.tv_label)
    TextView tv_label;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_reamrks)
    TextView tv_reamrks;
    @Bind(R.id.tv_label_until)
    TextView tv_label_until;
    Bitmap bms = null;
    /**
     * URL of the uploaded thumbnail, built from the media host plus the key returned by the
     * upload; the video upload's success path loads this into img_logo.
     */
    public String imagPath = "";
    /**
     * URL of the uploaded video, or the "mate" extra passed in; submit sends it as "mate" and
     * refuses to send while it is empty.
     */
    public String videoPath = "";
    /**
     * Top-level labels with their children, filled from initData's response and handed to
     * selectDialog each time tv_label is tapped.
     */
    List<TitleBean> selectList = new ArrayList<>();
    SelectDialog selectDialog;
    /**
     * title and id hold the label name and label id currently chosen; both start empty, may be
     * prefilled from extras, and are overwritten by selectDialog.
     */
    String title = "";
    String id = "";
    /**
     * Passed through unchanged from the "enterpriseid" extra into the submit request.
     */
    String enterpriseid = "";
    String lableStr = "";

    @Override
    public void selectDialog(TitlesBean placesBean) {
        title = placesBean.getTitle();
        id = placesBean.getId();
        tv_label.setText(title);
    }

    @Override
    public void initView(View rootView) {
        setBack(this, "视频认证");
        tv_label_until.setText("业务标签");
        tv_reamrks.setText("*请上传一段与您业务介绍相关的认证视频，例如企业宣传片，服务介绍视频等，视频长度在15秒到30秒之间");
        img_logo_add.setOnClickListener(this);
        img_logo.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        try {
            if (selectList != null) {
                selectDialog.setListData(selectList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the label dialog once and pins it to the bottom of the window at full display
        // width and 35 percent of display height; on a 1920-pixel-tall display lp.height is
        // (int)(1920 * 0.35) = 672.
        selectDialog = new SelectDialog(this, this);
        Window window = selectDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置 为底部
        Display d = getWindowManager().getDefaultDisplay();
        lp.height = (int) (d.getHeight() * 0.35);
        lp.width =  d.getWidth();
        window.setAttributes(lp);
        initData();
        Bundle bundle = getIntent().getExtras();
        // Extras are optional: without them every field keeps its empty default and tv_label keeps
        // the text the layout gave it.
        if (bundle != null){
            lableStr = bundle.getString("lableStr","");
            // title is seeded from lableStr, so submitting without reopening the dialog still
            // sends the passed-in label name.
            title = lableStr;
            id = bundle.getString("id","");
            videoPath = bundle.getString("mate","");
            enterpriseid = bundle.getString("enterpriseid","");
            tv_label.setText(lableStr);
        }
        tv_label.setOnClickListener(this);
    }

    private void submit() {
        // Builds the request body before validating; each early return shows a toast and sends
        // nothing. The video is checked before the label, so with both empty only the video
        // message appears.
        Map<String, Object> map = new HashMap<>();
        map.put("labelId", id);
        map.put("mate", videoPath);
        map.put("lableStr", title);
        if (videoPath.length() == 0){
            ToastUtil.showToast(mContext,"作品不能为空");
            return;
        }
        if (id.length() == 0){
            ToastUtil.showToast(mContext,"业务不能为空！");
            return;
        }
        map.put("enterpriseid", enterpriseid);
        showLoadingDialogs();
        showLoadingDialogs();
        // On success the loading dialog closes and the screen finishes, returning to whichever
        // screen started it.
        httpPUT(map, "https://api.appserver.example/admin/enterpriseb", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                closeLoadingDialog();
                finish();
            }
        });
    }

    private void selPic() {
        // Opens any app that can return video content; the result comes back to onActivityResult
        // under request code 3.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.img_logo_add:
                // The add button opens a fresh chooser dialog each time, replacing the previous
                // one in wheelViewDialog.
                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.tv_label:
                // The list is reloaded into the dialog on every open, so labels that arrived after
                // initView are shown; if the request has not answered yet, the list is empty.
                selectDialog.setListData(selectList);
                selectDialog.show();
                break;
            case R.id.img_logo:
                // The preview reopens the chooser only after a video has been uploaded, because
                // that is when the success paths hide img_logo_add.
                if (img_logo_add.getVisibility() == View.GONE) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
                break;

        }
    }

    private void initData() {
        // Requests the label tree with type "2" and rebuilds selectList from it: each top-level
        // Labels becomes a TitleBean, and its children, cast to LabelsBean, become that
        // TitleBean's TitlesBean list.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("type", "2");
        httpGet(objectMap, "https://api.appserver.example/admin/xhome/lable/tree", new HttpCallback<List<Labels>>() {
            @Override
            public void onSuccess(List<Labels> labelsList) {
                //对象转换
                selectList.clear();
                // The list was cleared just before, so a null or empty response leaves it empty
                // and a repeated response does not duplicate entries.
                if (labelsList != null && labelsList.size() > 0) {
                    for (int i = 0; i < labelsList.size(); i++) {
                        TitleBean titleBean = new TitleBean();
                        titleBean.setId(labelsList.get(i).getLabelsId());
                        titleBean.setTitle(labelsList.get(i).getName());
                        // A parent without children gets no child list set and keeps whatever
                        // TitleBean holds by default.
                        if (labelsList.get(i).getChildLable() != null && labelsList.get(i).getChildLable().size() > 0) {
                            List<TitlesBean> titlesBeans = new ArrayList<>();
                            for (int j = 0; j < labelsList.get(i).getChildLable().size(); j++) {
                                TitlesBean title = new TitlesBean();
                                title.setId(((LabelsBean) labelsList.get(i).getChildLable().get(j)).labelsId);
                                title.setTitle(((LabelsBean) labelsList.get(i).getChildLable().get(j)).name);
                                titlesBeans.add(title);
                            }
                            titleBean.setTitleBeans(titlesBeans);
                        }
                        selectList.add(titleBean);
                    }
                }
            }
        });

    }

    public void doUploadFile(String uploadData) throws Exception {

        ImageUploadUtil.initSampleBucket();
        Calendar cal = Calendar.getInstance();
        // Calendar months count from zero, hence the plus one.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String  mothS = month <10?("0"+month):(month+"");
        String  daysS = day <10?("0"+day):(day+"");
        File file = new File(uploadData);
        String filename = file.getName();
        // The extension is the text after the last dot: "clip.mp4" gives "mp4", while a name with
        // no dot gives lastIndexOf -1, then substring(0), and so the whole name.
        String fileType = filename.substring(filename.lastIndexOf(".") + 1);
        OSSFile ossFile = new OSSFile(ImageUploadUtil.sampleBucket,
                "vedio/" + cal.get(Calendar.YEAR) + mothS + daysS + cal.getTimeInMillis() + "." + fileType);

        // The file is sent with a generic binary content type, whatever its real format.
        ossFile.setUploadFilePath(uploadData,"application/octet-stream");

        // The loading dialog opened here is closed by onFailure, or on success by the image
        // loader's completion or failure callback.
        showLoadingDialog();
        ossFile.uploadInBackground(new SaveCallback() {

            @Override
            public void onProgress(String uploadedPath, int byteCount, int totalSize) {
                Log.e("uploadInBackground",totalSize +"--->"+uploadedPath+"---->"+byteCount);
            }

            @Override
            public void onSuccess(String uploadedPath) {
                try {
                    // View changes are posted to the UI handler with a 200 ms delay. The preview
                    // first shows a fixed placeholder drawable, which is then replaced by the
                    // bitmap loaded from imagPath; the thumbnail upload must have set imagPath by
                    // that time.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img_logo_add.setVisibility(View.GONE);
                            img_logo.setVisibility(View.VISIBLE);
                            Drawable picture_icon = getResources().getDrawable(R.mipmap.xxxx_e);
                            img_logo.setImageDrawable(picture_icon);
                            ImageLoader.getInstance().loadImage(imagPath, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                    closeLoadingDialog();
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    img_logo.setImageBitmap(bitmap);
                                    closeLoadingDialog();
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {
                                }
                            });
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // videoPath is set right after the UI work is posted, before that delayed work
                // runs, so submit can use it at once.
                videoPath = "https://media.appserver.example/"+uploadedPath;
                Log.e("uploadInBackground","--ssssssss->"+uploadedPath+"---->");
            }

            @Override
            public void onFailure(String uploadedPath, OSSException ossException) {
                // A failed upload only logs and closes the loading dialog; videoPath keeps its
                // previous value.
                Log.e("uploadInBackground","-adfadsafd-->"+uploadedPath+"---->"+ossException);
                closeLoadingDialog();
            }

        });

    }
    Dialog wheelViewDialog;
    /**
     * Builds a title-less dialog from items_show_video with two choices: tv_video dismisses the
     * dialog and opens the content picker, and tv_videos dismisses it and starts the recorder. The
     * caller shows the returned dialog.
     */
    public Dialog createWheelViewDialog() {

        final Dialog dialog = new Dialog(this, R.style.Dialog);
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
    private static final int TAKE_PICTURE = 1;
    /**
     * Launches the recorder under request code 5, then stops and releases any player held in
     * mMediaPlayer and clears the field so it is not released twice.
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

    private MediaPlayer mMediaPlayer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri videoUri = data.getData();
                    String uploadData = URIUtils.getPathFromUri(MyAuthenticationPhonesXActivity.this, videoUri);
                    // A URI that URIUtils cannot turn into a file path ends handling without any
                    // upload.
                    if (uploadData == null) return;
                    try {
                        // The thumbnail is the platform's mini-size frame for the video file.
                        Bitmap bm = ThumbnailUtils.createVideoThumbnail(uploadData, MediaStore.Video.Thumbnails.MINI_KIND);
                        BitmapDataBean mBean = new BitmapDataBean();
                        mBean.setImgUrl(bm);
                        mBean.setUrl("");
                        // The thumbnail upload runs on a separate thread while doUploadFile below
                        // starts the video upload, so the two finish in no fixed order.
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
                                        @Override
                                        public void onSuccess(final String s) {
                                            try {
                                                // Only imagPath is updated here; the preview is
                                                // refreshed by doUploadFile's success path.
                                                imagPath = "https://media.appserver.example/"+s;
                                            } catch (Resources.NotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onProgress(String s, int i, int i1) {

                                        }

                                        @Override
                                        public void onFailure(String s, OSSException e) {
                                            Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        doUploadFile(uploadData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                if (data == null) return;
                try {
                    // The recorder reports the kind of result in "result_data_type", which is
                    // taken as 1 when absent; 1 carries a video path to upload, and 2 carries a
                    // path that is only shown in a toast.
                    int resultType = data.getIntExtra("result_data_type", 1);
                    if (resultType == 1) {
                        String path = data.getStringExtra("intent_path");
                        showLoadingDialogs();
                        try {
                            doUploadFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(path);
                        // Takes the sync frame closest to 1 microsecond, which is the key frame
                        // nearest the start, as the thumbnail.
                        final Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                                        @Override
                                        public void onSuccess(String s) {
                                            try {
                                                try {
                                                    imagPath = "https://media.appserver.example/"+s;
                                                    // When the thumbnail upload succeeds, the recorded
                                                    // frame itself is shown in img_logo after 100 ms on
                                                    // the UI handler, and img_logo_add is hidden.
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
                                            } catch (Resources.NotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onProgress(String s, int i, int i1) {

                                        }

                                        @Override
                                        public void onFailure(String s, OSSException e) {
                                            Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if (resultType == 2) {
                        String path = data.getStringExtra("intent_path");
                        ToastUtil.showToast(mContext, path);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_authentication_phone;
    }
}
