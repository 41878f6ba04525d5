package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Image helpers: the size of an image, images from assets, views drawn into bitmaps, bitmaps saved
 * to files, round colour backgrounds.
 */
public final class ImageSizeReader {

    private ImageSizeReader() {
    }

    /** Width and height of the image at the URI, read without decoding it; null if unreadable. */
    public static Pair<Double, Double> readSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Pair<>((double) options.outWidth, (double) options.outHeight);
    }

    /** An image in the app's assets, decoded; null if it cannot be read. */
    public static Bitmap getImageFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The URI string of a local file path. */
    public static String getUriString(Context context, String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /** The URI of a drawable resource, as the image views load it (res://package/id). */
    public static Uri getResourceUri(Context context, int resId) {
        return DrawableUtils.getResourceUri(context, resId);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** A filled circle of the colour. */
    public static Drawable createRoundDrawable(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createCircleDrawable(Context context, int color) {
        return createRoundDrawable(context, color);
    }

    public static Drawable createBackground(Context context, int color) {
        return createRoundDrawable(context, color);
    }

    public static Bitmap getViewBitmap(View view) {
        return DrawableUtils.createBitmapFromView(view);
    }

    /** Clears the image view and frees the bitmap it showed. */
    public static void releaseImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /** Writes the bitmap to a new file in the app's cache; null if that fails. */
    public static File saveBitmap(Context context, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(dir, System.currentTimeMillis() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The image URI as a string; a content:// URI of the media store is turned into the file://
     * URI of its file when the file path is known.
     */
    public static String getUriString(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return getUriString(context, cursor.getString(0));
                }
            } catch (RuntimeException e) {
                // not a media store URI: keep it as it is
            }
        }
        return uri.toString();
    }
}
