package com.quaronia.aliyun.svideo.recorder.view.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tap-to-focus mark of the video recorder: a square shown centred on the tapped point, which
 * shrinks into place and hides itself a second later.
 */
public class FocusView extends View {
    private static final long HIDE_DELAY_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideRunnable = this::hide;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }

    /** Shows the mark centred on a point given in screen coordinates (MotionEvent.getRawX/Y). */
    public void showAt(float rawX, float rawY) {
        int[] parentLocation = new int[2];
        View parent = (View) getParent();
        if (parent != null) {
            parent.getLocationOnScreen(parentLocation);
        }
        setX(rawX - parentLocation[0] - getWidth() / 2f);
        setY(rawY - parentLocation[1] - getHeight() / 2f);
        setVisibility(VISIBLE);
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    /** Stops a running animation and a pending hide, so the next showAt starts afresh. */
    public void reset() {
        animate().cancel();
        removeCallbacks(hideRunnable);
        setScaleX(1f);
        setScaleY(1f);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(INVISIBLE);
    }
}
