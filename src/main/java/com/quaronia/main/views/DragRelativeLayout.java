/*
 * A RelativeLayout whose registered child views can be dragged by finger. It reports capture and
 * release, taps, long presses, flings and unhandled lifts to a DragController.
 * onInterceptTouchEvent watches events bound for children and takes over the gesture once the
 * DragHelper reaches state 1 (dragging). onTouchEvent then captures the top child under the
 * pointer and moves it by translation rather than layout position, clamped by DragCallback to the
 * padded bounds, and releases it on up or cancel. Only views added through addDraggableView or
 * addCenteredView pass DragCallback.tryCaptureView. Every event reaching onTouchEvent is also fed
 * to a GestureDetector whose listener forwards gestures to the controller.
 */
package com.quaronia.main.views;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.views.rotatescaleview.RotateScaleLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.DragHelper;

/**
 * 可拖拽的RelativeLayout
 */
public class DragRelativeLayout extends RelativeLayout {

    private static final String TAG = DragRelativeLayout.class.getSimpleName();

    // 边界偏移单位, 1dp
    public int edgeThreshold = 0;
    // 拖拽视图列表
    private List<View> draggedViews = new ArrayList<>();
    // 拖拽回调
    private DragCallback dragCallback = new DragCallback();
    /**
     * Receives drag and gesture callbacks. It stays null until setDragRelativeController is
     * called, and each call site checks for null.
     */
    private DragController dragController;
    // 拖拽辅助工具
    private DragHelper viewDragHelper;
    // 手势识别器, 处理单击、长按和滑动
    private GestureDetectorCompat gestureDetector;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is tied to this layout and to dragCallback, which decides which children may
        // be captured and how far they may move.
        viewDragHelper = DragHelper.create(this, 1.0f, dragCallback);
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
        edgeThreshold = DisplayUtils.dp2px(context, 1.0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        // An up or cancel ends the gesture: the helper is reset and false lets children keep the
        // event, so a tap that never became a drag reaches them.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // 状态重置
            viewDragHelper.cancel();
            return false;
        }

        final int actionIndex = ev.getActionIndex();

        // A fresh down discards helper state left from the previous gesture before the new one is
        // recorded.
        if (action == MotionEvent.ACTION_DOWN) {
            viewDragHelper.cancel();
        }
        // Obtained lazily so that a gesture following a reset has a tracker before its first
        // movement is added.
        if (viewDragHelper.velocityTracker == null) {
            viewDragHelper.velocityTracker = VelocityTracker.obtain();
        }
        viewDragHelper.velocityTracker.addMovement(ev);

