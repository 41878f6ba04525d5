/*
 * Runs a camera screen inside a media picker: a long press records a video, and in some flag
 * combinations a press takes a photo instead; the result goes to the host
 * CommonMediaSelectActivity. initViews sizes the layout, builds the gesture detectors and a
 * CameraController, then tries to start the preview. From then on the controller's callbacks drive
 * the flow: preview ready enables touch, record start launches the progress timer, and record
 * completion or finger release stops the recorder on an IO thread. The photo-versus-video decision
 * is then made on the main thread. The shared flags canRecord, gestureEnabled, recordingStarted
 * and recordStopping gate each step, and onCameraReady resets them whenever a preview comes up.
 */
package com.quaronia.main.videoeditor.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.PermissionAllowView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.nicestory.camera.FlashMode;
import com.quaronia.nicestory.gesture.GestureDetector;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.ui.progressbar.DonutProgress;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CoverImageHelper;
import unnamed.EditConstants;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.CameraPreloader;
import com.quaronia.common.utils.DeviceUtils;
import unnamed.CameraController;
import unnamed.CameraListener;
import unnamed.PhotoSaver;
import unnamed.KeyboardUtils;
import unnamed.FrameGrabber;
import com.quaronia.main.views.ToastUtils;
import unnamed.VideoProcessParams;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Pinch gestures arrive through the OnGestureListener callbacks; onScale turns them into zoom, and
 * the drag and fling callbacks are left empty.
 */
public class VideoRecordFragment extends BaseFragment implements OnGestureListener {

    private static final String TAG = "VideoRecordFragment";

    /**
     * When true, a short tap under 600 ms does not take a picture, and a capture judged to be a
     * photo is rejected with a toast instead of being delivered.
     */
    protected boolean permissionTipShown = true;
    /**
     * When true, a touch-down takes a picture at once, a recorded video is rejected with a toast,
     * and the resumed screen hides the hint text.
     */
    protected boolean permissionFlag = false;

    /**
     * A positive value here replaces the stored maximum recording duration in initCamera;
     * otherwise the preference value is used.
     */
    protected int requestedCameraId = -1;
    /**
     * Minimum accepted video length in milliseconds, checked after recording; at the default of -1
     * every duration passes.
     */
    protected int minRecordDuration = -1;
    protected RelativeLayout controlsLayout;
    protected RelativeLayout coverLayout;
    protected RelativeLayout cameraContainer;
    protected AspectFrameLayout aspectLayout;
    protected SurfaceView surfaceView;
    protected PermissionAllowView permissionView;
    protected View focusView;
    protected View pauseOverlay;
    protected View flashOverlay;
    protected View loadingView;
    protected Button actionButton;
    protected TextView hintView;
    protected DonutProgress shootProgress;
    protected ImageView flashIcon;
    protected ViewStub guideStub;
    protected ImageView beautyIcon;
    protected ImageView nightIcon;

    /**
     * Time of the last touch-down, compared with 600 ms on release to tell a tap from a long
     * press.
     */
    private long pressStartTime = 0;
    private boolean progressStarted = false;
    /**
     * Set by stopRecording or processRecording so that only the first stop request runs;
     * onCameraReady clears it for the next capture.
     */
    private boolean recordStopping = false;
    private AnimatorSet progressAnimator;
    private Handler uiHandler;
    private RelativeLayout.LayoutParams focusLayoutParams;
    private ScaleAnimation focusAnimation;
    /**
     * Passed to PhotoSaver in savePhoto, so the saved picture follows the mode that was active at
     * capture time.
     */
    private int beautyMode = 0; //0:none 1:beauty 2:night mode 3:default
    private android.view.GestureDetector tapGestureDetector;
    private GestureDetector niceGestureDetector;

    private float downX = 0, downY = 0;
    /**
     * Vertical drag distance in pixels that maps to full zoom; initViews recomputes it from the
     * screen height.
     */
    private float zoomDistance = 876;
    private boolean recordingStarted = false;
    private FlashMode flashMode = FlashMode.OFF;
    /**
     * Accumulated pinch factor across onScale calls, never allowed below 1.0 so that zoom cannot
     * go under its minimum.
     */
    private float zoomScale = 1.0f;
    private boolean pressed = false;
    private String hintText = "";
    /**
     * Set to 1 once a touch passes the gates in onRecordTouch; a value of 2 makes onRecordTouch
     * ignore the event.
     */
    private int touchState = 0;

    private volatile boolean beautyEnabled = false;
    private volatile boolean nightModeEnabled = false;
    private boolean unusedFlag = false;

