/*
 * Lets the member pick an audio file and uploads it as soon as it is picked, from
 * onActivityResult, to an OSS object under music/. The upload callback stores the resulting url in
 * music. submit refuses until that url is set, then posts it with the song name and singer to
 * Api.PersonalMusicURI. The loading dialog is shown before the upload starts. Both OSS callbacks
 * post their dialog and toast work through App.getUIHandler().
 */
package com.mellelin.stardream.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.Api;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.URIUtils;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传音乐: picks a song file, uploads it to OSS under music/, and sends it with its name and
 * singer as the member's personalmusic.
 */
public class UpMusicActivity extends AfinalActivity implements View.OnClickListener {

    EditText edit_name;
    EditText edit_singer;
    TextView tv_file;
    /**
     * Set only by a successful upload; null means no upload has finished, which submit checks
     * first.
     */
    String music;

    @Override
    public int getContentViewId() {
        return R.layout.activity_up_music;
    }

    @Override
    public void initView(View view) {
        setBack("上传音乐");
        edit_name = findViewById(R.id.edit_name);
        edit_singer = findViewById(R.id.edit_singer);
        tv_file = findViewById(R.id.tv_file);
        tv_file.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_file) {
            // Request code 1 is the only one onActivityResult accepts.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 1);
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a missing result leaves the screen and any earlier
        // url unchanged.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final String path = URIUtils.getPathFromUri(this, data.getData());
        if (path == null) {
            ToastUtil.showToast(mContext, "无法读取该文件!");
            return;
        }
        // Shows only the file name: /sdcard/a/song.mp3 becomes song.mp3; with no slash,
        // lastIndexOf gives -1 and the whole path is shown.
        tv_file.setText(path.substring(path.lastIndexOf("/") + 1));
        ImageUploadUtil.initSampleBucket();
        // The key is music/ plus the current millis plus the extension with its dot, so song.mp3
        // at millis 1000 gives music/1000.mp3; with no dot, Math.max turns -1 into 0 and the whole
        // path is appended.
        OSSFile ossFile = new OSSFile(ImageUploadUtil.sampleBucket, "music/" + System.currentTimeMillis() + path.substring(Math.max(path.lastIndexOf("."), 0)));
        ossFile.setUploadFilePath(path, "application/octet-stream");
        showLoadingDialog();
        ossFile.uploadInBackground(new SaveCallback() {
            @Override
            public void onSuccess(String objectKey) {
                // Stored before the dialog-close is posted, so the dialog disappears only after
                // the url exists.
                music = "https://oss.example/" + objectKey;
                App.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
            }

            @Override
            public void onFailure(String objectKey, OSSException ex) {
                // On failure music keeps its previous value, so an earlier successful upload stays
                // the one submit sends.
                App.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                        ToastUtil.showToast(mContext, "上传失败");
                    }
                });
            }
        });
    }

    private void submit() {
        if (music == null) {
            ToastUtil.showToast(mContext, "请选择歌曲!");
            return;
        }
        if (edit_name.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入歌曲名称!");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("artistid", App.getMemberId());
        map.put("name", edit_name.getText().toString().trim());
        // The singer may be an empty string; only the song name is required.
        map.put("singer1", edit_singer.getText().toString().trim());
        map.put("music", music);
        httpPost(map, Api.PersonalMusicURI, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(mContext, "上传成功");
                finish();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // msg comes from the HttpCallback base class and is shown as the failure text.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
