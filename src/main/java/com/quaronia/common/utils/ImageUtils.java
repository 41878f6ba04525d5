package com.quaronia.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.common.R;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageExternalUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUtils {
    private final static String logTag = "ImageUtils";
    /**
     * Number of leading bytes isWebPFile reads: "RIFF" at offsets 0–3 and "WEBP" at 8–11, with
     * bytes 4–7 left unchecked.
     */
    private final static int headerLength = 12;
    private final static String riffTag = "RIFF";
    private final static String webpTag = "WEBP";
    /**
     * How many bytes (64 KiB) decodeBitmapFromStream asks the wrapped stream to keep, so it can
     * rewind after the header check.
     */
    private final static int markLimit = 1024 * 64;

    /**
     * Caches android.resource URI strings by resource id for getResourceUri; entries are only ever
     * added.
     */
    private static final Map<Integer, String> resourceUriCache = new ConcurrentHashMap<>();
    /**
     * Caches drawable ids by resource name for getFrescoResourceUri; a name with no matching
     * drawable is cached as id 0 too, since getIdentifier returns 0 for it.
     */
    private static final Map<String, Integer> drawableIdCache = new ConcurrentHashMap<>();

    public static final String URI_SCHEME_RESOURCE = ContentResolver.SCHEME_ANDROID_RESOURCE + "://";

    /**
     * Picks a power-of-two BitmapFactory sample size from the bounds already in
     * options.outWidth/outHeight, so the decoded image stays at least as large as the request in
     * both dimensions. A zero request in either dimension means no subsampling. Example: 4000x3000
     * with request 1000x750 gives halves 2000x1500; sizes 1 and 2 pass the check (at 2:
     * 1000>=1000, 750>=750), 4 fails, so the result is 4 and decoding yields 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }
        final int width = options.outWidth;
        final int height = options.outHeight;
        Log.d(logTag, "width:" + width + " height:" + height + " reqWidth:" + reqWidth + " reqHeight:" + reqHeight);
        // Images already within the request in both dimensions keep sample size 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Encodes bmp as JPEG and lowers quality until the bytes fit sizeLimit. It first scales down
     * only when bmp is larger than 720x1280 in both dimensions and its pixel byte count exceeds
     * the limit; e.g. 1440x2560 gives ratio 2 and a 720x1280 copy. Quality then runs 90, 85, …
     * down to 5, stopping at the first encoding within the limit, so the result can still exceed
     * it. Returns null if the first compress throws; a scaled copy is recycled here.
     */
    public static byte[] compressBitmapToLimitSize(Bitmap bmp, boolean isBmpNeedRecycled, int sizeLimit) {
        float ratio = ImageUtils.getImageRatio(bmp, 720, 1280);
        Bitmap scaledBmp = bmp;
        if (ratio > 1 && bmp.getByteCount() > sizeLimit) {
            scaledBmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() / ratio),
                    (int) (bmp.getHeight() / ratio), true);
        }

        byte[] bytes = null;
        // Starts at 95 because the loop subtracts 5 before its first compress, so the first
        // attempt uses quality 90.
        int options = 95;
        Log.d(logTag, "bmp is: " + scaledBmp);

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            do {
                options -= 5;
                // Clears the previous attempt so toByteArray holds only the current encoding.
                baos.reset();
                scaledBmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                bytes = baos.toByteArray();
            } while (bytes.length > sizeLimit && options > 5);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(baos);
            try {
                // the caller's bitmap is only recycled when isBmpNeedRecycled is set
                if (scaledBmp != null && scaledBmp != bmp) {
                    scaledBmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The caller's bitmap is recycled only on request, and only after every compress attempt
        // has finished.
        if (isBmpNeedRecycled && bmp != null) {
            bmp.recycle();
        }
        return bytes;
    }

    /**
     * Writes bmp to a randomly named file in the "photo" cache directory, with ".png" for PNG and
     * ".jpg" for every other format, and returns that File. Failures are only logged, so the File
     * can come back even if nothing was written; null is returned only if building the path
     * throws.
     */
    public static File createCompressFile(Context context, Bitmap bmp, int quality, Bitmap.CompressFormat format) {
        if (SysUtilsNew.isOnMainThread()) throw new Error("This operation must not run on main thread");

        OutputStream os = null;
        String extension = (format == Bitmap.CompressFormat.PNG) ? ".png" : ".jpg";
        File file = null;
        try {
            file = new File(StorageUtils.getCacheDir(context, "photo"), FileUtils.getRandomFileName(extension));
            os = context.getContentResolver().openOutputStream(Uri.fromFile(file));
            bmp.compress(format, quality, os);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(os);
        }

        return file;
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap with corners rounded by radii rx and ry. The rounded
     * rectangle is painted first, then SRC_IN draws the bitmap only where that shape has alpha,
     * leaving the corners transparent. The input bitmap is left untouched.
     */
    public static Bitmap createRoundBitmap(Bitmap bitmap, float rx, float ry) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // Clears to fully transparent so everything outside the rounded rectangle stays
        // see-through after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, rx, ry, paint);
        PorterDuffXfermode xf = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xf);
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Decodes a bitmap from inputStream with the given config, returning null on any exception and
     * throwing an Error on the main thread. The stream is wrapped so that isWebPFile can read the
     * header and the stream can then be rewound. WebP data is read fully into a byte array and
     * decoded from memory; other formats are decoded straight from the stream. The wrapper is
     * closed afterward.
     */
    public static Bitmap decodeBitmapFromStream(InputStream inputStream, Bitmap.Config config) {
        if (SysUtilsNew.isOnMainThread()) throw new Error("This operation must not run on main thread");
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inInputShareable = true;
            options.inPreferredConfig = config;

            MarkableInputStream in = new MarkableInputStream(inputStream);
            // Saves the position with a 64 KiB mark limit so the bytes read by the header check
            // can be replayed.
            long stream = in.savePosition(markLimit);
            boolean isWebP = isWebPFile(in);
            // Rewinds so the decoder sees the image from its first byte; without this step the
            // header bytes would be lost.
            in.reset(stream);
            if (isWebP) {
                Log.e(logTag, "isWebP");
                byte[] data = StreamUtils.toByteArray(in);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                Log.e(logTag, "notWebP");
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the whole array with the preferred config; a null array throws NullPointerException
     * at the length access.
     */
    public static Bitmap getBitmapFromByteArray(byte[] imageBytes, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
    }

    /**
     * Loads the image at full size, since zero request sizes disable subsampling in
     * calculateInSampleSize.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        return getBitmapFromUri(context, uri, 0, 0);
    }

    /**
     * Renders an already measured view into a new bitmap at its measured size, laying the view out
     * at the origin first. If the view is unmeasured, the zero size makes createBitmap throw; that
     * exception is caught and null is returned.
     */
    public static Bitmap getBitmapFromViewWithoutDisplay(View view) {
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens a descriptor for uri and builds an ExifInterface from it, closing the descriptor in
     * finally. Returns null when no descriptor is available or reading fails.
     */
    public static ExifInterface getExifInterface(Context context, Uri uri) {
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getParcelFileDescriptor(context, uri);
            if (fileDescriptor != null) {
                FileDescriptor fd = fileDescriptor.getFileDescriptor();
                return new ExifInterface(fd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fileDescriptor);
        }

        return null;
    }

    public static Uri getFrescoResourceUri(Context context, Uri uri) {
        String uriString = uri.toString();
        if (uri.getPath().startsWith("/drawable")) {
            // Adds 9, the length of "drawable/", to land on the first character of the name.
            int index = uriString.lastIndexOf("drawable/") + 9;
            String resName = uriString.substring(index);
            int resId;

            if (drawableIdCache.containsKey(resName)) {
                resId = drawableIdCache.get(resName);
            } else {
                resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                drawableIdCache.put(resName, resId);
            }

            uri = Uri.parse("res://" + uri.getHost() + "/" + resId);
        } else {
            // Adds 3 to skip past "://" itself.
            int index = uriString.indexOf("://") + 3;
            String resName = uriString.substring(index, uriString.length());
            uri = Uri.parse("res://" + resName);
        }
        return uri;
    }

    /**
     * Returns the factor to divide both dimensions by to fit limitWidth x limitHeight, but only
     * when the bitmap exceeds the limits in both dimensions; otherwise, or for an empty bitmap, it
     * returns 1. Example: 1080x1920 against 720x1280 gives max(1.5, 1.5) = 1.5, while 1080x1000
     * gives 1.
     */
    public static float getImageRatio(Bitmap bmp, int limitWidth, int limitHeight) {
        float ret = 1.0f;
        if (isEmptyBitmap(bmp)) {
            return 1.0f;
        }
        if (limitWidth < bmp.getWidth() && limitHeight < bmp.getHeight()) {
            // Takes the larger of the two ratios so the scaled result fits within both limits.
            ret = Math.max(bmp.getWidth() * 1.0f / limitWidth, bmp.getHeight() * 1.0f / limitHeight);
        }
        return ret;
    }

    /**
     * Reads only the image bounds from uri and returns {width, height}. {0, 0} means there was no
     * descriptor or an exception, while a file BitmapFactory cannot decode yields its
     * outWidth/outHeight of -1.
     */
    public static int[] getImageWidthHeight(Context context, Uri uri) {
        try {
            ParcelFileDescriptor pfd = getParcelFileDescriptor(context, uri);
            if (pfd != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                pfd.close();
                return new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{0, 0};
    }

    /**
     * Returns the EXIF rotation in degrees for uri, or 0 when there is no EXIF data or reading
     * fails.
     */
    public static int getOrientationDegree(Context context, Uri uri) {
        int degree = 0;
        try {
            ExifInterface exif = getExifInterface(context, uri);
            if (exif != null) {
                degree = exif.getRotationDegrees();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Uri getResourceUri(Context context, int resourceId) {
        String resourceLocator;
        if (!resourceUriCache.containsKey(resourceId)) {
            Resources resources = context.getApplicationContext().getResources();

            String typeName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(resourceId)
                    + "/" + resources
                    .getResourceTypeName(resourceId) + "/" + resources
                    .getResourceEntryName(resourceId);
            resourceLocator = typeName;
            resourceUriCache.put(resourceId, typeName);
        } else {
            resourceLocator = resourceUriCache.get(resourceId);
        }

        return Uri.parse(resourceLocator);
    }

    /**
     * Loads resId and recolors it with an SRC_IN filter, which keeps the drawable's alpha shape
     * but replaces its colors with tint. mutate() keeps the filter from spreading to other
     * drawables loaded from the same resource. Returns null if loading fails.
     */
    @UiThread
    public static Drawable getTintedDrawable(Context context, int resId, @ColorInt int tint) {
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Reads up to 12 bytes in a single read call. Returns true only when all 12 arrived, bytes 0–3
     * are "RIFF" and bytes 8–11 are "WEBP". Those bytes stay consumed, so callers must rewind the
     * stream before decoding, as decodeBitmapFromStream does.
     */
    public static boolean isWebPFile(InputStream decodeStream) throws IOException {
        byte[] buf = new byte[headerLength];
        return decodeStream.read(buf, 0, headerLength) == headerLength &&
                riffTag.equals(new String(buf, 0, 4, StandardCharsets.US_ASCII)) &&
                webpTag.equals(new String(buf, 8, 4, StandardCharsets.US_ASCII));
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable, then clears the view's drawable so the view no
     * longer references the recycled bitmap. Other drawable types are only cleared.
     */
    public static void recycleImageView(ImageView img) {
        try {
            Drawable d = img.getDrawable();
            if (d instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) d;
                Bitmap b = bd.getBitmap();
                b.recycle();
            }
            img.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees. createBitmap sizes it to the rotated
     * bounds, so a 90-degree turn makes 400x300 into 300x400. Null input gives null.
     */
    public static Bitmap rotateImageView(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        //Matrix 用于旋转图片矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Log.d("rotate bitmap -- angle:" + angle);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes uri in two passes on one descriptor. The inJustDecodeBounds pass reads the
     * dimensions, calculateInSampleSize turns them and reqWidth/reqHeight into a sample size, and
     * a second pass decodes the pixels. Returns null for a null uri or context, a missing
     * descriptor, or any exception; the descriptor is also closed in finally.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (uri == null || context == null) return null;

        ParcelFileDescriptor pfd = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            pfd = getParcelFileDescriptor(context, uri);
            if (pfd == null) {
                return null;
            }
            FileDescriptor fd = pfd.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);

            pfd.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(pfd);
        }
        return null;
    }

    @SuppressWarnings({"deprecation"})
    @UiThread
    public static Drawable getTintedDrawable(Drawable drawable, @ColorInt int color) {
        try {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return drawable;
        }
        return drawable;
    }

    /**
     * Returns the drawable for resId with no tint applied.
     */
    public static Drawable getTintedDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * tintColor is a color resource id, not a color value: it is resolved to a ColorStateList and
     * applied with mode by the overload below.
     */
    public static Drawable getTintedDrawable(Context context, int resId, int tintColor, PorterDuff.Mode mode) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        ColorStateList color = ContextCompat.getColorStateList(context, tintColor);
        return getTintedDrawable(drawable, color, mode);
    }

    /**
     * Tints a mutated copy of drawable through DrawableCompat and returns the wrapper, which may
     * be a different object from the argument. A null drawable gives null and a null color returns
     * drawable unchanged; if wrapping throws, the result is null.
     */
    public static Drawable getTintedDrawable(Drawable drawable, ColorStateList color, PorterDuff.Mode mode) {

        if (drawable == null) {
            return null;
        }
        if (color == null) {
            return drawable;
        }
        Drawable wrappedDrawable = null;
        try {
            wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(wrappedDrawable, color);
            DrawableCompat.setTintMode(wrappedDrawable, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrappedDrawable;
    }

    /**
     * Loads uri like the four-argument overload and returns a rotated copy when isExitNeedRotate
     * is set and EXIF reports a positive rotation. The EXIF orientation is read even when rotation
     * is not requested.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, boolean isExitNeedRotate) {
        Bitmap bitmap = getBitmapFromUri(context, uri, reqWidth, reqHeight);
        int degree = getOrientationDegree(context, uri);
        if (isExitNeedRotate && degree > 0 && bitmap != null) {
            // 有旋转角度做旋转处理
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return bitmap;
    }

    public static Uri getAssetUri(String assetsRelativePath) {
        return Uri.parse("asset:///" + assetsRelativePath);
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Tints the frame_border_4dp drawable with the color value tint through SRC_IN.
     */
    public static Drawable getRoundCornerDrawable(Context context, @ColorInt int tint) {
        return getTintedDrawable(context, R.drawable.frame_border_4dp, tint);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Every Uri-based reader here gets its descriptor from this one delegate; a null return is
     * treated by callers as failure.
     */
    public static ParcelFileDescriptor getParcelFileDescriptor(Context context, Uri uri) {
        return StorageExternalUtils.INSTANCE.getParcelFileDescriptor(context, uri);
    }

    /**
     * Same as the four-argument overload with SRC_IN; tintColor is again a color resource id.
     */
    public static Drawable getTintedDrawableDefaultMode(Context context, int resId, int tintColor) {
        return getTintedDrawable(context, resId, tintColor, PorterDuff.Mode.SRC_IN);
    }
}