    private View guideView;
    private RelativeLayout guideRoot;
    private TextView nightGuideText;
    private TextView openGuideText;
    private TextView closeGuideText;

    private int cameraId;
    private CameraController camera;
    private Timer progressTimer;
    private Timer recordTimer;
    private boolean previewReady;
    /**
     * Guards pauseCamera against running again while a pause is still in progress.
     */
    private volatile boolean cameraPausing;
    /**
     * Set only when the preview is ready and cleared on pause; while false, onRecordTouch does no
     * recording work.
     */
    private volatile boolean canRecord;
    private volatile boolean gestureEnabled;
    private boolean cameraResumed;
    private boolean captureBusy;
    private int zoomRange;
    /**
     * Receives events from CameraController, and each event moves the screen one step along the
     * capture flow.
     */
    private CameraListener cameraCallback = new CameraListener() {
        @Override
        public void onPreviewAvailable() {
            Logger.debug("lll", "onPreviewAvailable");
            // The cover that hides the camera fades out once frames are actually available.
            fadeOutCover();
        }

        @Override
        public void onCameraIdle() {
            // The controller reports it is idle, so the busy lock set on touch-down or preview
            // start is released.
            captureBusy = false;
        }

        @Override
        public void onCameraPreviewReady() {
            Logger.debug("lll", "onCameraPreviewReady");
            // The hook is empty, so only onCameraReady does any work here.
            onCameraReadyTimestampHook();
            onCameraReady();
        }

        @Override
        public void onPictureTaken(byte[] bytes) {
            savePhoto(bytes);
        }

        @Override
        public void onRecordStarted() {
            // Marks that the recorder really started; processRecording treats a capture without
            // this as a photo.
            previewReady = true;
            startProgress();
        }

        @Override
        public void onRecordError(String error) {
            // Only the start guard is cleared, so a later long press can call startRecording
            // again.
            recordingStarted = false;
        }

        @Override
        public void onFocusResult(boolean success) {
            // Swaps the focus ring to its success or error drawable, then hides it 800 ms later.
            CoverImageHelper.setBackground(focusView,
                    getResources().getDrawable(success ? R.drawable.cam_focus_success :
                            R.drawable.cam_focus_error));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusView.setVisibility(View.INVISIBLE);
                }
            }, 800);
        }

        @Override
        public void onRecordComplete() {
            // Reaching the maximum duration ends the recording the same way as lifting the finger
            // after a long press.
            tryFinishRecording();
        }
    };

    /**
     * Must run after the view fields are bound. It sizes the layouts, prepares the animations and
     * detectors, creates the camera, and finally asks for a preview through onPermissionGranted.
     */
    public void initViews() {
        // A 3:4 frame matches the 4:3 preview and the 480x640 encode size set in initCamera.
        aspectLayout.setAspectRatio(3.0d / 4.0d);
        focusLayoutParams = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
        coverLayout.setVisibility(View.VISIBLE);
        permissionView.setContent(getString(R.string.use_nice_photograph), getString(R.string
                .permisson_your_camera), getString(R.string.permisson_camera));
        permissionView.setListener(new PermissionAllowView.AllowListener() {
            @Override
            public void onAllow() {
                PermissionUtils.openAppSettings(getContext());
            }
        });
        // The permission prompt stays visible only while camera, audio or storage access is
        // missing.
        if (hasPermissions()) {
            permissionView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams cameraContainerParams = (RelativeLayout.LayoutParams)
                cameraContainer.getLayoutParams();
        // The control area takes what is left below a 4:3 preview that fills the screen width,
        // less 48 dp. For example, a 1080x2160 screen at density 3 gives 2160 - 1440 - 144 = 576
        // px.
        cameraContainerParams.height = (int) (DisplayUtils.getScreenHeight() - DisplayUtils.getScreenWidth() * 1.3333334f -
                DisplayUtils.dp2px(48.0f));
        cameraContainer.setLayoutParams(cameraContainerParams);
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) shootProgress
                .getLayoutParams();
        // The shutter ring fits the control area with room for its 1.2x press animation, capped at
        // a quarter of the screen width. With the numbers above, min((576 - 48) / 1.2, 270) = 270
        // px.
        progressParams.height = Math.min((int) ((cameraContainerParams.height - DisplayUtils.dp2px
                (16.0f)) / 1.2f), DisplayUtils.getScreenWidth() / 4);
        progressParams.width = progressParams.height;
        shootProgress.setLayoutParams(progressParams);
        hintText = getContext().getString(R.string.press_to_shoot_video);
        hintView.setText(hintText);
        flashMode = FlashMode.OFF;
        updateFlashIcon();

        if(KeyboardUtils.isHighEndDevice()) {
            // The beauty toggle is shown only on devices that KeyboardUtils reports as high end.
            beautyIcon.setVisibility(View.VISIBLE);
        }

        // The 1.2x grow of the shutter ring plays once when recording starts; progressStarted
        // keeps it from replaying until resetState runs.
        ObjectAnimator progressScaleX = ObjectAnimator.ofFloat(shootProgress, "scaleX", 1.0f,
                1.2f);
        progressScaleX.setInterpolator(new AccelerateInterpolator());
        progressScaleX.setDuration(300);
        ObjectAnimator progressScaleY = ObjectAnimator.ofFloat(shootProgress, "scaleY", 1.0f,
                1.2f);
        progressScaleY.setInterpolator(new AccelerateInterpolator());
        progressScaleY.setDuration(300);
        progressAnimator = new AnimatorSet();
        progressAnimator.playTogether(progressScaleX, progressScaleY);

        // Runs on the main looper. Message 0 is posted 600 ms after touch-down and removed on an
        // early release, so it only fires for a real long press.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://长按
                        hintView.setVisibility(View.GONE);
                        startRecording();
                        break;
                    case 1:
                        hintView.setVisibility(View.GONE);
                        hintView.setText(TextUtils.isEmpty(hintText) ? "" : hintText);
                        break;
                }
            }
        };
        // Dragging from the touch point about halfway up the screen reaches full zoom; on a 2160
        // px screen at density 3 that is 1080 - 84 = 996 px.
        zoomDistance = DisplayUtils.getScreenHeight() / 2.0f - DisplayUtils.dp2px(28.0f);
        // The focus ring shrinks from 3x to its normal size around its own centre over 800 ms.
        focusAnimation = new ScaleAnimation(3, 1, 3, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        focusAnimation.setDuration(800);
        tapGestureDetector = new android.view.GestureDetector(getContext(), new android.view.GestureDetector
                .SimpleOnGestureListener());
        tapGestureDetector.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Tap-to-focus is skipped on the front camera, but the tap is still consumed.
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
                if (camera != null) {
                    CoverImageHelper.setBackground(focusView, getResources().getDrawable(R.drawable
                            .cam_focus));
                    // The ring's top-left corner is placed 40 px up and to the left of the tap
                    // point.
                    focusLayoutParams.setMargins((int) e.getX() - 40, (int) e.getY() - 40, 0, 0);
                    focusView.setLayoutParams(focusLayoutParams);
                    focusView.setVisibility(View.VISIBLE);
                    focusView.startAnimation(focusAnimation);
                    camera.focus((int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap switches between cameras; onCameraReady later stores the new id and
                // restores modes.
                switchCamera();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
        // Handles pinch scaling and reports it back through onScale.
        niceGestureDetector = NiceGestureDetector.newInstance(getContext(), this);
        initCamera();
        // Preview only starts here if the permissions are already granted, because
        // startCameraPreview checks them again.
        onPermissionGranted();
    }

    @Override
    public void onResume() {
        // Resets the shutter ring to empty and unscaled, so a screen coming back after a capture
        // starts clean.
        super.onResume();
        controlsLayout.setVisibility(View.VISIBLE);
        shootProgress.setProgress(0.0f);
        shootProgress.setScaleX(1.0f);
        shootProgress.setScaleY(1.0f);
        pauseOverlay.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // This does nothing until resumeCamera has set cameraResumed, and also while permissions
        // are missing.
        startCameraPreview();
        if (!permissionFlag) {
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The pause overlay is shown before the preview stops, so frozen frames are not left on
        // screen.
        pauseOverlay.setVisibility(View.VISIBLE);
        pauseCamera(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The camera is released first, then pending long-press messages and the record and
        // progress timers are dropped.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        try {
            // uiHandler is only created in initViews, so the catch also covers a fragment
            // destroyed before that ran.
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    private void updateFlashIcon() {
        // Keeps the icon in step with flashMode; modes other than the three listed leave the icon
        // unchanged.
        switch (flashMode) {
            case AUTO:
                flashIcon.setImageResource(R.drawable.flashlight_auto_story);
                break;
            case ALWAYS:
                flashIcon.setImageResource(R.drawable.flashlight_on_story);
                break;
            case OFF:
                flashIcon.setImageResource(R.drawable.flashlight_off_story);
                break;
        }
    }

    private void initCamera() {
        final CameraSetting cameraSetting = new CameraSetting();
        // The camera used last time is read back from the id that onCameraReady stored.
        cameraId = PreferenceUtils.getInt("video_camera_id", 0);
        // Preview is 640x480 at 4:3 and stills are 1920x1440, while frames are encoded in portrait
        // as 480x640.
        cameraSetting.setCameraId(cameraId).setContinuousFocusModeEnabled(true)
                .setCameraDisplayOrientation(((WindowManager) getContext().getSystemService
                        (Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation())
                .setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.LARGE)
                .setPreviewSize(640, 480)
                .setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_4_3)
                .setRecordingHint(false).setPictureSize(new Size(1920, 1440))
                .setEncodeSize(new Size(480, 640));
        camera = new CameraController(getContext(), surfaceView);
        // Maximum recording length in milliseconds, 30000 by default, which startProgress divides
        // into 100 progress steps.
        camera.setMaxDuration(requestedCameraId > 0 ? requestedCameraId : PreferenceUtils.getInt(EditConstants.VIDEO_MAX_DURATION_KEY,
                30 * 1000));
        camera.setListener(cameraCallback);
        camera.setCameraSetting(cameraSetting);
    }

    public CommonMediaSelectActivity getMediaSelectActivity() {
        return (CommonMediaSelectActivity) getActivity();
    }

    /**
     * 录制事件(单击,长按,拖动等)触发的方法,默认为长按
     */
    protected boolean onRecordTouch(View v, MotionEvent event) {
        // Before the camera is ready, touches are swallowed; a touch-down without permissions
        // triggers the permission request.
        if (!canRecord || !gestureEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !hasPermissions()) {
                requestPermissions();
            }
            return true;
        }
        // Drag zoom is tracked on every event, before the touch-state check can return early.
        handleZoomDrag(event);
        if (touchState == 2) {
            return true;
        } else {
            touchState = 1;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                captureBusy = true;// force capture be a busy task
                // With permissionFlag set, a touch-down takes a picture at once instead of arming
                // the long press.
                if (permissionFlag) {
                    stopRecording();
                } else {
                    pressStartTime = System.currentTimeMillis();
                    // Arms the long press; the 600 ms delay must match the 600 ms threshold
                    // checked on release.
                    uiHandler.sendEmptyMessageDelayed(0, 600);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                captureBusy = false;// remove capture busy lock
                // Ignores releases with no matching press, and photo mode, where the picture was
                // already taken on touch-down.
                if (!pressed || permissionFlag) {
                    return true;
                }

                pressed = false;
                // 去掉长按
                uiHandler.removeMessages(0);
                // A release before 600 ms is a tap and may take a picture. A later release means
                // message 0 already started recording, so the recording is finished.
                if (System.currentTimeMillis() - pressStartTime < 600) {
                    if (!permissionTipShown) {
                        stopRecording();
                    }
                } else {
                    tryFinishRecording();
                }
                return true;
        }
        return true;
    }

    public void resumeCamera() {
        // Marks the fragment as resumed, so that startCameraPreview and pauseCamera are allowed to
        // act.
        cameraResumed = true;
        startCameraPreview();
        CameraPreloader.preload();
    }

    private void startCameraPreview() {
        if (!cameraResumed || !hasPermissions()) {
            return;
        }
        // captureBusy stays set until the controller reports idle or the preview becomes ready.
        if (camera != null && !camera.isPreviewing()) {
            captureBusy = true;
            camera.startPreview();
        }
    }

    private void pauseCamera(boolean turnOffScreen) {
        // Pausing does nothing before the first resume or while another pause is still running.
        if (!cameraResumed || cameraPausing) {
            return;
        }
        cameraPausing = true;
        // Recording is blocked until onCameraReady runs again after the next preview start.
        canRecord = false;
        previewReady = false;
        Logger.info(TAG, "[pauseCamera] timestamp = " + System.currentTimeMillis());
        if (camera != null && camera.isPreviewing()) {
            camera.stopPreview(turnOffScreen);
        }
        cameraPausing = false;

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        // The UI reset is posted to the main thread, where the progress ring is cleared and the
        // cover shown fully opaque again.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shootProgress.setProgress(0.0f);
                shootProgress.clearAnimation();
                coverLayout.setAlpha(1.0f);
                coverLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fadeOutCover() {
        // Nothing fades while permissions are missing or the cover is already hidden.
        if (!hasPermissions() || coverLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // A 300 ms alpha fade; the cover is set to GONE only when the fade ends.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        coverLayout.startAnimation(anim);
    }

    /**
     * Despite the name, this takes a still picture; the result arrives in onPictureTaken, which
     * calls savePhoto.
     */
    private void stopRecording() {
        if (camera == null ) {
            return;
        }
        if (recordStopping) {
            return;
        }
        // Touch is disabled and the stop guard set, so repeated taps cannot trigger a second
        // capture.
        gestureEnabled = false;
        touchState = 0;
        recordStopping = true;
        // With the front camera and a flash mode other than OFF, the flash overlay view is shown
        // during capture.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT &&
                flashMode != FlashMode.OFF) {
            flashOverlay.setVisibility(View.VISIBLE);
        } else {
            flashOverlay.setVisibility(View.GONE);
        }
        try {
            // A failed capture is only logged, and the flags set above stay as they are.
            camera.takePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        // A second long-press message, or a missing camera, is ignored.
        if (recordingStarted || camera == null) {
            return;
        }
        recordingStarted = true;
        // ALWAYS turns on the torch for the whole recording; AUTO does not change the flash here.
        if (flashMode == FlashMode.ALWAYS) {
            camera.setFlashMode(FlashMode.TORCH.getClassicMode());
        }
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT &&
                flashMode != FlashMode.OFF) {
            flashOverlay.setVisibility(View.VISIBLE);
        } else {
            flashOverlay.setVisibility(View.GONE);
        }
        if (!progressStarted) {
            progressStarted = true;
            progressAnimator.start();
        }
        controlsLayout.setVisibility(View.GONE);
        // prepareRecord runs before startRecord. The output path is the same recorder file that
        // buildOperationState later turns into the video Uri.
        camera.prepareRecord();
        VideoProcessParams recordParams = new VideoProcessParams();
        // Passes mode 15 on high-end devices and mode 1 otherwise, with a 480x640 size matching
        // the encode size.
        recordParams.setMode(KeyboardUtils.isHighEndDevice() ? 15 : 1)
                .setSize(new Size(480, 640))
                .setOutputPath(camera.getRecorderConfiguration().getOutputRTProcessAVFile().getAbsolutePath());
        camera.startRecord(recordParams);
    }

    private void startProgress() {
        // No progress starts if a stop is already under way or the camera has been paused.
        if (recordStopping || !canRecord) {
            return;
        }
        // A one-element array lets the timer task and the UI runnable share a counter that they
        // can change.
        final Float[] progress = {0.0f};
        TimerTask progressTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick adds one percent and posts it to the UI; once the count passes 100, or
                // a stop begins, the timer cancels itself.
                if (recordStopping || progress[0] > 100) {
                    progressTimer.cancel();
                } else {
                    progress[0] += 1.0f;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shootProgress.setProgress(progress[0]);
                        }
                    });
                }
            }
        };
        progressTimer = new Timer();
        // One tick per hundredth of the maximum duration; at 30000 ms that is a tick every 300 ms.
        int period = camera.getMaxDuration() / 100;
        progressTimer.scheduleAtFixedRate(progressTask, 0, period);
        // The controller's own duration timer starts together with the progress ring.
        camera.startDurationTimer();
    }

    private void tryFinishRecording() {
        try {
            processRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processRecording() {
        // Touch is disabled even on a repeated call. The recordStopping guard below means only the
        // first of onRecordComplete and the finger release runs the stop.
        touchState = 0;
        gestureEnabled = false;
        if (recordStopping) {
            return;
        }
        recordStopping = true;
        // The ring freezes where it is and the loading view covers the wait for the recorder.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        loadingView.setVisibility(View.VISIBLE);
        // stop the recorder off the main thread, then handle the recorded duration on the main thread
        addDisposable(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // stopRecord runs on an IO thread, and the Integer it returns is used as the
                // recorded duration in milliseconds.
                emitter.onNext(Integer.valueOf(camera.stopRecord()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onRecordStopped((Integer) o);
            }

            public void onRecordStopped(final Integer effectTime) {
                // A capture counts as a photo if onRecordStarted never fired, or if the duration
                // is below the controller's minimum video length.
                final boolean isPhoto = !previewReady || effectTime.intValue() < camera.getMinVideoDuration();
                camera.captureFrame(new FrameGrabber.Callback() {
                    @Override
                    public void onFrameCaptured(Bitmap bitmap) {
                        // If no frame is captured, nothing is delivered, and the loading view
                        // stays up.
                        if (bitmap == null) {
                            return;
                        }
                        // The first frame is written as a timestamped JPEG in the process
                        // directory. It is stored in the recorder configuration, where
                        // buildOperationState reads it back as the thumbnail.
                        File coverFile = camera.getRecorderConfiguration().getOutputProcessFileDir();
                        File firstFrameFile = new File(coverFile, "first-frame-" +
                                System.currentTimeMillis() +
                                ".jpg");
                        camera.getRecorderConfiguration().setOutputFirstFrameRawData(firstFrameFile);

                        final PhotoSaver saver = new PhotoSaver.Builder().setPhoto(isPhoto).setBitmap(bitmap)
                                .setOutputFile(firstFrameFile).build();
                        saver.saveFrame(new PhotoSaver.Callback() {
                            @Override
                            public void onSaved(Bitmap bitmapEditor, Uri uri) {
                                saver.release();
                                // A photo result is rejected with a toast when permissionTipShown
                                // is set; otherwise the saved frame is delivered as the picked
                                // photo.
                                if (isPhoto) {
                                    if (permissionTipShown) {
                                        ToastUtils.show("当前仅支持视频");
                                        resetState();
                                        getMediaSelectActivity().showVideoRecord();
                                    } else {
                                        getMediaSelectActivity().onPhotoPicked(uri, false);
                                    }
                                } else {
                                    // A video result is rejected when permissionFlag is set, and
                                    // also when it is shorter than minRecordDuration. For example,
                                    // 3000 ms shows a toast that mentions 3 seconds.
                                    if (permissionFlag) {
                                        ToastUtils.show("当前仅支持图片");
                                        resetState();
                                        getMediaSelectActivity().showVideoRecord();
                                    } else {
                                        if (effectTime.intValue() < minRecordDuration) {
                                            ToastUtils.show(String.format(Locale.CHINA,
                                                    "录制时间不能少于%d秒", minRecordDuration / 1000));
                                            resetState();
                                            getMediaSelectActivity().showVideoRecord();
                                        } else {
                                            // The Uri comes from buildOperationState, so it points
                                            // at the recorder output file.
                                            VideoOperationState state = buildOperationState();
                                            getMediaSelectActivity().onVideoPicked(state.videoUri, false);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();
                                CrashReporter.report(error);
                            }
                        });
                    }
                });
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onStopError((Throwable) o);
            }

            // Errors from stopRecord are logged and reported, and no further result is delivered.
            public void onStopError(Throwable error) {
                error.printStackTrace();
                CrashReporter.report(error);
            }
        }));
    }


    /**
     * Collects the recorded file, the first-frame thumbnail and the recorder configuration; any
     * exception gives null.
     */
    private VideoOperationState buildOperationState() {
        try {
            VideoOperationState operationState = new VideoOperationState();
            operationState.videoUri = Uri.fromFile(camera.getRecorderConfiguration().getOutputRTProcessAVFile());
            operationState.thumbnailUri = Uri.fromFile(camera.getRecorderConfiguration().getOutputFirstFrameRawData());
            StoryRecorderConfiguration config = camera.getRecorderConfiguration();
            // Width and height are swapped from the configuration; for example, a configuration of
            // 640 by 480 gives an output of 480 wide and 640 high.
            operationState.outputWidth = config.getHeight();
            operationState.outputHeight = config.getWidth();
            operationState.setRecorderConfig(config);

            return operationState;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The focus ring is hidden even when there is no camera.
     */
    public void switchCamera() {
        if (camera != null) {
            camera.switchCamera();
        }
        focusView.setVisibility(View.INVISIBLE);
    }

    public void changeFlashMode() {
        if (camera == null) return;
        // Each call moves one step along AUTO, ALWAYS, OFF and back to AUTO, and applies the new
        // mode to the camera before updating the icon.
        if (flashMode == FlashMode.AUTO) {
            flashMode = FlashMode.ALWAYS;
        } else if (flashMode == FlashMode.ALWAYS) {
            flashMode = FlashMode.OFF;
        } else if (flashMode == FlashMode.OFF) {
            flashMode = FlashMode.AUTO;
        }
        camera.setFlashMode(flashMode.getClassicMode());
        updateFlashIcon();
    }

    protected void goBack() {
        getActivity().onBackPressed();
    }

    protected void onBeautyClicked() {
        if (camera == null) return;
        // Beauty and night mode exclude each other, so turning beauty on switches night mode off
        // and shows the closing guide.
        beautyEnabled = !beautyEnabled;
        beautyIcon.setImageResource(beautyEnabled ? R.drawable.beauty_on : R.drawable.beauty_off);
        if (beautyEnabled) {
            enableBeauty();
            if (nightModeEnabled) {
                nightModeEnabled = false;
                nightIcon.setImageResource(R.drawable.nightmode_off);
                showNightCloseGuide();
            }
        } else {
            disableBeauty();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getMediaSelectActivity(), "beauty_face");
    }

    protected void onNightModeClicked() {
        // Turning night mode on only sets beautyMode to 2 and clears the beauty flag and icon;
        // turning it off goes through disableBeauty.
        nightModeEnabled = !nightModeEnabled;
        nightIcon.setImageResource(nightModeEnabled ? R.drawable.nightmode_on : R.drawable
                .nightmode_off);

        if (nightModeEnabled) {
            setNightMode();
            beautyEnabled = false;
            beautyIcon.setImageResource(R.drawable.beauty_off);

            showNightOpenGuide();
        } else {
            disableBeauty();
            showNightCloseGuide();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getMediaSelectActivity(), "night_mode");
    }

    private void enableBeauty() {
        beautyMode = 1;
        if (camera != null) {
            camera.setBeautyEnabled(true);
        }
    }

    private void setNightMode() {
        beautyMode = 2;
    }

    private void disableBeauty() {
        // disable the beauty now.
        beautyMode = 3;
        if (camera != null) {
            camera.setBeautyEnabled(false);
        }
    }

    /**
     * Runs on every preview-ready. The front camera gets beauty on and night mode off, and any
     * other camera gets beauty off, whatever the user chose before.
     */
    private void restoreMode() {
        int facing = cameraId;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            beautyMode = 1;
            beautyIcon.setImageResource(R.drawable.beauty_on);
            beautyIcon.setVisibility(View.VISIBLE);
            if (nightModeEnabled) {
                nightModeEnabled = !nightModeEnabled;
                nightIcon.setImageResource(nightModeEnabled ? R.drawable.nightmode_on : R
                        .drawable.nightmode_off);
            }
            enableBeauty();

        } else {
            beautyMode = 3;
            beautyIcon.setImageResource(R.drawable.beauty_off);
            beautyIcon.setVisibility(View.VISIBLE);
            disableBeauty();
        }
    }

    private void showNightCloseGuide() {
        try {
            // The ViewStub is inflated once, on the first guide, and the views found in it are
            // cached in fields for later calls.
            if (guideView == null || guideRoot == null || nightGuideText == null ||
                    openGuideText == null || closeGuideText == null) {
                guideView = guideStub.inflate();
                guideRoot = (RelativeLayout) guideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) guideView.findViewById(R.id.night_guide_text);
                openGuideText = (TextView) guideView.findViewById(R.id.night_guide_open_text);
                closeGuideText = (TextView) guideView.findViewById(R.id.night_guide_close_text);
            }

            // Only the closing text is shown, and tapping it hides it early.
            if (nightGuideText != null && closeGuideText != null && openGuideText != null) {
                closeGuideText.setVisibility(View.VISIBLE);
                openGuideText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);

                closeGuideText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeGuideText.setVisibility(View.GONE);
                    }
                });
            }

            // Centres the guide horizontally; for example, a 1080 px screen and a 400 px text give
            // a left margin of 340 px.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            guideRoot.getLayoutParams();
                    layoutParams.leftMargin = (DisplayUtils.getScreenWidth() - closeGuideText.getWidth()) / 2;
                    guideRoot.requestLayout();
                }
            });

            // The guide hides itself after 3 seconds; any exception while showing it is only
            // logged.
            guideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeGuideText.setVisibility(View.GONE);
                }
            }, 3000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showNightCloseGuide but shows the opening text instead, with the same lazy
     * inflation, centring and 3 s auto-hide.
     */
    private void showNightOpenGuide() {
        try {
            if (guideView == null || guideRoot == null || nightGuideText == null ||
                    openGuideText == null || closeGuideText == null) {
                guideView = guideStub.inflate();
                guideRoot = (RelativeLayout) guideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) guideView.findViewById(R.id.night_guide_text);
                openGuideText = (TextView) guideView.findViewById(R.id.night_guide_open_text);
                closeGuideText = (TextView) guideView.findViewById(R.id.night_guide_close_text);
            }

            if (nightGuideText != null && closeGuideText != null && openGuideText != null) {
                openGuideText.setVisibility(View.VISIBLE);
                closeGuideText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);

                openGuideText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGuideText.setVisibility(View.GONE);
                    }
                });
            }

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            guideRoot.getLayoutParams();
                    layoutParams.leftMargin = (DisplayUtils.getScreenWidth() - openGuideText.getWidth()) / 2;
                    guideRoot.requestLayout();
                }
            });


            guideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openGuideText.setVisibility(View.GONE);
                }
            }, 3000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleZoomDrag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the drag distance does not depend on the
                // view the touch landed on.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY == -1 || downX == -1) {
                    return;
                }
                // Positive when the finger moves up. Movements of 30 px or less are ignored, so
                // small wobble during a long press does not zoom.
                float dis = downY - event.getRawY();
                if (Math.abs(dis) <= 30) {
                    return;
                }
                if (!camera.isZoomSupported()) {
                    return;
                }

                // The maximum zoom is read lazily and cached, and onScale shares the cached value.
                if (zoomRange == 0) {
                    zoomRange = camera.getMaxZoom();
                }
                // The drag fraction is clamped to 0..1, then scaled to the zoom range; for
                // example, 498 px up over a distance of 996 px with a range of 60 gives zoom 30.
                float per = dis / zoomDistance;
                if (per < 0) {
                    per = 0;
                } else {
                    per = Math.min(per, 1.0f);
                }
                int value = (int) (zoomRange * per);
                camera.setZoom(value);
                break;
        }
    }

    /**
     * Runs each time a preview becomes ready, and returns early while the fragment has no host
     * activity.
     */
    private void onCameraReady() {
        if (getMediaSelectActivity() == null) {
            return;
        }
        cameraId = camera.getCameraId();
        // The active camera is saved, so initCamera reopens it next time.
        PreferenceUtils.putInt("video_camera_id", cameraId);
        updateFlashIcon();
        restoreMode();
        // Clears all capture guards, so the screen can take a new recording or photo.
        canRecord = true;
        captureBusy = false;
        gestureEnabled = true;
        recordingStarted = false;
        recordStopping = false;
        // The preview's touch listener is only installed once the camera is ready, because its
        // handler uses the camera.
        bindTouchListener();
    }

    private void onCameraReadyTimestampHook() {
    }

    private void savePhoto(byte[] data) {
        loadingView.setVisibility(View.VISIBLE);
        final File photoFile = camera.getRecorderConfiguration().getOutputPictureFile();
        // Front-camera pictures are mirrored, and the current beautyMode is applied when saving.
        final PhotoSaver saver = new PhotoSaver.Builder().setPhoto(true).setData(data).setMirror(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setCameraId(cameraId).setBeautyMode(beautyMode).setOutputFile(photoFile).build();
        saver.savePicture(new PhotoSaver.Callback() {
            @Override
            public void onSaved(Bitmap bitmapEditor, Uri uri) {
                saver.release();
                // The photo is handed to the host before the screen state is reset.
                getMediaSelectActivity().onPhotoPicked(uri, false);
                resetState();
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                CrashReporter.report(error);
            }
        });
    }

    private void bindTouchListener() {
        // Every event goes to both detectors; the pinch detector only gets events when the camera
        // supports zoom.
        aspectLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean niceTouched = false;
                if (camera.isZoomSupported()) {
                    niceTouched = niceGestureDetector.onTouchEvent(event);
                }
                boolean tapTouched = tapGestureDetector.onTouchEvent(event);
                // The event counts as consumed if either detector consumed it.
                return niceTouched || tapTouched ? true : false;
            }
        });
    }

    @Override
    public void onScale(float scale, float x, float y) {
        if (camera == null) return;
        // Scale factors multiply across calls and are clamped at 1.0. Zoom is (scale - 1) times
        // the range, capped at the range; for example, 1.5 with a range of 60 gives 30, and 2.0 or
        // more gives 60.
        zoomScale *= scale;
        if (zoomScale < 1.0f) {
            zoomScale = 1.0f;
        }
        if (zoomRange == 0) {
            zoomRange = camera.getMaxZoom();
        }
        int value = (int) (zoomRange * (zoomScale - 1.0f));
        value = Math.min(value, zoomRange);
        camera.setZoom(value);
    }

    @Override
    public void onDrag(float offsetX, float offsetY) {
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    private void resetState() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        flashOverlay.setVisibility(View.GONE);
        // The flash choice falls back to OFF. Clearing progressStarted lets the next recording
        // replay the shutter ring animation.
        flashMode = FlashMode.OFF;
        progressStarted = false;
        captureBusy = false;
    }

    /**
     * Hides the permission prompt and marks the camera as resumed, which starts the preview when
     * permissions are present.
     */
    public void onPermissionGranted() {
        if (permissionView != null) {
            permissionView.setVisibility(View.GONE);
        }
        resumeCamera();
    }

    private boolean hasPermissions() {
        // All three permissions must be granted. This check gates preview start, the cover fade
        // and the permission prompt.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return PermissionUtils.checkPermissions(getContext(), permissions);
    }

    private void requestPermissions() {
        // Asks for the same three permissions that hasPermissions checks.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(getActivity(), permissions);
    }

}
