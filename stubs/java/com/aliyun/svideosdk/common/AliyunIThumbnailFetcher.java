// Stand-in for the Aliyun short-video SDK's AliyunIThumbnailFetcher (com.aliyun.svideosdk.common, not served): frames of a video as bitmaps.
package com.aliyun.svideosdk.common;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        Mediate, TOP, BOTTOM
    }

    interface OnThumbnailCompletion {
        /** index: which of the requested times this is. */
        void onThumbnailReady(android.graphics.Bitmap bitmap, long time, int index);

        void onError(int errorCode);
    }

    int addVideoSource(String path, long startTime, long endTime, long overlapTime);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize);

    int requestThumbnailImage(long[] times, OnThumbnailCompletion completion);

    long getTotalDuration();

    void release();
}
