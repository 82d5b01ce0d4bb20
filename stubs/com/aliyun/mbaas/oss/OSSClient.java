package com.aliyun.mbaas.oss;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for OSSClient of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here):
 * holds the application context; uploads are stored under the app's files dir, in oss/ by bucket
 * and object key.
 */
public class OSSClient {

    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** the folder of a bucket, or null before setApplicationContext */
    public static File bucketDir(String bucketName) {
        return applicationContext == null ? null
                : new File(new File(applicationContext.getFilesDir(), "oss"), bucketName);
    }
}
