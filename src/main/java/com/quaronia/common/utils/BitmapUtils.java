/*
 * Produces square bitmaps and writes bitmaps to files. addPadding centres an image on a square
 * canvas filled with a given color, getWhiteBgBitmap does the same on white while capping the side
 * at 1080 pixels, and saveBitmap2File compresses a bitmap to a file and by default recycles it.
 */
package com.quaronia.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.annotation.NonNull;


import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * 给bitmap添加padding，使其变为正方形
     *
     * @param bitmap 原始图片
     * @param color  需要填充的颜色
     * @return 填充padding后的图片
     */
    public static Bitmap addPadding(final Bitmap bitmap, final int color) {
        if (bitmap == null) return null;

        // The square's side is the longer edge, and the new bitmap keeps the source's config.
        int size = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap bitmap2 = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap2);

        int dy = 0;
        int dx = 0;

        canvas.drawColor(color);
        // Only the shorter dimension is offset, by half the difference: a 60 wide, 100 high image
        // gets dx = (100 - 60) / 2 = 20 and dy = 0.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            dx = (bitmap.getWidth() <= bitmap.getHeight()) ?
                    (bitmap.getHeight() - bitmap.getWidth()) / 2 : 0;
        } else {
            dy = (bitmap.getHeight() <= bitmap.getWidth()) ?
                    (bitmap.getWidth() - bitmap.getHeight()) / 2 : 0;
        }
        canvas.drawBitmap(bitmap, dx, dy, null);
        return bitmap2;
    }


    /**
     * 将图片拼接成一个正方形图片  图片黑边(透明部分)是白底
     * @param sourceBitmap 原图
     * @return 结果
     */
    public static Bitmap getWhiteBgBitmap(@NonNull Bitmap sourceBitmap){
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        boolean isSquare = false;

        Log.i(TAG, "sourceBitmap --> " + "width : " + sourceWidth + ", height : " + sourceHeight);
        // A bitmap with no width or height is returned as is.
        if (sourceWidth <= 0 || sourceHeight <= 0 ){
            return sourceBitmap;
        }

        if (sourceWidth == sourceHeight){
            isSquare = true;
        }
        // A square source is scaled down to 1080x1080 when wider than 1080; otherwise the same
        // instance is returned rather than a copy.
        if (isSquare){
            if (sourceWidth > 1080){
                Log.i(TAG, "sourceBitmap --> " + "isSquare, width > "+ 1080);
                return com.blankj.utilcode.util.ImageUtils.scale(sourceBitmap, 1080, 1080);
            } else {
                Log.i(TAG, "sourceBitmap --> " + "isSquare");
                return sourceBitmap;
            }
        } else {
            float scaleX = 1f;
            float scaleY = 1f;
            int squareWidth = 10;

            // The longer side sets the square size; when it exceeds 1080 both axes are scaled by
            // 1080 / longer side, keeping the aspect ratio.
            if (sourceWidth > sourceHeight){
                if (sourceWidth > 1080){
                    scaleX = 1080 * 1.0f / sourceWidth;
                    scaleY = scaleX;
                    squareWidth = 1080;
                    Log.i(TAG, "width > " + 1080 + " scaleX scaleY : " + scaleX);

                } else {
                    scaleX = 1f;
                    scaleY = 1f;
                    squareWidth = sourceWidth;
                }
            } else {
                if (sourceHeight > 1080){
                    scaleX = 1080 * 1.0f/ sourceHeight;
                    scaleY = scaleX;
                    squareWidth = 1080;
                    Log.i(TAG, "height > " + 1080 + " scaleX scaleY : " + scaleX);
                } else {
                    scaleX = 1f;
                    scaleY = 1f;
                    squareWidth = sourceHeight;
                }
            }

            int requireWidth = squareWidth;
            int requireHeight = squareWidth;
            // 创建一个完全是空白 的正方形图片
            Bitmap squareBitmap = Bitmap.createBitmap(squareWidth,squareWidth, Bitmap.Config.ARGB_8888);
            // White shows through the padding and through any transparent pixels of the source.
            squareBitmap.eraseColor(Color.WHITE);

            Matrix originBitmapMatrix = new Matrix();
            originBitmapMatrix.postScale(scaleX, scaleY);
            // 需要将原图拷过去居中  求出平移值
            Point srcPoint = new Point(requireWidth>>1, requireHeight>>1);
            Point scaledSourcePoint = new Point((int) (sourceWidth * scaleX /2), (int) (sourceHeight * scaleY /2));
            // Scale is applied before the translation, so dx and dy are in output pixels. For
            // 2160x1080: scale 0.5, square centre (540, 540), scaled source centre (540, 270),
            // giving dx = 0 and dy = 270.
            int dx = srcPoint.x - scaledSourcePoint.x;
            int dy = srcPoint.y - scaledSourcePoint.y;

            originBitmapMatrix.postTranslate(dx, dy);

            Canvas  mergedCanvas = new Canvas(squareBitmap);

            mergedCanvas.drawBitmap(sourceBitmap, originBitmapMatrix, null);

            return squareBitmap;
        }

    }

    /**
     * Recycles the bitmap after writing.
     */
    public static void saveBitmap2File(@NonNull Bitmap bitmap, Bitmap.CompressFormat format, int quality, File filePath) {
        saveBitmap2File(bitmap, format, quality, filePath, true);
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell whether the file was written.
     * When isRecycleBitmap is true the bitmap is recycled in finally even after a failure and must
     * not be used afterwards.
     */
    public static void saveBitmap2File(@NonNull Bitmap bitmap, Bitmap.CompressFormat format, int quality, File filePath, boolean isRecycleBitmap) {

        FileOutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            bitmap.compress(format, quality, bufferedOutputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isRecycleBitmap) {
                bitmap.recycle();
            }
            // Closing the buffered stream first flushes its buffer into the file stream before
            // that one is closed.
            CloseUtil.close(bufferedOutputStream);
            CloseUtil.close(outputStream);
        }
    }
}
