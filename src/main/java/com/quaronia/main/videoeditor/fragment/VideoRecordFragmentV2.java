/*
 * Runs a camera screen inside a photo-select activity. A short tap on the record button takes a
 * photo, while holding it past 600 ms, or a long volume-key press, records a clip; either result
 * is then handed to a photo or video editor. CameraController does the camera work and reports
 * back through cameraListener, while the fragment's flags (resumed, cameraReady, recordable,
 * capturing, startingRecording, locked, touchMode) decide which input is accepted at each moment.
 * The expected order is initViews, then resumeCamera, then the preview-ready callback, which runs
 * onCameraReady and enables input. A clip ends through finishRecording: stopRecord runs on the IO
 * scheduler, then captureFrame, then PhotoSaver, then the editor, and finally resetRecordingState.
 */
package com.quaronia.main.videoeditor.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.editor.view.PermissionAllowView;
import com.quaronia.main.fragments.LazyLoadFragment;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.event.TakePhotoEvent;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity_;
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
import java.util.HashMap;
import java.util.Map;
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
import unnamed.FrameGrabber;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import unnamed.KeyboardUtils;
import unnamed.VideoProcessParams;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnGestureListener only for pinch zoom through onScale; onDrag and onFling are left
 * empty.
 */
public class VideoRecordFragmentV2 extends LazyLoadFragment implements OnGestureListener {
    // 拍摄模式：1 美颜，2 夜间，3 普通
    private int captureMode = 0;

    /**
     * Receives every callback from cameraManager and turns it into fragment state changes:
     * readiness, the photo bytes, recording start and end, focus feedback and errors.
     */
    private CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraIdle() {
            // 相机关闭
            locked = false;
        }

        @Override
        public void onCameraPreviewReady() {
            Logger.d("lll", "onCameraPreviewReady");
            // onCameraReadyTimestampHook has an empty body; onCameraReady is the call that
            // actually opens the gates for touch, key and record input.
            onCameraReadyTimestampHook();
            onCameraReady();
        }

        @Override
        public void onPictureTaken(byte[] data) {
            // Raw picture bytes produced by takePhoto's cameraManager.takePicture arrive here and
            // are written out and sent to the photo editor.
            savePhoto(data);
        }

        @Override
        public void onPreviewAvailable() {
            Logger.d("lll", "onPreviewAvailable");
            // Fires once frames are flowing, so the opaque mask that covers the preview while the
            // camera starts can fade out.
            fadeOutMask();
        }

        @Override
        public void onRecordStarted() {
            // finishRecording later reads previewAvailable: without this flag a finished clip is
            // always treated as a photo.
            previewAvailable = true;
            // The progress ring and the duration timer start only after the recorder confirms that
            // it started, not when the press begins.
            startProgressTimer();
        }

        @Override
        public void onRecordComplete() {
            // When the recorder stops by itself at its maximum length, it goes through the same
            // stop path as a finger release.
            stopRecording();
        }

