/*
 * Runs the story camera screen: it opens the camera preview, turns touches on the lens picker,
 * taps on the preview and volume keys into a photo or a video, and hands the result to the
 * StoryEditController for editing. startController asks for the camera and defers the start until
 * the fragment is attached. startCamera opens the camera, and the CameraCallback's
 * onCameraPrepared leads to onCameraReady, the only place cameraReady becomes true; the shooting
 * touch and volume-key paths ignore input until then. A press shorter than 600 ms calls
 * takePicture, a longer press starts startVideoRecording, and release calls finishVideoCapture.
 * Both paths end in gotoEditStoryPhotoFragment or gotoEditStoryVideoFragment, which call
 * resetShootState. Lens effects are built on a worker thread and swapped in on the UI thread under
 * a generation counter, and stopController or destroyController close the camera and drop the
 * lens.
 */
package com.quaronia.main.storyeditor.fragments;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.MainViewPagerScrollEnableEvent;
import com.quaronia.main.storyeditor.event.StoryCloseEvent;
import com.quaronia.main.storyeditor.views.StoryLensPickerView;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.video.events.KeyLongPressEvent;
import com.quaronia.main.video.events.KeyUpEvent;
import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.nicestory.camera.FlashMode;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.nicestory.gesture.GestureDetector;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.DrawableUtils;
import com.quaronia.main.data.managers.GuideManager;
import unnamed.PermissionChecker;
import unnamed.PhotoEngineParams;
import unnamed.StoryCreateParams;
import unnamed.StoryCameraManager;
import unnamed.CameraCallback;
import unnamed.StoryEditController;
import unnamed.PhotoEditInfo;
import unnamed.PictureProcessor;
import unnamed.LensElement;
import unnamed.VideoProcessParams;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 拍摄，相机页面
 */
