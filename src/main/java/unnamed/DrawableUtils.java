package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable and image helpers: image URIs of resources and assets, tinting, backgrounds, and a
 * view drawn into a bitmap.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The URI of a drawable resource, as the image views load it (res://package/id). */
    public static Uri getResourceUri(Context context, int resId) {
        return new Uri.Builder().scheme("res").authority(context.getPackageName())
                .path(String.valueOf(resId)).build();
    }

    /** The URI of a file in the app's assets, e.g. asset:///ui/bg.jpg. */
    public static Uri getAssetUri(String path) {
        return Uri.parse("asset:///" + path);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /** The view as drawn now, in a new bitmap of its size. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getBitmapFromView(View view) {
        return createBitmapFromView(view);
    }
}
