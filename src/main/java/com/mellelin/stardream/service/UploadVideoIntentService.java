/*
 * Runs each request on the IntentService worker thread and turns every asynchronous step into a
 * blocking one with a CountDownLatch: upload waits for the OSS callback and submit waits for the
 * HTTP answer. onHandleIntent first tries to make and upload a cover, then uploads the video file,
 * then posts the work with both urls. The end event is posted on every path, even after a failed
 * upload or an exception.
 */
package com.mellelin.stardream.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.Api;
import com.mellelin.stardream.App;
import com.mellelin.stardream.event.UploadVideoEvent;
import com.mellelin.stardream.event.UploadVideoProgressEvent;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台上传视频：先传首帧做封面，再把视频传到 OSS，边传边发 UploadVideoProgressEvent（百分比，max 为 100），
 * 成功后把视频作为作品提交（"content" 为详情，"channel"、"matchId" 原样带上），最后发 UploadVideoEvent(false, 路径)。
 * 上传一个接一个进行。
 */
public class UploadVideoIntentService extends IntentService {

    private static final String TAG = "UploadVideoIntentService";

    public UploadVideoIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A local file path, used for the thumbnail, for the file upload and as the identifier in
        // every event.
        final String videoUrl = intent.getStringExtra("videoUrl");
        try {
            ImageUploadUtil.initSampleBucket();
            // Starts as an empty string, so a missing thumbnail or a failed cover upload still
            // lets the video go up with an empty cover field.
            String coverImage = "";
            Bitmap cover = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
            if (cover != null) {
                String key = upload(cover, null, null);
                if (key != null) {
                    coverImage = "https://media.example/" + key;
                }
            }
            Calendar c = Calendar.getInstance();
            // The text after the last dot, so /x/clip.mp4 gives mp4; with no dot, lastIndexOf is
            // -1 and the whole path becomes the suffix.
            String suffix = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
            // The key is vedio/, then the four-digit year, two-digit month and two-digit day, then
            // the millis with no separator, then the dot and suffix. The <-flags make all three
            // date parts read the same Calendar.
            OSSFile ossFile = new OSSFile(ImageUploadUtil.sampleBucket, "vedio/" + String.format("%tY%<tm%<td", c)
                    + c.getTimeInMillis() + "." + suffix);
            ossFile.setUploadFilePath(videoUrl, "application/octet-stream");
            String key = upload(null, ossFile, videoUrl);
            // A null key means the video upload failed; nothing is submitted, but the end event
            // below still fires.
            if (key != null) {
                submit(intent, "https://media.example/" + key, coverImage);
            }
        } catch (Exception e) {
            Log.e(TAG, "上传失败 " + videoUrl, e);
        }
        EventBus.getDefault().post(new UploadVideoEvent(false, videoUrl));
    }

    /**
     * Uploads the bitmap, or else the file of the video at videoUrl, and waits for the end; returns
     * the object key, or null when the upload failed.
     */
    private String upload(Bitmap bitmap, OSSFile file, final String videoUrl) throws Exception {
        // Counted down once by either callback, so await returns after success or failure; if
        // neither callback ever fires, the worker thread stays blocked here.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand back the key; it stays null when
        // the upload fails.
        final String[] result = new String[1];
        SaveCallback callback = new SaveCallback() {
            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
                // Progress is reported only for the video upload, where videoUrl is non-null, and
                // only when the total is known, which also avoids dividing by zero.
                if (videoUrl != null && totalSize > 0) {
                    UploadVideoProgressEvent event = new UploadVideoProgressEvent();
                    event.videoUrl = videoUrl;
                    event.max = 100;
                    // 100L makes the product a long, so large files do not overflow int: 52428800
                    // bytes of 209715200 gives 5242880000 / 209715200 = 25.
                    event.currProgress = 100L * byteCount / totalSize;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onSuccess(String objectKey) {
                result[0] = objectKey;
                done.countDown();
            }

            @Override
            public void onFailure(String objectKey, OSSException e) {
                Log.e(TAG, "上传失败" + objectKey + "Exception:" + e);
                done.countDown();
            }
        };
        // A non-null file means the video upload; otherwise the bitmap goes through
        // ImageUploadUtil.doUploadRegisters with the same callback.
        if (file != null) {
            file.uploadInBackground(callback);
        } else {
            ImageUploadUtil.doUploadRegisters(bitmap, callback);
        }
        // Blocks only the IntentService worker thread, never the main thread.
        done.await();
        return result[0];
    }

    private void submit(Intent intent, String vedio, String coverImage) throws InterruptedException {
        // Same latch pattern as upload: whichever HTTP callback runs counts down.
        final CountDownLatch done = new CountDownLatch(1);
        Map<String, String> map = new HashMap<>();
        map.put("vedio", vedio);
        map.put("coverImage", coverImage);
        map.put("details", intent.getStringExtra("content"));
        map.put("state", "0");
        // The member id from App is sent under the artistid key.
        map.put("artistid", App.getMemberId());
        // Optional extras are added only when present, so a missing one leaves the key out of the
        // request instead of sending null.
        if (intent.getStringExtra("channel") != null) {
            map.put("channel", intent.getStringExtra("channel"));
        }
        if (intent.getStringExtra("matchId") != null) {
            map.put("matchId", intent.getStringExtra("matchId"));
        }
        Http.post(this, map, Api.PersonalVedioURI, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                done.countDown();
            }

            @Override
            public void onFailure() {
                // A failure is only logged, and submit returns the same way as on success.
                Log.e(TAG, "提交作品失败 " + msg);
                done.countDown();
            }
        });
        done.await();
    }
}
