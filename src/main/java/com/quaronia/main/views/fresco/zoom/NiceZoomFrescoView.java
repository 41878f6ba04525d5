/*
 * Shows a Fresco image under a matrix that pinch and drag gestures change, and turns taps into
 * clicks. Every touch event goes to both the tap detector and the gesture controller. The
 * controller drives onTransformBegin, onTransformUpdate and onTransformEnd. Update rebuilds
 * activeTransform from the snapshot taken at begin, caps the scale and clamps the pan. onDraw
 * applies activeTransform to the drawee's content, so resetZoom and setImageUrl only need to clear
 * the matrices and invalidate.
 */
package com.quaronia.main.views.fresco.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.views.fresco.gestures.TransformGestureController;

/**
 * Fresco image view that zooms and pans with pinch and drag gestures (through TransformGestureController)
 * and reports single taps as clicks and, when enabled, long presses as long clicks.
 */
public class NiceZoomFrescoView extends SimpleDraweeView implements TransformGestureController.TransformListener {

    /**
     * Bounds for the X scale entry of activeTransform. 1 is the unzoomed image; a gesture that
     * ends below 1 snaps back to identity, and no gesture can zoom past 3.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final TransformGestureController gestureController = TransformGestureController.create();
    /**
     * Snapshot of activeTransform at gesture start. Each update is rebuilt from it, so updates do
     * not compound.
     */
    private final Matrix previousTransform = new Matrix();
    private final Matrix activeTransform = new Matrix();
    /**
     * Scratch buffer shared by every getValues call; read it right after filling it, since the
     * next call overwrites it.
     */
    private final float[] values = new float[9];
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;

    public NiceZoomFrescoView(Context context) {
        super(context);
        init(context);
    }

    public NiceZoomFrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceZoomFrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureController.setListener(this);
        // onSingleTapConfirmed fires only after the double-tap window passes, so a click comes a
        // little after the tap.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        // Long press stays off until setIsLongPressEnabled turns it on.
        tapDetector.setIsLongpressEnabled(false);
    }

    /** Loads the image at url; an empty url clears the view. */
    public void setImageUrl(String url) {
        // Clears the old image's zoom and pan so the new image starts unzoomed.
        resetZoom();
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public void setIsLongPressEnabled(boolean enabled) {
        tapDetector.setIsLongpressEnabled(enabled);
    }

    /** When false, a zoomed view keeps its parent (e.g. a pager) from taking the touch stream. */
    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        this.allowTouchInterceptionWhileZoomed = allow;
    }

    public boolean isZoomed() {
        return currentScale() > MIN_SCALE;
    }

    public void resetZoom() {
        previousTransform.reset();
        activeTransform.reset();
        gestureController.reset();
        invalidate();
    }

    private float currentScale() {
        activeTransform.getValues(values);
        // Only the X entry is read; postScale always uses the same factor on both axes, so X
        // stands for both.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        gestureController.onTouchEvent(event);
        // Re-requested on every event while zoomed, so a parent such as a pager cannot take over
        // the drag.
        if (!allowTouchInterceptionWhileZoomed && isZoomed()) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Claims every event so the MOVE and UP events of a gesture keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount keep the transform limited to this view's content draw.
        int saveCount = canvas.save();
        canvas.concat(activeTransform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onTransformBegin(TransformGestureController controller) {
        previousTransform.set(activeTransform);
    }

    @Override
    public void onTransformUpdate(TransformGestureController controller) {
        // Example: snapshot scale 2 and controller scale 2 give target 4, which is over 3. The
        // factor becomes 3 / 2 = 1.5, so the result is exactly 3. Nothing caps the low end here;
        // onTransformEnd handles that.
        activeTransform.set(previousTransform);
        float scale = controller.getScale();
        activeTransform.getValues(values);
        float target = values[Matrix.MSCALE_X] * scale;
        if (target > MAX_SCALE) {
            scale = MAX_SCALE / values[Matrix.MSCALE_X];
        }
        activeTransform.postScale(scale, scale, controller.getFocusX(), controller.getFocusY());
        // The translation is applied after scaling, so the pan deltas move the image in view
        // pixels.
        activeTransform.postTranslate(controller.getDeltaX(), controller.getDeltaY());
        limitTranslation();
        invalidate();
    }

    @Override
    public void onTransformEnd(TransformGestureController controller) {
        if (currentScale() < MIN_SCALE) {
            activeTransform.reset();
        }
        // Saved so the next gesture starts from the final transform.
        previousTransform.set(activeTransform);
        invalidate();
    }

    /** Keeps the zoomed image covering the view, so no blank edge shows while panning. */
    private void limitTranslation() {
        activeTransform.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        if (scale <= MIN_SCALE) {
            return;
        }
        // Allowed X translation is [width - width*scale, 0]. Example: width 1000 at scale 2 gives
        // minX -1000. A tx of 200 clamps to 0, and -1500 clamps to -1000.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        float tx = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        float ty = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        activeTransform.postTranslate(tx - values[Matrix.MTRANS_X], ty - values[Matrix.MTRANS_Y]);
    }
}