@EFragment
@RequirePermissions(value = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
public class StoryRecordFragment extends BaseFragment implements OnGestureListener {
    public static final String TAG = StoryRecordFragment.class.getSimpleName();
    // True when a volume key is down and no long press has been reported, so the next KeyUpEvent
    // takes a photo; KeyUpEvent sets it back to true after each release.
    boolean volumeShootArmed = false;
    // Set by KeyLongPressEvent once recording has started from a volume key, so the matching
    // KeyUpEvent ends the video instead of taking a photo.
    boolean volumeLongPressed = false;
    boolean cameraSwitching = false;
    private TextView tipsView;
    private ViewStub tipsStub;
    private View focusIndexView;
    private RelativeLayout.LayoutParams focusLayoutParams;
    private ScaleAnimation focusAnimation;
    private SurfaceView previewSurface;
    // Cancelled and cleared in stopController whenever it is set.
    private Timer recordTimer;
    private StoryCameraManager cameraManager;
    private GestureDetector gestureDetector;
    private android.view.GestureDetector doubleTapDetector;
    private AspectFrameLayout previewFrame;
    // Wall-clock time of the last ACTION_DOWN on the shoot area, compared against 600 ms to tell a
    // tap from a hold.
    private long touchDownTime = 0;
    // Gate for touch, tap and volume-key shooting: set true only at the end of onCameraReady and
    // cleared by resetShootState, so input between a stop and the next camera prepare is ignored.
    private boolean cameraReady = false;
    /**
     * 是否开始进行拍摄
     */
    private boolean shooting = false;
    // Camera facing id: read from preferences in setupCamera, refreshed from the manager in
    // onCameraReady and stored back, so the last used camera is reopened next time.
    private int cameraId;
    // Effect state as set by the code: 0 after resetShootState, 1 by enableBeauty, 2 by
    // markNightMode, 3 by disableBeauty and 4 while a non-empty lens is applied; the single-tap
    // handler only forwards taps to the lens when it is 4.
    private int beautyMode = 0;
    // Lens effect currently handed to the camera manager; it is replaced or released only on the
    // UI thread, and gotoEditStoryPhotoFragment clears it after passing it on.
    private LensElement lensElement;
    private RemoteDraweeView beautyView;
    private RemoteDraweeView nightModeView;
    private View maskView;
    private RemoteDraweeView flashModeView;
    // Starts at AUTO, is cycled by changeFlashMode and goes back to AUTO in resetShootState.
    private FlashMode flashMode = FlashMode.AUTO;
    // Lens chosen in the picker, kept even when a non-local lens causes NORMAL to be applied to
    // the camera; destroyController resets it to NONE.
    private LensInfo currentLens = LensInfo.NONE;
    // Raw down-point written by calculateAndSetZoom; a value of -1 in either coordinate makes the
    // vertical zoom drag skip the move.
    private float touchDownX = 0;
    private float touchDownY = 0;
    // Zero means the camera's maximum zoom has not been fetched yet; both zoom paths fill it
    // lazily on first use.
    private int maxZoom;
    private RelativeLayout topOperateBar;
    private StoryEditController controller;
    private View rootView;
    // Vertical drag distance that maps to full zoom. onCreateView replaces this default with half
    // the screen height minus 28 dp; for example a 1920 px screen with 28 dp equal to 84 px gives
    // 960 - 84 = 876.
    private float zoomDragRange = 876f;
    // True from startVideoRecording until resetShootState or onShootError; it keeps a second
    // recording from starting and blocks double-tap camera switching.
    private boolean recording = false;
    // Previous raw x of the finger, so each ACTION_MOVE scrolls the lens picker only by the step
    // since the last event.
    private float lastTouchX;
    // Set while the camera is between a shot starting and the next prepare; when true,
    // onBackPressed lets the back action through at once.
    private boolean cameraBusy;
    private TextView nightGuideText;
    private TextView nightGuideOpenText;
    private TextView nightGuideCloseText;
    private RelativeLayout nightGuideRoot;
    private ViewStub nightGuideStub;
    private View nightGuideView;
    private AudioManager audioManager;
    // Cleared when a camera switch starts and set again when a lens is applied or onCameraReady
    // runs with no lens, so repeated taps cannot start overlapping switches.
    private boolean switchEnabled = true;
    private View loadingView;
    private StoryLensPickerView lensPicker;
    private View lensGuideView;
    private ViewStub lensGuideStub;
    private TextView lensTipView;
    private volatile boolean paused = false;
    private volatile boolean released = false;
    private boolean lensLoading = false;
    private View enterGuideView;
    private ViewStub enterGuideStub;
    // Limits the record tips to one showing per fragment instance, on top of the stored three-show
    // limit.
    private boolean tipsShown = false;
    // Accumulated pinch factor, never below 1; onScale maps it onto the zoom range and
    // destroyController resets it.
    private float pinchScale = 1;
    // True from ACTION_DOWN until the finger moves more than 8 dp within 600 ms or lifts; while
    // true, release shoots instead of snapping the lens picker.
    private boolean longPressPending = false;
    // Set by startController when there is no activity yet, so onAttach can replay the start once
    // the fragment is attached.
    private boolean pendingStart = false;
    // Start time of a tracked entry; logStoryEnter measures the time to camera ready from it and
    // sets it back to 0 after logging.
    private long enterStartTime = 0;
    // Set only when the camera reports the video has started; finishVideoCapture falls back to a
    // photo while it is false.
    private boolean videoAllowed;
    // Main-thread handler whose message 0, posted 600 ms after touch-down, is the long-press timer
    // that starts video recording.
    private Handler uiHandler;
    // True from the moment a photo or video is begun until resetShootState or an error, and makes
    // onBackPressed consume the back action.
    private boolean shotInProgress = false;
    // Whether the camera should be open; onResume and setupCamera open it only when set, and
    // destroyController and onDestroy clear it.
    private boolean wantCamera = false;
    // Bumped by each non-empty applyLens and by releaseLensElement; a background lens build whose
    // captured value no longer matches is released instead of installed.
    private int lensGeneration = 0;
    /***
     * 预览界面左划右划监听
     */
    private View.OnTouchListener recordTouchListener = new View.OnTouchListener() {

        // Handles touches on the lens picker's shoot area: horizontal drags scroll the picker, a
        // quick tap takes a photo, and a hold of 600 ms or more records a video that ends on
        // release.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Before the camera is ready every event is swallowed, and each touch-down is logged
            // as an invalid shoot touch.
            if (!cameraReady) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    logTouchValidity(false);
                }
                return true;
            }

            // Runs before the switch so that on ACTION_DOWN the shared touchDownX and touchDownY
            // are already set when ACTION_MOVE compares against them, and so a vertical drag also
            // zooms.
            StoryRecordFragment.this.calculateAndSetZoom(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Arms the long-press timer; if no move or lift cancels message 0 within 600
                    // ms, the handler starts video recording.
                    lastTouchX = event.getRawX();
                    longPressPending = true;
                    touchDownTime = System.currentTimeMillis();
                    uiHandler.sendEmptyMessageDelayed(0, 600);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves left, since the previous x minus the new x is
                    // passed as the picker scroll step.
                    float distanceX = lastTouchX - event.getRawX();
                    lastTouchX = event.getRawX();
                    float moveDistanceOnDragX = touchDownX - event.getRawX();
                    long moveTouchTime = System.currentTimeMillis() - touchDownTime;
                    // A drag counts as a swipe only if it goes beyond 8 dp from the down-point
                    // before 600 ms; for example at 3 px per dp, a 30 px move after 200 ms exceeds
                    // 24 px and cancels the pending hold. A move after 600 ms leaves an already
                    // started recording running.
                    if (Math.abs(moveDistanceOnDragX) > DensityUtils.dp2px(8.0F) && moveTouchTime < 600) {
                        longPressPending = false;
                        uiHandler.removeMessages(0);
                    }
                    lensPicker.scrollByOffset(distanceX);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // After a swipe the picker settles on the nearest lens instead of shooting.
                    if (!longPressPending) {
                        lensPicker.snapToCenter();
                    } else {
                        logTouchValidity(true);
                        longPressPending = false;
                        long touchTime = System.currentTimeMillis() - touchDownTime;
                        // Example: a lift at 350 ms removes the pending timer and takes a photo; a
                        // lift at 1200 ms, after the timer already began recording, ends the
                        // video.
                        if (touchTime < 600) {
                            uiHandler.removeMessages(0);
                            takePicture();
                            logTapped("Botton_Shoot_Click");
                        } else {
                            finishVideoCapture();
                            logTapped("Botton_Shoot_Hold");
                        }
                    }
                    break;
            }
            return true;
        }
    };
    private StoryLensPickerView.LensChangeListener lensListener = new StoryLensPickerView.LensChangeListener() {

        @Override
        public void onLensChanged(LensInfo lens, boolean firstActive) {
            // The chosen lens is remembered even when it is not local; only a local lens is
            // applied to the camera, others apply NORMAL.
            currentLens = lens;
            if (lens.isLocal) {
                applyLens(currentLens);
            } else {
                applyLens(LensInfo.NORMAL);
            }
            // Re-allows camera switching once a lens choice has been handled.
            enableSwitch();
            // The first activation of a lens may show the long-press guide, which recording or
            // shooting later hides and marks as seen.
            if (firstActive) {
                showLensLongPressGuide();
            }
            logLensTapped("lens_try", lens);
        }

        @Override
        public void onLensListOpened() {
            //打开 lens 列表
            logLensTapped("enter_display", null);
        }

        @Override
        public void onTipShown(String message) {
            lensTipView.setText(message);
            lensTipView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTipHidden() {
            lensTipView.setVisibility(View.GONE);
        }

    };

    // Logs which shoot control was used under the Story_Shoot event, sent through the log agent's
    // worker.
    public static void logTapped(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Function_Tapped", String.valueOf(type));
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Story_Shoot", map);
    }

    // Logs whether a shoot touch or volume key arrived while the camera was ready, using the same
    // Story_Shoot event.
    private static void logTouchValidity(boolean yes) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_valid", yes ? "yes" : "no");
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Story_Shoot", map);
    }

    public static void logLensTapped(String type, @Nullable LensInfo lens) {
        logLensTapped(type, lens, -1);
    }

    // NONE and NORMAL are never logged; a null lens is logged with an empty name.
    public static void logLensTapped(String type, @Nullable LensInfo lens, int subLensId) {
        if (lens == LensInfo.NONE || lens == LensInfo.NORMAL) {
            //不需要打印日志
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("function_tapped", type);
        map.put("lens_name", lens != null ? lens.name : "");
        // The sub-lens id is added only for lens_shoot and lens_usage events, and only when a real
        // id other than -1 is passed.
        if (type.equals("lens_shoot") || type.equals("lens_usage")) {
            if (subLensId != -1) {
                map.put("sub_lens_name", String.valueOf(subLensId));
            }
        }
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "shoot_page_enter", map);
    }

    // The stored counter starts at 1 and showRecordTips adds 1 per showing, so the tips appear at
    // counts 1, 2 and 3 and never after the third showing.
    private static boolean shouldShowRecordTips() {
        int showCount = PreferenceUtils.getInt("story_start_record_tips", 1);
        return showCount <= 3;
    }

    /**
     * 禁用切换镜头 button 点击
     */
    private void disableSwitch() {
        switchEnabled = false;
    }

    /**
     * 开启切换镜头 button 点击
     */
    private void enableSwitch() {
        switchEnabled = true;
    }

    // Applies a lens to the camera. An empty lens removes the lens element and restores the beauty
    // state for the current camera; any other lens hides the beauty and night icons and, when its
    // resource folder differs from the loaded element's, builds a new element in the background.
    private void applyLens(final LensInfo lens) {
        // Clearing the manager's element comes before releasing it, so the camera is not left
        // holding a released element.
        if (lens.isEmpty()) {
            cameraManager.setLensElement((LensElement) null);
            releaseLensElement();
            applyBeautyForLens(lens);
            enableSwitch();
        } else {
            // Beauty and night mode controls are hidden while a lens owns the effect.
            beautyView.setVisibility(View.GONE);
            nightModeView.setVisibility(View.GONE);
            hideNightGuides();
            lensLoading = false;
            // Any build still running is superseded by this lens.
            final int generation = ++lensGeneration;
            // The generation is bumped even when the same folder is already loaded, so an older
            // build still in flight for another lens is discarded; building again is skipped only
            // when the folder matches.
            if (lensElement == null || !lensElement.getResDirPath().equals(lens.resDirPath)) {
                // Construction runs on a worker thread. lensElement is then replaced on the UI
                // thread, unless a later lens change or a stop has superseded the build.
                ThreadUtils.execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            final LensElement element = new LensElement(lens.resDirPath);
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Example: lens A takes generation 1 and lens B then takes
                                        // 2; when A's build arrives, 1 differs from 2, so A's
                                        // element is released and B's stays.
                                        if (generation != lensGeneration) {
                                            element.release();
                                            return;
                                        }
                                        // The element it replaces is released before the swap so
                                        // only one built element stays live.
                                        if (lensElement != null) {
                                            lensElement.release();
                                        }
                                        lensElement = element;
                                        cameraManager.setLensElement(lensElement);
                                        // The applied element id is stored in preferences each
                                        // time a new element is installed.
                                        PreferenceUtils.putString("story_lens_element_id", String.valueOf(lensElement.getElementId()));
                                    } catch (Throwable e) {
                                        ErrorLogger.log(e);
                                        CrashReporter.report(e);
                                    }
                                }
                            });

                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                            CrashReporter.report(e);
                        }
                    }
                });
            }
            // Marks lens mode so single taps on the preview go to the lens trigger instead of
            // focusing.
            beautyMode = 4;
        }
    }

    // Logs a story_enter event on failure, or on success only when startController recorded a
    // start time. The span is the milliseconds since that start on success and -1 on failure;
    // clearing the start time makes a success log once per tracked entry.
    private void logStoryEnter(Throwable e) {
        if (e != null || enterStartTime != 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", e == null ? "suc" : "fail");
            String logTime = String.valueOf(System.currentTimeMillis() - enterStartTime);
            map.put("span", e != null ? "-1" : logTime);
            map.put("msg", e == null ? "" : e.toString());
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "story_enter", map);
            enterStartTime = 0;
        }
    }

    // Builds the screen: inflates the layout, sizes the preview to 16:9, looks up the controls and
    // guide stubs, creates the long-press handler and gesture detector, and then sets up the
    // camera. The controller must already be set through setController; any failure is reported
    // and the view, possibly partly wired, is still returned.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_record_story, container, false);
            previewFrame = (AspectFrameLayout) rootView.findViewById(R.id.aspect_frame_layout);
            previewSurface = (SurfaceView) rootView.findViewById(R.id.camera_preview);
            int screenWidth = DensityUtils.getScreenWidth();
            int screenHeight = DensityUtils.getScreenHeight();
            FrameLayout.LayoutParams params;
            // On a screen taller than 16:9 the preview keeps full height and is widened, with a
            // negative left margin cropping both sides evenly; realHeight holds the width in this
            // branch. Example: 1080x2400 gives 2400 * 9 / 16 = 1350 wide and a margin of (1080 -
            // 1350) / 2 = -135. Otherwise it keeps full width with a 16:9 height centred
            // vertically, so 1080x1920 gives height 1920 and margin 0.
            if (screenHeight / (double) screenWidth > 16.0D / 9.0D) {
                int realHeight = (int) (screenHeight / 16.0 * 9.0);
                params = new FrameLayout.LayoutParams(realHeight, screenHeight);
                params.setMargins((screenWidth - realHeight) / 2, 0, 0, 0);
            } else {
                int realHeight = (int) (screenWidth / 9.0 * 16.0);
                params = new FrameLayout.LayoutParams(screenWidth, realHeight);
                params.setMargins(0, (screenHeight - realHeight) / 2, 0, 0);
            }
            previewSurface.setLayoutParams(params);
            topOperateBar = (RelativeLayout) rootView.findViewById(R.id.top_operate_bar);
            maskView = rootView.findViewById(R.id.mask);
            flashModeView = (RemoteDraweeView) rootView.findViewById(R.id.flash_mode);
            flashModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.flash_mode_on));
            updateFlashIcon();
            tipsStub = (ViewStub) rootView.findViewById(R.id.stub_story_tips);
            focusIndexView = rootView.findViewById(R.id.focus_index);
            enterGuideStub = (ViewStub) rootView.findViewById(R.id.stub_story_enter_guide);
            beautyView = (RemoteDraweeView) rootView.findViewById(R.id.beauty_auto);
            beautyView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.beauty_on));
            nightGuideStub = (ViewStub) rootView.findViewById(R.id.guide_night_mode);
            nightModeView = (RemoteDraweeView) rootView.findViewById(R.id.night_mode);
            nightModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.nightmode_off));
            focusLayoutParams = new RelativeLayout.LayoutParams(focusIndexView.getLayoutParams());
            // Message 0 is the 600 ms hold timer from the shoot touch: it hides the entry guide if
            // it is showing and starts video recording on the main thread.
            uiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            if (enterGuideView != null && enterGuideView.getVisibility() == View.VISIBLE) {
                                enterGuideView.setVisibility(View.GONE);
                            }
                            startVideoRecording();
                            break;
                        default:
                            break;
                    }
                }
            };
            // Half the screen height minus 28 dp is a full vertical zoom drag; see
            // calculateAndSetZoom.
            zoomDragRange = DensityUtils.getScreenHeight() / 2.0f - DensityUtils.dp2px(28.0f);
            // The focus ring shrinks from three times its size to normal around its own centre
            // over 800 ms after each tap-to-focus.
            focusAnimation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, Animation
                    .RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            focusAnimation.setDuration(800L);
            this.rootView = rootView;
            gestureDetector = NiceGestureDetector.newInstance(getContext(), this);

            loadingView = rootView.findViewById(R.id.loading_progressbar);
            lensPicker = (StoryLensPickerView) rootView.findViewById(R.id.lens_picker);
            lensPicker.setOnRecordTouchListener(recordTouchListener);
            lensPicker.setOnLensChangeListener(lensListener);
            lensTipView = (TextView) rootView.findViewById(R.id.lens_tip);
            lensGuideStub = (ViewStub) rootView.findViewById(R.id.stub_story_lens_guide);
            // setupCamera creates the camera manager, so this call must come after previewSurface
            // is found.
            setupCamera();
            controller.prepare();
        } catch (Throwable e) {
            CrashReporter.report(e);
            ErrorLogger.log(e);
        }
        return rootView;
    }

    // The results of the permissions this screen asked for, each with whether it was granted.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pairs each permission with whether it was granted and passes the list on to
        // onPermissionsResult.
        List<Pair<String, Boolean>> result = new java.util.ArrayList<>();
        // The bound on both arrays keeps mismatched lengths from indexing past the shorter one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.add(new Pair<>(permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED));
        }
        onPermissionsResult(result);
    }

    // Only a granted CAMERA permission has an effect: it opens the camera. Denials and other
    // grants are only logged.
    protected void onPermissionsResult(List<Pair<String, Boolean>> result) {
        Logger.error(TAG, "onRequestPermissionsResult");
        for (Pair<String, Boolean> pair : result) {
            Logger.error(TAG, "first " + pair.first + " " + pair.second);
            if (pair.second) {
                switch (pair.first) {
                    case Manifest.permission.CAMERA:
                        startCamera();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Replays a start that startController had to defer because the fragment had no activity yet;
    // onResume then opens the camera because wantCamera is set.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (controller != null) {
            if (pendingStart) {
                pendingStart = false;
                onResume();
            }
        }
    }

    /**
     * 进入页面引导
     */
    private void showEnterGuide() {
        // Shows the entry guide once per stored guide value: any loaded value other than "no",
        // including empty, shows it and writes "no" so it will not show again.
        GuideManager.getInstance().loadValue("story_enter_guide", new GuideManager
                .GuideCallback() {

            @Override
            public void onValueLoaded(String value) {
                if (!TextUtils.isEmpty(value)) {
                    if (value.equals("no")) {
                        return;
                    }
                }
                // The value is written before the view is shown, so the guide counts as seen even
                // if the screen is left at once.
                GuideManager.getInstance().setValue("story_enter_guide", "no");
                if (enterGuideView == null) {
                    enterGuideView = enterGuideStub.inflate();
                    enterGuideView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            enterGuideView.setVisibility(View.GONE);
                            // Dismissing the guide moves on to the record tips, but only once the
                            // camera is ready; otherwise onCameraReady shows them.
                            if (cameraReady) {
                                showRecordTips();
                            }
                        }
                    });
                }
                enterGuideView.setVisibility(View.VISIBLE);
            }
        });
    }

    // Handles a volume key press. With a lens that is not both empty and local, the keys change
    // the music volume as usual; otherwise, once the camera is ready, the press arms a volume
    // shot.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (!currentLens.isEmpty() || !currentLens.isLocal) {
            if (audioManager != null) {
                // Audio focus is requested for music before each adjustment, and the system volume
                // panel is shown with it.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                switch (event.keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager
                                .FLAG_SHOW_UI);
                        break;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager
                                .FLAG_SHOW_UI);
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        // Volume shooting is only armed once the camera is ready.
        if (cameraReady) {
            switch (event.keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // A repeated key-down during a long press keeps the shot disarmed, so the
                    // release ends the video instead of also taking a photo.
                    if (volumeLongPressed) {
                        volumeShootArmed = false;
                    } else {
                        volumeShootArmed = true;
                        volumeLongPressed = false;
                    }
                    if (enterGuideView != null && enterGuideView.getVisibility() == View.VISIBLE) {
                        enterGuideView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Handles a volume key release when an empty local lens is active: it takes a photo after a
    // short press, ends the video after a long press, then re-arms for the next press. A release
    // before the camera is ready is only logged as invalid.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyUpEvent event) {
        if (currentLens.isEmpty() && currentLens.isLocal) {
            if (!cameraReady) {
                logTouchValidity(false);
                return;
            }
            logTouchValidity(true);
            switch (event.keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // Example: press and release quickly, and volumeShootArmed is still true, so a
                    // photo is taken; after a long press it is false and volumeLongPressed is
                    // true, so the recording ends.
                    if (volumeShootArmed) {
                        takePicture();
                        logTapped("Botton_Sound_Volume_Click");
                    } else if (volumeLongPressed) {
                        finishVideoCapture();
                        logTapped("Botton_Sound_Volume_Hold");
                    }
                    // Resets the pair after every release so a stale long-press flag cannot carry
                    // into the next press.
                    volumeShootArmed = true;
                    volumeLongPressed = false;
                    break;
                default:
                    break;
            }
        }
    }

    // A long press on a volume key starts video recording, but only with an empty local lens and a
    // ready camera; KeyUpEvent later ends it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyLongPressEvent event) {
        if (!(currentLens.isEmpty() && currentLens.isLocal)) {
            return;
        }
        if (!cameraReady) {
            return;
        }
        switch (event.keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeShootArmed = false;
                volumeLongPressed = true;
                startVideoRecording();
                if (enterGuideView != null && enterGuideView.getVisibility() == View.VISIBLE) {
                    enterGuideView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    // Switches between cameras when switching is allowed, and blocks further switches until
    // onCameraReady or a lens change enables them again; the focus ring is hidden because it
    // belongs to the old camera.
    @Click
    public void switchCamera() {
        if (switchEnabled) {
            disableSwitch();
            if (cameraManager != null) {
                cameraSwitching = true;
                cameraManager.switchCamera();
            }
            focusIndexView.setVisibility(View.INVISIBLE);
        }
    }

    // Cycles the flash AUTO, ALWAYS, OFF and back to AUTO, applies it to the camera and updates
    // the icon; it does nothing without a camera manager.
    @Click
    public void changeFlashMode() {
        if (cameraManager != null) {
            if (flashMode == FlashMode.AUTO) {
                flashMode = FlashMode.ALWAYS;
            } else if (flashMode == FlashMode.ALWAYS) {
                flashMode = FlashMode.OFF;
            } else if (flashMode == FlashMode.OFF) {
                flashMode = FlashMode.AUTO;
            }
            cameraManager.setFlashMode(flashMode.getClassicMode());
            updateFlashIcon();
        }
    }

    // If onBackPressed consumes the action, the screen stays open; otherwise the controller exits
    // and a sticky StoryCloseEvent tells subscribers the story screen closed.
    @Click
    public void returnToMainFragment() {
        if (onBackPressed()) {
            return;
        }
        controller.exit(true);
        EventBus.getDefault().postSticky(new StoryCloseEvent());
        logTapped("Botton_Click_Back");
    }

    // Toggles beauty: from any other mode it turns beauty on and shows night mode as off, and from
    // beauty on it turns beauty off, each time with a toast.
    @Click
    public void changeBeautyMode() {
        if (beautyMode != 1) {
            beautyMode = 1;
            ToastUtils.makeText(getContext(), R.string.beauty_on, Toast.LENGTH_SHORT).show();
            beautyView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.beauty_on));
            nightModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.nightmode_off));
            enableBeauty();
        } else {
            beautyMode = 3;
            ToastUtils.makeText(getContext(), R.string.beauty_off, Toast.LENGTH_SHORT).show();
            beautyView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.beauty_off));
            disableBeauty();
        }
    }

    // Toggles night mode: turning it on only records mode 2 and shows the open guide, while
    // turning it off also disables beauty on the camera.
    @Click
    public void changeNightMode() {
        beautyView.setImageResource(R.drawable.beauty_off);
        if (beautyMode != 2) {
            beautyMode = 2;
            nightModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.nightmode_on));
            showNightModeOpenGuide();
            markNightMode();
        } else {
            beautyMode = 3;
            nightModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.nightmode_off));
            showNightModeCloseGuide();
            disableBeauty();
        }
    }

    // Only an empty lens gets the default beauty: on for the front camera and off for the back
    // one, with the beauty icon made visible again.
    private void applyBeautyForLens(LensInfo lens) {
        if (!lens.isEmpty()) {
            return;
        }
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            beautyMode = 1;
            beautyView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.beauty_on));
            beautyView.setVisibility(View.VISIBLE);
            nightModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.nightmode_off));
            enableBeauty();
        } else {
            beautyMode = 3;
            beautyView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.beauty_off));
            beautyView.setVisibility(View.VISIBLE);
            disableBeauty();
        }
    }

    // Shows the record tips unless the entry guide is up, they were already shown on this
    // instance, or the stored counter has passed three; each showing raises the counter and hides
    // the tips after 3 seconds.
    private void showRecordTips() {
        if (enterGuideView != null && enterGuideView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (tipsShown) {
            return;
        }
        if (!shouldShowRecordTips()) {
            return;
        }
        tipsShown = true;
        if (tipsView == null) {
            tipsStub.inflate();
            tipsView = (TextView) rootView.findViewById(R.id.tv_story_tips);
        }
        tipsView.setVisibility(View.VISIBLE);
        int showCount = PreferenceUtils.getInt("story_start_record_tips", 1);
        PreferenceUtils.putInt("story_start_record_tips", showCount + 1);
        hideRecordTipsLater();
    }

    // Hides the tips after 3000 ms; the null check covers tips that were never inflated.
    private void hideRecordTipsLater() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipsView != null) {
                    tipsView.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    // Creates the camera manager with the saved camera id, a 1280x720 16:9 preview, 1920x1080
    // pictures and a 720x1280 encode size, and wires cameraListener to it.
    private void setupCamera() {
        CameraSetting cameraSetting = new CameraSetting();
        cameraId = PreferenceUtils.getInt("story_camera_id", Camera.CameraInfo.CAMERA_FACING_BACK);
        Size size = new Size(1920, 1080);
        Size encodeSize = new Size(720, 1280);
        cameraSetting.setCameraId(cameraId)
                .setContinuousFocusModeEnabled(true)
                .setCameraDisplayOrientation(((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation())
                .setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.LARGE)
                .setPreviewSize(1280, 720)
                .setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setRecordingHint(false)
                .setPictureSize(size)
                .setEncodeSize(encodeSize);
        cameraManager = new StoryCameraManager(getContext(), previewSurface, true);
        cameraManager.setCameraCallback(cameraListener);
        cameraManager.setCameraSetting(cameraSetting);
        // A start requested before the view existed is carried out here, because setupCamera is
        // where the manager first exists.
        if (wantCamera) {
            startCamera();
        }
    }

    // Begins the measured camera-open span, which onCameraReady ends.
    @PerformanceHookMultiEnter("open_camera_for_story")
    private void startCamera() {
        Logger.debug("lll", "open camera start");
        // Main pager scrolling is turned off while the camera opens; onCameraReady and
        // onCameraShootStart turn it back on.
        EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("story_record_start", false));
        // Registration is what delivers the volume key events; the check avoids registering twice
        // when the camera is restarted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (cameraManager != null && !cameraManager.isCameraOpened()) {
            cameraManager.openCamera();
        }
    }
    // Asks for the camera to open. If an activity is present the camera is started now through
    // onResume; otherwise pendingStart lets onAttach do it later. The entry guide is requested
    // either way, and track starts the timer that logStoryEnter reports once the camera is ready.
    public void startController(final boolean track) {
        wantCamera = true;
        if (getActivity() != null) {
            onResume();
        }
        showEnterGuide();
        pendingStart = getActivity() == null;
        if (track) {
            enterStartTime = System.currentTimeMillis();
        }
        wantCamera = true;
    }

    // Bumping the generation first makes any lens build still running discard its result instead
    // of installing it after this release.
    private void releaseLensElement() {
        lensGeneration++;
        if (lensElement != null) {
            lensElement.release();
            lensElement = null;
        }
    }


    // Undoes startCamera: stops key events, gives up audio focus, closes the camera and releases
    // the lens element. The resetShootState call then clears cameraReady until the next prepare.
    public void stopController() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        if (cameraManager != null && cameraManager.isCameraOpened()) {
            cameraManager.closeCamera();
        }
        releaseLensElement();
        resetShootState();
    }

    // Like stopController, but it also resets the lens picker, hides guides and loading, shows the
    // mask again and clears wantCamera, so onResume no longer reopens the camera until
    // startController runs.
    public void destroyController() {
        stopController();
        hideNightGuides();

        if (lensGuideView != null) {
            lensGuideView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (lensPicker != null) {
            lensPicker.reset();
        }
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
        }
        // Returning to NONE means the next onCameraReady enables switching instead of scrolling to
        // a lens.
        currentLens = LensInfo.NONE;
        wantCamera = false;
        pinchScale = 1;
    }

    // Reopens the camera after a pause only when a start has been requested; startController also
    // calls this directly.
    @Override
    public void onResume() {
        super.onResume();
        if (wantCamera) {
            startCamera();
        }
    }

    // The camera and lens are released whenever the fragment stops; wantCamera is kept, so the
    // next onResume reopens the camera.
    @Override
    public void onStop() {
        stopController();
        super.onStop();
    }

    // Releases the camera manager for good and detaches the lens listener; wantCamera is cleared
    // so nothing reopens it.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
        wantCamera = false;
        lensPicker.clearLensListener();
    }

    // Runs once the camera is prepared: it applies flash, gestures and the default beauty, saves
    // the camera id, restores the lens, reports the entry and finally marks the camera ready. An
    // exception anywhere here is reported and leaves cameraReady false.
    @PerformanceHookMultiExit("open_camera_for_story")
    private void onCameraReady() {
        try {
            Logger.debug("lll", "open camera end");
            // Flash is applied again here because each camera open starts from the manager's own
            // state, and resetShootState has set the mode back to AUTO.
            cameraManager.setFlashMode(flashMode.getClassicMode());
            updateFlashIcon();
            setupGestureListeners();
            cameraId = cameraManager.getCameraId();
            PreferenceUtils.putInt("story_camera_id", cameraId);
            applyBeautyForLens(currentLens);
            showRecordTips();
            lensLoading = false;
            // With a lens in use, the picker scrolls back to it; otherwise switching is enabled
            // here, while with a lens the lens change listener enables it.
            if (currentLens != LensInfo.NONE) {
                lensPicker.scrollToLens(currentLens);
            } else {
                enableSwitch();
            }
            lensPicker.enableLensSelection();
            logStoryEnter(null);
            // A positive id stored under key_story_lens_id selects the matching lens in the picker
            // once, after which the key is set back to "0". The id must be numeric or the parse
            // throws and is caught below.
            int lensId = Integer.valueOf(PreferenceUtils.getString("key_story_lens_id", "0"));
            if (lensId > 0 && lensPicker != null && lensPicker.getLensInfos() != null) {
                for (int i = 0; i < lensPicker.getLensInfos().size(); i++) {
                    if (lensId == Integer.valueOf(lensPicker.getLensInfos().get(i).id)) {
                        lensPicker.selectLens(lensPicker.getLensInfos().get(i));
                        PreferenceUtils.putString("key_story_lens_id", "0");
                        break;
                    }
                }
            }
            // Set last so that taps and keys work only after everything above has finished; pager
            // scrolling is then allowed again.
            cameraReady = true;
            EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("story_record_start", true));
        } catch (Exception e) {
            ErrorLogger.log(e);
            CrashReporter.report(e);
        }
    }

    //通过手势滑动调节camera缩放
    public void calculateAndSetZoom(MotionEvent event) {
        // Example for the drag: with zoomDragRange 876 and maxZoom 60, dragging up 438 px gives
        // rate 0.5 and zoom 30, dragging up 1000 px clamps to zoom 60, and dragging down clamps to
        // 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = event.getRawX();
                this.touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 in either coordinate marks that no down-point is available, so the move is
                // ignored.
                if (touchDownY == -1 || touchDownX == -1) {
                    return;
                }
                float delY = touchDownY - event.getRawY();
                // Moves of 30 px or less up or down are ignored so a horizontal swipe does not
                // change the zoom.
                if (Math.abs(delY) <= 30) {
                    return;
                }
                // 不支持缩放时不处理
                if (!cameraManager.isZoomSupported()) {
                    return;
                }
                // Zero means the maximum zoom has not been read yet.
                if (maxZoom == 0) {
                    maxZoom = cameraManager.getMaxZoom();
                }
                // The rate is clamped to 0..1 so the zoom stays within 0..maxZoom, and a downward
                // drag never goes below zero.
                float rate = delY / zoomDragRange;
                rate = rate < 0 ? 0 : Math.min(rate, 1);
                int zoomValue = (int) (rate * maxZoom);
                cameraManager.setZoom(zoomValue);
                break;
            default:
                break;
        }
    }

    // Must be called before onCreateView, which calls controller.prepare.
    public void setController(StoryEditController controller) {
        this.controller = controller;
    }

    // Prepares a video capture to the manager's real-time output file at 720x1280 and hides the
    // top bar and lens guide. Recording itself begins in cancelRecording, which the onVideoStarted
    // callback calls; a second call while recording returns at once.
    private void startVideoRecording() {
        if (recording || cameraManager == null) {
            return;
        }
        // Both flags are set first so a tap or back press during setup sees a shot in progress.
        shotInProgress = true;
        recording = true;
        lensPicker.setIdleMode();
        topOperateBar.setVisibility(View.GONE);
        hideLensLongPressGuide();
        // prepareCapture comes before prepareRecording, as in takePicture, so the manager is ready
        // before the output file and size are set.
        cameraManager.prepareCapture();
        VideoProcessParams vpp = new VideoProcessParams();
        vpp.setSize(new Size(720, 1280));
        String outputFilePath = cameraManager.getMediaConfig().getOutputRTProcessAVFile().getAbsolutePath();
        vpp.setOutputPath(outputFilePath);
        cameraManager.prepareRecording(vpp);
    }

    // Called from onVideoStarted: it starts the record progress and the actual recording, but only
    // if the camera is still wanted and ready. Errors are logged and dropped.
    private void cancelRecording() {
        try {
            // If the screen was stopped or destroyed between the start request and the callback,
            // nothing is recorded.
            if (!wantCamera || !cameraReady) {
                return;
            }
            EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
            if (flashMode == FlashMode.ALWAYS) {
                // 如果原来是常亮，则改为手电筒模式
                cameraManager.setFlashMode(FlashMode.TORCH.getClassicMode());
            }
            // The progress bar starts before recording so the UI follows the recording from its
            // start.
            lensPicker.startRecordProgress();
            cameraManager.startRecording();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // Ends a running video once: it stops recording on an io thread, then on the main thread grabs
    // a cover bitmap and opens the video editor, or the photo editor if the clip is too short or
    // never really started. Both the touch release and the onVideoStopped callback come here, and
    // the shooting flag makes the second call a no-op.
    private void finishVideoCapture() {
        if (!recording || shooting || cameraManager == null) {
            return;
        }
        shooting = true;
        loadingView.setVisibility(View.VISIBLE);
        lensPicker.stopRecordProgress();
        // stopRecording runs off the main thread and reports the duration it returns to the
        // subscriber below.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(cameraManager.stopRecording());
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer duration) {
                        cameraManager.captureBitmap(new PictureProcessor.Callback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                // Example: with a minimum of 1000 and a clip of 700, or with
                                // videoAllowed still false, the captured frame goes to the photo
                                // editor with no raw data; a clip of 4500 goes to the video
                                // editor.
                                if (videoAllowed && duration >= cameraManager.getMinRecordDuration()) {
                                    gotoEditStoryVideoFragment(bitmap, duration);
                                } else {
                                    gotoEditStoryPhotoFragment(bitmap, null);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        ErrorLogger.log(e);
                        CrashReporter.report(e);
                    }
                });
    }

    // Takes one photo unless a shot is already running. A lens element that captures from the
    // preview gives a bitmap directly; otherwise the camera takes a picture and onPictureTaken
    // hands the raw data on with a bitmap. If takePicture throws, the flags and loading view are
    // reset so shooting can be tried again.
    public void takePicture() {
        if (shooting || cameraManager == null) {
            return;
        }
        shotInProgress = true;
        shooting = true;
        EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
        loadingView.setVisibility(View.VISIBLE);
        cameraManager.prepareCapture();
        // Preview capture is used only when a lens element says so; without a lens the full camera
        // picture path is used.
        if (lensElement != null && lensElement.capturesFromPreview()) {
            cameraManager.captureBitmap(new PictureProcessor.Callback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    gotoEditStoryPhotoFragment(bitmap, null);
                }
            });
        } else {
            try {
                cameraManager.takePicture();
            } catch (Exception e) {
                ErrorLogger.log(e);
                shooting = false;
                shotInProgress = false;
                loadingView.setVisibility(View.GONE);
                return;
            }
        }
        // Reached on both success paths; the picker switches to its recording look and the lens
        // guide is hidden and marked as seen.
        lensPicker.setRecordingMode();
        hideLensLongPressGuide();

    }

    // Only changes state with a camera manager present, so with no manager the mode stays as it
    // was.
    private void enableBeauty() {
        if (cameraManager != null) {
            beautyMode = 1;
            cameraManager.setBeautyEnabled(true);
        }
    }

    /*
     *  只标记用户的选择状态
     * */
    private void markNightMode() {
        beautyMode = 2;
    }

    // Like enableBeauty, does nothing without a camera manager.
    private void disableBeauty() {
        if (cameraManager != null) {
            beautyMode = 3;
            cameraManager.setBeautyEnabled(false);
        }
    }

    // Packs the recorded video, its media config, cover bitmap, lens and lens element id into
    // StoryCreateParams, opens the video editor through the controller and resets the shoot state.
    // The element id is -1 when no element is loaded.
    public void gotoEditStoryVideoFragment(Bitmap bitmap, int duration) {
        if (cameraManager == null) {
            return;
        }
        // The duration is divided by 1000 before it is stored, so 4500 becomes 4.5.
        cameraManager.getMediaConfig().setVideoDuration(duration / 1000.0f);
        StoryCreateParams createParams = new StoryCreateParams();
        createParams.width = 1280;
        createParams.height = 720;
        createParams.videoUri = Uri.fromFile(cameraManager.getMediaConfig().getOutputRTProcessAVFile());
        createParams.setMediaConfig(cameraManager.getMediaConfig());//视频参数设置到创建页参数中
        createParams.setLensInfo(currentLens);
        createParams.coverBitmap = bitmap;
        createParams.setLensElementId(lensElement != null ? lensElement.getElementId() : -1);
        controller.setVideoParams(createParams);//视频创建参数传递到controller
        controller.setProgressBitmap(lensPicker.getProgressBitmap());
        controller.showEditVideo(false);
        resetShootState();
    }

    /**
     * 转到具体的图像编辑页面
     *
     * @param bitmap 相机拍摄的照片
     */
    public void gotoEditStoryPhotoFragment(Bitmap bitmap, @Nullable byte[] data) {
        // Builds the photo edit info and engine params for a 720x1280 picture, opens the photo
        // editor through the controller and resets the shoot state. Without a camera manager
        // nothing happens, since the output file comes from it.
        if (cameraManager == null) {
            return;
        }
        // Local beauty is requested only for raw camera data from the front camera; preview
        // bitmaps from a lens or from a short video never use it.
        boolean useLocalBeauty = data != null && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        PhotoEditInfo photoInfo = new PhotoEditInfo.Builder()
                .setSize(new com.quaronia.nicevideo.util.Size(720, 1280))
                .setData(data)
                .setBitmap(bitmap)
                .setUseLocalBeauty(useLocalBeauty)
                .setCameraId(cameraId)
                .setBeautyMode(beautyMode)
                .setLensElement(currentLens.isEmpty() ? null : lensElement)
                .setOutputFile(cameraManager.getMediaConfig().getOutputPictureFile())
                .build();

        PhotoEngineParams createParams = new PhotoEngineParams();
        createParams.pictureUri = Uri.fromFile(cameraManager.getMediaConfig().getOutputPictureFile());
        createParams.width = 720;
        createParams.height = 1280;
        createParams.editInfo = photoInfo;
        createParams.coverBitmap = bitmap;
        createParams.setLensInfo(currentLens);
        createParams.setLensElementId(lensElement != null ? lensElement.getElementId() : -1);
        controller.setPhotoParams(createParams);
        controller.setProgressBitmap(lensPicker.getProgressBitmap());
        controller.showEditPhoto(false);
        // The element has already been passed to the edit info and params, so clearing the field
        // keeps stopController's releaseLensElement from releasing it.
        lensElement = null;
        resetShootState();
    }

    // Returns the screen to its idle state after a shot or a stop. cameraReady goes false and
    // cameraBusy true until the next onCameraPrepared, flash goes back to AUTO, and the top bar is
    // shown again.
    private void resetShootState() {
        cameraBusy = true;
        videoAllowed = false;
        beautyMode = 0;
        shotInProgress = false;
        shooting = false;
        cameraReady = false;
        recording = false;
        flashMode = FlashMode.AUTO;
        if (topOperateBar != null) {
            topOperateBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDrag(float distanceX, float distanceY) {
    }

    @Override
    public void onFling(float velocityX, float velocityY, float downX, float downY) {
    }

    // Maps the accumulated pinch onto the zoom range: zoom is maxZoom times the scale above 1,
    // capped at maxZoom. Example: with maxZoom 60, a scale of 1.5 gives 30 and a scale of 2.2
    // gives 72, capped to 60. The scale has no upper bound, so after pinching past 2, pinching in
    // must bring it back under 2 before the zoom drops.
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (cameraManager == null) {
            return;
        }
        pinchScale *= scaleFactor;
        if (pinchScale < 1f) {
            pinchScale = 1f;
        }
        if (maxZoom == 0) {
            maxZoom = cameraManager.getMaxZoom();
        }
        int zoom = Math.min((int) (maxZoom * (pinchScale - 1)), maxZoom);
        cameraManager.setZoom(zoom);
    }

    // Wires preview gestures after the camera is ready: single taps trigger the lens or focus,
    // double taps switch cameras, and pinches zoom when the camera supports it.
    private void setupGestureListeners() {
        doubleTapDetector = new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener());
        doubleTapDetector.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                try {
                    if (!cameraReady || cameraManager == null) {
                        return true;
                    }
                    // In lens mode a tap is given to the lens first; if the lens takes it, its
                    // guide text is shown, or a default text when it has none. The tap never
                    // focuses the camera in this mode.
                    if (lensElement != null && beautyMode == 4) {
                        if (lensElement.handleTrigger(LensElement.Trigger.TAP)) {
                            String guideText = TextUtils.isEmpty(lensElement.getGuideText()) ? getString(R.string
                                    .story_lens_question_guide) : lensElement.getGuideText();
                            lensPicker.showTip(guideText);
                            PreferenceUtils.putString("story_lens_element_id", String.valueOf(lensElement.getElementId()));
                        }
                        return true;
                    } else if (cameraId != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        DrawableUtils.setBackground(focusIndexView, getResources().getDrawable(R.drawable.cam_focus));
                        // The ring is offset by 40 px on each side so it centres on the tap point;
                        // only the back camera gets tap-to-focus here.
                        focusLayoutParams.setMargins(((int) e.getX()) - 40, ((int) e.getY()) - 40, 0, 0);
                        focusIndexView.setLayoutParams(focusLayoutParams);
                        focusIndexView.setVisibility(View.VISIBLE);
                        focusIndexView.startAnimation(focusAnimation);
                        cameraManager.focusAt(((int) e.getX()), ((int) e.getY()));
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // No switch before the camera is ready or while recording, so a double tap cannot
                // interrupt a video.
                if (!cameraReady || recording) {
                    return true;
                }
                switchCamera();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
        // While recording, a click on the preview is offered to the lens as a tap and its guide is
        // shown if the lens takes it.
        previewFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recording || lensElement == null || !lensElement.handleTrigger(LensElement.Trigger.TAP)) {
                    return;
                }
                String guideText = TextUtils.isEmpty(lensElement.getGuideText()) ? getString(R.string.story_lens_question_guide) : lensElement.getGuideText();
                lensPicker.showTip(guideText);
            }
        });
        // The pinch detector only sees events when the camera supports zoom; the event counts as
        // consumed only when the double-tap detector takes it, so the click listener above can
        // still fire.
        previewFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (cameraManager != null) {
                    if (cameraManager.isZoomSupported()) {
                        gestureDetector.onTouchEvent(event);
                    }
                    if (doubleTapDetector.onTouchEvent(event)) {
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
    }

    // Sets the flash icon to match flashMode; other modes, such as TORCH, leave the icon
    // unchanged.
    private void updateFlashIcon() {
        switch (flashMode) {
            case AUTO:
                flashModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.flashlight_auto_story));
                break;
            case ALWAYS:
                flashModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.flashlight_on_story));
                break;
            case OFF:
                flashModeView.setUri(DrawableUtils.getResourceUri(getContext(), R.drawable.flashlight_off_story));
                break;
            default:
                break;
        }
    }

    // Returns true when the back action is consumed: while the camera is still opening, to dismiss
    // the visible entry guide, or while a shot is in progress. Without the CAMERA permission, or
    // while cameraBusy is set, it returns false and the screen may close.
    public boolean onBackPressed() {
        if (PermissionChecker.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            if (cameraBusy) {
                return false;
            } else if (!cameraReady) {
                return true;
            } else if (enterGuideView != null && enterGuideView.getVisibility() == View.VISIBLE) {
                enterGuideView.setVisibility(View.GONE);
                return true;
            } else {
                // Handle shoot in process
                if (shotInProgress) {
                    return true;
                }
            }
        }
        return false;
    }

    // Shows the night mode open hint, inflating the guide on first use, centres it horizontally
    // and hides it after 3 seconds or on tap.
    private void showNightModeOpenGuide() {
        try {
            // The stub is inflated only while any of the guide views is still unknown; after that
            // the same views are reused.
            if (nightGuideView == null || nightGuideRoot == null || nightGuideText == null || nightGuideOpenText == null || nightGuideCloseText == null) {
                nightGuideView = nightGuideStub.inflate();
                nightGuideRoot = (RelativeLayout) nightGuideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) nightGuideView.findViewById(R.id.night_guide_text);
                nightGuideOpenText = (TextView) nightGuideView.findViewById(R.id.night_guide_open_text);
                nightGuideCloseText = (TextView) nightGuideView.findViewById(R.id.night_guide_close_text);
            }
            if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                nightGuideOpenText.setVisibility(View.VISIBLE);
                nightGuideCloseText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);
                nightGuideOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nightGuideOpenText.setVisibility(View.GONE);
                    }
                });
            }
            // Posted so the text has been measured before its width is used; example: a 1080 px
            // screen with a 400 px text gives a left margin of (1080 - 400) / 2 = 340.
            ThreadUtils.post(new Runnable() {

                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nightGuideRoot.getLayoutParams();
                    layoutParams.leftMargin = (DensityUtils.getScreenWidth() - nightGuideOpenText.getWidth()) / 2;
                    nightGuideRoot.requestLayout();
                }
            });
            // Posting to the guide root ties the hide to that view's message queue.
            nightGuideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightGuideOpenText.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // Same as showNightModeOpenGuide, but for the close hint.
    private void showNightModeCloseGuide() {
        try {
            if (nightGuideView == null || nightGuideRoot == null || nightGuideText == null || nightGuideOpenText == null || nightGuideCloseText == null) {
                nightGuideView = nightGuideStub.inflate();
                nightGuideRoot = (RelativeLayout) nightGuideView.findViewById(R.id.guide_root);
                nightGuideText = (TextView) nightGuideView.findViewById(R.id.night_guide_text);
                nightGuideOpenText = (TextView) nightGuideView.findViewById(R.id.night_guide_open_text);
                nightGuideCloseText = (TextView) nightGuideView.findViewById(R.id.night_guide_close_text);
            }
            if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
                nightGuideCloseText.setVisibility(View.VISIBLE);
                nightGuideOpenText.setVisibility(View.GONE);
                nightGuideText.setVisibility(View.GONE);
                nightGuideCloseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nightGuideCloseText.setVisibility(View.GONE);
                    }
                });
            }
            ThreadUtils.post(new Runnable() {

                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nightGuideRoot.getLayoutParams();
                    layoutParams.leftMargin = (DensityUtils.getScreenWidth() - nightGuideCloseText.getWidth()) / 2;
                    nightGuideRoot.requestLayout();
                }
            });
            nightGuideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightGuideCloseText.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // Hides all three night guide texts, but only once the guide has been inflated.
    private void hideNightGuides() {
        if (nightGuideText != null && nightGuideCloseText != null && nightGuideOpenText != null) {
            nightGuideText.setVisibility(View.GONE);
            nightGuideCloseText.setVisibility(View.GONE);
            nightGuideOpenText.setVisibility(View.GONE);
        }
    }

    // Shows the lens long-press guide unless its stored value is "no"; the value is only written
    // when the guide is hidden by a shot, so it keeps appearing on new lenses until then.
    private void showLensLongPressGuide() {
        GuideManager.getInstance().loadValue("story_lens_long_press_guide", new GuideManager.GuideCallback() {

            @Override
            public void onValueLoaded(String value) {
                if (value.equals("no")) {
                    return;
                }
                if (lensGuideView == null) {
                    lensGuideView = lensGuideStub.inflate();
                }
                lensGuideView.setVisibility(View.VISIBLE);
            }
        });
    }

    // Hides the guide only if it is visible and then records it as seen, so a guide that never
    // appeared is not marked.
    private void hideLensLongPressGuide() {
        if (lensGuideView == null || lensGuideView.getVisibility() != View.VISIBLE) {
            return;
        }
        lensGuideView.setVisibility(View.GONE);
        GuideManager.getInstance().setValue("story_lens_long_press_guide", "no");
    }

    // Camera events from StoryCameraManager that drive the shoot flow: prepare leads to
    // onCameraReady, a video start leads to cancelRecording, a video stop to finishVideoCapture
    // and a picture to the photo editor.
    private CameraCallback cameraListener = new CameraCallback() {
        @Override
        public void onCameraPrepared() {
            // Clearing the busy flag before onCameraReady lets onBackPressed consume the back
            // action again.
            cameraBusy = false;
            onCameraReady();
        }

        @Override
        public void onCameraShootStart() {
            // While a shot is starting the camera counts as busy, and pager scrolling is allowed
            // again.
            cameraBusy = true;
            EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("story_record_start", true));
        }

        @Override
        public void onPictureTaken(byte[] data) {
            // The raw picture data is passed on with a captured bitmap, which enables the local
            // beauty path for the front camera.
            cameraManager.captureBitmap(new PictureProcessor.Callback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    gotoEditStoryPhotoFragment(bitmap, data);
                }
            });
        }

        @Override
        public void onVideoStarted() {
            // Marks that real video started, which finishVideoCapture needs before it will open
            // the video editor.
            videoAllowed = true;
            cancelRecording();
        }

        @Override
        public void onVideoStopped() {
            // Uses the same once-only finish as a touch release, so a stop from the camera and
            // from the user do not both open the editor.
            finishVideoCapture();
        }

        @Override
        public void onLensTipRequested() {
            // Shows the lens guide only when the fragment is attached and the loaded element has
            // an id other than -1.
            if (getActivity() == null || lensElement == null || lensElement.getElementId() == -1) {
                return;
            }
            String guideText = TextUtils.isEmpty(lensElement.getGuideText()) ? getString(R.string.story_lens_question_guide) : lensElement.getGuideText();
            lensPicker.showTip(guideText);
        }

        @Override
        public void onShootError(String error) {
            // Clears the recording flags so a new shot can start and back presses are not blocked.
            recording = false;
            shotInProgress = false;
        }

        @Override
        public void onFocusResult(boolean success) {
            if (getActivity() == null) {
                return;
            }
            // The focus ring shows the result and disappears 800 ms later.
            DrawableUtils.setBackground(focusIndexView, getResources().getDrawable(success ? R.drawable.cam_focus_success : R.drawable
                    .cam_focus_error));
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    focusIndexView.setVisibility(View.INVISIBLE);
                }
            }, 800L);
        }

        @Override
        public void onFocusCleared() {
            // The mask shown by destroyController is removed when the camera's focus state is
            // cleared.
            if (maskView.getVisibility() == View.VISIBLE) {
                maskView.setVisibility(View.GONE);
            }
        }

    };

}
