package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One sticker laid over a story being edited (text or image): its transform on the canvas, an optional
 * animation transform that is drawn instead while an animation runs, the untransformed bounds of its
 * content, and the content itself (text with size and colour, or a bitmap).
 */
public class StoryStickerState {

    public enum StickerType {
        TEXT,
        IMAGE
    }

    public final StickerType type;

    private final Matrix matrix = new Matrix();

    private Matrix animMatrix;

    private final Rect bounds = new Rect();

    private String text = "";

    /** Text size in sp. */
    private float textSize = 28f;

    private int color = Color.WHITE;

    private Bitmap bitmap;

    public StoryStickerState(StickerType type) {
        this.type = type;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getAnimMatrix() {
        return animMatrix;
    }

    public void setAnimMatrix(Matrix animMatrix) {
        this.animMatrix = animMatrix;
    }

    /** The content's bounds before the sticker's transform. */
    public Rect getBounds() {
        return bounds;
    }

    public void updateBounds(Rect newBounds) {
        bounds.set(newBounds);
    }

    /** The inverse of the sticker's transform (maps screen points into the sticker's own space). */
    public Matrix getInvertedMatrix() {
        Matrix inverted = new Matrix();
        matrix.invert(inverted);
        return inverted;
    }

    /** The bounds as drawn: the content bounds through the sticker's transform. */
    public RectF getMappedBounds() {
        RectF mapped = new RectF(bounds);
        matrix.mapRect(mapped);
        return mapped;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Smallest and largest scale a sticker may be given relative to its content size. */
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 8f;

    /**
     * Whether scaling the sticker by scalar (about the pivot) keeps it within the allowed scale
     * range; a step back toward the range is always allowed.
     */
    public boolean canScale(float scalar, float pivotX, float pivotY) {
        float[] values = new float[9];
        matrix.getValues(values);
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        float next = current * scalar;
        if (scalar < 1f) {
            return next >= MIN_SCALE;
        }
        return next <= MAX_SCALE;
    }
}
