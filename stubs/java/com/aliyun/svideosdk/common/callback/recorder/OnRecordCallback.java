// Stand-in for the Aliyun short-video SDK's OnRecordCallback (com.aliyun.svideosdk.common.callback.recorder, not served).
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnRecordCallback {
    void onClipComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onMaxDuration();

    void onError(int errorCode);

    /** Called once the recorder is ready; the stand-in's recorder never calls it. */
    default void onInitReady() {
    }
}
