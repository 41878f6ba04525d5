package com.quaronia.aliyun.svideo.recorder.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation (degrees, 0..359) from the sensor and tells a listener each time it
 * changes; the recorder screen turns it into the camera rotation.
 */
public class OrientationDetector extends OrientationEventListener {

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }

    private int orientation = 0;
    private OrientationChangedListener listener;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    /** The last orientation the sensor reported, in degrees (0 until one is known). */
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        this.orientation = orientation;
        if (listener != null) {
            listener.onOrientationChanged();
        }
    }
}
