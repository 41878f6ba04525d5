// Stand-in for the Aliyun short-video SDK's PlayerCallback (com.aliyun.svideosdk.player, not served).
package com.aliyun.svideosdk.player;

public interface PlayerCallback {
    void onPlayComplete();

    void onDataSize(int videoWidth, int videoHeight);

    void onError(int errorCode);
}
