// Stand-in for the Aliyun short-video SDK's CropCallback (com.aliyun.svideosdk.crop, not served).
package com.aliyun.svideosdk.crop;

public interface CropCallback {
    void onProgress(int percent);

    void onError(int errorCode);

    void onComplete(long duration);

    void onCancelComplete();
}
