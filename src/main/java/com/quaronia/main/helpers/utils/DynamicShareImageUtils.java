/*
 * Renders a DynamicShareView into a JPEG in the app's picture directory and reports the file to a
 * ShareImageCallback. generateShareImage moves the work to a worker thread. generateAndSave
 * returns an already existing file that has the same generated name without redrawing. Otherwise
 * captureAndSave polls isAllLoaded for up to about three seconds, then posts the capture to the
 * main thread for view measuring and drawing. The JPEG write is then posted back to a worker, and
 * the bitmap is recycled after the write.
 */
package com.quaronia.main.helpers.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quaronia.main.feed.views.DynamicShareView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;
import java.io.FileOutputStream;

public class DynamicShareImageUtils {

    private static final String TAG = "k";

    /**
     * Both callbacks are posted to the main thread. onError fires when the view never
     * finishes loading, or when the image cannot be captured or saved.
     */
    public interface ShareImageCallback {
        void onSuccess(File imageFile);

        void onError();
    }

    /**
     * 将传入的DynamicShareView转换为Bitmap
     */
    public static Bitmap captureViewBitmap(DynamicShareView shareView) {
        // Both measure specs use the screen width, so the result is a square bitmap. On a 1080 px
        // wide screen it is 1080x1080 ARGB_8888, about 4.67 MB (1080*1080*4 bytes). Any exception
        // yields null, and callers treat null as a failed capture.
        Bitmap bitmap = null;
        try {
            shareView.measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidthPx(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidthPx(), View.MeasureSpec.EXACTLY));
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
            Bitmap view_bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap = view_bitmap;
            Canvas canvas = new Canvas(view_bitmap);
            // Fills with white before drawing so transparent parts of the view come out white in
            // the JPEG, which has no alpha channel.
            canvas.drawColor(Color.WHITE);
            shareView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 生成分享图片
     */
    public static void generateShareImage(DynamicShareView shareView, ShareImageCallback callback) {
        // Returns at once; capture, saving and the callback all happen later.
        Worker.postWorker(() -> generateAndSave(shareView, callback));
    }

    private static void generateAndSave(DynamicShareView shareView, ShareImageCallback callback) {
        // The file name depends only on the view's generated name, so a second request for the
        // same name reuses the saved file (checked below).
        String picName = shareView.getGeneratePicName() + ".jpg";
        File picFile = new File(StorageUtils.getFilePicDir(shareView.getContext()), picName);
        if (picFile.exists()) {
            if (callback != null) {
                Worker.postMainNow(() -> notifyExistingFile(callback, picFile));
            }
            return;
        }

        // This already runs on a worker, so the wait inside captureAndSave doesn't block the UI.
        captureAndSave(shareView, callback, picFile);
    }

    /**
     * Writes JPEG at quality 90. On any throwable the partly written file is deleted and onError
     * is posted. The finally block closes the stream and recycles the bitmap in every case, so the
     * bitmap must not be used after this call.
     */
    private static void saveBitmapToFile(File picFile, Bitmap bitmap, ShareImageCallback callback) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (callback != null) {
                Worker.postMainNow(() -> notifySavedFile(callback, picFile));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            picFile.delete();
            if (callback != null) {
                Worker.postMainNow(callback::onError);
            }
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread via postMainNow; notifySavedFile below does the same for a newly
     * written file.
     */
    private static void notifyExistingFile(ShareImageCallback callback, File picFile) {
        callback.onSuccess(picFile);
    }

    private static void captureAndSave(DynamicShareView shareView, ShareImageCallback callback, File picFile) {
        // If the view is already loaded, the loop exits after one pass without sleeping. If it
        // never loads, count goes 1, 2, 3 with a one-second sleep each time, and the loop stops
        // after roughly three seconds. An interrupted sleep is swallowed and still counts as an
        // attempt.
        int count = 0;
        do {
            if (!shareView.isAllLoaded()) {
                count++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (shareView.isAllLoaded() == false && count < 3);

        // With a null callback an unloaded view is not rejected here, and capture goes ahead
        // anyway.
        if (!shareView.isAllLoaded() && callback != null) {
            Worker.postMainNow(callback::onError);
            return;
        }

        // Measure, layout and draw touch the view, so capture is posted to the main thread. The
        // JPEG compression is posted back to a worker to keep it off the UI thread.
        Worker.postMain(() -> {
            // A failed capture reports onError.
            Bitmap bitmap = captureViewBitmap(shareView);
            if (bitmap == null) {
                if (callback != null) {
                    Worker.postMainNow(callback::onError);
                }
                return;
            }
            Worker.postWorker(() -> saveBitmapToFile(picFile, bitmap, callback));
        });
    }

    private static void notifySavedFile(ShareImageCallback callback, File picFile) {
        callback.onSuccess(picFile);
    }
}