        // dragState: 0 空闲, 1 拖拽中, 2 复位中
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                int pointerId = ev.getPointerId(0);
                // 记录此触摸事件
                viewDragHelper.saveInitialMotion(x, y, pointerId);
                // 获取此触摸事件所在的view
                View toCapturedView = viewDragHelper.findTopChildUnder((int) x, (int) y);
                // Re-capture on down only when the touched view is the one already captured and
                // the helper is in state 2, so a view can be caught again while it is returning.
                if (toCapturedView == viewDragHelper.capturedView && viewDragHelper.dragState == 2) {
                    viewDragHelper.tryCaptureViewForDrag(toCapturedView, pointerId);
                }
                // 边缘检测, 不做处理
                if ((viewDragHelper.initialEdgesTouched[pointerId] & 0) != 0) {
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = ev.getPointerId(actionIndex);
                float x = ev.getX(actionIndex);
                float y = ev.getY(actionIndex);
                viewDragHelper.saveInitialMotion(x, y, pointerId);

                // In practice this requires state 2. A second finger over the captured view then
                // takes it over.
                if (viewDragHelper.dragState != 0 && viewDragHelper.dragState == 2) {
                    View toCapturedView = viewDragHelper.findTopChildUnder((int) x, (int) y);
                    if (toCapturedView == viewDragHelper.capturedView) {
                        viewDragHelper.tryCaptureViewForDrag(toCapturedView, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int pointerId = ev.getPointerId(i);
                    final float x = ev.getX(i);
                    final float y = ev.getY(i);
                    // Offsets are measured from where each pointer first went down, indexed by
                    // pointer id, so saveInitialMotion must already have stored that id in this
                    // gesture.
                    final float dx = x - viewDragHelper.initialMotionX[pointerId];
                    final float dy = y - viewDragHelper.initialMotionY[pointerId];

                    if (viewDragHelper.findTopChildUnder((int) x, (int) y) != null) {
                    }

                    viewDragHelper.reportNewEdgeDrags(dx, dy, pointerId);

                    if (viewDragHelper.dragState == 1) {
                        // Callback might have started an edge drag
                        break;
                    }
                }
                // Stored after the loop so that the move handling in onTouchEvent measures each
                // event's movement from this point.
                viewDragHelper.saveLastMotion(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId = ev.getPointerId(actionIndex);
                // Drops the lifted pointer's stored positions so a later pointer reusing the id
                // starts fresh.
                viewDragHelper.clearMotionHistory(pointerId);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                viewDragHelper.cancel();
                break;
            }

        }

        // Only in state 1 does the layout intercept; the children then receive ACTION_CANCEL and
        // later events come to onTouchEvent.
        return viewDragHelper.dragState == 1;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();

        if (action == MotionEvent.ACTION_DOWN) {
            viewDragHelper.cancel();
        }
        if (viewDragHelper.velocityTracker == null) {
            viewDragHelper.velocityTracker = VelocityTracker.obtain();
        }
        viewDragHelper.velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                int pointerId = ev.getPointerId(0);
                // Reached when no child consumed the down. The view is looked up and capture is
                // tried at once, so a drag can begin with the first move.
                View toCapturedView = viewDragHelper.findTopChildUnder((int) x, (int) y);
                // 记录此触摸事件,　并记录相应状态
                viewDragHelper.saveInitialMotion(x, y, pointerId);
                // 检查是否可以拖动此view
                viewDragHelper.tryCaptureViewForDrag(toCapturedView, pointerId);
                // 边缘检测, 不做处理
                if ((viewDragHelper.initialEdgesTouched[pointerId] & 0) != 0) {
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Only a view in state 1 is released on up; cancel then resets the helper in every
                // case.
                if (viewDragHelper.dragState == 1) {
                    viewDragHelper.releaseViewForPointerUp();
                }
                viewDragHelper.cancel();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (viewDragHelper.dragState == 1) {
                    // Deltas are taken from the previous event's position of the active pointer,
                    // not from the initial touch, so each move adds only the new movement.
                    final int index = ev.findPointerIndex(viewDragHelper.activePointerId);
                    final float xf = ev.getX(index);
                    final float yf = ev.getY(index);

                    int dx = (int) (xf - viewDragHelper.lastMotionX[viewDragHelper.activePointerId]);
                    int dy = (int) (yf - viewDragHelper.lastMotionY[viewDragHelper.activePointerId]);

                    // Example: left 100 with the last X at 50 and the current X at 58 gives dx 8
                    // and a proposed left of 108.
                    int left = viewDragHelper.capturedView.getLeft() + dx;
                    int top = viewDragHelper.capturedView.getTop() + dy;
                    final int startLeft = viewDragHelper.capturedView.getLeft();
                    final int startTop = viewDragHelper.capturedView.getTop();

                    // 通过平移而不是布局位置来移动view
                    if (dx != 0) {
                        int clampedX = viewDragHelper.callback.clampViewPositionHorizontal(viewDragHelper.capturedView, left);
                        // getLeft never changes during a drag, so the new translation is clampedX
                        // + current translation − getLeft. Example: getLeft 100, translation 20,
                        // dx 8, width 500, child 100, no padding or offset: bounds −20..380,
                        // clampedX 108, translation 28, visible left 128.
                        viewDragHelper.capturedView.setTranslationX(clampedX + viewDragHelper.capturedView.getTranslationX() - startLeft);
                    }
                    if (dy != 0) {
                        int clampedY = viewDragHelper.callback.clampViewPositionVertical(viewDragHelper.capturedView, top);
                        viewDragHelper.capturedView.setTranslationY(clampedY + viewDragHelper.capturedView.getTranslationY() - startTop);
                    }

                    // Records this position so the next move's delta starts here; the break skips
                    // the edge-drag scan below.
                    viewDragHelper.saveLastMotion(ev);
                    break;
                }
                // Find the index of the active pointer and fetch its position
                final int pointerCount = ev.getPointerCount();
                // Not dragging: the same edge-drag scan as in onInterceptTouchEvent, for gestures
                // that no child consumed.
                for (int i = 0; i < pointerCount; i++) {
                    final int pointerId2 = ev.getPointerId(i);
                    final float x2 = ev.getX(i);
                    final float y2 = ev.getY(i);
                    final float dx = x2 - viewDragHelper.initialMotionX[pointerId2];
                    final float dy = y2 - viewDragHelper.initialMotionY[pointerId2];

                    viewDragHelper.reportNewEdgeDrags(dx, dy, pointerId2);

                    if (viewDragHelper.dragState == 1) {
                        // Callback might have started an edge drag
                        break;
                    }
                    viewDragHelper.findTopChildUnder((int) x2, (int) y2);
                }
                viewDragHelper.saveLastMotion(ev);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (viewDragHelper.dragState == 1) {
                    // A cancelled drag is released with zero velocity before the helper is reset.
                    viewDragHelper.dispatchViewReleased(0.0f, 0.0f);
                }
                viewDragHelper.cancel();
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerId2 = ev.getPointerId(actionIndex);
                final float x2 = ev.getX(actionIndex);
                final float y2 = ev.getY(actionIndex);

                viewDragHelper.saveInitialMotion(x2, y2, pointerId2);

                // A ViewDragHelper can only manipulate one view at a time.
                if (viewDragHelper.dragState == 0) {
                    // If we're in an IDLE state then swiping should capture a new view
                    final View toCapturedView2 = viewDragHelper.findTopChildUnder((int) x2, (int) y2);
                    viewDragHelper.tryCaptureViewForDrag(toCapturedView2, pointerId2);
                } else if (DragHelper.isViewUnder((int) x2, (int) y2, viewDragHelper.capturedView)) {
                    // If we're already dragging and this pointer is over the
                    // selected view then grab it like the first pointer.
                    viewDragHelper.tryCaptureViewForDrag(viewDragHelper.capturedView, pointerId2);
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId2 = ev.getPointerId(actionIndex);
                // Only the lift of the active pointer during a drag matters here. Another
                // remaining finger over the captured view takes over; if none does, the view is
                // released.
                if (viewDragHelper.dragState == 1 && pointerId2 == viewDragHelper.activePointerId) {
                    // Find index of a new active pointer
                    int newActivePointer = -1;
                    final int pointerCount2 = ev.getPointerCount();
                    for (int i = 0; i < pointerCount2; i++) {
                        final int id = ev.getPointerId(i);
                        if (id == viewDragHelper.activePointerId) {
                            // This one's going away, skip.
                            continue;
                        }

                        final float x2 = ev.getX(i);
                        final float y2 = ev.getY(i);
                        if (viewDragHelper.findTopChildUnder((int) x2, (int) y2) == viewDragHelper.capturedView
                                && viewDragHelper.tryCaptureViewForDrag(viewDragHelper.capturedView, id)) {
                            // After a successful capture the helper's activePointerId is the new
                            // finger's id, which is never −1, so the release below is skipped.
                            newActivePointer = viewDragHelper.activePointerId;
                            break;
                        }
                    }
                    if (newActivePointer == -1) {
                        viewDragHelper.releaseViewForPointerUp();
                    }
                }
                // History is cleared for the lifted pointer whether or not it was the active one.
                viewDragHelper.clearMotionHistory(pointerId2);

                break;
            }

        }
        boolean isUpEvent = (ev.getAction() == MotionEvent.ACTION_UP);
        // Every event reaches the GestureDetector. A single-finger up that the detector reports as
        // unhandled is passed to the controller as onTouchOutside.
        if (gestureDetector != null && !gestureDetector.onTouchEvent(ev) && isUpEvent) {
            if (dragController != null){
                dragController.onTouchOutside();
            }
        }

        // Always true, so the layout keeps receiving the rest of the gesture even when nothing is
        // captured and the detector sees every event.
        return true;
    }

    /**
     * 添加居中拖拽view
     * @param view
     */
    public final void addCenteredView(View view) {
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // −1 is RelativeLayout's TRUE value for boolean rules, so the wrap-content view is centred
        // in this layout.
        lp.addRule(CENTER_IN_PARENT, -1);
        addDraggableView(view, lp);
    }

    /**
     * 添加一个可拖拽的view
     *
     * @param v 实体views
     */
    public final void addDraggableView(View v, LayoutParams layoutParams) {
        // Adding to draggedViews makes the view capturable and excludes flings that start or end
        // on it.
        addView(v, layoutParams);
        draggedViews.add(v);
    }

    /**
     * 移除一个可拖拽的view
     *
     * @param v viewd对象
     */
    public final void removeDraggableView(View v) {
        // Views that were not registered through addDraggableView are left in place untouched.
        if (draggedViews.contains(v)) {
            removeView(v);
            draggedViews.remove(v);
        }
    }

    public void setDragRelativeController(DragController controller){
        dragController = controller;
    }

    /**
     * 拖拽回调
     */
    public final class DragCallback extends DragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child) {
            // Capture is allowed only for views registered in draggedViews.
            return draggedViews.contains(child);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left) {
            // Only a RotateScaleLayout gets an offset; other views may not overhang.
            int offset = 0;
            if (child instanceof RotateScaleLayout) {
                offset = edgeThreshold * ((RotateScaleLayout) child).offsetWidth;
            }
            // The bounds subtract the current translation, so the visible left edge stays within
            // padding minus offset. With edgeThreshold 3 and offsetWidth 10, the view may pass
            // either horizontal limit by 30px.
            int minLeft = getPaddingLeft() - (int) child.getTranslationX() - offset;
            int maxLeft = offset + (getWidth() - child.getWidth() - getPaddingRight() -
                    (int) child.getTranslationX());
            // max then min: if padding leaves no room, so minLeft exceeds maxLeft, the result is
            // maxLeft.
            return Math.min(Math.max(left, minLeft), maxLeft);
        }

