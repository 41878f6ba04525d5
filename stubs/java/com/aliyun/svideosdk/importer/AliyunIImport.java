// Stand-in for the Aliyun short-video SDK's AliyunIImport (com.aliyun.svideosdk.importer, not served).
package com.aliyun.svideosdk.importer;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    int addMediaClip(AliyunClip clip);

    /** Path of the project file. */
    String generateProjectConfigure();

    void release();
}
