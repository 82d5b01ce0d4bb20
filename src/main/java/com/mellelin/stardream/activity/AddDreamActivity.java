/*
 * Collects an applicant's name, phone number and one uploaded work (a picked image or video, or a
 * freshly recorded video), then posts them as a talent application. Tapping the add image opens a
 * dialog that starts either a system content picker (request 3) or the recording screen (request
 * 5). onActivityResult turns the result into a preview in img_logo_xx and calls doUploadFile,
 * whose success callback stores the public URL in imagPath. submit validates the fields in order
 * and refuses to post while imagPath is still empty, so the upload must finish first. The talentid
 * extra from the launching Intent is passed through unchanged.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddDreamActivity extends AfinalActivity implements View.OnClickListener {
    TextView tv_submit;
    ImageView img_logo_add, img_logo_xx;
    EditText edit_username, edit_phone, edit_content;
    Dialog wheelViewDialog;
    /**
     * imagPath stays empty until an upload succeeds, and it is the only signal submit uses to know
     * a work exists. talentid keeps its empty default when the Intent has no extras.
     */
    String imagPath = "", talentid = "";

    @Override
    public void initView(View rootView) {
        edit_username = rootView.findViewById(R.id.edit_username);
        edit_phone = rootView.findViewById(R.id.edit_phone);
        edit_content = rootView.findViewById(R.id.edit_content);
        img_logo_add = rootView.findViewById(R.id.img_logo_add);
        img_logo_xx = rootView.findViewById(R.id.img_logo_xx);
        tv_submit = rootView.findViewById(R.id.tv_submit);
        setBack("立即报名");
        edit_username.setText("");
        edit_username.setEnabled(true);
        if (img_logo_add != null)
            img_logo_add.setOnClickListener(this);
        img_logo_xx.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            talentid = bundle.getString("talentid");
        }

        // Returning null keeps the inserted text and returning an empty string drops it. Any
        // inserted chunk in which the pattern finds a match is therefore rejected whole, pasted
        // text included.
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^[a-zA-Z\\/]*$|^[\\u4E00-\\u9FA5]*$]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        // The length filter runs alongside the pattern filter and caps the name at 36 characters.
        edit_username.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(36)});
    }

    //验证手机格式
    public boolean isPhone(String mobiles) {
        // The length check runs before the regex. For example, "1381234567" (10 digits) fails
        // here, while "12812345678" passes this step and fails the prefix check below.
        if (mobiles.length() != 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
        // Any number starting with 1 and a second digit from 3 to 9, followed by nine digits,
        // passes the prefix check.
        String regex = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);
        if (!m.matches()) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh dialog on every call with two choices, and each dismisses the dialog first.
     * One picks an existing video through ACTION_GET_CONTENT under request code 3; the other
     * records one via startRecord.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        // 去掉系统自带的title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.items_show_video,
                null);

        TextView tv_video = view.findViewById(R.id.tv_video);
        TextView tv_videos = view.findViewById(R.id.tv_videos);
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 3);
            }
        });
        tv_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startRecord();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }


    private MediaPlayer mMediaPlayer;

    public void startRecord() {
        // Request code 5 routes the recorder's result to the recording branch of onActivityResult.
        Intent intent = new Intent(this, RecordedActivity.class);
        startActivityForResult(intent, 5);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 是否是数字
     */
    public boolean isNumeric(String str) {
        // [0-9]* also matches an empty string, so "" counts as numeric. submit rejects empty names
        // earlier, so "123" returns true and "12a" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否包含特殊字符
     */

    public static boolean isSpecialChar(String str) {
        // find() reports a hit if any single listed character appears anywhere. That includes a
        // space, ASCII and full-width punctuation, or a newline, carriage return or tab; for
        // example, a name containing a space returns true.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.img_logo_add:
                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.img_logo_xx:
                // img_logo_xx reopens the chooser only once img_logo_add has been hidden, which
                // happens after a work is shown as a preview. The preview then acts as a replace
                // button.
                if (img_logo_add.getVisibility() == View.GONE) {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;

        }

    }

    /**
     * Uploads the file to the sample bucket under a key built from the current date and time. It
     * shows a loading dialog that both the success and failure callbacks close.
     */
    public void doUploadFile(String filePath, String suffix) throws Exception {
        ImageUploadUtil.initSampleBucket();
        Calendar ca = Calendar.getInstance();

        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);
        String imsMonth = "";
        // Calendar.MONTH is zero-based, hence the +1 above. Month and day are zero-padded so the
        // date part is always eight characters: month 3 and day 5 become "03" and "05".
        if (month < 10) {
            imsMonth = "0" + month;
        } else {
            imsMonth = month + "";
        }
        String imsDay = "";
        if (day < 10) {
            imsDay = "0" + day;
        } else {
            imsDay = day + "";
        }
        // The millisecond timestamp after the date keeps keys from successive uploads apart. The
        // suffix is the caller's file extension, for example "mp4".
        String path = "vedio/" + year + imsMonth + imsDay + ca.getTimeInMillis() + "." + suffix;
        OSSFile ossFile = new OSSFile(ImageUploadUtil.sampleBucket, path);
        ossFile.setUploadFilePath(filePath, "application/octet-stream");
        showLoadingDialog();
        ossFile.uploadInBackground(new SaveCallback() {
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
                // Only a successful upload sets imagPath, which unblocks submit. On failure the
                // previous value, possibly empty, is kept.
                imagPath = "https://bucket.example/" + objectKey;
                closeLoadingDialog();
                Log.e("uploadInBackground", "--ssssssss->" + objectKey + "---->");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Request 3 goes straight to the shared RESULT_OK block below. Request 5 handles the
        // recording here and then also reaches that block unless data is null. Any other request
        // code returns without doing anything.
        switch (requestCode) {
            case 3:
                break;
            case 5:
                if (data == null)
                    return;
                try {
                    // A missing type extra is treated as 1, a finished recording.
                    int type = data.getIntExtra("result_data_type", 1);

                    if (type == 1) {
                        //录制完成
                        String path = null;
                        try {
                            path = data.getStringExtra("intent_path");
                            String name = new File(path).getName();
                            // The extension is everything after the last dot, so "clip.mp4" gives
                            // "mp4". With no dot, lastIndexOf returns -1 and the whole name is
                            // used.
                            String typeName = name.substring(name.lastIndexOf(".") + 1);
                            showLoadingDialogs();
                            doUploadFile(path, typeName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The frame is requested at 1 microsecond with OPTION_CLOSEST_SYNC, giving
                        // the sync frame nearest the start, which serves as the preview thumbnail.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(path);
                        final Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // The thumbnail upload runs on a single background thread rather than on
                        // the thread handling the activity result.
                        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
                        fixedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageUploadUtil.doUploadRegisters(bitmap, new SaveCallback() {
                                        @Override
                                        public void onProgress(String s, int i, int i1) {
                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            try {
                                                try {
                                                    // Posting through App.getUIHandler runs the view
                                                    // changes on that handler's thread after 100 ms, not
                                                    // inside the upload callback. The preview then
                                                    // replaces the add button.
                                                    App.getUIHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            img_logo_xx.setVisibility(View.VISIBLE);
                                                            img_logo_xx.setImageBitmap(bitmap);
                                                            img_logo_add.setVisibility(View.GONE);
                                                        }
                                                    }, 100l);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Resources.NotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            closeLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(String s, OSSException e) {
                                            Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
                                            closeLoadingDialog();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if (type == 2) {
                        // Type 2 only shows the returned path in a toast; nothing is uploaded and
                        // imagPath is unchanged.
                        String path = data.getStringExtra("intent_path");
                        ToastUtil.showToast(mContext, path);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                break;
            default:
                return;
        }
        if (resultCode == RESULT_OK) {
            try {
                // URIUtils resolves the returned content Uri to a file path, and the extension is
                // taken the same way as for recordings.
                Uri uri = data.getData();
                final String path = URIUtils.getPathFromUri(this, uri);
                String name = new File(path).getName();
                String typeName = name.substring(name.lastIndexOf(".") + 1);
                try {
                    // The extension is looked up by substring in the lowercased comma-joined list.
                    // "PNG" becomes "png" and is found, so the image branch runs; "mp4" is not
                    // found, so a video thumbnail is built.
                    if ("bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp".toLowerCase().indexOf(typeName.toLowerCase()) == -1) {
                        final Bitmap bm = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                img_logo_xx.setVisibility(View.VISIBLE);
                                img_logo_xx.setImageBitmap(bm);
                                img_logo_add.setVisibility(View.GONE);
                            }
                        }, 100l);
                    } else {
                        ContentResolver mContentResolver = this.getContentResolver();
                        Bitmap bitmap;
                        // With no Uri, the bitmap comes from the "data" extra instead of the
                        // content resolver.
                        if (uri == null) {
                            bitmap = (Bitmap) data.getExtras().get("data");
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
                        }
                        img_logo_xx.setVisibility(View.VISIBLE);
                        img_logo_xx.setImageBitmap(bitmap);
                        img_logo_add.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Images and videos are both uploaded after the preview is set. An IOException
                // while loading the preview is logged and the upload still runs.
                doUploadFile(path, typeName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The order is:
     * empty name, empty phone, no uploaded work, special characters in the name, an all-digit
     * name, then the phone format checked by isPhone.
     */
    private void submit() {
        Map<String, String> param = new HashMap<>();
        param.put("talentid", talentid);
        if (edit_username.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入姓名!!!");
            return;
        }
        if (edit_phone.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入正确的手机号");
            return;
        }
        if (imagPath.trim().length() == 0) {
            ToastUtil.showToast(mContext, "请上传作品!!!");
            return;
        }
        if (isSpecialChar(edit_username.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "请输入正确的姓名!");
            return;
        }
        if (isNumeric(edit_username.getText().toString().trim())) {
            ToastUtil.showToast(mContext, "请输入正确的姓名!");
            return;
        }
        if (!isPhone(edit_phone.getText().toString().trim())) {
            return;

        }
        param.put("artistname", edit_username.getText().toString().trim());
        param.put("phone", edit_phone.getText().toString().trim());
        param.put("work", imagPath);
        // The member id is read from XMBGlobalData.tokenBean at submit time.
        param.put("artistid", XMBGlobalData.tokenBean.getMemberId());
        httpPost(param, "https://api.example/admin/talentapply", new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                // A successful post closes the screen. On failure, the msg value from the
                // callback's base class is shown in a toast.
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_dream;
    }
}
