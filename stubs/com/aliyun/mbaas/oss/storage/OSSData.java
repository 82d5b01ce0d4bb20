package com.aliyun.mbaas.oss.storage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for OSSData of the Aliyun OSS Android SDK (com.aliyun.mbaas.oss, not served here): an
 * object uploaded from bytes in memory.
 */
public class OSSData extends OSSObject {

    private byte[] data;

    public OSSData(OSSBucket bucket, String objectKey) {
        super(bucket, objectKey);
    }

    /**
     * contentType is kept but never written with the copy, whereas OSS stores it with the object.
     */
    public void setData(byte[] data, String contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    @Override
    InputStream open() throws IOException {
        if (data == null) {
            throw new IOException("no data");
        }
        return new ByteArrayInputStream(data);
    }

    @Override
    long size() {
        return data == null ? 0 : data.length;
    }
}
