/*
 * RelativeLayout with a public switch that makes it swallow every touch before its children see
 * it. Each swallowed event is reported to an optional listener. enableInput and restoreInput both
 * turn input back on, and disableInput turns it off.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 输入禁用时拦截所有触摸事件并通知监听器
 */
public class RedEnvelopeInputContainer extends RelativeLayout {

    private LayoutTouchListener touchListener;

    public boolean inputEnabled = true;

    public RedEnvelopeInputContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // When input is off, every event of a gesture (down, moves and up) is consumed and
        // reported. The listener can therefore fire several times for a single touch.
        if (!inputEnabled) {
            if (touchListener != null) {
                touchListener.onLayoutTouch();
            }
            // Returning true claims the event, so neither children nor the parent's dispatch
            // handle it.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void restoreInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        this.inputEnabled = false;
    }


    public void setLayoutTouchListener(final LayoutTouchListener listener) {
        touchListener = listener;
    }

    interface LayoutTouchListener {
        void onLayoutTouch();
    }
}
