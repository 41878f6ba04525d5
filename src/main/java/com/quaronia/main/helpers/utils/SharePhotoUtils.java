/*
 * Builds watermarked share images in the cache "photo" directory under random JPEG names. There
 * are two entry points: one decodes an image URI through Fresco, and the other renders a
 * ViewGroup. Both register the file URI with ShareHelper and return before the image exists;
 * drawing and saving happen asynchronously afterward. Each draws the watermark in the top-right
 * corner with the ID text below it and saves a JPEG at quality 100.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.BitmapUtils;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;

public class SharePhotoUtils {

    private static final String TAG = "PhotoShareUtils";

    /**
     * Uri 可能未就绪
     */
    public static Uri createSharePhotoUri(Context context, Uri showPhotoUri, String idStr) {
        // The returned URI names a file that is written only after the image loads and is drawn
        // on. Readers may find it missing or incomplete at first.
        File savedFile = new File(StorageUtils.getCacheDir(NiceApplication.getAppContext(),
                "photo"), FileUtils.getRandomFileName(".jpg"));

        // Registered for sharing before the file exists, so the share flow already knows where the
        // image will appear.
        ShareHelper.fillShowUriForShare(Uri.fromFile(savedFile));

        FrescoUtils.loadImageSimple(showPhotoUri, (bitmap) -> {
            onBitmapLoaded(context, savedFile, idStr, bitmap);
        });

        return Uri.fromFile(savedFile);
    }

    private static void onBitmapLoaded(Context context, File savedFile,
            String idStr, Bitmap bitmap) {
        generateSharePhotoView(context, savedFile, bitmap, idStr);
    }

    /**
     * 生成分享照片
     */
    private static void generateSharePhotoView(Context context, File savedFile, Bitmap bitmap, String idStr) {
        Log.e(TAG, "generateSharePhotoView " + bitmap);
        // Canvas needs a mutable, live bitmap. If the bitmap is null, recycled or immutable,
        // nothing is drawn or saved, and the promised file never appears.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.isMutable()) {
            Canvas canvas = new Canvas(bitmap);

            // An identity matrix, so createBitmap copies the logo at its original size.
            Matrix matrix = new Matrix();
            Bitmap logoBitmap = WatermarkImageUtils.loadWatermarkBitmap(context);
            Bitmap newLogoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                    logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
            // The x position leaves a 10dp right margin. For example, a 1080 px wide photo, a 200
            // px logo and 10dp = 30 px at density 3 give x = 850. The y offset of 10 is raw
            // pixels, not dp.
            canvas.drawBitmap(newLogoBitmap,
                    bitmap.getWidth() - newLogoBitmap.getWidth() - ScreenUtils.dp2px(10),
                    10,
                    null);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(ScreenUtils.dp2px(10));
            paint.setFakeBoldText(true);
            // The ID baseline sits 15dp below the logo's height and is right-aligned with a 10dp
            // margin. With an empty ID, only a debug exception is logged, and the image is still
            // saved without text.
            if (!TextUtils.isEmpty(idStr)) {
                canvas.drawText(idStr, bitmap.getWidth() - (int) paint.measureText(idStr) - ScreenUtils.dp2px(10),
                        newLogoBitmap.getHeight() + ScreenUtils.dp2px(15), paint);
            } else {
                DebugUtils.log(new Exception("ERROR_STATUS_FOR_SHOWING_SHARE_SHOW > [NULL DATA]"));
            }

            Worker.postWorker(() -> saveBitmap(bitmap, savedFile));
        }
    }

    private static void saveBitmap(Bitmap bitmap, File savedFile) {
        // The content is JPEG at quality 100.
        BitmapUtils.saveBitmap2File(bitmap, Bitmap.CompressFormat.JPEG, 100, savedFile);
    }

    /**
     * 创建照片分享的文件
     */
    public static File createSharePhotoFile(String idStr, Context context, ViewGroup showPhotoView) {
        // Like createSharePhotoUri, this returns the file before anything has been written to it.
        File savedFile = new File(StorageUtils.getCacheDir(NiceApplication.getApplication(),
                "photo"), FileUtils.getRandomFileName(".jpg"));

        ShareHelper.fillShowUriForShare(Uri.fromFile(savedFile));

        try {
            // Only the act of posting runs inside this try. Exceptions thrown later while
            // rendering on the main thread are not caught here.
            renderSharePhotoOnMain(savedFile, idStr, context, showPhotoView);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

        return savedFile;
    }

    private static void renderSharePhotoOnMain(File savedFile, String idStr, Context context,
                                               ViewGroup showPhotoView) {
        Worker.postMain(() -> {
            renderSharePhoto(showPhotoView, context, idStr, savedFile);
        });
    }

    private static void renderSharePhoto(ViewGroup showPhotoView, Context context, String idStr, File savedFile) {
        // Renders the view group without it being on screen. A null result skips saving entirely,
        // so the registered file is never created.
        Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutDisplay(showPhotoView);
        Log.e(TAG, "generateSharePhotoView " + bitmap);
        if (bitmap == null) {
            DebugUtils.log(new Exception("ERROR_STATUS_FOR_SHOWING_SHARE_SHOW > [NULL BITMAP]"));
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        Bitmap logoBitmap = WatermarkImageUtils.loadWatermarkBitmap(context);
        Bitmap newLogoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
        // Unlike the URI path, the logo top is 11dp, the text size is in sp, and the text baseline
        // is 25dp below the logo's height.
        canvas.drawBitmap(newLogoBitmap,
                bitmap.getWidth() - newLogoBitmap.getWidth() - ScreenUtils.dp2px(10),
                ScreenUtils.dp2px(11),
                null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(ScreenUtils.sp2px(10));
        paint.setFakeBoldText(true);
        if (!TextUtils.isEmpty(idStr)) {
            canvas.drawText(idStr, bitmap.getWidth() - (int) paint.measureText(idStr) - ScreenUtils.dp2px(10),
                    newLogoBitmap.getHeight() + ScreenUtils.dp2px(25), paint);
        }

        // doFinally runs after both success and error: it empties the view group and recycles the
        // drawn bitmap and the original logo. On success the URI is registered again; on error the
        // file is deleted.
        Single.create(e -> saveBitmapAsJpeg(bitmap, savedFile, e))
                .compose(RxHelper.singleTransformer())
                .doFinally(() -> releaseViews(showPhotoView, bitmap, logoBitmap))
                .subscribe((file) -> onPhotoSaved((File) file), (err) -> deleteFileOnError(savedFile, err));
    }

    /**
     * If saveBitmap2File throws, Single.create turns the exception into an error signal, so
     * deleteFileOnError runs instead of onPhotoSaved.
     */
    private static void saveBitmapAsJpeg(Bitmap bitmap, File savedFile, SingleEmitter e) throws Exception {
        BitmapUtils.saveBitmap2File(bitmap, Bitmap.CompressFormat.JPEG, 100, savedFile);
        e.onSuccess(savedFile);
    }

    private static void onPhotoSaved(File savedFile) throws Exception {
        ShareHelper.fillShowUriForShare(Uri.fromFile(savedFile));
    }

    private static void deleteFileOnError(File savedFile, Throwable err) throws Exception {
        FileUtils.deleteFile(savedFile);
    }

    /**
     * Empties the caller's view group as a side effect, so it cannot be shown or rendered again
     * afterward.
     */
    private static void releaseViews(ViewGroup showPhotoView, Bitmap bitmap, Bitmap logo) throws Exception {
        if (showPhotoView != null) {
            showPhotoView.removeAllViews();
        }
        bitmap.recycle();
        logo.recycle();
    }

}
