package com.aliyun.mbaas.oss.storage;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for OSSObject of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here): an
 * object of a bucket by key; its upload copies the content into the bucket's local folder on a
 * worker thread, reporting progress, then success with the key.
 */
public abstract class OSSObject {

    final OSSBucket bucket;
    final String objectKey;
    String contentType;

    OSSObject(OSSBucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    abstract InputStream open() throws IOException;

    abstract long size();

    /**
     * Unlike the SDK, nothing goes over the network or needs credentials; failure comes only from
     * a local I/O error or a missing context.
     */
    public void uploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(callback);
                } catch (Exception e) {
                    callback.onFailure(objectKey, new OSSException("upload of " + objectKey + " failed", e));
                    return;
                }
                callback.onSuccess(objectKey);
            }
        }).start();
    }

    private void upload(SaveCallback callback) throws IOException {
        File dir = OSSClient.bucketDir(bucket.bucketName);
        if (dir == null) {
            throw new IOException("OSSClient has no application context");
        }
        File target = new File(dir, objectKey);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        int total = (int) size();
        InputStream in = open();
        File part = new File(parent, target.getName() + ".part");
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[64 * 1024];
            int done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                callback.onProgress(objectKey, done, total);
            }
        } finally {
            out.close();
            in.close();
        }
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot store " + target);
        }
    }
}