        @Override
        public void onFocusResult(boolean result) {
            // Shows the success or error focus icon and hides it 800 ms later, the same length as
            // focusAnimation. The no-argument Handler binds to the looper of whichever thread
            // delivers this callback.
            CoverImageHelper.setImageDrawable(focusView, getResources().getDrawable(result ? R.drawable.cam_focus_success : R.drawable.cam_focus_error));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusView.setVisibility(View.INVISIBLE);
                }
            }, 800);
        }

        @Override
        public void onRecordError(String cause) {
            // Clears the start guard so a later startRecording call is not blocked by the failed
            // attempt.
            startingRecording = false;
        }
    };

    // 拍照或结束录制处理中
    private boolean capturing = false;

    /**
     * Drives the progress ring during recording; it is cancelled by finishRecording and
     * resetRecordingState.
     */
    private Timer progressTimer;
    private long pressStartTime = 0; // 按下时间
    /**
     * Used twice: as the delay before uiHandler message 0 starts recording, and as the threshold
     * on release that separates a tap (photo) from a hold (video).
     */
    private static final int LONG_PRESS_DURATION = 600; // 触发长按的按压时间
    /**
     * Message 0 starts recording after a long press; message 1 restores the press hint text.
     */
    private Handler uiHandler; // UI Hanler，用于长按触发定时器

    private int cameraId;

    /**
     * Handles the preview's single tap (tap to focus) and double tap (switch camera).
     */
    private android.view.GestureDetector tapGestureDetector; // 拍照/拍视频的单击、双击
    private GestureDetector niceGestureDetector;// 支持缩放

    /**
     * Keeps the 1.2x press animation from restarting within one recording; resetRecordingState
     * clears it.
     */
    private boolean pressAnimationStarted = false;
    private AnimatorSet pressAnimatorSet;

    /**
     * Raw screen coordinates at ACTION_DOWN; handleZoomDrag measures vertical drag from this
     * point.
     */
    private float touchDownX = 0, touchDownY = 0;
    /**
     * The starting value is replaced in initViews by half the screen height minus 28 dp.
     */
    private float zoomRange = 876;
    /**
     * Zero means the camera's maximum zoom has not been read yet; both zoom paths fetch it lazily
     * on first use.
     */
    private int maxZoomSteps;

    private RelativeLayout.LayoutParams focusLayoutParams;
    private ScaleAnimation focusAnimation;

    /**
     * Keeps startRecording from running twice before the recorder answers; onCameraReady and
     * onRecordError clear it.
     */
    private boolean startingRecording = false;

    private FlashMode flashMode = FlashMode.OFF;
    /**
     * Running product of pinch scale factors, floored at 1; onScale turns the part above 1 into a
     * zoom step.
     */
    private float zoomScale = 1;

    private boolean pressing = false; // 录制按钮按下状态
    private String pressHint = ""; // 按下之前的提示
    /**
     * 0 means no capture is in progress, 1 means the touch path owns the gesture, and 2 means the
     * volume-key path owns it. Each path backs off when the other one has set its value, and
     * takePhoto and finishRecording reset it to 0.
     */
    private int touchMode = 0;

    /**
     * Kept mutually exclusive by toggleBeautyMode, toggleNightMode and restoreDefaultMode.
     */
    private volatile boolean beautyEnabled = false;
    private volatile boolean nightModeEnabled = false;

    private CameraController cameraManager; // 视频录制管理器
    // 相机是否被激活
    private boolean cameraActive = false;

    /**
     * Re-entry guard for pauseCameraInternal while stopPreview runs.
     */
    private volatile boolean pausing = false;
    /**
     * True only between onCameraReady and the next pause; onRecordTouch and startProgressTimer
     * check it.
     */
    private volatile boolean cameraReady = false;
    /**
     * Cleared as soon as a photo or stop begins and set again by onCameraReady or the
     * selection-limit branches, so that only one capture runs at a time.
     */
    private volatile boolean recordable = false;
    /**
     * Set by resumeCamera and cleared by pauseCamera; without it, startCameraIfReady and
     * pauseCameraInternal do nothing.
     */
    private boolean resumed = false;

    /**
     * Inflated lazily from guideStub the first time a night-mode guide is shown.
     */
    private View guideView;
    private RelativeLayout guideRoot;
    private TextView nightGuideText;
    private TextView nightGuideOpenText;
    private TextView nightGuideCloseText;

    /**
     * 按下录制按钮或相机启动过程中为 true
     */
    private boolean locked = false;
    private Timer recordTimer;

    // 是否有预览帧
    private boolean previewAvailable;

    /**
     * Views that initViews and later methods expect to be bound before initViews runs.
     */
    protected RelativeLayout controlsLayout;
    protected RelativeLayout previewContainer;
    protected View focusView;
    protected AspectFrameLayout previewFrame;
    protected Button actionButton;
    protected DonutProgress recordProgress;
    protected ImageView flashIcon;
    protected ImageView beautyIcon;
    protected ImageView nightIcon;
    protected TextView pressHintText;
    protected View flashIndicator;
    protected View pauseView;
    protected View processingView;

    protected ViewStub guideStub;
    protected SurfaceView surfaceView;
    protected PermissionAllowView permissionView;
    protected RelativeLayout maskLayout;

    /**
     * Sets up layout, animations, handlers and gesture detectors, then creates the camera
     * controller last, because initCamera needs surfaceView and the listener already in place.
     */
    public void initViews() {
        // A 0.75 width-to-height ratio, i.e. portrait 3:4, matching the 640x480 4:3 preview chosen
        // in initCamera.
        previewFrame.setAspectRatio(0.75);

        // A private copy of the focus view's params, so each tap can move it by changing only the
        // margins.
        this.focusLayoutParams = new RelativeLayout.LayoutParams(this.focusView.getLayoutParams());
        this.maskLayout.setVisibility(View.VISIBLE);
        this.permissionView.setContent(getString(R.string.use_nice_photograph), getString(R.string.permisson_your_camera), getString(R.string.permisson_camera));
        this.permissionView.setListener(new PermissionAllowView.AllowListener() {
            @Override
            public void onAllow() {
                PermissionUtils.openAppSettings(getContext());
            }
        });

        if (this.hasCameraPermissions()) {
            this.permissionView.setVisibility(View.GONE);
        }


        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.previewContainer.getLayoutParams();
        // The controls area gets whatever height is left below a portrait 4:3 preview (width ×
        // 4/3) and a 48 dp bar. For example, a 1080x2340 screen at 3x density gives 2340 − 1440 −
        // 144 = 756 px.
        layoutParams.height = (int) (DisplayUtils.getScreenHeight() - DisplayUtils.getScreenWidth() * 1.3333334F - DisplayUtils.dp2px(48f));
        this.previewContainer.setLayoutParams(layoutParams);

        final RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) this.recordProgress.getLayoutParams();
        // The ring's side is (container height − 16 dp) / 1.2, which matches the 1.2x press
        // scale-up, capped at a quarter of the screen width. With 756 px: (756 − 48) / 1.2 = 590,
        // and min(590, 270) = 270.
        progressLayoutParams.height = Math.min((int) ((layoutParams.height - DisplayUtils.dp2px(16f)) / (72f / 60)),
                DisplayUtils.getScreenWidth() / 4);
        progressLayoutParams.width = progressLayoutParams.height;
        this.recordProgress.setLayoutParams(progressLayoutParams);

        pressHint = getContext().getString(R.string.press_to_shoot_video);
        this.pressHintText.setText(pressHint);

        this.flashMode = FlashMode.OFF;
        updateFlashIcon();

        // On other devices the beauty icon stays hidden here until restoreDefaultMode makes it
        // visible.
        if (KeyboardUtils.isHighEndDevice()) {
            this.beautyIcon.setVisibility(View.VISIBLE);
        }


        // Scale-up played by startRecording while the record button is held.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.recordProgress,
                "scaleX", 1.0f, 1.2f);
        animatorX.setInterpolator(new AccelerateInterpolator());
        animatorX.setDuration(300);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.recordProgress,
                "scaleY", 1.0f, 1.2f);
        animatorY.setInterpolator(new AccelerateInterpolator());
        animatorY.setDuration(300);

        pressAnimatorSet = new AnimatorSet();
        pressAnimatorSet.playTogether(animatorX, animatorY);

        // Bound to the main looper, so the delayed long-press message touches views on the UI
        // thread.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // 长按触发录制
                        pressHintText.setVisibility(View.GONE);
                        startRecording();
                        break;
                    case 1:
                        pressHintText.setVisibility(View.GONE);
                        pressHintText.setText(TextUtils.isEmpty(pressHint) ? "" : pressHint);
                        break;
                }
            }
        };

        // A full-strength upward drag equals this distance. For example, a 2340 px screen at 3x
        // density gives 1170 − 84 = 1086 px.
        zoomRange = DisplayUtils.getScreenHeight() / 2.0F - DisplayUtils.dp2px(28f);

        // The focus ring shrinks from 3x to 1x about its own centre over 800 ms.
        this.focusAnimation = new ScaleAnimation(3, 1, 3, 1,ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        this.focusAnimation.setDuration(800);

        // The base listener is an empty SimpleOnGestureListener; only the double-tap listener
        // below does any work.
        this.tapGestureDetector = new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener());
        this.tapGestureDetector.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 前置摄像头时不处理点击对焦
                if (VideoRecordFragmentV2.this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }

                if (VideoRecordFragmentV2.this.cameraManager != null) {
                    CoverImageHelper.setImageDrawable(VideoRecordFragmentV2.this.focusView, getResources().getDrawable(R.drawable.cam_focus));
                    // Places the focus icon's top-left 40 px up and left of the touch point before
                    // the camera is asked to focus there.
                    VideoRecordFragmentV2.this.focusLayoutParams.setMargins((int) e.getX() - 40, (int) e.getY() - 40, 0, 0);
                    VideoRecordFragmentV2.this.focusView.setLayoutParams(VideoRecordFragmentV2.this.focusLayoutParams);
                    VideoRecordFragmentV2.this.focusView.setVisibility(View.VISIBLE);
                    VideoRecordFragmentV2.this.focusView.startAnimation(VideoRecordFragmentV2.this.focusAnimation);

                    VideoRecordFragmentV2.this.cameraManager.focus((int) e.getX(), (int) e.getY());
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                switchCamera();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });

        // Pinch detector; setupTouchListener feeds it only when the camera supports zoom.
        this.niceGestureDetector = NiceGestureDetector.newInstance(getContext(), this);


        // Must stay last: it needs surfaceView and cameraListener, both of which exist by now.
        this.initCamera();
    }

    @Override
    protected void loadData() {
        // The lazy-load hook hides the permission prompt and starts the camera through
        // resumeCamera.
        hidePermissionAndResume();
    }

    @Override
    public void onResume() {
        // Resets the record UI on every resume; startCameraIfReady does nothing unless
        // resumeCamera has already set resumed.
        super.onResume();

        controlsLayout.setVisibility(View.VISIBLE);
        recordProgress.setProgress(0);
        recordProgress.setScaleX(1f);
        recordProgress.setScaleY(1f);
        pauseView.setVisibility(View.GONE);
        processingView.setVisibility(View.GONE);

        startCameraIfReady();
        // The press hint only applies in normal select mode, which is also the only mode where
        // onRecordTouch schedules a long-press recording.
        if (isNormalSelectMode()) {
            pressHintText.setText(pressHint);
            pressHintText.setVisibility(View.VISIBLE);
        } else {
            pressHintText.setVisibility(View.GONE);
        }
    }

    /**
     * In the add-image modes, every release of the record button takes a photo and recording is
     * never scheduled.
     */
    private boolean isNormalSelectMode() {
        return !getNicePhotoSelectActivity().isAddImageMode()
                && !getNicePhotoSelectActivity().isEditAddImageMode();
    }

    @Override
    public void onPause() {
        pauseView.setVisibility(View.VISIBLE);

        // Stops the preview but leaves resumed true, so the next onResume starts the preview
        // again.
        pauseCameraInternal(false);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nulling the controller makes the null-guarded methods return early after destroy.
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }

        try {
            // Drops a pending long-press message 0, so startRecording cannot fire after destroy.
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Modes other than AUTO, ALWAYS and OFF, such as TORCH, leave the icon unchanged.
     */
    private void updateFlashIcon() {
        switch (flashMode) {
            case AUTO: {
                flashIcon.setImageResource(R.drawable.flashlight_auto_story);
                break;
            }
            case ALWAYS: {
                flashIcon.setImageResource(R.drawable.flashlight_on_story);
                break;
            }
            case OFF: {
                flashIcon.setImageResource(R.drawable.flashlight_off_story);
                break;
            }
            default:
                break;
        }
    }

    private void initCamera() {
        CameraSetting cameraSetting = new CameraSetting();
        // Reads the camera id that onCameraReady stored, so the last camera used is reopened; with
        // no saved value the back camera is used.
        cameraId = PreferenceUtils.getInt("video_camera_id", Camera.CameraInfo.CAMERA_FACING_BACK);
        cameraSetting
                .setCameraId(cameraId)
                .setContinuousFocusModeEnabled(true)
                .setCameraDisplayOrientation(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation())
                .setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.LARGE)
                .setPreviewSize(640, 480)
                .setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_4_3)
                .setRecordingHint(false)
                .setPictureSize(new com.quaronia.nicevideo.util.Size(1920, 1440))
                .setEncodeSize(new com.quaronia.nicevideo.util.Size(480, 640));

        // The controller renders into surfaceView; the listener and setting must be attached
        // before startCameraIfReady calls startPreview.
        this.cameraManager = new CameraController(getContext(), surfaceView);
        // 最大录制时长从配置读取，默认 30000ms
        cameraManager.setMaxDuration(PreferenceUtils.getInt(EditConstants.KEY_MAX_RECORD_DURATION, 30000));
        cameraManager.setListener(this.cameraListener);
        cameraManager.setCameraSetting(cameraSetting);
    }

    @Override
    public void onDrag(float x, float y) {

    }

    @Override
    public void onFling(float velocityX, float velocityY, float rawVelocityX, float rawVelocityY) {

    }

    public NicePhotoSelectActivity getNicePhotoSelectActivity() {
        return ((NicePhotoSelectActivity) getActivity());
    }

    protected boolean onRecordTouch(View v, MotionEvent event) {
        // Until onCameraReady has run, or while a capture is in progress, touches are consumed
        // without action. On a down event they trigger a permission request if permissions are
        // missing.
        if (!cameraReady || !recordable) {
            // 没开始预览前或无法录制，均做一次权限检测，无权限则申请
            if (event.getAction() == MotionEvent.ACTION_DOWN && !this.hasCameraPermissions()) {
                this.requestCameraPermissions();
            }
            return true;
        }
        // Runs before the mode checks, so sliding the finger up while holding the button zooms
        // during recording.
        handleZoomDrag(event);

        if (touchMode == 2) {  // 已经触发音量键事件之后只消费事件，不需要执行代码
            return true;
        }
        // Claims the gesture for touch, which makes the volume-key methods back off until a
        // capture resets touchMode.
        touchMode = 1;
        boolean isNormalSelectMode = isNormalSelectMode();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressing = true;
                // locked stays true while the finger is down, and isLock exposes it to the host.
                locked = true;
                pressStartTime = System.currentTimeMillis();
                // 延时触发录像
                if (isNormalSelectMode) {
                    // For example, if the finger lifts at 400 ms, ACTION_UP removes this message
                    // and takes a photo. If it lifts at 900 ms, the message has already started
                    // recording, and ACTION_UP stops it.
                    uiHandler.sendEmptyMessageDelayed(0, LONG_PRESS_DURATION);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                locked = false;
                // 1.触发停止事件
                if (!pressing) {
                    // An up or cancel with no matching down from this path does nothing.
                    break;
                }
                pressing = false;
                if (isNormalSelectMode) {
                    uiHandler.removeMessages(0);
                }
                if ((System.currentTimeMillis() - pressStartTime) < LONG_PRESS_DURATION ||
                        !isNormalSelectMode) {
                    // 2.触发拍照事件
                    if (v.getId() == R.id.record) {
                        // A photo is only taken when the touched view is the record button.
                        takePhoto();
                        NicePhotoSelectActivity.logPhotographExtraTapped(getContext(),
                                "circle_click");
                    }
                } else {
                    stopRecording();
                }
                break;
            }
        }
        return true;
    }

    /**
     * A key down starts recording and a key up stops it. Returning false leaves the event to the
     * caller when recording is not allowed or a touch gesture owns the capture.
     */
    public boolean onLongKeyDown(KeyEvent event) { // 已经触发点击拍照事件之后不需要重复处理
        if (!recordable || !isNormalSelectMode()) {
            return false;
        }
        if (touchMode == 1) {
            return false;
        }
        touchMode = 2;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                startRecording();
                break;
            case KeyEvent.ACTION_UP:
                flashIndicator.setVisibility(View.GONE);
                stopRecording();
        }
        return true;
    }

    public void resumeCamera() {
        resumed = true;
        // Does nothing until permissions are granted and the controller exists;
        // CameraPreloader.preload runs in either case.
        startCameraIfReady();

        CameraPreloader.preload();
    }

    private void startCameraIfReady() {
        if (!resumed) {
            return;
        }

        if (!hasCameraPermissions()) {
            return;
        }

        if (cameraManager == null || cameraManager.isPreviewing()) {
            return;
        }
        // locked stays true through startup until onCameraReady clears it.
        this.locked = true;
        cameraManager.startPreview();
    }

    public void pauseCamera() {
        // The order matters: pauseCameraInternal returns early once resumed is false. Clearing
        // resumed afterwards keeps onResume from restarting the preview until resumeCamera runs
        // again.
        pauseCameraInternal(false);
        resumed = false;
    }

    /**
     * The release flag is passed straight to stopPreview. The view reset is posted to the UI
     * thread, and the mask goes back to fully opaque so the next start fades it out again.
     */
    private void pauseCameraInternal(boolean release) {
        if (!resumed) {
            return;
        }

        if (pausing) {
            return;
        }
        pausing = true;
        // Clearing these makes onRecordTouch ignore input, and makes a finished clip count as a
        // photo, until the preview reports ready again.
        cameraReady = false;
        previewAvailable = false;

        Logger.i("VideoRecordFragmentV2", "[pauseCamera] timestamp = " + System.currentTimeMillis());

        if (cameraManager != null && cameraManager.isPreviewing()) {
            cameraManager.stopPreview(release);
        }

        pausing = false;
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordProgress.setProgress(0);
                recordProgress.clearAnimation();

                maskLayout.setAlpha(1);
                maskLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    private void fadeOutMask() {
        // Without permissions the mask stays up over the blank preview. The visibility check stops
        // the mask from fading again when frames resume and it is already hidden.
        if (!hasCameraPermissions() || maskLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskLayout.startAnimation(animation);
    }

    /**
     * Volume-key photo: it backs off if a touch gesture owns the capture or a capture is already
     * running, and otherwise claims the key path by setting touchMode to 2.
     */
    public void takePictureFromKey() { // 已经拍照后不需要重复拍照
        if (!recordable) {
            return;
        }
        if (touchMode == 1) {
            return;
        }
        touchMode = 2;
        if (capturing) {
            return;
        }
        takePhoto();
    }

    private void takePhoto() {
        if (cameraManager == null) {
            return;
        }
        if (capturing) {
            return;
        }
        // 在拍照去编辑页之前不能录制
        recordable = false;
        getNicePhotoSelectActivity().logTapEvent("Select_Camera_Apply");
        touchMode = 0;
        // At 9 or more selected items the photo is refused, and the flags are put back so the user
        // can keep using the camera.
        if (getNicePhotoSelectActivity().getSelectedUris().size() >= 9) {
            getNicePhotoSelectActivity().showMaxPhotosAlert();
            capturing = false;
            recordable = true;
            return;
        }

        // capturing blocks finishRecording and the progress timer until onCameraReady clears it.
        capturing = true;

        if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                && this.flashMode != FlashMode.OFF) {
            flashIndicator.setVisibility(View.VISIBLE);
        } else {
            flashIndicator.setVisibility(View.GONE);
        }


        try {
            // An exception from takePicture is only printed; the flags stay set until
            // onCameraReady runs.
            cameraManager.takePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * Starts a clip once per press. The recorder confirms through onRecordStarted, which starts
     * the progress timer, or through onRecordError, which clears startingRecording.
     */
    private void startRecording() {
        if (this.startingRecording || cameraManager == null) {
            return;
        }

        this.startingRecording = true;
        // ALWAYS flash is switched to torch so the light stays on for the whole clip.
        if (this.flashMode == FlashMode.ALWAYS) {
            this.cameraManager.setFlashMode(FlashMode.TORCH.getClassicMode());
        }

        if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                && this.flashMode != FlashMode.OFF) {
            flashIndicator.setVisibility(View.VISIBLE);
        } else {
            flashIndicator.setVisibility(View.GONE);
        }

        if (!pressAnimationStarted) {
            pressAnimationStarted = true;
            pressAnimatorSet.start();
        }
        controlsLayout.setVisibility(View.GONE);

        // Tabs stay disabled until the editor opens or the selection-limit branch of
        // finishRecording restores them.
        getNicePhotoSelectActivity().setTabsEnabled(false);
        cameraManager.prepareRecord();

        VideoProcessParams params = new VideoProcessParams();
        // The output path is the same file that prepareVideoState later passes to the video
        // editor. The mode values 15 and 1 are passed through to VideoProcessParams unchanged.
        params
                .setMode(KeyboardUtils.isHighEndDevice() ? 15 : 1)
                .setSize(new com.quaronia.nicevideo.util.Size(480, 640))
                .setOutputPath(this.cameraManager.getRecorderConfiguration().getOutputRTProcessAVFile().getAbsolutePath());
        cameraManager.startRecord(params);
    }

    private void startProgressTimer() {
        // Not started for a photo capture or before the camera is ready.
        if (capturing || !cameraReady) {
            return;
        }

        float InitialProgress = 0f;
        // A one-element array, so the TimerTask can increment a value that the UI runnable reads.
        final Float[] progress = new Float[]{InitialProgress};

        TimerTask progressRunnable = new TimerTask() {
            @Override
            public void run() {
                // Stops itself once the ring passes 100 or a stop or photo sets capturing.
                if (capturing || progress[0] > 100) {
                    progressTimer.cancel();
                    return;
                }

                progress[0]++;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordProgress.setProgress(progress[0]);
                    }
                });
            }
        };

        // 考虑到最大录制时长的问题，要采用最大录制时长更新progress条
        progressTimer = new Timer();
        // One tick is one percent of the maximum length; with the default 30000 ms that is a 300
        // ms period, so the ring fills in 30 s.
        long delay = cameraManager.getMaxDuration() / 100;
        progressTimer.scheduleAtFixedRate(progressRunnable, 0, delay);

        // The clip began with startRecording (its onRecordStarted callback starts this timer); from
        // here it ends by itself at the maximum length.
        cameraManager.startDurationTimer();
    }

    private void stopRecording() {
        // Any exception from the stop path is printed and goes no further, so callers on touch,
        // key and listener paths are not interrupted.
        try {
            finishRecording();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return;
    }

    /**
     * 结束录制
     */
    private void finishRecording() {
        // Resetting touchMode and recordable first means no new capture can begin while this one
        // is being finished.
        touchMode = 0;
        // 停止录制后重置录制开关
        recordable = false;
        // Only the first stop of a clip continues; a repeated stop, or a stop during a photo,
        // returns here.
        if (capturing) {
            return;
        }
        capturing = true;

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        processingView.setVisibility(View.VISIBLE);

        // The stop runs on the IO scheduler and returns the clip length in ms, which the
        // main-thread consumer uses to pick between photo and video.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> em) {
                // The clip is stopped and its duration read on the IO scheduler, and the result is
                // handled on the main thread, where views are touched.
                int currentDuration = cameraManager.stopRecord();
                em.onNext(currentDuration);
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onDurationResult((Integer) o);
            }

            public void onDurationResult(Integer currentDuration) {
                // 没有预览帧或时长不足时按拍照处理
                final boolean isPhoto = !previewAvailable
                        || currentDuration < cameraManager.getMinVideoDuration();
                // 9 is the selection limit that takePhoto also checks. Hitting it here restores
                // the controls, and no editor opens.
                if (isPhoto && getNicePhotoSelectActivity().getSelectedUris()
                    .size() >= 9) {
                    getNicePhotoSelectActivity().showMaxPhotosAlert();
                    processingView.setVisibility(View.GONE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    getNicePhotoSelectActivity().setTabsEnabled(true);
                    capturing = false;
                    recordable = true;
                    return;
                }

                // Grabs a frame for the thumbnail or the photo; if the bitmap is null, nothing is
                // saved and no editor is opened.
                cameraManager.captureFrame(new FrameGrabber.Callback() {
                    @Override
                    public void onFrameCaptured(Bitmap bitmap) {
                        if (bitmap != null) {
                            File outputProcessFileDir = cameraManager.getRecorderConfiguration()
                                    .getOutputProcessFileDir();
                            // The timestamp in the name gives each capture its own file in the
                            // process directory.
                            File imageFile = new File(outputProcessFileDir,
                                    "first-frame-" + System.currentTimeMillis() + ".jpg");
                            // Recorded on the config so prepareVideoState can read it back as the
                            // thumbnail.
                            cameraManager.getRecorderConfiguration().setOutputFirstFrameRawData(imageFile);

                            final PhotoSaver photoSaver = new PhotoSaver.Builder()
                                    .setPhoto(isPhoto)
                                    .setBitmap(bitmap)
                                    .setOutputFile(imageFile)
                                    .build();
                            photoSaver.saveFrame(new PhotoSaver.Callback() {
                                @Override
                                public void onSaved(Bitmap bitmap, Uri uri) {
                                    // The saver is released before navigation; a photo goes to the
                                    // photo editor with the saved uri, a clip to the video editor.
                                    photoSaver.release();
                                    if (isPhoto) {
                                        gotoEditPhoto(uri);
                                    } else {
                                        gotoEditVideo();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    CrashReporter.report(throwable);
                                }
                            });
                        }
                    }
                });
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Errors from stopRecord on the IO thread are printed and reported.
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                CrashReporter.report(throwable);
            }
        });
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (cameraManager != null) {
            cameraManager.switchCamera();
        }
        // Hides any focus ring left over from the camera being switched away from.
        focusView.setVisibility(View.INVISIBLE);
    }

    /**
     * 改变闪光模式
     */
    public void changeFlashMode() {
        // Cycles AUTO, then ALWAYS, then OFF, then AUTO. For example, a press while in OFF sets
        // AUTO, pushes it to the camera and updates the icon.
        if (cameraManager == null) {
            return;
        }
        if (this.flashMode == FlashMode.AUTO) {
            this.flashMode = FlashMode.ALWAYS;
        } else if (this.flashMode == FlashMode.ALWAYS) {
            this.flashMode = FlashMode.OFF;
        } else if (flashMode == FlashMode.OFF) {
            this.flashMode = FlashMode.AUTO;
        }
        this.cameraManager.setFlashMode(this.flashMode.getClassicMode());
        updateFlashIcon();
    }


    protected void goBack() {
        // Delegates back navigation to the host activity.
        getActivity().onBackPressed();
    }


    /**
     * Beauty and night are mutually exclusive: turning beauty on also turns night off and shows
     * the night-off guide.
     */
    protected void toggleBeautyMode() {
        if (cameraManager == null) {
            return;
        }
        this.beautyEnabled = !this.beautyEnabled;
        this.beautyIcon.setImageResource(this.beautyEnabled ? R.drawable.beauty_on : R.drawable.beauty_off);
        if (this.beautyEnabled) {
            this.enableBeautyMode();
            // 关闭Night Mode
            if (this.nightModeEnabled) {
                this.nightModeEnabled = false;
                this.nightIcon.setImageResource(R.drawable.nightmode_off);
                showNightCloseGuide();
            }
        } else {
            this.disableBeautyMode();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getNicePhotoSelectActivity(), "beauty_face");
    }

    /**
     * The order matters: disableBeautyMode sets captureMode to 3 and setNightMode then sets it to
     * 2, so night mode is the value that remains. Turning night off leaves captureMode at 3.
     */
    protected void toggleNightMode() {
        this.nightModeEnabled = !this.nightModeEnabled;
        this.nightIcon.setImageResource(this.nightModeEnabled ? R.drawable.nightmode_on : R.drawable.nightmode_off);
        if (this.nightModeEnabled) {
            this.disableBeautyMode();
            this.setNightMode();
            // 关闭美颜
            this.beautyEnabled = false;
            this.beautyIcon.setImageResource(R.drawable.beauty_off);
            showNightOpenGuide();
        } else {
            this.disableBeautyMode();
            this.showNightCloseGuide();
        }
        NicePhotoSelectActivity.logPhotographExtraTapped(getNicePhotoSelectActivity(), "night_mode");
    }


    /**
     * captureMode is later passed to PhotoSaver.setBeautyMode and TakePhotoEvent. The controller
     * call is skipped when no controller exists, but the mode is still recorded.
     */
    private void enableBeautyMode() {
        this.captureMode = 1;
        if (cameraManager != null) {
            this.cameraManager.setBeautyEnabled(true);
        }
    }

    /**
     * Only records the mode; no camera call is made for night.
     */
    private void setNightMode() {
        this.captureMode = 2;
    }

    private void disableBeautyMode() {
        this.captureMode = 3;
        if (cameraManager != null) {
            this.cameraManager.setBeautyEnabled(false);
        }
    }

    /**
     * 恢复默认拍摄模式
     */
    private void restoreDefaultMode() {
        // Runs on every onCameraReady, so any earlier toggle is replaced: front camera means
        // beauty on and night off, back camera means beauty off.
        if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.captureMode = 1;
            this.beautyEnabled = true;
            this.beautyIcon.setImageResource(R.drawable.beauty_on);
            this.beautyIcon.setVisibility(View.VISIBLE);
            if (this.nightModeEnabled) {
                // 关闭 nightMode
                this.nightModeEnabled = !this.nightModeEnabled;
                this.nightIcon.setImageResource(this.nightModeEnabled ? R.drawable.nightmode_on : R.drawable.nightmode_off);
            }
            this.enableBeautyMode();
        } else {
            this.captureMode = 3;
            this.beautyEnabled = false;
            this.beautyIcon.setImageResource(R.drawable.beauty_off);
            this.beautyIcon.setVisibility(View.VISIBLE);
            this.disableBeautyMode();
        }
    }


    /**
     * 夜间模式关闭提示
     */
    private void showNightCloseGuide() {
        // 关闭夜间模式提示
        try {
            // The stub can inflate only once; the null checks limit inflation to when the guide
            // views are not yet held.
            if (guideView == null || guideRoot == null || nightGuideText == null || nightGuideOpenText == null || nightGuideCloseText == null) {
                guideView = guideStub.inflate();
                guideRoot = (RelativeLayout) guideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) guideView.findViewById(R.id.night_guide_text);
                nightGuideOpenText = (TextView) guideView.findViewById(R.id.night_guide_open_text);
                nightGuideCloseText = (TextView) guideView.findViewById(R.id.night_guide_close_text);
            }

            if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                nightGuideCloseText.setVisibility(View.VISIBLE);
                nightGuideOpenText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);
                nightGuideCloseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nightGuideCloseText.setVisibility(View.GONE);
                    }
                });
            }

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RelativeLayout.LayoutParams) guideRoot.getLayoutParams()).leftMargin = (DisplayUtils.getScreenWidth() - nightGuideCloseText.getWidth()) / 2;
                    guideRoot.requestLayout();
                }
            });

            // The guide hides itself after 3 s unless it was tapped away sooner.
            guideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightGuideCloseText.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showNightCloseGuide, except the open text is shown and positioned.
     */
    private void showNightOpenGuide() {
        // 打开夜间模式提示
        try {
            if (guideView == null || guideRoot == null || nightGuideText == null || nightGuideOpenText == null || nightGuideCloseText == null) {
                guideView = guideStub.inflate();
                guideRoot = (RelativeLayout) guideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) guideView.findViewById(R.id.night_guide_text);
                nightGuideOpenText = (TextView) guideView.findViewById(R.id.night_guide_open_text);
                nightGuideCloseText = (TextView) guideView.findViewById(R.id.night_guide_close_text);
            }

            if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                nightGuideOpenText.setVisibility(View.VISIBLE);
                nightGuideCloseText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);
                nightGuideOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nightGuideOpenText.setVisibility(View.GONE);
                    }
                });
            }

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RelativeLayout.LayoutParams) guideRoot.getLayoutParams()).leftMargin = (DisplayUtils.getScreenWidth() - nightGuideOpenText.getWidth()) / 2;
                    guideRoot.requestLayout();
                }
            });

            guideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightGuideOpenText.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触摸缩放
     */
    private void handleZoomDrag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            {
                if (touchDownY == -1f || touchDownX == -1f) {
                    break;
                }
                final float yMove = touchDownY - event.getRawY();
                if (Math.abs(yMove) <= 30) {
                    break;
                }

                // Zoom is skipped for cameras that report no zoom support.
                if (!cameraManager.isZoomSupported()) {
                    break;
                }

                if (maxZoomSteps == 0) {
                    maxZoomSteps = cameraManager.getMaxZoom();
                }
                // The drag is clamped to 0..1 of zoomRange; a downward drag gives 0, which means
                // no zoom. For example, 543 px with zoomRange 1086 gives 0.5, so a maximum of 60
                // becomes step 30.
                final float range = yMove / zoomRange;
                final float dragScale = range < 0 ? 0 : Math.min(range, 1);
                final int zoomValue = (int) (maxZoomSteps * dragScale);
                cameraManager.setZoom(zoomValue);
            }
        }
    }


    private void onCameraReady() {
        // Returns early when the fragment has no host activity.
        if (getNicePhotoSelectActivity() == null) {
            return;
        }

        cameraId = this.cameraManager.getCameraId();
        // Saves the active camera so the next initCamera reopens it; after a switch this may
        // differ from the one opened at start.
        PreferenceUtils.putInt("video_camera_id", cameraId);
        updateFlashIcon();
        restoreDefaultMode();

        // These flags open touch, key and record input and release any capture flags left from an
        // earlier photo or clip.
        cameraReady = true;
        locked = false;
        recordable = true;
        startingRecording = false;

        capturing = false;
        // The listener is set again on each ready event, replacing the previous one.
        setupTouchListener();
    }


    private void savePhoto(byte[] data) {
        // Front-camera pictures are mirrored, and captureMode tells the saver which processing
        // mode was active.
        processingView.setVisibility(View.VISIBLE);

        File imageFile = cameraManager.getRecorderConfiguration().getOutputPictureFile();
        final PhotoSaver photoSaver = new PhotoSaver.Builder()
                .setPhoto(true)
                .setData(data)
                .setMirror(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setCameraId(cameraId)
                .setBeautyMode(captureMode)
                .setOutputFile(imageFile)
                .build();
        photoSaver.savePicture(new PhotoSaver.Callback() {
            @Override
            public void onSaved(Bitmap bitmap, Uri uri) {
                photoSaver.release();
                gotoEditPhoto(uri);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                CrashReporter.report(throwable);
            }
        });
    }


    /**
     * Both detectors see every event. The pinch detector is fed only when zoom is supported,
     * because the && stops before calling it otherwise.
     */
    private void setupTouchListener() {
        previewFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当前相机可缩放
                boolean handled = cameraManager.isZoomSupported()
                        && niceGestureDetector.onTouchEvent(event);
                return tapGestureDetector.onTouchEvent(event) || handled;
            }
        });
    }

    public boolean onBackPressed() {
        // 在没权限时允许直接退出照片选择页
        if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.CAMERA)) {
        }
        // Always returns false, so back handling stays with the caller.
        return false;
    }

    @Override
    public void onScale(float scale, float focusX, float focusY) {
        if (cameraManager == null) {
            return;
        }
        this.zoomScale *= scale;
        if (this.zoomScale < 1) {
            this.zoomScale = 1;
        }

        if (this.maxZoomSteps == 0) {
            this.maxZoomSteps = cameraManager.getMaxZoom();
        }

        final float dragScale = this.zoomScale - 1F;
        int zoomValue = (int) (maxZoomSteps * dragScale);
        zoomValue = Math.min(zoomValue, maxZoomSteps);
        this.cameraManager.setZoom(zoomValue);
    }

    /**
     * 跳转视频编辑
     */
    public void gotoEditVideo() {
        // Any failure is reported as one generic exception, so the cause does not reach the
        // report.
        try {
            prepareVideoState();
            EditManager.getInstance().reset();
            logVideoPostTapped(getContext(), "select_hold_camara");
        } catch (Exception e) {
            CrashReporter.report(new Exception("VideoRecordFragmentV2-Exception"));
        }
    }

    /**
     * 视频后续操作准备工作
     */
    private void prepareVideoState() {
        VideoOperationState r = new VideoOperationState();

        // The video is the recording output from startRecording, and the thumbnail is the first
        // frame written in finishRecording.
        r.videoUri = Uri.fromFile(cameraManager.getRecorderConfiguration().getOutputRTProcessAVFile());
        r.thumbnailUri = Uri.fromFile(cameraManager.getRecorderConfiguration().getOutputFirstFrameRawData());
        StoryRecorderConfiguration config = cameraManager.getRecorderConfiguration();
        // The config's width and height are swapped here, as the record page does.
        r.outputWidth = config.getHeight();
        r.outputHeight = config.getWidth();

        r.setRecorderConfig(config);
        // Re-enables the tabs that startRecording disabled before the editor opens.
        getNicePhotoSelectActivity().setTabsEnabled(true);
        openVideoEditor(r);
    }

    //视频编辑
    private void openVideoEditor(VideoOperationState r) {
        Intent intent = NiceVideoEditorActivity_.intent(getActivity())
                .videoOperationState(r).get();
        // Started through the activity with request code 101, so the result is delivered to the
        // activity.
        getNicePhotoSelectActivity().startActivityForResult(intent, 101);
        resetRecordingState();
    }

    public void gotoEditPhoto(Uri imageUri) {
        try {
            openPhotoEditor(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转图片编辑
     *
     * @param imageUri
     */
    private void openPhotoEditor(Uri imageUri) {
        getNicePhotoSelectActivity().setTabsEnabled(true);
        // No activity is started here; the photo uri and captureMode are handed off only through
        // this EventBus event.
        EventBus.getDefault().post(new TakePhotoEvent(imageUri, 1, this.captureMode));
        resetRecordingState();
    }

    private void resetRecordingState() {
        // capturing and recordable are not changed here; onCameraReady resets them when the
        // preview comes back.
        if (processingView.getVisibility() == View.VISIBLE) {
            // 隐藏 progress bar
            processingView.setVisibility(View.GONE);
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        flashIndicator.setVisibility(View.GONE);
        // Resets the field only; updateFlashIcon runs again in onCameraReady.
        flashMode = FlashMode.OFF;
        pressAnimationStarted = false;
        locked = false;
    }

    public boolean isLock() {
        // True while the record button is held or the camera is starting.
        return locked;
    }


    public void hidePermissionAndResume() {
        // Hides the permission prompt and starts the camera; startCameraIfReady still checks
        // permissions itself.
        if (permissionView != null) {
            permissionView.setVisibility(View.GONE);
        }
        resumeCamera();
    }


    private boolean hasCameraPermissions() {
        // All three must be granted; the camera start, mask fade and touch checks use this same
        // set.
        return PermissionUtils.hasPermissions(getContext(), new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    private void requestCameraPermissions() {
        // Requests the same three permissions that hasCameraPermissions checks.
        PermissionUtils.requestPermissions(getActivity(), new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    /**
     * Hook Camera Ready Timestamp
     */
    private void onCameraReadyTimestampHook() {
    }

    private static void logVideoPostTapped(Context context, String function) {
        // Builds a single-entry map naming the tapped function and sends it as a delayed
        // video_post_tapped event.
        Map<String, String> infos = new HashMap<>();
        infos.put("function_tapped", function);
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", infos);
    }

}
