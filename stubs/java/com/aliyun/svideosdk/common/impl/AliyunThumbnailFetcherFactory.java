// Stand-in for the Aliyun short-video SDK's AliyunThumbnailFetcherFactory (com.aliyun.svideosdk.common.impl, not served): a fetcher that takes frames with the platform's MediaMetadataRetriever.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AliyunThumbnailFetcherFactory {
    private AliyunThumbnailFetcherFactory() {}

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    static final class Fetcher implements AliyunIThumbnailFetcher {
        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private final Handler main = new Handler(Looper.getMainLooper());
        private String path;
        private int width;
        private int height;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
            // This stub keeps only the last path and ignores startTime, endTime and overlapTime,
            // so each call replaces the source and frames span the whole file, unlike the SDK's
            // fetcher, which chains each added source's span.
            this.path = path;
            return 0;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode scaleMode, int cacheSize) {
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public int requestThumbnailImage(long[] times, OnThumbnailCompletion completion) {
            final String source = path;
            worker.execute(() -> {
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                try {
                    r.setDataSource(source);
                    for (int i = 0; i < times.length; i++) {
                        Bitmap frame = r.getFrameAtTime(times[i] * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            main.post(() -> completion.onError(-1));
                            continue;
                        }
                        // This stub ignores cropMode and scaleMode and stretches the frame to
                        // width by height, where the SDK crops it to fit.
                        Bitmap out = width > 0 && height > 0 ? Bitmap.createScaledBitmap(frame, width, height, true) : frame;
                        final long time = times[i];
                        final int index = i;
                        main.post(() -> completion.onThumbnailReady(out, time, index));
                    }
                } catch (RuntimeException e) {
                    main.post(() -> completion.onError(-1));
                } finally {
                    try {
                        r.release();
                    } catch (Exception ignored) {
                        // nothing more to free
                    }
                }
            });
            return 0;
        }

        @Override
        public long getTotalDuration() {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return d != null ? Long.parseLong(d) : 0;
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                    // nothing more to free
                }
            }
        }

        @Override
        public void release() {
            worker.shutdownNow();
        }
    }
}
