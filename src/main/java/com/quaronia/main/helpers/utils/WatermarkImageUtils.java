/*
 * Produces watermarked JPEGs in the device album. createWatermarkedImage limits the width to 1080
 * px and draws on a mutable ARGB_8888 copy. When the stored flag allows it (default true), it adds
 * a top-right watermark and the current user's "ID: name" line, scaled to the image width. The URI
 * variant decodes a file path and delegates. The two loaders decode a drawable and return a
 * mutable copy, recycling the decoded original.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.File;

public class WatermarkImageUtils {

    /**
     * 生成带水印的图片
     *
     * @param sourceBitmap 待处理的图片
     * @return 生成的文件
     */
    public static @Nullable
    File createWatermarkedImage(@NonNull Context context, @NonNull Bitmap sourceBitmap) {
        File outFile = null;
        Bitmap scaleBitmap = sourceBitmap;
        Bitmap bitmapCopy = null;
        Bitmap logoBitmap = null;
        Bitmap newLogoBitmap = null;

        // A missing config value counts as true, so the watermark is drawn by default.
        boolean useWatermark = LocalDataPrvdr.getBoolean("key_config_use_watermark", true);
        try {
            int dstWidth = 1080;
            if (sourceBitmap.getWidth() > dstWidth) {
                // Keeps the aspect ratio. A 2160x3840 source becomes 1080 x (1080/2160*3840) =
                // 1080x1920. Sources 1080 px wide or narrower keep their size.
                int dstHeight = (int) ((float) dstWidth / sourceBitmap.getWidth() * sourceBitmap.getHeight());
                scaleBitmap = ImageUtils.scale(sourceBitmap, dstWidth, dstHeight, true);
            }

            // 设置背景image
            bitmapCopy = scaleBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmapCopy);

            if (useWatermark) {
                // Scale factor against the 1080 px reference. A downscaled image gives 1.0; a 720
                // px wide one gives about 0.667, which shrinks the logo, padding, text size and
                // offsets together.
                float times = 1.f * bitmapCopy.getWidth() / dstWidth;

                // 设置前景image
                logoBitmap = loadWatermarkBitmap(context);

                // For example, 10dp = 30 px at density 3 becomes 20 px when times is 0.667.
                float padding = ScreenUtils.dp2px(10.f) * times;

                if (logoBitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(times, times);
                    newLogoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                            logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
                }

                if (newLogoBitmap != null) {
                    // 在背景图上绘制水印
                    canvas.drawBitmap(newLogoBitmap,
                            bitmapCopy.getWidth() - newLogoBitmap.getWidth() - padding,
                            ScreenUtils.dp2px(11) * times,
                            null);
                }

                // The ID text is drawn only when a logo was produced. It is right-aligned with the
                // same padding, and its baseline sits 25dp*times below the logo's height.
                if (newLogoBitmap != null) {

                    // 在背景图上绘制用户 ID
                    String idStr = "ID: " + Me.getCurrentUser().name;

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(ScreenUtils.sp2px(10.f) * times);
                    paint.setFakeBoldText(true);
                    canvas.drawText(idStr, bitmapCopy.getWidth() - paint.measureText(idStr) - padding,
                            newLogoBitmap.getHeight() + ScreenUtils.dp2px(25) * times,
                            paint);
                }
            }
            // Any exception above or from saving leaves outFile null, and the caller receives
            // null.
            outFile = ImageUtils.save2Album(bitmapCopy, Bitmap.CompressFormat.JPEG, 100, true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ShareUtils", e.toString());
        } finally {
            try {
                // When no scaling happened, scaleBitmap is the caller's sourceBitmap itself, so
                // the caller's bitmap is recycled here. All three recycles share one try, so a
                // failure in one skips the rest.
                if (scaleBitmap != null) {
                    scaleBitmap.recycle();
                }

                if (logoBitmap != null) {
                    logoBitmap.recycle();
                }

                if (newLogoBitmap != null) {
                    newLogoBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return outFile;
    }

    /**
     * 读取图片并生成带水印的图片
     *
     * @param imageUri 待处理的图片
     * @return 生成的文件
     */
    public static @Nullable
    File createWatermarkedImageFromUri(@NonNull Context context, @NonNull Uri imageUri) {
        try {
            // Treats the URI's path component as a filesystem path. Any exception, including from
            // decoding or watermarking, returns null.
            Bitmap bitmap = ImageUtils.getBitmap(imageUri.getPath());
            return createWatermarkedImage(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载logo
     */
    public static Bitmap loadLogoBitmap(Context context) {
        Bitmap logoBitmapRaw = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.icon_qr_nice_logo);

        // The decoded resource is copied to a mutable ARGB_8888 bitmap and the original is
        // recycled. The caller owns the returned copy and must recycle it.
        Bitmap logoBitmap = logoBitmapRaw.copy(Bitmap.Config.ARGB_8888, true);
        logoBitmapRaw.recycle();
        return logoBitmap;
    }

    /**
     * 加载水印
     */
    public static Bitmap loadWatermarkBitmap(@NonNull Context context) {
        Bitmap watermarkBitmapRaw = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.watermark);
        // Same decode-copy-recycle pattern as loadLogoBitmap. The share utilities recycle this
        // bitmap themselves after drawing it.
        Bitmap watermarkBitmap = watermarkBitmapRaw.copy(Bitmap.Config.ARGB_8888, true);
        watermarkBitmapRaw.recycle();
        return watermarkBitmap;
    }

}
