/*
 * Handles the download channel. It loads the request's image through Fresco on the worker
 * executor, writes a watermarked copy to a file, and reports success on the main thread with
 * imageUri now pointing at that file. onStart fires before the load begins. Failures after that
 * point are only logged, so the callback then gets neither success nor error.
 */
package com.quaronia.main.share.shareactors;

import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.io.File;

/**
 * 下载
 */
public class DownloadShareActor implements ShareActor {
    private static final String TAG = "c";

    private static void shareDownloadedBitmap(final ShareRequest request, final ShareActorCallback callback, final Bitmap result) {
        // A null or recycled bitmap ends the share with only a log line, after onStart has already
        // been sent.
        if (result == null || result.isRecycled()) {
            Log.i(TAG, "result == null || result.isRecycled()");
        } else {
            File file = WatermarkImageUtils.createWatermarkedImage(Utils.getApp(), result);
            if (file != null && file.exists()) {
                // This overwrites imageUri in the caller's request, so the success callback sees a
                // file URI for the saved copy instead of the source address.
                request.imageUri = Uri.fromFile(file).toString();
                // The bitmap arrives by way of the worker executor, so success is posted back to
                // the main thread.
                Worker.postMain(() -> notifySuccess(callback, request));
            } else {
                Log.i(TAG, "file == null || !file.exists()");
            }
        }
    }

    @Override
    public void share(final ShareRequest request, ShareActorCallback callback) {
        // With no image URI the method returns before onStart, so the callback receives no call at
        // all.
        if (request.imageUri == null) {
            return;
        }
        Log.i(TAG, "share " + request.imageUri);
        callback.onStart(ShareChannelType.DOWNLOAD, request);
        try {
            FrescoUtils.loadImageOnExecutor(Uri.parse(request.imageUri), result ->
                            shareDownloadedBitmap(request, callback, result)
                    , Worker.getExecutorService());
        } catch (Exception ignored) {
            // Exceptions thrown while starting the load are printed and swallowed, and the
            // callback is not told.
            ignored.printStackTrace();
        }
    }

    private static void notifySuccess(ShareActorCallback callback, ShareRequest request) {
        callback.onSuccess(ShareChannelType.DOWNLOAD, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.DOWNLOAD;
    }
}
