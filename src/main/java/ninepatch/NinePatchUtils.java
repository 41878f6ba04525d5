package ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Backgrounds of the sku cards' series label: a nine-patch from a resource, or from a downloaded
 * bitmap (which carries no nine-patch chunk, so its middle row and column are made the stretch
 * area). Also the card's price text.
 */
public final class NinePatchUtils {

    private static final int NO_COLOR = 0x00000001;

    private NinePatchUtils() {
    }

    public static Drawable loadNinePatch(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable fromResource(int resId, Context context) {
        return loadNinePatch(resId, context);
    }

    /**
     * @return null when there is no usable bitmap
     */
    public static NinePatchDrawable bitmapToNinePatch(Bitmap bitmap, Context context) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            chunk = centerStretchChunk(bitmap.getWidth(), bitmap.getHeight());
        }
        return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
    }

    public static NinePatchDrawable fromBitmap(Bitmap bitmap, Context context) {
        return bitmapToNinePatch(bitmap, context);
    }

    /**
     * "¥" and the price, the sign at 70% size; an empty price gives "".
     */
    public static CharSequence formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        SpannableString text = new SpannableString("¥" + price);
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Serialized Res_png_9patch with one stretchable column and row in the middle of the bitmap
     * and no padding.
     */
    private static byte[] centerStretchChunk(int width, int height) {
        int[] xDivs = {width / 2, width / 2 + 1};
        int[] yDivs = {height / 2, height / 2 + 1};
        int numColors = 9;
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
