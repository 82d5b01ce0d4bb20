package com.aliyun.mbaas.oss.model;

/**
 * Stand-in for OSSException of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here):
 * why an upload failed.
 */
public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
