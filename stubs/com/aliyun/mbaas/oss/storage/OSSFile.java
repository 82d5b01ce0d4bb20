package com.aliyun.mbaas.oss.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for OSSFile of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here): an
 * object uploaded from a local file.
 */
public class OSSFile extends OSSObject {

    private String uploadFilePath;

    public OSSFile(OSSBucket bucket, String objectKey) {
        super(bucket, objectKey);
    }

    /**
     * contentType is kept but never written with the copy, whereas OSS stores it with the object.
     */
    public void setUploadFilePath(String filePath, String contentType) {
        this.uploadFilePath = filePath;
        this.contentType = contentType;
    }

    @Override
    InputStream open() throws IOException {
        if (uploadFilePath == null) {
            throw new IOException("no upload file path");
        }
        return new FileInputStream(uploadFilePath);
    }

    @Override
    long size() {
        return uploadFilePath == null ? 0 : new File(uploadFilePath).length();
    }
}
