/*
 * Draws a translucent ring with a white disc inside it and a red arc over the ring that sweeps
 * clockwise from the top in proportion to the progress. setProgress clamps the value, passes it to
 * the listener and redraws.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button with a progress ring around it. The ring shows progress from 0 to 1; the
 * listener hears the recording life cycle (ProgressButtonDefaults holds its default hooks).
 */
public class CircleProgressButton extends View {

    /**
     * Every hook has a default in ProgressButtonDefaults, so a listener overrides only what it
     * handles.
     */
    public interface ProgressListener {
        /**
         * Each default passes the listener itself and the button on to ProgressButtonDefaults.
         */
        default boolean shouldStart(CircleProgressButton progressButton) {
            return ProgressButtonDefaults.shouldStart(this, progressButton);
        }

        default void onStart(CircleProgressButton progressButton) {
            ProgressButtonDefaults.onStart(this, progressButton);
        }

        default void onPause(CircleProgressButton progressButton) {
            ProgressButtonDefaults.onPause(this, progressButton);
        }

        default void onResume(CircleProgressButton progressButton) {
            ProgressButtonDefaults.onResume(this, progressButton);
        }

        /**
         * Of these hooks, onProgress is the only one this class calls, once for every setProgress
         * with the clamped value.
         */
        default void onProgress(CircleProgressButton progressButton, float progress) {
            ProgressButtonDefaults.onProgress(this, progressButton, progress);
        }

        default void onFinish(CircleProgressButton progressButton) {
            ProgressButtonDefaults.onFinish(this, progressButton);
        }

        default void onCancel(CircleProgressButton progressButton) {
            ProgressButtonDefaults.onCancel(this, progressButton);
        }
    }

    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float progress;
    private ProgressListener progressListener;

    public CircleProgressButton(Context context) {
        this(context, null);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths are in dp scaled by density, so 4 dp becomes 12 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        innerPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4C4C);
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Progress from 0 (empty ring) to 1 (full ring); values outside are clamped.
     */
    public void setProgress(float progress) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0, so the arc never sweeps past a full
        // circle.
        this.progress = Math.max(0f, Math.min(1f, progress));
        if (progressListener != null) {
            progressListener.onProgress(this, this.progress);
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the whole stroke width keeps the ring inside the view. In a 300 px view with
        // a 12 px stroke the radius is 138, and the stroke's outer edge reaches 144, within the
        // half size of 150.
        float radius = size / 2f - stroke;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The disc is two strokes smaller than the ring: 114 px in the example above, which leaves
        // a visible gap.
        canvas.drawCircle(cx, cy, radius - 2 * stroke, innerPaint);
        // At zero progress no arc is drawn.
        if (progress > 0) {
            // -90 degrees is twelve o'clock; a progress of 0.25 sweeps 90 degrees clockwise.
            canvas.drawArc(ringRect, -90f, 360f * progress, false, progressPaint);
        }
    }
}
