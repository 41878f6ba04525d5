// Stand-in for the Aliyun short-video SDK's AliyunICrop (com.aliyun.svideosdk.crop, not served).
package com.aliyun.svideosdk.crop;

public interface AliyunICrop {
    void setCropParam(CropParam param);

    void setCropCallback(CropCallback callback);

    /** 0 when cropping started, negative when it cannot. */
    int startCrop();

    void cancel();

    void dispose();
}
