/*
 * Runs a camera preview that scans QR codes, with buttons to pick an image from the gallery or
 * open the user's own code. onCreate prepares the shared CameraManager and an InactivityTimer.
 * onResume opens the camera at once if a preview surface exists, or else waits for surfaceChanged;
 * both paths go through initCamera, which configures the camera and creates the CaptureHandler.
 * onPause undoes this in reverse: it stops the handler's decode thread, stops the preview and
 * releases the camera. The hasSurface flag and the CameraManager singleton carry state across
 * these steps, and a gallery pick returns through onActivityResult to a PhotoResultTask.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.quaronia.main.R;
import com.quaronia.common.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import unnamed.ActionEventTracker;
import com.google.zxing.BarcodeFormat;
import unnamed.BeepCompletionListener;
import unnamed.CameraConfigurationManager;
import unnamed.CameraHelper;
import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.InactivityTimer;
import unnamed.PhotoResultTask;

public class QrcodeScanActivity extends TitledActivity implements SurfaceHolder.Callback {
    /**
     * Null until initCamera gets the camera running, and set back to null in onPause after its
     * decode thread has ended.
     */
    public CaptureHandler captureHandler;
    public boolean resumed;
    protected ViewfinderView viewfinderView;
    protected SurfaceView surfaceView;
    protected View myQrButton;
    protected View albumButton;
    /**
     * Filled from the intent extras before onCreate runs, so the entry event can include it. A
     * null or empty value skips that event.
     */
    protected String fromSource;
    /**
     * True while a preview surface is known to exist, which lets onResume open the camera directly
     * instead of waiting for surfaceChanged.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer beepPlayer;
    /**
     * Recomputed on every onResume, and false whenever the ringer mode is not normal.
     */
    public boolean playBeep;
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        if (!TextUtils.isEmpty(fromSource)) {
            Map<String, String> kv = new HashMap<>();
            kv.put("Function_Tapped", fromSource);
            ActionEventTracker.onActionDelayEvent(this, "QR_Scan_Entered", kv);
        }
    }

    @Override
    protected final void setupTitle() {
        super.initTitleBar();
        setTitle(R.string.title_activity_qr_code_scan);
    }

    /**
     * Both buttons log a QR_Page_Tapped event whose Function_Tapped value names the button. The
     * album path passes isQrcodeScan and request code 10000, which onActivityResult matches.
     */
    public final void onFunctionClick(View v) {
        if (v.getId() == R.id.album) {
            startActivityForResult(PhotoGalleryActivity_.createIntentBuilder(this).get().putExtra("isQrcodeScan", true), 10000);
            Map<String, String> kv = new HashMap<>();
            kv.put("Function_Tapped", "Album");
            ActionEventTracker.onActionDelayEvent(this, "QR_Page_Tapped", kv);
        } else if (v.getId() == R.id.my_qr) {
            startActivity(MyQrcodeActivity_.newBuilder(this).build());
            Map<String, String> kv = new HashMap<>();
            kv.put("Function_Tapped", "My_QR");
            ActionEventTracker.onActionDelayEvent(this, "QR_Page_Tapped", kv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the gallery request is handled. A cancel or any other
        // request code does nothing here.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                new PhotoResultTask(this, data).execute(new String[0]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // surfaceView must already be bound, which the layout set during onCreate provides.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Registering the callback makes surfaceChanged open the camera once the surface is
            // ready.
            surfaceHolder.addCallback(this);
            // The push-buffers type is required for camera preview on early Android versions and
            // is ignored on later ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // reset runs on every resume, after either path above.
        CameraManager.getInstance().reset();
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is built once and kept across resumes. If loading the beep resource throws,
        // beepPlayer is left null and the next resume tries again.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Both channels play at one tenth of full volume.
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
        resumed = true;
    }

    /**
     * Any runtime or IO failure returns early, so captureHandler stays null and no scanning
     * starts.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager cameraManager = CameraManager.getInstance();
            // When the camera is still open, only the preview display is pointed at the new
            // holder. The full setup runs just after a fresh open.
            if (cameraManager.camera == null) {
                cameraManager.camera = Camera.open();
                // Camera.open returns null when the device has no back-facing camera. Turning that
                // into an IOException sends it to the same early return as other failures.
                if (cameraManager.camera == null) {
                    throw new IOException();
                }
                cameraManager.camera.setPreviewDisplay(surfaceHolder);
                // read the preview format and resolutions only once
                if (!cameraManager.initialized) {
                    cameraManager.initialized = true;
                    CameraConfigurationManager config = cameraManager.configManager;
                    Camera.Parameters parameters = cameraManager.camera.getParameters();
                    config.previewFormat = parameters.getPreviewFormat();
                    config.previewFormatString = parameters.get("preview-format");
                    new StringBuilder("Default preview format: ").append(config.previewFormat).append('/').append(config.previewFormatString);
                    Display display = ((WindowManager) config.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    // findCameraResolution compares the default display's size against the
                    // camera's parameters to pick the preview size.
                    config.screenResolution = new Point(display.getWidth(), display.getHeight());
                    new StringBuilder("Screen resolution: ").append(config.screenResolution);
                    config.cameraResolution = CameraConfigurationManager.findCameraResolution(parameters, config.screenResolution);
                    new StringBuilder("Camera resolution: ").append(config.screenResolution);
                }
                // Desired parameters are applied on every fresh open, even though the format and
                // resolutions above are read only once.
                cameraManager.configManager.setDesiredCameraParameters(cameraManager.camera);
                CameraHelper.onCameraOpened();
            } else {
                cameraManager.camera.setPreviewDisplay(surfaceHolder);
            }
        } catch (RuntimeException e) {
            return;
        } catch (IOException ioe) {
            return;
        }
        if (captureHandler == null) {
            // Reused if already present, and otherwise created only after the camera has opened
            // without error.
            captureHandler = new CaptureHandler(this, null, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // surfaceChanged can fire many times for one surface, such as on size changes. The flag
        // limits opening the camera to the first call.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Left empty because the camera is opened in surfaceChanged, once the surface has its size.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register for surface callbacks again instead of opening the
        // camera.
        hasSurface = false;
    }

    public final ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Drops the result image and forces a redraw of the viewfinder.
     */
    public final void clearViewfinder() {
        viewfinderView.resultBitmap = null;
        viewfinderView.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler and its decode thread are torn down before the camera is released below.
        if (captureHandler != null) {
            CaptureHandler handler = captureHandler;
            handler.state = 3;
            CameraManager cameraManager = CameraManager.getInstance();
            // Preview is stopped and the callbacks detached only if preview is running. Otherwise
            // the camera is left for the release step.
            if (cameraManager.camera != null && cameraManager.previewing) {
                if (!cameraManager.useOneShotPreviewCallback) {
                    cameraManager.camera.setPreviewCallback(null);
                }
                cameraManager.camera.stopPreview();
                cameraManager.previewCallback.setHandler(null, 0);
                cameraManager.autoFocusCallback.setHandler(null, 0);
                cameraManager.previewing = false;
            }
            // stop the decode thread and drop pending results
            Message.obtain(handler.decodeThread.getHandler(), R.id.id_qrcode_scan_activity_3).sendToTarget();
            try {
                // Blocks until the decode thread ends. An interrupt is swallowed and the teardown
                // carries on.
                handler.decodeThread.join();
            } catch (InterruptedException e) {
            }
            // Removing these after the join clears messages the thread posted before it stopped.
            handler.removeMessages(R.id.id_qrcode_scan_activity_2);
            handler.removeMessages(R.id.id_qrcode_scan_activity);
            captureHandler = null;
        }

        CameraManager cameraManager = CameraManager.getInstance();
        // The camera is released whether or not a handler existed, so a failed initCamera that
        // still opened the camera gives it back.
        if (cameraManager.camera != null) {
            CameraHelper.onCameraClosing();
            if (cameraManager.previewing) {
                cameraManager.camera.stopPreview();
            }
            cameraManager.camera.release();
            cameraManager.camera = null;
            cameraManager.previewing = false;
        }
        // Makes the next onResume open the camera at once if a valid preview surface still exists.
        hasSurface = surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and its executor shut down when the screen is destroyed.
        inactivityTimer.cancel();
        inactivityTimer.executor.shutdown();
    }
}
