package com.aliyun.mbaas.oss.storage;

/**
 * Stand-in for OSSBucket of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here): a
 * bucket by name.
 */
public class OSSBucket {

    final String bucketName;

    public OSSBucket(String bucketName) {
        this.bucketName = bucketName;
    }
}
