/*
 * Forwards every sensor reading to the camera activity's preview field, and drops a reading
 * whenever that field is null.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;

/**
 * Hands the accelerometer to the camera preview, which keeps the picture's orientation.
 */
public final class SensorListener implements SensorEventListener {

    private final PaperPlaneCameraActivity activity;

    public SensorListener(PaperPlaneCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The preview can be null when a reading arrives; this check keeps such readings from
        // throwing.
        if (activity.preview != null) {
            activity.preview.onSensorChanged(event);
        }
    }

    /**
     * Accuracy changes are ignored; only readings are passed on.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
