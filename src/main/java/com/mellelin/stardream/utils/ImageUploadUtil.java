/*
 * Uploads a bitmap to the OSS bucket stardream. The bitmap is first written as a JPEG into the app
 * cache, then that file is uploaded in the background, and the SaveCallback learns the result. The
 * shared bucket is created on first use and reused afterwards.
 */
package com.mellelin.stardream.utils;

import android.graphics.Bitmap;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.storage.OSSBucket;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.mellelin.stardream.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片上传 to OSS: callers put the returned object key behind the OSS address.
 */
public class ImageUploadUtil {

    public static OSSBucket sampleBucket;

    public static void initSampleBucket() {
        if (sampleBucket == null) {
            sampleBucket = new OSSBucket("stardream");
        }
    }

    /**
     * Uploads the bitmap as a JPEG under image/<date><millis>.jpg; the callback gets the object key.
     */
    public static void doUploadRegisters(Bitmap bitmap, SaveCallback callback) {
        initSampleBucket();
        long now = System.currentTimeMillis();
        // The cache file is named by the same millisecond count that ends the object key, so each
        // upload writes its own file.
        File file = new File(App.mContext.getCacheDir(), now + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the method returns before any upload starts, so the callback is
            // never called.
            return;
        }
        // The key is image/, then the device's day as yyyyMMdd, then the full millisecond count,
        // then .jpg; for example, eight date digits followed by thirteen digits.
        String key = "image/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + now + ".jpg";
        OSSFile ossFile = new OSSFile(sampleBucket, key);
        ossFile.setUploadFilePath(file.getAbsolutePath(), "image/jpeg");
        ossFile.uploadInBackground(callback);
    }
}
