// Stand-in for the Aliyun short-video SDK's AliyunIComposeCallBack (com.aliyun.svideosdk.editor, not served).
package com.aliyun.svideosdk.editor;

public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
