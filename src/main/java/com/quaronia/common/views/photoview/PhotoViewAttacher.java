/*
 * Turns touches on a view into a transform for an image of known pixel size. baseMatrix fits or
 * covers the image; suppMatrix holds the user's zoom and pan in view coordinates and is applied
 * after it. Pinch, drag, double tap and animated setScale calls change only suppMatrix. Each
 * change goes through checkAndDisplayMatrix, which first shifts the image back into its area and
 * then hands the combined matrix to the host. update must supply the image size before anything
 * can be shown or zoomed. Every refit resets the user's zoom.
 */
package com.quaronia.common.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

/**
 * Pinch-zoom, drag and double-tap zoom of an image inside a view. The image is first fitted into
 * the view (centred), or, when image bounds are given, made to cover those bounds (e.g. a crop
 * square); the user's zoom and pan are kept within the minimum and maximum scale and so that the
 * image does not leave its area. The host is told each new matrix to draw with.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** x and y are the tap position on the image, from 0 to 1. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** The area (in view coordinates) the image must cover. */
    public interface IGetImageBounds {
        Rect getImageBounds();
    }

    /** Draws the image with the matrix it is handed. */
    public interface Host {
        void onDisplayMatrixChanged(Matrix matrix);
    }

    /**
     * A double tap steps through these scales in order, 1.0 to 1.75 to 3.0 and back to 1.0, when
     * the defaults are kept.
     */
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    /**
     * Length of an animated setScale, in milliseconds.
     */
    private static final long ZOOM_DURATION = 200;

    private final View view;
    private final Host host;
    /**
     * Maps image pixels to view coordinates for the fitted image; rebuilt by updateBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * A single instance reused by every getDrawMatrix call, so a caller holding it sees later
     * changes. getDisplayMatrix returns a copy.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused and overwritten on each getDisplayRect call; callers should not keep it across calls.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * A value of 0 or less means the size is unknown. getDisplayRect then returns null, and
     * onTouch passes events only to the gesture detector.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The setters do not check that min, mid and max are in order.
     */
    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private boolean zoomEnabled = true;

    private OnScaleChangeListener scaleChangeListener;
    private OnViewTapListener viewTapListener;
    private OnPhotoTapListener photoTapListener;
    private IGetImageBounds imageBoundsListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(View view, Host host) {
        this.view = view;
        this.host = host;
        Context context = view.getContext();
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A non-finite factor is skipped without changing the matrix.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Zooming in is allowed while the scale is below maxScale, and zooming out while
                // it is above half of minScale. The check runs before scaling, so a pinch can
                // overshoot. For example, 2.9 times a factor of 1.2 gives 3.48. With minScale 1,
                // 0.54 can still shrink to 0.486. onTouch animates back into range on release.
                if ((scale < maxScale || factor < 1f) && (scale > minScale * 0.5f || factor > 1f)) {
                    // Scaling about the focus point keeps the spot under the fingers in place,
                    // before the bounds check shifts the image.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    if (scaleChangeListener != null) {
                        scaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so
                // negating them moves the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                ViewParent parent = PhotoViewAttacher.this.view.getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    // At an edge means the finger moves right (distanceX < 0) while the left edge
                    // is within 1 px of the view's left, or moves left while the right edge is
                    // within 1 px of the view's right. The parent may intercept only at such an
                    // edge and at scale minScale or below; a purely vertical drag with distanceX 0
                    // never counts as an edge.
                    boolean atEdge = rect == null || (distanceX < 0 && rect.left >= -1) || (distanceX > 0
                            && rect.right <= PhotoViewAttacher.this.view.getWidth() + 1);
                    parent.requestDisallowInterceptTouchEvent(!atEdge || getScale() > minScale);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Tap position as a fraction of the image rect. For example, in a rect from x
                    // 100 to 900, a tap at x 500 gives 0.5. When this listener handles the tap,
                    // the view-tap listener is not called.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.view, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.view, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning false leaves the double tap unconsumed when zoom is off.
                if (!zoomEnabled) {
                    return false;
                }
                float scale = getScale();
                // Below mid goes to mid, below max goes to max, otherwise back to min, zooming
                // about the tap point.
                if (scale < midScale) {
                    setScale(midScale, e.getX(), e.getY(), true);
                } else if (scale < maxScale) {
                    setScale(maxScale, e.getX(), e.getY(), true);
                } else {
                    setScale(minScale, e.getX(), e.getY(), true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.view);
                }
            }
        });
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setImageBoundsListener(IGetImageBounds listener) {
        this.imageBoundsListener = listener;
        // Refits at once, so the current zoom is reset.
        updateBaseMatrix();
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /**
     * The current scale is not re-clamped here; a new limit takes effect on the next release or
     * double tap.
     */
    public void setMinimumScale(float scale) {
        this.minScale = scale;
    }

    public void setMediumScale(float scale) {
        this.midScale = scale;
    }

    public void setMaximumScale(float scale) {
        this.maxScale = scale;
    }

    /** The image's size in pixels (0 while unknown). */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        updateBaseMatrix();
    }

    /** Re-fits the image, e.g. after the view's size changed; the user's zoom is reset. */
    public void updateBaseMatrix() {
        baseMatrix.reset();
        suppMatrix.reset();
        // Padding is taken out of the area the image is fitted into.
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // If any size is 0, baseMatrix stays identity. The host is still notified through
        // checkAndDisplayMatrix.
        if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            Rect bounds = imageBoundsListener != null ? imageBoundsListener.getImageBounds() : null;
            if (bounds != null && !bounds.isEmpty()) {
                // Cover: the larger ratio makes the image at least as big as the bounds on both
                // axes, centred on the bounds' centre. For example, a 2000x1000 image and 600x600
                // bounds give max(0.3, 0.6) = 0.6, so the image becomes 1200x600.
                float scale = Math.max((float) bounds.width() / imageWidth, (float) bounds.height() / imageHeight);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate(bounds.centerX() - imageWidth * scale / 2f,
                        bounds.centerY() - imageHeight * scale / 2f);
            } else {
                // Fit: the smaller ratio keeps the whole image inside. For example, a 1080x1920
                // area and a 2000x1000 image give min(0.54, 1.92) = 0.54, so the image is 1080x540
                // with a top offset of (1920 - 540) / 2 = 690.
                float scale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate(view.getPaddingLeft() + (viewWidth - imageWidth * scale) / 2f,
                        view.getPaddingTop() + (viewHeight - imageHeight * scale) / 2f);
            }
        }
        checkAndDisplayMatrix();
    }

    /** The user's zoom on top of the fitted image (1 = fitted). */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // The length of the first column, which equals MSCALE_X while suppMatrix holds only scales
        // and translations.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        // The focus is the view's centre, without padding taken into account.
        setScale(scale, view.getWidth() / 2f, view.getHeight() / 2f, animate);
    }

    public void setScale(final float scale, final float focusX, final float focusY, boolean animate) {
        if (animate) {
            // Each frame interpolates linearly from the start scale toward the target over
            // ZOOM_DURATION and applies only the ratio to the current scale. For example, going
            // from 1 to 3, at 100 ms the target is 2; if the current scale is 1.6, the factor is
            // 1.25. The bounds check between frames only translates, so the ratio keeps the scale
            // on track.
            final float start = getScale();
            final long startTime = System.currentTimeMillis();
            view.post(new Runnable() {
                @Override
                public void run() {
                    float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
                    float target = start + (scale - start) * t;
                    float factor = target / getScale();
                    suppMatrix.postScale(factor, factor, focusX, focusY);
                    checkAndDisplayMatrix();
                    if (t < 1f) {
                        view.postOnAnimation(this);
                    }
                }
            });
        } else {
            // Applies the ratio to the current scale in one step; for example, a target of 2 at
            // scale 1.6 gives a factor of 1.25.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    /** The image's rectangle on screen (view coordinates), or null while the size is unknown. */
    public RectF getDisplayRect() {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }
        displayRect.set(0, 0, imageWidth, imageHeight);
        // The image's pixel box is mapped through baseMatrix and then suppMatrix.
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(getDrawMatrix());
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        // The matrix is clamped before the host sees it, so the host never draws an out-of-area
        // position.
        host.onDisplayMatrixChanged(getDrawMatrix());
    }

    /** Keeps the image covering its bounds, or centred when smaller than the view. */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        Rect bounds = imageBoundsListener != null ? imageBoundsListener.getImageBounds() : null;
        if (bounds != null && bounds.isEmpty()) {
            bounds = null;
        }
        // Without bounds, the area is the whole view from 0 to its width and height, padding
        // included, unlike the fit in updateBaseMatrix.
        float left = bounds != null ? bounds.left : 0;
        float top = bounds != null ? bounds.top : 0;
        float right = bounds != null ? bounds.right : view.getWidth();
        float bottom = bounds != null ? bounds.bottom : view.getHeight();
        float dx = 0;
        float dy = 0;
        // A shorter image is top-aligned to the bounds, or centred in the view when there are no
        // bounds. For example, with no bounds, view height 1920, rect height 540 and top 800, dy =
        // (1920 - 540) / 2 - 800 = -110. A taller image only has a gap at the top or bottom
        // closed.
        if (rect.height() <= bottom - top) {
            dy = bounds != null ? top - rect.top : (top + bottom - rect.height()) / 2 - rect.top;
        } else if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        // The same rule horizontally: a narrower image is left-aligned to the bounds or centred,
        // and a wider one has a side gap closed.
        if (rect.width() <= right - left) {
            dx = bounds != null ? left - rect.left : (left + right - rect.width()) / 2 - rect.left;
        } else if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        // The correction is posted after the user's transform, so it acts in view coordinates.
        suppMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            // Without an image size, only taps, long presses and drags are detected. The
            // detector's result is returned, so unhandled events reach the view's own handling.
            return gestureDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Claims the gesture from the parent at touch down; onScroll may give it back at an
            // edge.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = false;
        if (zoomEnabled) {
            handled = scaleDetector.onTouchEvent(event);
        }
        // The gesture detector sees every event, even ones the scale detector handled.
        handled |= gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            float scale = getScale();
            // Release or cancel animates a pinch that overshot back into minScale..maxScale, about
            // the view's centre.
            if (scale < minScale) {
                setScale(minScale, true);
            } else if (scale > maxScale) {
                setScale(maxScale, true);
            }
        }
        // Once an image size is known, every touch is consumed, so the view's own click handling
        // never runs.
        return true;
    }
}
