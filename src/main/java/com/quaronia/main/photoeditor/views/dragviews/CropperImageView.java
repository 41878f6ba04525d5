/*
 * Shows one image through a private Matrix that pan and pinch gestures edit, and keeps that image
 * covering the view after every step. Touches go to a ScaleGestureDetector and a GestureDetector.
 * Scrolling translates the matrix; pinching rescales it about the fingers, within the fitted scale
 * and maxZoom times that. applyMatrix then pushes the edges back over the view before the matrix
 * is shown. A new bitmap or a new view size rebuilds the fitted matrix from scratch, and canDrag
 * and the interrupt flag stop panning and zooming while still letting long press and single tap
 * reach OnControlListener.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cell of the multi-image layout that the user can pan and pinch-zoom. The image always
 * covers the view: the fitted scale is the smallest that fills it, and zoom is capped at maxZoom
 * times that. getScaleX/getScaleY and getTranslateX/getTranslateY report the image matrix (image
 * pixels to view pixels), not the View's own transform.
 */
public class CropperImageView extends AppCompatImageView {

    public interface OnControlListener {
        void onLongPress(MotionEvent e);

        void onSingleTapConfirmed();
    }

    private final Matrix cropperMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused by each getter so no array is allocated per
     * call.
     */
    private final float[] values = new float[9];
    /**
     * Multiplier on the fitted scale: 2.0 lets the image grow to twice the size that just covers
     * the view.
     */
    private float maxZoom = 2.0f;
    private boolean canDrag = true;
    private boolean interrupt = false;
    private OnControlListener onControlListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public CropperImageView(Context context) {
        super(context);
        init(context);
    }

    public CropperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view draws through the image matrix only while the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector tracking the gesture, so scroll, tap
                // and long press can follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!canTransform()) {
                    return false;
                }
                // The detector reports distance as previous minus current position, so the image
                // moves by the negation to follow the finger.
                cropperMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onControlListener != null) {
                    onControlListener.onLongPress(e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onControlListener != null) {
                    onControlListener.onSingleTapConfirmed();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!canTransform()) {
                    return false;
                }
                float fitted = getFittedScale();
                float current = getScaleX();
                // Clamps the wanted scale to between fitted and fitted*maxZoom. Example: fitted
                // 0.5, maxZoom 2, current 0.9 and a gesture factor of 1.2 want 1.08, which is
                // capped at 1.0, giving an applied factor of about 1.11.
                float target = Math.max(fitted, Math.min(current * detector.getScaleFactor(), fitted * maxZoom));
                // Skips a zero current scale, which would divide by zero, and a step that changes
                // nothing.
                if (current > 0 && target != current) {
                    float factor = target / current;
                    // Scaling about the focus point keeps the spot between the fingers still on
                    // screen.
                    cropperMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    private boolean canTransform() {
        return canDrag && !interrupt && getDrawable() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image the view behaves as a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event; returning true keeps the whole gesture coming to this
        // view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Scales the image to cover the view and centres it.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Before layout the size is zero and a fitted scale would be meaningless, so the matrix
        // waits for onSizeChanged or the next bitmap.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = getFittedScale();
        cropperMatrix.reset();
        cropperMatrix.postScale(scale, scale);
        // Centres the scaled image. Example: a 400x300 image in a 1000x1000 view gets scale
        // max(2.5, 3.33) = 3.33, a size of about 1333x1000, and offsets of about -167 and 0.
        cropperMatrix.postTranslate((getWidth() - getDrawableWitdh() * scale) / 2f,
                (getHeight() - getDrawableHeight() * scale) / 2f);
        setScaleType(ScaleType.MATRIX);
        super.setImageMatrix(cropperMatrix);
    }

    private float getFittedScale() {
        float dw = getDrawableWitdh();
        float dh = getDrawableHeight();
        if (dw <= 0 || dh <= 0) {
            return 1f;
        }
        // The larger ratio makes both sides cover the view, so one side may overflow it.
        return Math.max(getWidth() / dw, getHeight() / dh);
    }

    /**
     * Keeps the image covering the view, then shows the matrix.
     */
    private void applyMatrix() {
        float scale = getScaleX();
        float imageW = getDrawableWitdh() * scale;
        float imageH = getDrawableHeight() * scale;
        float tx = getTranslateX();
        float ty = getTranslateY();
        float dx = 0;
        float dy = 0;
        // A positive offset leaves a gap at the left; an image ending before the right edge leaves
        // one at the right. Example: in a view 1000 wide, an image 1200 wide at tx -300 ends at
        // 900, so dx = 100.
        if (tx > 0) {
            dx = -tx;
        } else if (tx + imageW < getWidth()) {
            dx = getWidth() - (tx + imageW);
        }
        if (ty > 0) {
            dy = -ty;
        } else if (ty + imageH < getHeight()) {
            dy = getHeight() - (ty + imageH);
        }
        cropperMatrix.postTranslate(dx, dy);
        super.setImageMatrix(cropperMatrix);
    }

    public void setCropperImageMatrix(Matrix matrix) {
        // Applied as given, without the covering clamp that applyMatrix performs.
        cropperMatrix.set(matrix);
        super.setImageMatrix(cropperMatrix);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setOnControlListener(OnControlListener listener) {
        this.onControlListener = listener;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setIsInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    public float getDrawableWitdh() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth();
    }

    public float getDrawableHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicHeight();
    }

    /** Horizontal zoom of the image matrix. */
    @Override
    public float getScaleX() {
        // Overrides View.getScaleX, so any caller expecting the view's own transform gets the
        // matrix zoom instead.
        cropperMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Vertical zoom of the image matrix. */
    @Override
    public float getScaleY() {
        cropperMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public float getTranslateX() {
        cropperMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTranslateY() {
        cropperMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }
}
