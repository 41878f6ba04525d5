package com.quaronia.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing canvas of the photo and video editors: the tags, stickers and goods views added through
 * addChild... can be dragged inside the layout (and keep their place afterwards), and the taps,
 * long presses and horizontal swipes on it are reported to the DragController. Drag positions are
 * reported to the DragChildPositionListener. The callers speak two sets of callback names; both
 * are given every event, so each implements only the ones it uses.
 */
public class DragRelativeLayout extends RelativeLayout {

    /**
     * Swipe flags: a fling to the left / to the right.
     */
    public static final int SWIPE_LEFT = 0x0100;
    public static final int SWIPE_RIGHT = 0x0101;

    private final List<View> dragChildren = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final GestureDetectorCompat gestureDetector;
    private DragController controller;
    private DragChildPositionListener positionListener;
    private boolean dragLocked;
    private boolean childDragged;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    public void setDragRelativeController(DragController controller) {
        this.controller = controller;
    }

    public void setDragChildViewPositionChanged(DragChildPositionListener listener) {
        this.positionListener = listener;
    }

    public void setDragLocked(boolean locked) {
        this.dragLocked = locked;
    }

    public void addChildView(View view) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addChild(view, lp);
    }

    public void addChildViewWithParams(View view, ViewGroup.LayoutParams params) {
        addChild(view, params);
    }

    public void addChild(View view, ViewGroup.LayoutParams params) {
        addView(view, params);
        dragChildren.add(view);
    }

    public void addChildAt(View view, int index) {
        addView(view, index);
        dragChildren.add(view);
    }

    public void removeChildView(View view) {
        removeChild(view);
    }

    public void removeChild(View view) {
        dragChildren.remove(view);
        removeView(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            childDragged = false;
            if (controller != null) {
                controller.onTouchStart();
            }
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLocked) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragLocked) {
            dragHelper.processTouchEvent(event);
        }
        return true;
    }

    private View findDragChildUnder(float x, float y) {
        for (int i = dragChildren.size() - 1; i >= 0; i--) {
            View child = dragChildren.get(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Turns the dropped place into the child's margins, so a later layout pass keeps it there.
     */
    private void keepPosition(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) params;
            lp.removeRule(CENTER_IN_PARENT);
            lp.removeRule(CENTER_HORIZONTAL);
            lp.removeRule(CENTER_VERTICAL);
            lp.removeRule(ALIGN_PARENT_RIGHT);
            lp.removeRule(ALIGN_PARENT_BOTTOM);
            lp.leftMargin = child.getLeft();
            lp.topMargin = child.getTop();
            child.setLayoutParams(lp);
        } else if (params instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) params;
            lp.leftMargin = child.getLeft();
            lp.topMargin = child.getTop();
            child.setLayoutParams(lp);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !dragLocked && child.getVisibility() == VISIBLE && dragChildren.contains(child);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragChildren.contains(child) ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return dragChildren.contains(child) ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(0, Math.min(top, getHeight() - child.getHeight()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
            if (!childDragged && (dx != 0 || dy != 0)) {
                childDragged = true;
                if (controller != null) {
                    controller.onDragStart();
                    controller.onChildDrag(child, true);
                    controller.onChildTouched(child, false);
                }
            }
            if (positionListener != null) {
                positionListener.onChildPositionChanged(child, left, top);
                positionListener.onPositionChanged(child, left, top);
            }
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            if (childDragged) {
                keepPosition(child);
                if (controller != null) {
                    controller.onDragEnd();
                }
            }
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (controller != null) {
                View child = findDragChildUnder(e.getX(), e.getY());
                if (child != null) {
                    controller.onChildDrag(child, false);
                    controller.onChildTouched(child, true);
                }
                controller.onTap(e.getX(), e.getY());
                controller.onSingleTap(e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (controller != null && !childDragged) {
                controller.onTouchStart(e.getX(), e.getY());
                controller.onLongPress(e.getX(), e.getY());
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (controller != null && !childDragged && Math.abs(velocityX) > Math.abs(velocityY)) {
                int flag = velocityX < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
                controller.onScrollDirection(flag);
                controller.onActionDown(flag);
                return true;
            }
            return false;
        }
    }

    /**
     * Touch events on the layout. Every callback has an empty default: the photo editor uses
     * onTouchStart / onTap / onChildDrag / onScrollDirection, the video editor onActionDown /
     * onSingleTap / onLongPress / onChildTouched; both use onDragStart.
     */
    public interface DragController {
        /** A finger went down on the layout. */
        default void onTouchStart() {
        }

        /** Long press at (x, y); false when it was consumed (e.g. a delete dialog opened). */
        default boolean onTouchStart(float x, float y) {
            return true;
        }

        default boolean onLongPress(float x, float y) {
            return true;
        }

        default void onTap(float x, float y) {
        }

        default void onSingleTap(float x, float y) {
        }

        default void onDragStart() {
        }

        default void onDragEnd() {
        }

        /** A child starts being dragged (true) or was tapped (false). */
        default void onChildDrag(View child, boolean isDraggable) {
        }

        /** A child was tapped (true) or starts being dragged (false). */
        default void onChildTouched(View child, boolean tapped) {
        }

        /** Horizontal swipe: SWIPE_LEFT or SWIPE_RIGHT. */
        default void onScrollDirection(int flag) {
        }

        default void onActionDown(int action) {
        }

        /** Callers of another version: the layout's vertical translation and a changed child. Not reported here. */
        default void onTranslationYChanged(int translationY) {
        }

        default void onChildViewChanged(View changedView, boolean isParentView) {
        }
    }

    /**
     * Position (left, top inside the layout) of a child while it is dragged.
     */
    public interface DragChildPositionListener {
        default void onChildPositionChanged(View child, int left, int top) {
        }

        default void onPositionChanged(View child, int left, int top) {
        }
    }
}
