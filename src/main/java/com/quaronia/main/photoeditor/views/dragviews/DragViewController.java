/*
 * Turns a press on a child of a host layout into a floating drag. On press it finds the child
 * under the finger, snapshots it to a bitmap and adds a draggable view built by the host. Moves go
 * to that view, and release or cancel notifies the host. The host type must be both a ViewGroup
 * and a DragHost, supplying hit-testing, the overlay container, bitmap processing and the
 * draggable view itself. The touch offset and velocity tracker are shared with the created view,
 * and endDrag must run before another press can start a new drag.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.utils.ScreenUtils;

public class DragViewController<T extends ViewGroup & DragViewController.DragHost> {

    public interface DragHost {
        View findDraggableChildAt(int x, int y);

        ViewGroup getContainerForDraggableView();

        DraggableView createDraggableView(Bitmap view, VelocityTracker tracker, PointF layoutCoordsIn, PointF touchPosIn);

        Bitmap processDragBitmap(Bitmap src);

        void setDragBounds(float l, float t, float b, float r);

        void onDragStarted();

        void onDragReleased();

        void onDragOffset(float offsetX, float offsetY);
    }

    private View targetView;

    private DraggableView draggableView;

    /**
     * Holds the raw press point from handleTouchEvent until startDrag rewrites it relative to the
     * dragged view.
     */
    private PointF touchOffset = new PointF();
    /**
     * One tracker for the controller's whole life, passed to every draggable view and cleared on
     * each release.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();

    private T container;

    public Uri imageUri;

    public DragViewController(T container) {
        this.container = container;
    }

    /**
     * Needs targetView set and touchOffset holding the raw press point. Example with 16dp=32px and
     * 64dp=128px: a view at (50,100) pressed at (200,300) gives layout position (82,228) and touch
     * offset (118,72).
     */
    private void startDrag() {

        container.onDragStarted();

        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(targetView.getDrawingCache());
        // A null result from the host keeps the unprocessed snapshot.
        Bitmap processedBitmap = container.processDragBitmap(bitmap);
        if (processedBitmap != null) {
            bitmap = processedBitmap;
        }
        float offsetX = targetView.getX() + ScreenUtils.dp2px(16.0f);
        float offsetY = targetView.getY() + (ScreenUtils.dp2px(64.0f));
        // Make the touch point relative to the dragged view
        touchOffset.set(
                touchOffset.x - offsetX,
                touchOffset.y - offsetY
        );

        draggableView = container.createDraggableView(bitmap, velocityTracker, new PointF(offsetX, offsetY), touchOffset);
        container.getContainerForDraggableView().addView(draggableView);
    }

    public void endDrag() {

        if (targetView != null) {
            targetView.destroyDrawingCache();
        }
        // Clearing both references lets the next ACTION_DOWN start a fresh drag.
        container.getContainerForDraggableView().removeView(draggableView);
        draggableView = null;
        targetView = null;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        boolean handled = false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        boolean hasDraggable = draggableView != null;
        // A press is ignored while a drag view still exists, so a released drag must be ended
        // before a new one can begin.
        if (action == MotionEvent.ACTION_DOWN && !hasDraggable) {
            targetView = container.findDraggableChildAt((int) x, (int) y);
            if (targetView != null) {
                touchOffset.set(x, y);
                startDrag();
                handled = true;
            }
        } else if (hasDraggable && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Release only notifies the host; the drag view stays attached until endDrag runs.
            velocityTracker.clear();
            container.onDragReleased();
            handled = true;
        } else if (hasDraggable && action == MotionEvent.ACTION_MOVE) {
            draggableView.moveTo(event);
            handled = true;
        }
        return handled;
    }

    public boolean dispatchTouchEvent(MotionEvent event, boolean moveAlaways) {
        boolean handled = false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            handled = handleTouchEvent(event);
        } else {
            // Events other than a press reach the handler only when the flag is set; a press is
            // always passed on.
            if (moveAlaways) {
                handled = handleTouchEvent(event);
            }
        }
        return handled;
    }

    public DraggableView getDraggableView() {
        return draggableView;
    }
}
