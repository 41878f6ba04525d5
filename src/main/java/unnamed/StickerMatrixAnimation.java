package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a sticker's drawing matrix (the animation matrix its view draws instead of the real one):
 * from the pose given at creation, scaled about a pivot and moved between the set ranges, with the
 * view's alpha going between its range.
 */
public class StickerMatrixAnimation extends Animation {

    private final View view;
    private final Matrix target;
    private final Matrix base;

    private float fromScale = 1f;
    private float toScale = 1f;
    private float pivotX;
    private float pivotY;
    private float fromDx;
    private float fromDy;
    private float toDx;
    private float toDy;
    private float fromAlpha = 1f;
    private float toAlpha = 1f;

    /**
     * @param target the matrix the view draws while animating; it is rewritten on every frame
     */
    public StickerMatrixAnimation(View view, Matrix target) {
        this.view = view;
        this.target = target;
        this.base = new Matrix(target);
    }

    public void setScaleRange(float from, float to, float pivotX, float pivotY) {
        this.fromScale = from;
        this.toScale = to;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setTranslateRange(float fromDx, float fromDy, float toDx, float toDy) {
        this.fromDx = fromDx;
        this.fromDy = fromDy;
        this.toDx = toDx;
        this.toDy = toDy;
    }

    public void setAlphaRange(float from, float to) {
        this.fromAlpha = from;
        this.toAlpha = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = fromScale + (toScale - fromScale) * interpolatedTime;
        target.set(base);
        target.postScale(scale, scale, pivotX, pivotY);
        target.postTranslate(fromDx + (toDx - fromDx) * interpolatedTime,
                fromDy + (toDy - fromDy) * interpolatedTime);
        t.setAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
        view.invalidate();
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }
}
