package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.quaronia.main.NiceApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers of the camera and editor screens: image files and their size and orientation,
 * sampled decoding, saved covers, image URIs, backgrounds.
 */
public final class CoverImageHelper {

    private CoverImageHelper() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** The image of an ImageView, the background of any other view. */
    public static void setImageDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /** Clears the image view and frees the bitmap it showed. */
    public static void recycleImageView(View v) {
        if (!(v instanceof ImageView)) {
            return;
        }
        ImageView view = (ImageView) v;
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static Bitmap getViewBitmap(View view) {
        return DrawableUtils.createBitmapFromView(view);
    }

    /** Saves the bitmap as name.png in the app's cache and gives its file URI; null on failure. */
    public static Uri saveCover(String name, Bitmap bitmap) {
        Context context = NiceApplication.getAppContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file path of a file:// or media-store content:// URI; null if it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media store URI
        }
        return null;
    }

    /** Width and height of the image file, read without decoding it. */
    public static Pair<Double, Double> getDimension(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Pair<>((double) options.outWidth, (double) options.outHeight);
    }

    /** The bytes of the image at the URI; null if it cannot be read. */
    public static byte[] openImage(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The image decoded at the largest power-of-two reduction that still covers width x height. */
    public static Bitmap decodeSampledBitmap(byte[] data, int width, int height) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The rotation in degrees that the image's EXIF data asks for (0, 90, 180, 270). */
    public static int getExifOrientation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | SecurityException e) {
            return 0;
        }
    }

    /** The URI of a file in the app's assets, e.g. asset:///ui/bg.jpg. */
    public static Uri toUri(String path) {
        return Uri.parse("asset:///" + path);
    }

    public static Uri getImageUri(String path) {
        return toUri(path);
    }

    public static Uri getDrawableUri(Context context, int resId) {
        return DrawableUtils.getResourceUri(context, resId);
    }

    /** The drawable tinted with the colour resource. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        return DrawableUtils.getTintedDrawable(context, drawableRes, ContextCompat.getColor(context, colorRes));
    }
}
