// Stand-in for the Aliyun short-video SDK's AliyunSVideoPlayerCreator (com.aliyun.svideosdk.player.impl, not served). The player plays nothing and reports no error.
package com.aliyun.svideosdk.player.impl;

import android.content.Context;
import android.view.Surface;
import com.aliyun.svideosdk.player.AliyunISVideoPlayer;
import com.aliyun.svideosdk.player.PlayerCallback;

public final class AliyunSVideoPlayerCreator {
    private AliyunSVideoPlayerCreator() {}

    public static AliyunISVideoPlayer createPlayer() {
        return new AliyunISVideoPlayer() {
            private long position;

            @Override
            public void init(Context context) {
            }

            @Override
            public void setPlayerCallback(PlayerCallback callback) {
            }

            @Override
            public void setDisplay(Surface surface) {
            }

            @Override
            public void setDisplaySize(int width, int height) {
            }

            @Override
            public void setSource(String path) {
            }

            @Override
            public void seek(long time) {
                position = time;
            }

            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void release() {
            }

            // Only seek moves this value; unlike the SDK's player, the position never advances
            // with playback, and the callback is dropped, so onPlayComplete never comes.
            @Override
            public long getCurrentPosition() {
                return position;
            }

            @Override
            public void draw(long time) {
            }
        };
    }
}
