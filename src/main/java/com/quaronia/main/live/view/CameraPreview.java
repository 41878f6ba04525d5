/*
 * Each touch event goes to the scale detector first. Only while no pinch is in progress does it
 * also go to the tap detector. Pinch steps multiply into scaleFactor, which is clamped and passed
 * to the listener; taps are passed on unchanged. With no listener set, both callbacks report the
 * gesture as unhandled.
 */
package com.quaronia.main.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/**
 * The camera preview surface of the streaming screen. Taps and pinches on it go to the listener:
 * a tap (to focus) and the pinch scale, kept between 1 (no zoom) and 2 (full zoom).
 */
public class CameraPreview extends SurfaceView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 2f;

    public interface GestureListener {
        boolean onSingleTapUp(MotionEvent event);

        boolean onScaleChanged(float factor);
    }

    private GestureListener listener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Kept across pinches, so a new pinch continues from the previous zoom instead of starting
     * again at 1.
     */
    private float scaleFactor = MIN_SCALE;

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reads the listener when the event arrives, so setListener can swap it or clear
                // it at any time.
                return listener != null && listener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies and then clamps. For example, 1.8 times a detector step of 1.25 gives
                // 2.25, which is stored as 2. A pinch inward from 1 stays at 1.
                scaleFactor = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scaleFactor * detector.getScaleFactor()));
                return listener != null && listener.onScaleChanged(scaleFactor);
            }
        });
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector always gets the event so it keeps tracking the pinch. The tap
        // detector is skipped during a pinch, so a two-finger gesture is not read as a tap.
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        // When neither detector takes the event, SurfaceView's own handling decides.
        return handled || super.onTouchEvent(event);
    }
}
