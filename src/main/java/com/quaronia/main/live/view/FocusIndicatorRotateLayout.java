/*
 * A rotate layout that draws the camera focus indicator through three states: idle, focusing and
 * focused. showStart acts only from idle and scales the view up to 1.5x over 1000 ms. showSuccess
 * and showFail act only while focusing; they scale back to 1x in 200 ms and, on timeout, schedule
 * a clear 200 ms after that animation ends. clear cancels all of this at once and returns to idle.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.qiniu.pili.droid.streaming.ui.FocusIndicator;
import com.quaronia.main.R;

public class FocusIndicatorRotateLayout extends RotateLayout implements FocusIndicator {
    private static final int IDLE = 0;
    private static final int FOCUSING = 1;
    private static final int FOCUSED = 2;

    /**
     * Holds IDLE, FOCUSING or FOCUSED, and the show methods ignore calls made in the wrong state.
     * For example, a second showStart while focusing does nothing.
     */
    private int state;
    private Runnable clearTask= new ClearTask();
    private Runnable delayedClearTask= new DelayedClearTask();

    public FocusIndicatorRotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The drawable is fixed; the argument is not used.
    private void setIndicatorBackground(int res) {
        child.setBackgroundDrawable(getResources().getDrawable(R.drawable.focus_indicator_rotate_layout_drawable));
    }

    final class ClearTask implements Runnable {
        @Override
        public final void run() {
            child.setBackgroundDrawable(null);
            state= IDLE;
        }

    }

    /**
     * Runs as the animation's end action and adds a further 200 ms delay before clearTask removes
     * the background and resets the state to IDLE.
     */
    final class DelayedClearTask implements Runnable {

        @Override
        public final void run() {
            postDelayed(clearTask, 200);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showStart() {
        if (state == IDLE) {
            setIndicatorBackground(R.drawable.focus_indicator_rotate_layout_drawable);
            animate().withLayer().setDuration(1000).scaleX(1.5f).scaleY(1.5f);
            state= FOCUSING;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showSuccess(boolean timeout) {
        if (state == FOCUSING) {
            setIndicatorBackground(R.drawable.focus_indicator_rotate_layout_drawable);
            animate().withLayer().setDuration(200).scaleX(1f).scaleY(1f)
                    .withEndAction(timeout? delayedClearTask : null);
            state= FOCUSED;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showFail(boolean timeout) {
        if (state == FOCUSING) {
            setIndicatorBackground(R.drawable.focus_indicator_rotate_layout_drawable);
            animate().withLayer().setDuration(200).scaleX(1f).scaleY(1f)
                    .withEndAction(timeout? delayedClearTask : null);
            state= FOCUSED;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void clear() {
        animate().cancel();
        // A pending delayed clear is dropped first, then the clear runs at once. This resets the
        // background and state whether or not a timeout was scheduled.
        removeCallbacks(clearTask);
        clearTask.run();
        setScaleX(1f);
        setScaleY(1f);
    }

}
