/*
 * Prefetches images in two ways. Static helpers queue a single Uri into Fresco's disk or bitmap
 * cache at a given priority. An instance drains a SourceProvider and posts each address as a
 * message to the supplied Handler. start posts a message carrying sourceKey when the provider has
 * pending addresses, and prefetch does the draining. The prefetching flag stops an overlapping
 * prefetch call from running the loop again until reset or destroy clears it.
 */
package com.quaronia.common.data.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.ImagePrefetchManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;

/**
 * 负责真正的prefetch：在wlan下从SourceProvider取出地址，
 * 通过handler发送消息
 */
public class ImagePrefetcher {
    private static final String TAG = "ImagePrefetcher";

    /**
     * Disk-only prefetch at LOW priority, with a null caller context passed to the pipeline.
     */
    public static void prefetchSingleDisk(Uri uri) {
        Log.v(TAG, "prefetchSingleDisk " + uri.toString());
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setRequestPriority(Priority.LOW)
                        .build();
        Fresco.getImagePipeline().prefetchToDiskCache(request, null);
    }

    public static void prefetchSingleMemory(Uri uri) {
        prefetchSingleMemory(uri, Priority.LOW);
    }

    public static void prefetchSingleMemory(Uri uri, Priority priority) {
        Log.v(TAG, "prefetchSingleMemory " + uri.toString());
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setRequestPriority(priority)
                        .build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, null);
    }

    private String sourceKey = "";
    private final Context context;
    @Nullable
    private volatile ImagePrefetchManager.SourceProvider sourceProvider;
    private volatile boolean prefetching = false;
    private final Handler handler;


    public ImagePrefetcher(String sourceKey, Context context, Handler handler) {
        this.sourceKey = sourceKey;
        this.context = context;
        this.handler = handler;
    }

    public void prefetch() {
        if (prefetching) return;
        Log.e(TAG, "prefetch real.");
        try {
            String netType = NetworkUtils.getNetWorkType(context);
            // The call goes on only when the network type is exactly "wlan". Any other type, or a
            // failure while reading it, ends the call before the flag is set.
            if (!"wlan".equals(netType)) return;
            prefetching = true;
            try {
                while (sourceProvider != null && sourceProvider.shouldLoad() && sourceProvider.hasNext()) {
                    Uri uri = Uri.parse(sourceProvider.next());
                    // Message what 1 carries the parsed Uri; the Handler decides what to do with
                    // it.
                    handler.obtainMessage(1, uri).sendToTarget();
                }
                prefetching = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (sourceProvider != null && sourceProvider.shouldLoad() && sourceProvider.hasNext()) {
            // Message what 2 carries sourceKey. Nothing is posted when the provider is absent,
            // declines to load or has no more addresses.
            handler.obtainMessage(2, sourceKey).sendToTarget();
        }
    }

    public void destroy() {
        prefetching = false;
    }

    public void reset() {
        prefetching = false;
    }

    public void setSourceProvider(ImagePrefetchManager.SourceProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }
}
