package com.aliyun.mbaas.oss.callback;

import com.aliyun.mbaas.oss.model.OSSException;

/**
 * Stand-in for SaveCallback of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here):
 * told the progress of an upload, and its object key on success or the failure. Called on the
 * uploading thread.
 */
public interface SaveCallback {
    void onSuccess(String objectKey);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
