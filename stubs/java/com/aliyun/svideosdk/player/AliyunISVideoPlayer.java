// Stand-in for the Aliyun short-video SDK's AliyunISVideoPlayer (com.aliyun.svideosdk.player, not served).
package com.aliyun.svideosdk.player;

import android.content.Context;
import android.view.Surface;

public interface AliyunISVideoPlayer {
    void init(Context context);

    void setPlayerCallback(PlayerCallback callback);

    void setDisplay(Surface surface);

    void setDisplaySize(int width, int height);

    void setSource(String path);

    void seek(long time);

    void pause();

    void resume();

    void stop();

    void release();

    long getCurrentPosition();

    void draw(long time);
}
