/*
 * Warms Fresco's shared disk cache for a list of image URLs on a background worker. Each URL is
 * first checked against the disk cache, and a low-priority prefetch is issued when that check does
 * not report a hit.
 */
package com.quaronia.main.live.utils;

import android.net.Uri;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.utils.Worker;

import java.util.List;

/**
 * 共享默认的ImagePipeline
 */

public class ImagePrefetcher2 {

    public static void prefetch(final List<String> urls) {
        // A null or empty list returns before any worker task is posted.
        if (urls == null || urls.size() == 0) {
            return;
        }

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    for (String url : urls) {
                        Uri uri = Uri.parse(url);
                        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                                .setRequestPriority(Priority.LOW)
                                .build();

                        DataSource<Boolean> dataSource = imagePipeline
                                .isInDiskCache(uri);
                        // isInDiskCache is asynchronous, so its result may still be null at this
                        // point. A null result and a false result both lead to a prefetch.
                        if (dataSource == null || dataSource.getResult() == null
                                || !dataSource.getResult()) {
                            imagePipeline.prefetchToDiskCache(request, null);
                        }
                        if (dataSource != null) {
                            // Closing releases the cache check's data source. The prefetch itself
                            // is passed no subscriber.
                            dataSource.close();
                        }

                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }
}