        @Override
        public int clampViewPositionVertical(View child, int top) {
            // Same scheme as the horizontal clamp, using offsetHeight and top and bottom padding.
            int offset = 0;
            if (child instanceof RotateScaleLayout) {
                offset = edgeThreshold * ((RotateScaleLayout) child).offsetHeight;
            }
            int minTop = getPaddingTop() - (int) child.getTranslationY() - offset;
            int maxTop = offset + (getHeight() - child.getHeight() - getPaddingBottom() -
                    (int) child.getTranslationY());
            // Same ordering as the horizontal clamp, so maxTop wins when minTop exceeds it.
            return Math.min(Math.max(top, minTop), maxTop);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // The controller hears true on capture and false on release, and nothing in between.
            if (dragController != null)
                dragController.onDragStateChanged(true);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if (dragController != null)
                dragController.onDragStateChanged(false);
        }
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (dragController != null)
                dragController.onDown2();
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (dragController != null) {
                // Raw screen coordinates are passed, not coordinates local to this layout.
                dragController.onSingleTap(e.getRawX(), e.getRawY());
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (dragController != null)
                dragController.onLongPress2(e.getRawX(), e.getRawY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //e1为初始事件 e2为结束事件
            try {
                // 起点或终点落在可拖拽view上时不处理
                for (View v : draggedViews) {
                    if (RotateScaleLayout.isPointInView(e2.getRawX(), e2.getRawY(), v) ||
                            RotateScaleLayout.isPointInView(e1.getRawX(), e1.getRawY(), v)) {
                        return false;
                    }
                }

                // Vertical travel of more than 250px rules out a horizontal fling.
                if (Math.abs(e1.getY() - e2.getY()) > 250) { //垂直滑动距离过大
                    return false;
                }
                // Example: a start X of 400, an end X of 250 and a velocityX of −300 give 150 >
                // 120 and 300 > 200, so onFling2(257) is sent. The mirrored case sends 256.
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {  //right to left
                    if (dragController != null)
                        dragController.onFling2(257);
                    return false;
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) { // left to right
                    if (dragController != null)
                        dragController.onFling2(256);
                    return false;
                }

            } catch (Exception e) {
                // Any exception is printed and the fling is reported as unhandled.
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 拖拽时候的状态监听
     */
    public interface DragController {
        /**
         * needCheckPos is true when a view is captured and false when it is released.
         */
        void onDragStateChanged(boolean needCheckPos);
        void onSingleTap(float x, float y);
        void onDown2();
        void onFling2(int action);
        void onLongPress2(float x, float y);
        void onTouchOutside();
    }
}
