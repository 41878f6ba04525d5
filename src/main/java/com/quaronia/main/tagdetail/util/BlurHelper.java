/*
 * Blurs bitmaps with the RenderScript blur intrinsic, either at full size or at reduced
 * resolution. blurDownscaled chains the other two methods: it shrinks the bitmap, blurs the small
 * copy and enlarges the result, so the blur runs on fewer pixels. scale recycles the bitmap it is
 * given, so callers must not use an input bitmap after passing it to scale or blurDownscaled.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {

    /**
     * 高斯模糊
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) throws Exception {
        // Blurs in place: the output allocation is copied back into the input bitmap, and that
        // same object is returned. The intrinsic works on four 8-bit channels per pixel, which
        // matches ARGB_8888 bitmaps.
        RenderScript renderScript = RenderScript.create(context.getApplicationContext());
        renderScript.setMessageHandler(new RenderScript.RSMessageHandler());

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outAllocation = Allocation.createTyped(renderScript, allocation.getType());

        // The intrinsic accepts radii above 0 and up to 25, and throws for any other value.
        blurScript.setRadius(radius);
        blurScript.setInput(allocation);
        blurScript.forEach(outAllocation);
        outAllocation.copyTo(bitmap);

        allocation.destroy();
        outAllocation.destroy();

        renderScript.destroy();
        blurScript.destroy();

        return bitmap;
    }

    /**
     * Example: a scale of 0.25 turns a 400x200 bitmap into 100x50. The filter flag is set so the
     * resized pixels are smoothed.
     */
    public static Bitmap scale(Bitmap src, float dstScale) {
        int w = src.getWidth();
        int h = src.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(dstScale, dstScale);

        Bitmap dst = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
        src.recycle();
        return dst;
    }

    public static Bitmap blurDownscaled(Context context, Bitmap bitmap, float radius, float downscaleRate) throws Exception {
        Bitmap smallBmp = scale(bitmap, 1f / downscaleRate);
        smallBmp = blur(context, smallBmp, radius);
        // The round trip can lose pixels. A width of 401 scaled by 0.25 rounds to 100, and 100
        // times 4 gives 400.
        return scale(smallBmp, downscaleRate);
    }
}
