/*
 * Lets the user pick or record a video, previews its first frame, and hands it off for upload.
 * initView asks for storage access and wires the add area and submit button. Tapping the add area
 * opens a dialog that launches either a file picker (request 3) or the recorder (request 5).
 * onActivityResult stores the chosen path in mVideoPath and shows a frame from it. Submit needs
 * that path to be non-empty; it then posts an UploadVideoEvent, starts UploadVideoIntentService
 * with the path and text, and closes the screen.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UploadVideoEvent;
import com.mellelin.stardream.service.UploadVideoIntentService;
import com.mellelin.stardream.utils.GetPathFromUri;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态中心发布
 */
public class VideoAddActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_add_video)
    FrameLayout ll_add_video;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * If a player is present, startRecord stops, releases and nulls it before recording begins.
     */
    private MediaPlayer mMediaPlayer;
    @Override
    public int getContentViewId() {
        return R.layout.activity_video_add;
    }
    /**
     * An empty string means no video is chosen yet, and the submit branch refuses to go on in that
     * state.
     */
    private String mVideoPath = "";
    boolean isSubimt = false;
    @Override
    public void initView(View v) {
        setBack(this, "上传视频");
        getPermissions();
        ll_add_video.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }
    private void selVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");   //选择视频 （mp4 3gp 是android支持的视频格式）
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 3 routes the picked video to case 3 of onActivityResult.
        startActivityForResult(intent, 3);
    }
    Dialog wheelViewDialog;//视频上传
    /**
     * Builds a new dialog on each call. The local final copy shadows the field so the two click
     * listeners can dismiss it; onClick stores the result in the field.
     */
    public Dialog createWheelViewDialog() {
        //初始化dialog
        final Dialog wheelViewDialog = new Dialog(VideoAddActivity.this, R.style.Dialog);
        // If inflating or wiring the view throws, the error is printed and the dialog is still
        // returned, possibly with no content.
        try {
            wheelViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//消除标题
            View view = View.inflate(VideoAddActivity.this, R.layout.items_show_video, null);
            TextView tv_video = view.findViewById(R.id.tv_video);
            TextView tv_videos = view.findViewById(R.id.tv_videos);
            tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheelViewDialog.dismiss();
                    selVideo();
                }
            });
            tv_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheelViewDialog.dismiss();
                    startRecord();
                }
            });
            wheelViewDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wheelViewDialog;
    }

    public void startRecord() {
        try {
            Intent intent = new Intent(this, RecordedActivity.class);
            // Request code 5 routes the recorder's answer to case 5 of onActivityResult.
            startActivityForResult(intent, 5);
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // The fade animation plays on every tap before the id is dispatched.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (v.getId()) {
                case R.id.ll_add_video:
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                    break;
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.tv_submit:
                    // Disabled at once to block repeat taps. It is only enabled again when no path
                    // is set, because the other path closes the activity.
                    tv_submit.setEnabled(false);
                    if (mVideoPath.length() == 0) {
                        tv_submit.setEnabled(true);
                        ToastUtil.showToast(mContext, "请选择视频");
                        return;
                    }
                    // The event carries true and the path and is posted before the service starts.
                    EventBus.getDefault().post(new UploadVideoEvent(true,mVideoPath));
                    //启动视频上传
                    Intent intent = new Intent(mContext, UploadVideoIntentService.class);
                    intent.putExtra("videoUrl", mVideoPath);
                    // The typed text goes along as-is, so an empty box sends an empty string.
                    intent.putExtra("content", edit_content.getText().toString());
                    startService(intent);
                    finish();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPermissions() {
        // Both callbacks are empty, so whether the user grants or denies storage access does not
        // change what this screen does next.
        XXPermissions.with(this)
                .constantRequest()
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)  //读SD卡
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                //录制视频后回调
                if (data == null) {
                    // A recorder that returns no data leaves mVideoPath unchanged.
                    return;
                }
                try {
                    // A missing extra defaults to 1, so the intent_path value is still read as the
                    // recorded file.
                    int resultType = data.getIntExtra("result_data_type", 1);
                    switch (resultType) {
                        case 1://是返回wasrecorded的路径
                            mVideoPath = data.getStringExtra("intent_path");
                            //初始化MediaMetadataRetriever，必须放在try/catch中
                            MediaMetadataRetriever mmrs = new MediaMetadataRetriever();
                            //解析视频文件
                            mmrs.setDataSource(mVideoPath);
                            //获取视频第一帧图片
                            Bitmap bmp = mmrs.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            img_logo.setImageBitmap(bmp);
                            img_add.setVisibility(View.GONE);
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure other than IllegalArgumentException returns here and skips case
                    // 3.
                    return;
                }
                // 录制结果处理完后继续执行下面选择视频的分支
            case 3:
                try {
                    // Only a successful pick changes the path; a cancelled picker keeps the
                    // earlier choice.
                    if (resultCode == RESULT_OK) {
                        // Turns the returned content Uri into a file path that
                        // MediaMetadataRetriever can open.
                        mVideoPath = GetPathFromUri.getPath(mContext,data.getData());
                        //初始化MediaMetadataRetriever，必须放在try/catch中
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        //解析视频文件
                        mmr.setDataSource(mVideoPath);
                        //获取视频第一帧图片
                        Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        img_logo.setImageBitmap(bitmap);
                        img_add.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

}
