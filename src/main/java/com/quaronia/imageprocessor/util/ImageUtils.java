/*
 * Bitmap helpers: rendering a measured view into a bitmap, finding where a centre-inside image
 * sits within a view, loading decoded bitmaps asynchronously through the Fresco image pipeline,
 * and decoding raw bitmaps from assets or files. The two getBitmapRectCenterInside overloads share
 * one helper that does the scaling and centring arithmetic. The asset and file readers are meant
 * for worker threads; on the main looper they only log a warning with a stack trace and carry on.
 * Load and decode failures are swallowed and surface as a null bitmap or an onError callback.
 */
package com.quaronia.imageprocessor.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.WorkerThread;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.utils.DebugUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * 按view的测量宽高绘制bitmap，不依赖layout
     *
     * @param v 要绘制的view
     * @return 绘制失败时返回null
     */
    public static Bitmap getBitmapFromViewWithoutLayout(View v) {
        Bitmap bitmap = null;
        try {
            // Uses the measured size, so the view must have been measured first; a zero width or
            // height makes createBitmap throw, which is caught and leaves null.
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
        } catch (Exception e) {
            new StringBuilder()
                    .append("Get bitmap from view exception")
                    .append(e.getMessage());
        }
        return bitmap;
    }

    /**
     * 获取图片在ImageView中真实显示区域的坐标
     * 用在图片在ImageView中采用CenterInside方式展示的情况
     * 备注：图片没有充满ImageView（采用CenterInside方式显示，图片小于控件宽高），会出现图片居中显示时，图片框和ImageView不重合的情况
     * 这里返回图片在ImageView中的实际位置
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View imageView) {
        // Takes the view's laid-out size from getWidth/getHeight, unlike the measured size used
        // for drawing above.
        return getBitmapRectCenterInsideHelper(bitmap.getWidth(), bitmap.getHeight(), imageView.getWidth(), imageView.getHeight());
    }

    /**
     * A scale factor is computed for an axis only when the image is larger than the target on that
     * axis; otherwise it stays infinite, meaning that axis imposes no limit.
     */
    private static Rect getBitmapRectCenterInsideHelper(int inWidth, int inHeight, int wantWidth, int wantHeight) {
        double widthScale = Double.POSITIVE_INFINITY;
        if (wantWidth < inWidth) {
            widthScale = wantWidth / (double) inWidth;
        }
        double heightScale = Double.POSITIVE_INFINITY;
        if (wantHeight < inHeight) {
            heightScale = wantHeight / (double) inHeight;
        }
        // 图片不大于目标区域时保持原尺寸，否则按较小的缩放比例适配
        double targetWidth;
        double targetHeight;
        // Example: a 400x200 image in a 200x300 view gives widthScale 0.5 and heightScale
        // infinity, so the width becomes 200 and the height 200*200/400 = 100; a 100x50 image in
        // the same view is left at 100x50.
        if (widthScale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            targetWidth = inWidth;
            targetHeight = inHeight;
        } else if (widthScale <= heightScale) {
            targetWidth = wantWidth;
            targetHeight = inHeight * targetWidth / inWidth;
        } else {
            targetHeight = wantHeight;
            targetWidth = inWidth * targetHeight / inHeight;
        }

        int x = 0;
        int y = 0;
        // The side that fills the view gets offset 0 and the other is centred; when neither fills,
        // both are centred. For 200x100 in 200x300, y = round(200/2) = 100, giving
        // Rect(0,100,200,200); for 100x50, x = 50 and y = 125.
        if (targetWidth == wantWidth) {
            y = (int) Math.round((wantHeight - targetHeight) / 2.0);
        } else if (targetHeight == wantHeight) {
            x = (int) Math.round((wantWidth - targetWidth) / 2.0);
        } else {
            x = (int) Math.round((wantWidth - targetWidth) / 2.0);
            y = (int) Math.round((wantHeight - targetHeight) / 2.0);
        }
        // Ceil on the size makes the rect cover fractional pixels, so right or bottom can exceed
        // the scaled size by up to one pixel.
        return new Rect(x, y, x + (int) Math.ceil(targetWidth), y + (int) Math.ceil(targetHeight));
    }

    /**
     * 用fresco加载bitmap
     *
     * @param imageUri 图片地址
     * @param context  调用方上下文
     * @param executor 回调执行的线程
     * @param listener 加载结果回调，可为null
     */
    public static void getBitmapWithFrescoProcessor(Uri imageUri, Context context, Executor executor, BitmapLoadListener listener) {
        // Progressive rendering is off, so the subscriber is not fed intermediate scans of a
        // progressive image.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(imageUri)
                        .setProgressiveRenderingEnabled(false)
                        .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline()
                        .fetchDecodedImage(imageRequest, context);
        // Both callbacks run on the supplied executor, and a null listener turns them into no-ops.
        // The bitmap belongs to the pipeline's reference, which the base subscriber releases after
        // the callback returns, so onSuccess must copy it if it keeps it.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                         @Override
                         protected void onFailureImpl(
                                 DataSource<CloseableReference<CloseableImage>> dataSource) {
                             if (listener == null) {
                                 return;
                             }
                             // The cause passed to onError can be null.
                             Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
                             listener.onError(throwable);
                         }

                         @Override
                         protected void onNewResultImpl(Bitmap resultBmp) {
                             if (listener == null) {
                                 return;
                             }
                             // A null or recycled result reaches neither callback.
                             if (resultBmp != null && !resultBmp.isRecycled()) {
                                 listener.onSuccess(resultBmp);
                             }
                         }
                     },
                executor);
    }

    /**
     * 从asset中获取图片，这里不做任何处理
     *
     * @param context
     * @param fileName asset目录下图片
     * @param opt      解码选项
     * @return bitmap对象
     */
    @WorkerThread
    public static Bitmap readBitmapFromAsset(Context context, String fileName, BitmapFactory.Options opt) {
        DebugUtils.log(Log.DEBUG, TAG, "readBitmapFromAsset " + fileName);
        // Only a warning; decoding still goes ahead on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, Log.getStackTraceString(new Exception("readBitmapFromAsset on Main Thread")));
        }
        Bitmap retBitmap = null;
        // A null context returns null without touching assets.
        if (context != null) {
            InputStream inputStream = null;
            AssetManager assetManager = context.getAssets();
            try {
                // An IOException from open or decode leaves the result null; decodeStream itself
                // returns null for undecodable data, and opt may be null.
                inputStream = assetManager.open(fileName);
                retBitmap = BitmapFactory.decodeStream(inputStream, null, opt);
            } catch (IOException e) {
            } finally {
                // The stream is closed in finally on both paths, and errors from close are
                // ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // no-op
                    }
                }
            }
        }
        return retBitmap;
    }

    /**
     * 从文件中读出bitmap，不做任何处理
     *
     * @param filePath 文件路径
     * @return 返回bitmap
     */
    @WorkerThread
    public static Bitmap readBitmapFromFile(String filePath) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, Log.getStackTraceString(new Exception("readBitmapFromFile on Main Thread")));
        }
        // Fresh options on each call, with dithering off; no sample size or config is set, so the
        // file decodes at full size.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither = false;
        Bitmap bm = null;
        InputStream inputStream = null;
        try {
            // A missing file raises FileNotFoundException, an IOException, so the method returns
            // null.
            inputStream = new FileInputStream(new File(filePath));
            bm = BitmapFactory.decodeStream(inputStream, null, opt);
        } catch (IOException ex) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // no-op
                }
            }
        }
        return bm;
    }

    /**
     * Callback used by getBitmapWithFrescoProcessor; its methods run on that call's executor.
     */
    public interface BitmapLoadListener {
        void onSuccess(Bitmap bitmap);

        void onError(Throwable throwable);
    }

    /**
     * Overload for callers that have only the dimensions, not a bitmap or view.
     */
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }
}
