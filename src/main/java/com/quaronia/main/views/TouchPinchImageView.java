/*
 * Shows a drawable through a Matrix that fits and centres it on the first usable measure pass,
 * then lets the user pinch-zoom it between minZoom and maxZoom and drag it inside a bounded area.
 * Pinch gestures reach the inner PinchScaleListener through scaleDetector, which rescales the
 * shared imageMatrix and pulls it back inside the view. Touches go to a PinchTouchListener built
 * with this view, and the static accessors below expose touchMode, the detector, the touch points
 * and the matrix to such outside helpers. imageWidth and imageHeight stay 0 until onMeasure has
 * run with a drawable set, so zoom and drag bounds depend on that pass having happened.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.quaronia.main.R;
import unnamed.DisplayUtils;
import unnamed.PinchTouchListener;

public class TouchPinchImageView extends ImageView {
    /**
     * dragImage moves the image only while this is 1, and onScaleBegin sets it to 2; it starts at
     * 0.
     */
    private int touchMode = 0;
    private int viewWidth;
    private int viewHeight;
    private ScaleGestureDetector scaleDetector;
    private Matrix imageMatrix;
    /**
     * Size of the drawable as fitted by onMeasure at scale 1, in view pixels; the drawn size is
     * this times currentScale.
     */
    protected float imageWidth;
    protected float imageHeight;
    private float minZoom = 1f;
    private float maxZoom = 2f;
    private float currentScale = 1f;
    private int lastMeasuredHeight;
    private int lastMeasuredWidth;
    /**
     * Scratch array for Matrix.getValues; index 2 holds the x translation and index 5 the y
     * translation.
     */
    private float[] matrixValues;
    private PointF lastTouch = new PointF();
    private PointF startTouch = new PointF();
    /**
     * The top edge of the vertical band the image is dragged within; the band is topMaskHeight
     * tall, capped at the screen height.
     */
    private float topOffset;
    private int topMaskHeight;
    /**
     * Field initialisers run after the ImageView constructor, so getContext() is already available
     * here.
     */
    private int screenWidth = DisplayUtils.getScreenWidth(getContext());
    private int screenHeight = DisplayUtils.getScreenHeight(getContext());

    /**
     * Returns the value just assigned, so a caller can store the mode and use it in one
     * expression.
     */
    public static int setMode(TouchPinchImageView view, int mode) {
        return view.touchMode = mode;
    }

    public static ScaleGestureDetector getScaleDetector(TouchPinchImageView view) {
        return view.scaleDetector;
    }

    /**
     * Takes the finger's movement since lastTouch, corrects each axis so the image stays within
     * its area, applies the result to imageMatrix, then records the point. If the image is already
     * out of bounds, the move is replaced with the step that snaps it back.
     */
    public static void dragImage(TouchPinchImageView view, PointF point) {
        if (view.touchMode == 1) {
            float imageDistanceX = (point.x - view.lastTouch.x);
            float fitScreenWidth = (view.imageWidth * view.currentScale);
            view.imageMatrix.getValues(view.matrixValues);
            float currentLeftX = view.matrixValues[2];
            // The horizontal area is the smaller screen side, which is the screen width on a
            // portrait phone.
            float toleranceWidth = Math.min(view.screenHeight, view.screenWidth);
            new StringBuilder("delta x is: ").append(imageDistanceX);
            // keep the image inside the horizontal tolerance area
            if (fitScreenWidth <= toleranceWidth) {
                // The image is narrower than the area, so it must stay inside [0, toleranceWidth].
                // With a width of 1080, an 800 px image whose left edge is at -50 gets a delta of
                // 50, which puts its left edge back at 0.
                if (currentLeftX < 0 && imageDistanceX < 0) {
                    imageDistanceX = 0;
                } else if ((currentLeftX + fitScreenWidth) > toleranceWidth && imageDistanceX > 0) {
                    imageDistanceX = 0;
                } else if (currentLeftX < 0) {
                    imageDistanceX = -currentLeftX;
                } else if ((currentLeftX + fitScreenWidth) > toleranceWidth) {
                    imageDistanceX = toleranceWidth - (currentLeftX + fitScreenWidth);
                }
            } else if (fitScreenWidth > toleranceWidth) {
                // The image is wider than the area, so it must cover it fully. With a width of
                // 1080, a 1600 px image whose left edge is at -600 ends at 1000, so the delta
                // becomes 80 and its right edge lands on 1080.
                if ((currentLeftX + fitScreenWidth) < toleranceWidth && imageDistanceX < 0) {
                    imageDistanceX = 0;
                } else if (currentLeftX > 0 && imageDistanceX > 0) {
                    imageDistanceX = 0;
                } else if ((currentLeftX + fitScreenWidth) < toleranceWidth) {
                    imageDistanceX = toleranceWidth - (currentLeftX + fitScreenWidth);
                } else if (currentLeftX > 0) {
                    imageDistanceX = -currentLeftX;
                }
            }
            new StringBuilder("delta x is: ").append(imageDistanceX);
            float fitScreenHeight = (view.imageHeight * view.currentScale);
            float imageDistanceY = (point.y - view.lastTouch.y);
            view.imageMatrix.getValues(view.matrixValues);
            float currentTopY = view.matrixValues[5];
            // The vertical band runs from topOffset to topOffset + toleranceHeight.
            float toleranceHeight = Math.min(view.screenHeight, view.topMaskHeight);
            new StringBuilder("delta y is: ").append(imageDistanceY);
            // keep the image inside the vertical area below the top offset
            if (fitScreenHeight <= toleranceHeight) {
                // A shorter image is kept inside the band. A move that pushes further out is
                // zeroed, and an image already outside is moved back to the nearer edge.
                if ((currentTopY < view.topOffset && imageDistanceY < 0) || ((currentTopY + fitScreenHeight) > (view.topOffset + toleranceHeight) && imageDistanceY > 0)) {
                    imageDistanceY = 0;
                } else if (currentTopY < view.topOffset) {
                    imageDistanceY = view.topOffset - currentTopY;
                } else if ((currentTopY + fitScreenHeight) > (view.topOffset + toleranceHeight)) {
                    imageDistanceY = (view.topOffset + toleranceHeight) - (currentTopY + fitScreenHeight);
                }
            } else if (fitScreenHeight > toleranceHeight) {
                // A taller image must cover the band. Gaps at the top or bottom are closed, and
                // moves that would widen them are zeroed.
                if ((currentTopY > view.topOffset && imageDistanceY > 0)
                        || ((currentTopY + fitScreenHeight) < (view.topOffset + toleranceHeight)
                        && imageDistanceY < 0)) {
                    imageDistanceY = 0;
                } else if (currentTopY > view.topOffset) {
                    imageDistanceY = view.topOffset - currentTopY;
                } else if ((currentTopY + fitScreenHeight) < (view.topOffset + toleranceHeight)) {
                    imageDistanceY = (view.topOffset + toleranceHeight) - (currentTopY + fitScreenHeight);
                }
            }
            new StringBuilder("delta y is: ").append(imageDistanceY);
            view.imageMatrix.postTranslate(imageDistanceX, imageDistanceY);
            // The next move is measured from this point; outside mode 1 lastTouch is left
            // unchanged here.
            view.lastTouch.set(point.x, point.y);
        }
    }

    public static PointF getLastTouch(TouchPinchImageView view) {
        return view.lastTouch;
    }

    public static PointF getStartTouch(TouchPinchImageView view) {
        return view.startTouch;
    }

    public static Matrix matrixOf(TouchPinchImageView view) {
        return view.imageMatrix;
    }

    public TouchPinchImageView(Context context) {
        super(context);
        this.initView(context);
    }

    public TouchPinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * The view is made clickable so it receives touch events, and MATRIX scale type lets
     * imageMatrix alone control drawing. The mask height defaults to the screen width, so the
     * offset is first computed for a square mask.
     */
    private void initView(Context context) {
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.setImageMatrix(this.imageMatrix);
        this.setScaleType(ScaleType.MATRIX);
        topOffset = calcTopOffset(screenWidth);
        topMaskHeight = screenWidth;

        this.setOnTouchListener(new PinchTouchListener(this));
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * This only sets the number, not the matrix; onMeasure refits the image only while the scale
     * is exactly 1.
     */
    public void setScale(float scale) {
        this.currentScale = scale;
    }

    /**
     * Half of |maskHeight - screenHeight| minus 57dp and the dimension resource. The cast binds
     * before /2, so the division is on ints. Example: a 1920 px screen, a 1080 px mask, 57dp = 171
     * px and a 150 px dimension give (840 - 171 - 150) = 519, and 519 / 2 = 259.
     */
    private int calcTopOffset(int maskHeight) {
        return (int) (Math.abs(maskHeight - screenHeight) - DisplayUtils.dipToPx(getContext(), 57.0F) - getResources()
                .getDimension(R.dimen.touch_pinch_image_view_dimension)) / 2;
    }

    /**
     * The image is not moved here; the new band applies from the next dragImage call.
     */
    public void setTopMaskHeight(int topMaskHeight) {
        this.topOffset = calcTopOffset(topMaskHeight);
        this.topMaskHeight = topMaskHeight;
    }

    /**
     * Clamps against the view size, not against the drag band used by dragImage. A non-zero
     * correction is added after any existing translation.
     */
    private void clampToBounds() {
        imageMatrix.getValues(matrixValues);
        final float tx = matrixValues[2];
        final float ty = matrixValues[5];
        float deltaX = computeClampDelta(tx, viewWidth, imageWidth * currentScale);
        float deltaY = computeClampDelta(ty, viewHeight, imageHeight * currentScale);
        if (deltaX != 0 || deltaY != 0) imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * The translation's allowed range is [0, view - content] when the content is smaller and [view
     * - content, 0] when it is larger. Example: a 1080 view, 1600 content and a translation of
     * -700 give min -520, so the delta is 180.
     */
    private static float computeClampDelta(final float translation, final float viewEdge,
            final float contentEdge) {
        float min;
        float max;
        if (contentEdge <= viewEdge) {
            min = 0;
            max = viewEdge - contentEdge;
        } else {
            min = viewEdge - contentEdge;
            max = 0;
        }
        float delta = 0;
        if (translation < min) {
            delta = -translation + min;
        } else if (translation > max) {
            delta = -translation + max;
        }
        return delta;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The fit runs only when the size changes to a non-zero value, so repeated passes at the
        // same size do nothing.
        if ((this.lastMeasuredWidth == viewWidth && this.lastMeasuredHeight == viewHeight)
                || (viewWidth == 0 || viewHeight == 0)) {
            return;
        }
        this.lastMeasuredHeight = viewHeight;
        this.lastMeasuredWidth = viewWidth;
        new StringBuilder("saveScale is: ").append(this.currentScale);
        // At any other scale the user's zoom is kept and only clamped.
        if (this.currentScale == 1f) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0
                    || drawable.getIntrinsicHeight() == 0) return;
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            new StringBuilder("bmWidth: ").append(bmWidth).append(" bmHeight : ").append(bmHeight);
            // fit the drawable into the view and center it
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            float scale = Math.min(scaleX, scaleY);
            this.imageMatrix.setScale(scale, scale);
            float redundantYSpace = viewHeight - (scale * bmHeight);
            float redundantXSpace = viewWidth - (scale * bmWidth);
            redundantYSpace /= 2;
            redundantXSpace /= 2;
            this.imageMatrix.postTranslate(redundantXSpace, redundantYSpace
                    - DisplayUtils.dipToPx(getContext(), 57.0F) / 2);
            // Gives the fitted size, 1080x540 in the example above.
            this.imageWidth = viewWidth - 2f * redundantXSpace;
            this.imageHeight = viewHeight - 2f * redundantYSpace;
            // If the larger side exceeds the smaller screen side, zooming out may shrink the image
            // until that side fits. Example: 1200x800 on a 1080 px side gives a minZoom of 0.9;
            // 1080x540 keeps 1.
            float toleranceAreaWidth = Math.min(this.screenHeight, this.screenWidth);
            float max = 1f;
            if ((Math.max(this.imageHeight, this.imageWidth)) > toleranceAreaWidth) {
                max = toleranceAreaWidth / Math.max(this.imageHeight, this.imageWidth);
            }

            this.minZoom = max;
        }
        // If the fitted image fills the view height, clamping moves the upward 57dp shift back to
        // 0. setImageMatrix then makes the changes take effect.
        this.clampToBounds();
        this.setImageMatrix(this.imageMatrix);
    }
    final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            setMode(TouchPinchImageView.this, 2);
            return true;
        }

        /**
         * Multiplies the scale, clamps it to [minZoom, maxZoom] and recomputes the factor so the
         * matrix lands exactly on the bound. Example: 1.8 × 1.25 = 2.25 exceeds 2, so the scale
         * becomes 2 and the factor 2 / 1.8 ≈ 1.11.
         */
        public final boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float perviousScale = currentScale;
            currentScale *= scaleFactor;

            if (currentScale > maxZoom) {
                currentScale = maxZoom;
                scaleFactor = maxZoom / perviousScale;
            } else if (currentScale < minZoom) {
                currentScale = minZoom;
                scaleFactor = minZoom / perviousScale;
            }

            // While the scaled image still fits the view in either dimension, it grows around the
            // view centre; once it overflows both, it grows around the fingers' focus.
            boolean isScalingWidth = (imageWidth * currentScale <= viewWidth);
            boolean isScalingHeight = (imageHeight * currentScale <= viewHeight);
            if (isScalingWidth || isScalingHeight) {
                matrixOf(TouchPinchImageView.this).postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                matrixOf(TouchPinchImageView.this).postScale(scaleFactor, scaleFactor, detector.getFocusX(),
                        detector.getFocusY());
            }

            clampToBounds();
            return true;
        }
    }

}
