/*
 * Saves an image to the device album as a full-quality JPEG, optionally stamping a SKU watermark
 * on it first. saveImageWithOptions wraps the work in an RxJava Single. Fresco loads the source
 * bitmap, and saveBitmap then chooses between a plain save and the watermark path, which loads the
 * watermark image and draws it before saving. Every branch ends by calling onSuccess or onError on
 * the same emitter, and the subscriber turns that into a success or error toast.
 */
package com.quaronia.main.shop.helper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.BitmapUtils;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SHSkuWatermark;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;

public class SkuWatermarkSaver {

    /**
     * 给图片加上sku的水印
     * @param bitmap 图片
     * @param watermark sku水印
     */
    private static void prepareWatermark(Bitmap bitmap,
                                         SHSkuWatermark watermark,
                                         SingleEmitter<Boolean> emitter,
                                         boolean enableMiniAppWhiteBg) {
        try {
            Bitmap tempBitmap;
            // Only the watermark path honours the white-background option; a plain save ignores
            // it.
            if (enableMiniAppWhiteBg) {
                tempBitmap = BitmapUtils.getWhiteBgBitmap(bitmap);
            } else {
                tempBitmap = bitmap;
            }
            // tempBitmap is assigned in two branches and so is not effectively final; this copy
            // lets the lambda capture it.
            final Bitmap tempBitmap2 = tempBitmap;
            FrescoUtils.loadImageSimple(Uri.parse(watermark.watermark), bitmapWatermark -> {
                drawWatermark(emitter, tempBitmap2, watermark, bitmapWatermark);
            });
        } catch (Throwable throwable) {
            emitter.onError(throwable);
        }
    }

    private static void drawWatermark(SingleEmitter<Boolean> emitter,
                                      Bitmap bitmap,
                                      SHSkuWatermark watermark,
                                      Bitmap bitmapWatermark) {
        // A null or recycled watermark image fails the Single instead of drawing.
        if (bitmapWatermark == null || bitmapWatermark.isRecycled()) {
            emitter.onError(new Exception("bitmap is invalid"));
            return;
        }
        // Position and size are fractions of the photo, not watermark pixels. On a 1000x800 photo
        // with dx 0.1, dy 0.9, width 0.2 and height 0.1, the watermark is placed at (100, 720) and
        // scaled to 200x80. The int casts truncate, so a fraction worth under one pixel yields 0,
        // which createScaledBitmap rejects.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // The canvas draws straight into bitmap, so the saved file is that same bitmap after
        // drawing; Canvas needs it to be mutable.
        Canvas canvas = new Canvas(bitmap);

        // 水印出现的x坐标，偏移图片显示
        int x = (int) (bitmapWidth * watermark.dx);
        // 水印出现的y坐标，偏移图片显示
        int y = (int) (bitmapHeight * watermark.dy);
        // 水印按比例显示在图片上
        int watermarkScaleWidth = (int) (bitmapWidth * watermark.width);
        int watermarkScaleHeight = (int) (bitmapHeight * watermark.height);
        Bitmap scaledWatermark = Bitmap.createScaledBitmap(bitmapWatermark, watermarkScaleWidth, watermarkScaleHeight, true);

        // 绘制水印
        Paint paint = new Paint();
        // dissolve is an opacity fraction mapped onto 0–255; 0.5 gives 127 after truncation.
        paint.setAlpha((int) (watermark.dissolve * 255));

        canvas.drawBitmap(scaledWatermark, x, y, paint);
        // The trailing true asks ImageUtils to recycle bitmap after saving, and both watermark
        // bitmaps are released right after, so none of them may be used once this returns.
        File outputFile = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, 100, true);
        scaledWatermark.recycle();
        bitmapWatermark.recycle();

        // Success needs both a non-null result and a file that exists on disk.
        if (outputFile != null && outputFile.exists()) {
            emitter.onSuccess(true);
        } else {
            emitter.onError(new Exception("file is null or not exists"));
        }
    }

    private static void saveBitmap(SingleEmitter<Boolean> emitter, boolean useWatermark,
                                   SHSkuWatermark watermark, boolean enableMiniAppWhiteBg,
                                   Bitmap bitmap) {
        // A null or already recycled source fails the Single before any drawing or saving.
        if (bitmap == null || bitmap.isRecycled()) {
            emitter.onError(new Exception("bitmap is invalid"));
            return;
        }
        // 判断是否需要添加水印
        if (useWatermark && watermark != null) {
            // Watermarking needs both the stored setting and a watermark object; if either is
            // missing, the image is saved unchanged.
            prepareWatermark(bitmap, watermark, emitter, enableMiniAppWhiteBg);
        } else {
            File outputFile = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, 100, true);
            if (outputFile != null && outputFile.exists()) {
                emitter.onSuccess(true);
            } else {
                emitter.onError(new Exception("file is null or not exists"));
            }
        }
    }

    private static void loadAndSave(Uri uri, boolean useWatermark, SHSkuWatermark watermark,
                                    boolean enableMiniAppWhiteBg,
                                    SingleEmitter<Boolean> emitter) throws Exception {
        // CallerThreadExecutor runs the callback on whichever thread delivers the decoded bitmap,
        // so saving continues there without another thread hop.
        FrescoUtils.loadImageOnExecutor(uri,
                bitmap -> {
                    saveBitmap(emitter, useWatermark, watermark, enableMiniAppWhiteBg, bitmap);
                }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    private static void showSaveError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Toaster.show(R.string.save_error);
    }

    /**
     * 保存图片[添加水印]
     * @param uri 图片地址
     * @param watermark 水印
     */
    @SuppressLint("CheckResult")
    public static void saveImageWithOptions(@Nullable Uri uri,
                                            @Nullable SHSkuWatermark watermark,
                                            boolean enableMiniAppWhiteBg) {
        // A null URI, or one with an empty path, returns silently with no Single and no toast.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        // Watermarking stays on when the setting was never stored.
        boolean useWatermark = LocalDataPrvdr.getBoolean("key_config_use_watermark", true);
        Single.<Boolean>create(emitter -> loadAndSave(uri, useWatermark, watermark, enableMiniAppWhiteBg, emitter))
                .compose(RxHelper.singleTransformer())
                .subscribe(success -> showSaveSuccess(success), error -> showSaveError(error));
    }

    /**
     * The flag is not read; reaching onSuccess already means the saved file exists.
     */
    private static void showSaveSuccess(Boolean aBoolean) throws Exception {
        Toaster.show(R.string.save_success);
    }

    /**
     * 保存图片[添加水印]
     * @param uri 图片地址
     * @param watermark 水印
     */
    public static void saveImage(@Nullable Uri uri, @Nullable SHSkuWatermark watermark) {
        // Same save with the white background turned off.
        saveImageWithOptions(uri, watermark, false);
    }
}
