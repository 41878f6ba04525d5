/*
 * Floating view that shows a captured bitmap while it is dragged across a container. The
 * constructor sizes the view to the bitmap and places it at the creation point, because both
 * translations are fixed at zero. It also sets up a semi-transparent, filtered paint. moveTo keeps
 * the grabbed point of the bitmap under the finger, redraws, and reports the new position to the
 * host through setDragBounds. Subclasses draw in drawContent; while it returns true, onDraw
 * schedules another frame about 16 ms later.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import dragutil.VelocityHelper;

public abstract class DraggableView extends View {

    /** 初始捕获的 bitmap */
    protected Bitmap bitmap;
    protected final Paint paint = new Paint();
    protected final Camera camera = new Camera();
    protected final Matrix matrix = new Matrix();
    /**
     * Offset of the grab point inside the bitmap; moveTo subtracts it so the same point stays
     * under the finger.
     */
    protected PointF anchor;

    /**
     * Both are set to 0 in the constructor and only ever read. They are still applied in the size,
     * position and release animation, where they change nothing.
     */
    protected final float translationX;
    protected final float translationY;

    protected final VelocityHelper velocityHelper;
    protected MotionEvent lastEvent;
    protected static final float DRAG_THRESHOLD = 30;
    private DragViewController.DragHost callback;

    protected DraggableView(
            Context context,
            Bitmap bitmap,
            VelocityTracker tracker,
            PointF createPoint,
            PointF anchor,
            DragViewController.DragHost callback) {
        super(context);
        this.bitmap = bitmap;
        this.callback = callback;
        this.anchor = anchor;
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The tracker is wrapped with the screen density, and the drag threshold is set at the end
        // of the constructor.
        this.velocityHelper = new VelocityHelper(tracker, metrics.densityDpi);

        this.translationX = 0;
        this.translationY = 0;

        // This will hold the dimensions of the rectangle that will be the view's
        // bounds
        int viewWidth = (int) (bitmap.getWidth() + translationX * 2);
        int viewHeight = (int) (bitmap.getHeight() + translationY * 2);

        // Move the view so that the transparent areas will match up with the
        // captured bitmap
        setX(createPoint.x - translationX);
        setY(createPoint.y - translationY);

        setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));

        // We do our own drawing so the default won't do anything
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        // 204 out of 255 draws the bitmap at about 80% opacity.
        paint.setAlpha(204);
        paint.setFilterBitmap(true); // 开启滤镜使得画面不再模糊

        velocityHelper.setThreshold(DRAG_THRESHOLD);
    }

    /**
     * 移动拖动的 bitmap 并通知回调
     */
    public void moveTo(MotionEvent motionEvent) {
        // Kept for subclasses to read while drawing.
        lastEvent = motionEvent;
        // Example: a finger at (300, 400) with anchor (50, 60) puts the view's top-left at (250,
        // 340).
        setX(motionEvent.getX() - anchor.x - translationX);
        setY(motionEvent.getY() - anchor.y - translationY);
        invalidate();
        // Passes the bitmap's top-left corner followed by the raw finger point; the host hit-tests
        // with the finger point.
        callback.setDragBounds(
                motionEvent.getX() - anchor.x,
                motionEvent.getY() - anchor.y,
                motionEvent.getX(),
                motionEvent.getY()
        );
    }

    protected abstract boolean drawContent(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawContent(canvas)) {
            // A 16 ms delay gives roughly 60 frames per second while the subclass keeps asking for
            // redraws.
            postInvalidateDelayed(16);
        }
    }

    public float getXTranslation() {
        return translationX;
    }

    public float getYTranslation() {
        return translationY;
    }
}
