package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A touch area over a photo that holds child views (tags, bubbles) placed where the user taps:
 * a tap on the area itself tells the listener its point; children added as movable follow a drag.
 */
public class TouchMultipleView extends RelativeLayout {

    /** Told the point (in this view's coordinates) of a tap on the area outside its children. */
    public interface OnTouchPointListener {
        void onTouchPoint(float x, float y);
    }

    private OnTouchPointListener listener;

    public TouchMultipleView(Context context) {
        super(context);
    }

    public TouchMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchMultipleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnTouchPointListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a child with its own layout params. A movable child is dragged by its touches; a
     * visible one (toFront) is brought over the others; focusable lets it take the input focus
     * (the chat bubble holds a text field).
     */
    public void addChildView(View child, boolean movable, boolean focusable, boolean toFront) {
        addView(child);
        if (movable) {
            child.setOnTouchListener(new DragListener());
        }
        if (focusable) {
            child.setFocusable(true);
            child.setFocusableInTouchMode(true);
        }
        if (toFront) {
            child.bringToFront();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onTouchPoint(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves a child's margins by the finger's travel. */
    private static final class DragListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    lp.leftMargin += (int) (event.getRawX() - lastX);
                    lp.topMargin += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    v.setLayoutParams(lp);
                    return true;
                default:
                    return false;
            }
        }
    }
}
