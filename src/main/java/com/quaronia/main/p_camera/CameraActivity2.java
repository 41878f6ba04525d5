/*
 * Camera screen that shows a live preview, switches cameras, cycles the flash, toggles grid lines
 * and takes a photo. It then copies the captured file to outputUri and finishes with a result.
 * onCreate builds the Preview_V2, and launchCamera puts it into the bound layout, looks up the
 * accelerometer and makes this activity the capture listener. onResume and onPause start and stop
 * sensor updates and the preview together. onTakePicture copies the file on a background thread,
 * then returns to the UI thread to set RESULT_OK or RESULT_CANCELED and finish.
 */
package com.quaronia.main.p_camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.quaronia.common.camera.GridLinesView;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.main.R;
import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;

import java.io.File;

import com.quaronia.utils.FileUtils;
import unnamed.Logger;
import unnamed.ThreadUtils;

/**
 * 拍照界面
 */
public class CameraActivity2 extends PhotoEditorJumperActivity implements Preview_V2.TakePictureListener {

    /**
     * These views are assigned when the layout is bound, before launchCamera runs.
     */
    protected Button takePictureButton;
    protected ImageButton flashModeButton;
    protected GridLinesView gridLinesView;
    protected FrameLayout cameraPreviewLayout;
    /**
     * Destination file for the captured photo; read from the "uri" extra and null when that extra
     * is absent.
     */
    protected Uri outputUri;
    private Preview_V2 cameraPreview = null;
    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;
    /**
     * True for one second after a camera switch, so taps during that time are ignored.
     */
    private boolean switchingCamera = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any layout exists; launchCamera adds it to cameraPreviewLayout later, so
        // this must run first.
        cameraPreview = new Preview_V2(this, savedInstanceState);
        cameraPreview.setIsSquare(false);
    }

    protected void launchCamera() {
        cameraPreviewLayout.addView(cameraPreview);
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // accelerometer stays null on a device without one.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        cameraPreview.setCameraTakePictureListener(this);
    }

    /**
     * Passes every accelerometer reading to the preview; accuracy changes are ignored.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            cameraPreview.onSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Relies on launchCamera having set sensorManager; in CameraActivity2_ that happens through
     * setContentView inside onCreate, before onResume. It also re-enables the shutter that a
     * capture disabled.
     */
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        cameraPreview.onResume();
        updateFlashIcon(cameraPreview.getCurrentFlashMode());
        takePictureButton.setEnabled(true);
    }

    public void onPause() {
        super.onPause();
        // Stops sensor updates while the activity is not in the foreground, matching the
        // registration in onResume.
        sensorManager.unregisterListener(sensorListener);
        cameraPreview.onPause();
    }

    public void onStop() {
        super.onStop();

    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Despite its name, toggles the grid lines: VISIBLE becomes GONE, and GONE or INVISIBLE
     * becomes VISIBLE.
     */
    private void showCameraErrorDialog() {
        if (gridLinesView != null)
            gridLinesView.setVisibility(gridLinesView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Single click handler for every bound control, chosen by view id; ids not listed do nothing.
     */
    public void onViewsClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.show_grid_line:
                showCameraErrorDialog();
                break;
            case R.id.switch_camera:
                // A second tap within the one-second window returns without switching again.
                if (switchingCamera) {
                    return;
                }
                switchingCamera = true;
                cameraPreview.setEnabled(false);
                cameraPreview.switchCamera();
                // After 1000 ms the flag is cleared and the preview is enabled again, so the next
                // switch is accepted.
                cameraPreview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchingCamera = false;
                        cameraPreview.setEnabled(true);
                    }
                }, 1000);
                break;
            case R.id.take_picture:
                // Disabled so a second tap cannot start another capture; onResume turns it back
                // on.
                takePictureButton.setEnabled(false);
                cameraPreview.takePicture();
                break;
            case R.id.set_flash:
                // cycleFlashMode returns the new mode, which picks the icon.
                updateFlashIcon(cameraPreview.cycleFlashMode());
                break;
            case R.id.titlebar_return:
                finish();
                break;
        }
    }

    @Override
    public void onTakePicture(final Uri uri) {
        // The file copy runs off the UI thread so disk I/O does not block the screen.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean copied = false;
                try {
                    // Copy errors are caught and printed, including the one from a null
                    // outputUri when no uri extra was passed. The activity then finishes with
                    // RESULT_CANCELED.
                    FileUtils.copy(new File(uri.getPath()), new File(outputUri.getPath()));
                    copied = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final variable so the UI-thread Runnable can capture it.
                final boolean success = copied;

                // setResult and finish are called back on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            finishWithResult();
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void finishWithResult() {
        // The result intent carries no data; the caller finds the photo at the uri it passed in.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Null or empty modes are ignored. An unknown mode leaves the icon unchanged but is still
     * logged; for example "flash_auto" shows the auto icon.
     */
    private void updateFlashIcon(String newFlashMode) {
        if (!TextUtils.isEmpty(newFlashMode)) {
            switch (newFlashMode) {
                case "flash_off":
                    flashModeButton.setImageResource(R.drawable.flash_mode_off);
                    break;
                case "flash_auto":
                    flashModeButton.setImageResource(R.drawable.flash_mode_auto);
                    break;
                case "flash_on":
                    flashModeButton.setImageResource(R.drawable.flash_mode_on);
                    break;
            }
            Logger.log("CameraActivity2", "flash mode:" + newFlashMode);
        }
    }
}
