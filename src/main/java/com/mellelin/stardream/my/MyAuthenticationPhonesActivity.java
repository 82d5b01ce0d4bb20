/*
 * Lets a member submit a business-introduction video for verification, together with a business
 * label. The video comes either from a system picker (request code 3) or from RecordedActivity
 * (request code 5). onActivityResult then uploads the video file to an OSS bucket through
 * doUploadFile and, on a separate thread, a thumbnail bitmap through ImageUploadUtil, keeping the
 * resulting public URLs in videoPath and imagPath. Labels are fetched by initData into selectList
 * and shown in SelectDialog, and the chosen label returns through selectDialog into id and title.
 * submit posts the label and the video URL together, and only after both videoPath and id are
 * non-empty.
 */
package com.mellelin.stardream.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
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
 * 我的-视频认证
 */
public class MyAuthenticationPhonesActivity extends AfinalActivity implements View.OnClickListener ,SelectDialog.SelectDialogHost{
    private static final int TAKE_PICTURE = 1;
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

    /**
     * Only stopped and released in startRecord; the code here never assigns it, so that branch
     * runs only if something else sets it.
     */
    private MediaPlayer mMediaPlayer;
    SelectDialog selectDialog;
    /**
     * SelectDialogHost callback fired when the user picks a label; the stored title and id become
     * lableStr and labelId in submit.
     */
    @Override
    public void selectDialog(TitlesBean titlesBean) {
        title = titlesBean.getTitle();
        id=titlesBean.getId();
        tv_label.setText(title);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_authentication_phone;
    }
    @Override
    public void initView(View mainView) {
        // Sets the title bar, fixed label caption and the hint that the video should last between
        // 15 and 30 seconds; that length is not checked anywhere in this class.
        setBack(this, "视频认证");
        tv_label_until.setText("业务标签");
        tv_reamrks.setText("*请上传一段与您业务介绍相关的认证视频，例如企业宣传片，服务介绍视频等，视频长度在15秒到30秒之间");
        img_logo_add.setOnClickListener(this);
        img_logo.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        try {
            List<TitleBean> beans=selectList;
        }catch (Exception e){
            e.printStackTrace();
        }
        // The label dialog is created once and reused on every tap of tv_label. Its window is
        // pinned to the bottom of the screen, spans the full width and is 35% of the height; for
        // example, a 1920-pixel-tall display gives (int)(1920 * 0.35) = 672 pixels.
        selectDialog=new SelectDialog(this,this);
        Window dialogWindow = selectDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.height = (int) (d.getHeight() * 0.35); // 高度设置为屏幕的0.35
        lp.width = (int) d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);
        // Starts the label request; selectList stays empty until the response arrives, so tapping
        // tv_label earlier opens the dialog with no entries.
        initData();
        tv_label.setOnClickListener(this);
    }

    /**
     * Builds the request from the current id, title and videoPath. It stops with a toast if the
     * video URL is still empty, which is the case until doUploadFile's upload succeeds, or if no
     * label has been picked. On success it closes the loading dialog and finishes the activity. No
     * failure handler is supplied here, so any error handling is left to HttpCallback's defaults.
     */
    private void submit() {
        Map<String, String> params=new HashMap<>();
        params.put("labelId",id);
        params.put("mate",videoPath);
        params.put("lableStr",title);
        if(videoPath.length()==0){
            ToastUtil.showToast(mContext,"作品不能为空");
            return;
        }
        if(id.length()==0){
            ToastUtil.showToast(mContext,"业务不能为空！");
            return;
        }
        params.put("enterpriseid", App.getMemberId());
        showLoadingDialogs();
        httpPost(params, "https://api.sample-app.example/admin/enterpriseb", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                closeLoadingDialog();
                finish();
            }

        });
    }

    /**
     * Opens any app that can return a video; the result comes back to onActivityResult under
     * request code 3.
     */
    private void selPic() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 3);
    }
    @Override
    public void onClick(View v) {
        // Every tapped view gets the same alpha animation before its action runs.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.img_logo:
                // img_logo becomes tappable for re-choosing only once a thumbnail has replaced the
                // add button, that is, once img_logo_add has been hidden by an upload callback.
                if (img_logo_add.getVisibility() == View.GONE) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
                break;

            case R.id.img_logo_add:
                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.tv_label:
                // Hands the dialog the shared selectList instance, so whatever initData has loaded
                // by then is what the dialog shows.
                selectDialog.setListData(selectList);
                selectDialog.show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }
    Dialog wheelViewDialog;

    /**
     * Builds a fresh title-less chooser each time it is called, with one option for picking a
     * stored video and one for recording a new one. Each option dismisses the chooser before
     * launching its activity, so the chooser is gone when the result returns.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(this, R.layout.items_show_video, null);
        TextView tv_video = layout.findViewById(R.id.tv_video);
        TextView tv_videos = layout.findViewById(R.id.tv_videos);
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
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Launches the recorder under request code 5, then stops and releases any player that is still
     * held.
     */
    public void startRecord(){
        Intent intent = new Intent(this, RecordedActivity.class);
        startActivityForResult(intent, 5);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Shared between initData, which fills it, and the label dialog, which displays it; title and
     * id start empty, and submit relies on that to detect that no label was chosen.
     */
    List<TitleBean> selectList=new ArrayList<>();
    String title="";
    String id="";
    /**
     * Requests the label tree with type "2" and flattens it into one TitleBean per top-level
     * label. Each TitleBean carries a TitlesBean list built from that label's children, each child
     * cast to LabelsBean. The list is cleared first, so a repeated call replaces the entries
     * rather than duplicating them. A null or empty response leaves the list empty, and a label
     * with no children gets no child list at all.
     */
    private void initData() {
        Map<String, String> params=new HashMap<>();
        params.put("type","2");
        httpGet(params, "https://api.sample-app.example/admin/xhome/lable/tree", new HttpCallback<List<Labels>>() {
            @Override
            public void onSuccess(List<Labels>  result) {
                selectList.clear();

                if(result!=null&&result.size()>0){
                    for(int i=0;i<result.size();i++){
                        TitleBean titleBean=new TitleBean();
                        titleBean.setId(result.get(i).getLabelsId());
                        titleBean.setTitle(result.get(i).getName());
                        if(result.get(i).getChildLable()!=null&&result.get(i).getChildLable().size()>0){
                            List<TitlesBean> titlesBeen=new ArrayList<>();
                            for(int j=0;j<result.get(i).getChildLable().size();j++){
                                TitlesBean titlesBean=new TitlesBean();
                                titlesBean.setId(((LabelsBean) result.get(i).getChildLable().get(j)).labelsId);
                                titlesBean.setTitle(((LabelsBean) result.get(i).getChildLable().get(j)).name);
                                titlesBeen.add(titlesBean);
                            }
                            titleBean.setTitleBeans(titlesBeen);
                        }
                        selectList.add(titleBean);

                    }
                }
            }

        });
    }

    /**
     * imagPath holds the public URL of the uploaded thumbnail, and videoPath that of the uploaded
     * video; both stay empty until their upload succeeds.
     */
    Bitmap bms =null;
    public String imagPath="";
    public String videoPath="";
    /**
     * Uploads the local file at videoPath to the sample bucket under a key built from today's
     * date, the current epoch milliseconds and the file's extension. The parameter shadows the
     * field of the same name, which is why onSuccess writes the field through
     * MyAuthenticationPhonesActivity.this.
     */
    public void doUploadFile(String videoPath) throws Exception {

        ImageUploadUtil.initSampleBucket();


        Calendar calendar= Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; month and day are then zero-padded to two
        // digits, so March 5 becomes "03" and "05".
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DATE);
        String months=month<10?"0"+month:month+"";
        String days=day<10?"0"+day:day+"";

        File userFile = new File(videoPath);
        String type =userFile.getName();
        // The extension is whatever follows the last dot; for "clip.mp4" this gives "mp4". With no
        // dot, lastIndexOf returns -1, substring(0) keeps the whole name, and the key ends in "."
        // plus the full file name.
        int filenameLength=type.lastIndexOf(".");
        type=type.substring(filenameLength+1);

        // Example key: "vedio/20240305" followed by the millisecond timestamp and ".mp4". The
        // timestamp keeps two uploads on the same day from sharing a key.
        OSSFile ossFile = new OSSFile(ImageUploadUtil.sampleBucket, "vedio/"+calendar.get(Calendar.YEAR)+months+days+calendar.getTimeInMillis()+"."+type);
        ossFile.setUploadFilePath(videoPath, "application/octet-stream");
        showLoadingDialog();
        ossFile.uploadInBackground(new SaveCallback() {

            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
                Log.e("uploadInBackground", totalSize+"--->"+objectKey+"---->"+byteCount);
            }

            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                Log.e("uploadInBackground", "-adfadsafd-->"+objectKey+"---->"+ossException);
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(String objectKey) {
                try {
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img_logo_add.setVisibility(View.GONE);
                            img_logo.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.mipmap.xxxx_e);
                            img_logo.setImageDrawable(drawable);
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
                    },200);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // This is the value submit later sends as "mate"; the object key from the callback
                // is appended to the media host.
                MyAuthenticationPhonesActivity.this.videoPath="https://media.sample-app.example/"+objectKey;
                Log.e("uploadInBackground", "--ssssssss->"+objectKey+"---->");
            }
        });


    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Request code 3 comes from selPic; the returned content Uri is turned into a file
                // path, because both the thumbnail and the upload need a local path.
                Uri uri = data.getData();
                String path=URIUtils.getPathFromUri(this,uri);
                try {
                    // Builds a small thumbnail from the video file; any exception here, or from
                    // the upload calls below, is only printed, and the screen stays unchanged.
                    final Bitmap s=ThumbnailUtils.createVideoThumbnail(path,1);
                    BitmapDataBean  bltmp=new BitmapDataBean();
                    bltmp.setImgUrl(s);
                    bltmp.setUrl("");

                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUploadUtil.doUploadRegisters(s,new SaveCallback() {
                                    @Override
                                    public void onProgress(String s, int i, int i1) {

                                    }

                                    @Override
                                    public void onSuccess(String url) {
                                        try{
                                            // Only records the thumbnail URL. The preview is
                                            // updated later by doUploadFile's success callback,
                                            // which reads imagPath.
                                            imagPath="https://media.sample-app.example/"+url;
                                        }catch (Resources.NotFoundException e){
                                            e.printStackTrace();
                                        }
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onFailure(String objectKey, final OSSException ossException) {
                                        Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // Runs on the calling thread right after the thumbnail job is queued; the
                    // video upload itself happens in the background through uploadInBackground.
                    doUploadFile(path);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (requestCode == 5) {
            /**
             * 录制的视频
             */
            to:{
                if (data == null) {
                    break to;
                }
                try {
                    // The recorder reports the outcome in result_data_type, and a missing extra
                    // counts as 1. Type 1 means "intent_path" holds the recorded file's path,
                    // while type 2 means the same extra carries an error message.
                    int resultType = data.getIntExtra("result_data_type", 1);
                    if(resultType==1){
                        //Record
                        /**
                         * 视频文件路径
                         */
                        String path =data.getStringExtra("intent_path");
                        /**
                         * 视频截图
                         */
                        showLoadingDialogs();
                        try{
                            MyAuthenticationPhonesActivity.this.doUploadFile(path);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Grabs the sync frame nearest to 1 microsecond, which is effectively the
                        // first frame, as the preview bitmap. The same bitmap is uploaded and then
                        // shown locally.
                        MediaMetadataRetriever  mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(path);
                        final Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bitmap,new SaveCallback() {
                                        @Override
                                        public void onProgress(String s, int i, int i1) {

                                        }

                                        @Override
                                        public void onSuccess(String url) {
                                            // Unlike the picker branch, this one shows the locally
                                            // extracted frame after 100 ms instead of reloading it
                                            // from imagPath, and it swaps img_logo in for the add
                                            // button itself.
                                            try{
                                                imagPath="https://media.sample-app.example/"+url;
                                                    App.getUIHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            img_logo.setImageBitmap(bitmap);
                                                            img_logo.setVisibility(View.VISIBLE);
                                                            img_logo_add.setVisibility(View.GONE);
                                                        }
                                                    },100);
                                            }catch (Resources.NotFoundException e){
                                                e.printStackTrace();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(String objectKey, final OSSException ossException) {
                                            Log.e("uploadInBackground", "上传失败" + objectKey + "Exception:" + ossException);
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }else if(resultType==2){
                        String errorMsg = data.getStringExtra("intent_path");
                        ToastUtil.showToast(mContext,errorMsg);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }
    }


}
