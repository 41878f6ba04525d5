package com.quaronia.main.live.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The streaming camera's preview surface (live/widget/StreamingBaseView hands it to the pusher).
 * It tells its listener of a single tap (to focus there) and of a pinch, as a zoom factor that
 * starts at 0 and stays within 0..1.
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    /** Gets the taps and pinches on the preview. */
    public interface Listener {
        boolean onSingleTapUp(MotionEvent event);

        boolean onZoomValueChanged(float factor);
    }

    private Listener listener;
    private float zoomFactor = 0f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomFactor = Math.max(0f, Math.min(1f, zoomFactor + detector.getScaleFactor() - 1f));
                return listener != null && listener.onZoomValueChanged(zoomFactor);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        return handled || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
