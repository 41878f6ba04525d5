/*
 * Wraps a camera preview and a CameraStreamingManager to push a live stream. start runs
 * initStreaming once to create and prepare the manager with camera and stream settings,
 * setStreamingUrl rebuilds the stream config from a publish config, and scheduleStartStreaming and
 * stopStreaming go through a main-looper handler. The manager calls back into this view with state
 * changes, transcode statuses (forwarded on EventBus), preview size choices and reconnect URLs.
 * Pinch and tap gestures on the preview become zoom and tap-to-focus, and both wait for the ready
 * flag that the READY state sets. The lifecycle callbacks pause, release or resume the shared
 * manager, and once it is null most methods only log a null-manager report.
 */
package com.quaronia.main.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.logevent.PushDelayInfo;
import com.quaronia.main.live.logevent.PushReconnInfo;
import com.quaronia.main.live.logevent.PushStartStreamLogEvent;
import com.quaronia.main.live.logevent.PushStatusInfo;
import com.quaronia.main.live.logevent.PushStuckInfo;
import com.quaronia.main.live.utils.CameraManagerNullException;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.main.live.view.CameraPreview;
import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.streamlib.CameraPreviewListener;
import com.quaronia.streamlib.CameraStreamingManager;
import com.quaronia.streamlib.StreamConfig;
import com.quaronia.streamlib.StreamingState;
import com.quaronia.streamlib.SurfaceListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;
import java.util.Locale;

import app.event.LongRange;
import app.event.PublishConfigHolder;
import app.event.TimeRange;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 推流封装的view
 */
@EViewGroup(R.layout.streaming_base_view_layout_v2)
public class StreamingBaseViewV2 extends StreamingLifeCycleView implements CameraPreview.GestureListener, CameraPreviewListener, CameraPreviewCallback, CameraStreamingManager.StreamingStateListener, CameraStreamingManager.TranscodeStatusListener, ITranscoder.OnReconnectListener, SurfaceListener {
    protected static final int MODE_NONE = 0;
    protected static final int MODE_SOFT = 1;
    /**
     * Declared modes only; getEncodeType itself returns 1 or 3 and never produces these constants
     * directly.
     */
    protected static final int MODE_HARD = 2;
    public static final String HW_ENCODE = "hw_encode";
    public static final String SW_ENCODE = "sw_encode";
    private static final String TAG = "StreamingBaseViewV2";
    /**
     * Minimum gap between zoom updates: onScaleChanged queues at most one zoom message at a time,
     * sent after this delay.
     */
    private static final int ZOOM_DELAY_MS = 33;
    private static final String STATUS_READY = "READY";
    private static final String STATUS_PREPARING = "PREPARING";
    private static final String STATUS_CONNECTING = "CONNECTING";
    private static final String STATUS_STREAMING = "STREAMING";
    private static final String STATUS_CAMERA_SWITCHED = "CAMERA SWITCHED";
    private static final String STATUS_TORCH_INFO = "TORCH_INFO";
    private static final String STATUS_CONNECTION_TIMEOUT = "CONNECTION TIMEOUT";
    private static final String STATUS_SHUT_DOWN = "SHUT DOWN";
    private static final String STATUS_IOE_ERROR = "IOE ERROR";
    private static final String STATUS_UNKNOWN = "UNKNOW";
    /**
     * Accumulates selected state names, one per line, for the whole life of the view and is never
     * cleared here.
     */
    protected String statusLog = "\n";
    /**
     * Stream info holding the URLs; setStreamingUrl replaces it and notifyProfileChanged changes
     * its URL.
     */
    protected StreamConfig.StreamInfo profileBuilder;
    /**
     * Starts at the software value 1, the same value getEncodeType returns when hardware encoding
     * is not chosen.
     */
    protected int encodeTypeId = MODE_SOFT;
    protected View focusIndicatorView;
    protected String swEncodeType;
    protected String encodeType;
    /**
     * Server-supplied stream JSON from the three-argument constructor, handed back to the manager
     * through getStreamJsonStrFromServer.
     */
    protected String streamJsonStr;
    @ViewById(R.id.cameraPreview_surfaceView)
    CameraPreview cameraPreview;
    @ViewById(R.id.cameraPreview_afl)
    AspectFrameLayout cameraPreviewLayout;
    @ViewById(R.id.stateTv)
    TextView stateTextView;
    protected CameraSetting cameraSetting;
    /**
     * Built once in initStreaming and built again by every setStreamingUrl call; the latest
     * instance is the one passed to the manager.
     */
    protected StreamConfig streamingProfile;
    /**
     * Null until initStreaming and set to null again by onPause, so every use is null-checked or
     * preceded by reportNullManager.
     */
    protected CameraStreamingManager streamingManager;
    // streaming prepare完毕
    private boolean ready = false;
    private boolean debugEnabled = false;
    /**
     * Last state reported by the manager; updatePublishConfig only reaches the encoder while this
     * is STREAMING, and switchCamera refuses when it is SHUTDOWN.
     */
    private StreamingState streamState = null;
    protected String statusMsg;
    private StreamingStateCallback streamingStateListener;
    private ReconnectListener reconnectListener;
    /**
     * Makes start run only once; nothing in this class sets it back to false.
     */
    private boolean started = false;
    // 正在聚焦
    private boolean focusing = false;
    // 当前缩放的level
    private int zoomValue = 0;
    private long startTime;
    /**
     * Runs on the main looper. Message 0 starts streaming on a worker thread, 1 stops streaming on
     * the main thread, and 2 applies the zoomValue current at delivery time, so rapid pinch
     * updates collapse into the newest value.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        private void startStreamingTask() {
            try {
                // Logs a report when the manager is already gone, for example when onPause
                // released it before this delayed start ran.
                reportNullManager(System.currentTimeMillis(), "startStreaming");
                if (streamingManager != null) {
                    streamingManager.startStreaming();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                DebugUtils.log(throwable);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Worker.postWorker(() -> {
                        startStreamingTask();
                    });
                    break;
                case 1:
                    try {
                        reportNullManager(System.currentTimeMillis(), "stopStreaming");
                        if (streamingManager != null) {
                            streamingManager.stopStreaming();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtils.log(e);
                    }
                    break;
                case 2:
                    reportNullManager(System.currentTimeMillis(), "setZoomValue");
                    if (streamingManager != null) {
                        streamingManager.setZoom(zoomValue);
                    }
                    break;

                default:
                    Log.e(TAG, "Invalid message");
                    break;
            }
        }
    };
    // 摄像头支持的最大缩放level
    private int maxZoom = 0;
    private Size previewSize;
    private long streamStartMs;
    /**
     * Nothing in this class sets it to true, so the STREAMING branch that posts a LongRange is
     * skipped unless a subclass changes it.
     */
    private boolean timingEnabled = false;
    private ScaleAnimation focusAnimation;
    private PublishConfig.Config publishConfig;

    public StreamingBaseViewV2(Context context) {
        super(context);
    }

    public StreamingBaseViewV2(Context context, AttributeSet attrs) {
        // Only the constructors that take attributes build focusAnimation: it scales from full to
        // half size around the view centre over 800 ms and keeps the end frame.
        super(context, attrs);
        focusAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        focusAnimation.setDuration(800);
        focusAnimation.setFillAfter(true);
    }

    public StreamingBaseViewV2(Context context, AttributeSet attrs, String streamInfo) {
        this(context, attrs);
        this.streamJsonStr = streamInfo;
    }

    /**
     * Picks a fallback publish config from the network type and device class; newer devices on
     * wlan or 4g get a larger last pair of values, and any other network type or any exception
     * gives the same conservative config.
     */
    private PublishConfig.Config getDefaultPublishConfig() {
        try {
            String netType = NetworkUtils.getNetWorkType(context);
            boolean isModernDevice = DeviceEncodeUtils.isModernDevice(context);
            if (isModernDevice) {
                // 现代设备
                switch (netType) {
                    case "wlan":
                        return new PublishConfig.Config(800, 20, 60, 720, 1280);
                    case "4g":
                        return new PublishConfig.Config(1000, 20, 60, 720, 1280);
                    case "3g":
                        return new PublishConfig.Config(600, 20, 60, 480, 848);
                    default:
                        return new PublishConfig.Config(600, 20, 60, 480, 848);
                }
            } else {
                // 老旧设备
                switch (netType) {
                    case "wlan":
                        return new PublishConfig.Config(800, 20, 60, 480, 848);
                    case "4g":
                        return new PublishConfig.Config(1000, 20, 60, 480, 848);
                    case "3g":
                        return new PublishConfig.Config(600, 20, 60, 480, 848);
                    default:
                        return new PublishConfig.Config(600, 20, 60, 480, 848);
                }
            }
        } catch (Exception e) {
            return new PublishConfig.Config(600, 20, 60, 480, 848);
        }

    }

    private void showFocusIndicator(MotionEvent motionEvent) {
        // Copies the indicator's current layout params, then offsets the top-left margin by 40 px
        // so the indicator sits around the tap point; for example, a tap at (300, 500) puts its
        // corner at (260, 460).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(focusIndicatorView.getLayoutParams());
        ImageUtils.setBackground(focusIndicatorView, getResources().getDrawable(R.drawable.cam_focus));
        params.setMargins((int) motionEvent.getX() - 40, (int) motionEvent.getY() - 40, 0, 0);
        focusIndicatorView.setLayoutParams(params);
        focusIndicatorView.setVisibility(VISIBLE);
        // Clears the previous animation first so a new tap restarts the shrink from full size.
        focusIndicatorView.clearAnimation();
        focusIndicatorView.startAnimation(focusAnimation);
    }

    /**
     * The flash calls go to a worker thread, so the caller does not wait and the null check runs
     * when the task runs, not when it is queued.
     */
    public void setTorch(boolean enable) {
        if (enable) {
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    reportNullManager(System.currentTimeMillis(), "turnLightOn");
                    if (streamingManager != null) {
                        streamingManager.flashOn();
                    }
                }
            });
        } else {
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    reportNullManager(System.currentTimeMillis(), "turnLightOff");
                    if (streamingManager != null) {
                        streamingManager.flashOff();
                    }
                }
            });
        }
    }

    public void updatePublishConfig(PublishConfig.Config config) {
        reportNullManager(System.currentTimeMillis(), "updatePublishConfig");
        // The config is kept even when it cannot be applied yet; setStreamingUrl and the transcode
        // log events read it later.
        publishConfig = config;
        Log.e(TAG, "updatePublishConfig " + config.toString());
        if (streamingManager != null && streamState == StreamingState.STREAMING) {
            // The config bitrate is scaled by 1000 for the manager, so 800 becomes 800000; nothing
            // is applied and no PublishConfigHolder is posted unless the state is STREAMING.
            streamingManager.updateEncodeSize(config.resolutionWidth, config.resolutionHeight, config.bitrate * 1000);
            EventBus.getDefault().post(new PublishConfigHolder(config));
        }
    }

    /**
     * Changes only the primary URL on the current stream info, reattaches it to the current
     * profile and pushes the whole profile to the manager; if setStreamingUrl has not run,
     * profileBuilder is null and only the reattach and push happen.
     */
    public void notifyProfileChanged(String url) {
        if (profileBuilder != null) {
            profileBuilder.setUrl(url);
        }

        if (streamingProfile != null) {
            streamingProfile.setStreamInfo(profileBuilder);
        }
        reportNullManager(System.currentTimeMillis(), "notifyProfileChanged");
        if (streamingManager != null) {
            streamingManager.updateStreamConfig(streamingProfile);
        }
    }

    @Override
    public void onStreamingStateChanged(StreamingState state, Object extra) {
        Log.i(TAG, "onStateChanged state:" + state);
        switch (state) {
            case READY:
                statusMsg = STATUS_READY;
                reportNullManager(System.currentTimeMillis(), "getMaxZoom");
                // Caches the camera's zoom ceiling for onScaleChanged; ready set here is what lets
                // taps and pinches act.
                maxZoom = streamingManager.getMaxZoom();
                ready = true;
                break;
            case TORCH_INFO:
                statusLog += "TORCH_INFO\n";
                statusMsg = STATUS_TORCH_INFO;
                break;
            case CAMERA_SWITCHED:
                statusLog += "CAMERA_SWITCHED\n";
                statusMsg = STATUS_CAMERA_SWITCHED;
                break;
            case PREPARING:
                statusMsg = STATUS_PREPARING;
                break;
            case CONNECTING:
                statusMsg = STATUS_CONNECTING;
                break;
            case STREAMING:
                if (timingEnabled) {
                    long endMs = System.currentTimeMillis() / 1000;
                    // The end time is in seconds (millis / 1000), and it is posted sticky so a
                    // subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new LongRange(streamStartMs, endMs));
                }
                statusMsg = STATUS_STREAMING;
                break;
            case SHUTDOWN:
                statusMsg = STATUS_SHUT_DOWN;
                break;
            case IOERROR:
                statusLog += "IOERROR\n";
                statusMsg = STATUS_IOE_ERROR;
                break;
            case UNKNOWN:
                statusMsg = STATUS_UNKNOWN;
                break;
            case SENDING_BUFFER_EMPTY:
                statusMsg = "SENDING_BUFFER_EMPTY";
                break;
            case SENDING_BUFFER_FULL:
                statusMsg = "SENDING_BUFFER_FULL";
                break;
            case AUDIO_RECORDING_FAIL:
                statusMsg = "AUDIO_RECORDING_FAIL";
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "Open Camera Fail. id:" + extra);
                statusMsg = "open camera Fail";
                break;
            case DISCONNECTED:
                statusLog += "DISCONNECTED\n";
                statusMsg = "DISCONNECTED";
                break;
            case INVALID_STREAMING_URL:
                statusMsg = "INVALID_STREAMING_URL";
                break;
            case UNAUTHORIZED_STREAMING_URL:
                // Unlike the other states, this one leaves statusMsg unchanged, so the label keeps
                // showing the previous message.
                Log.e(TAG, "Unauthorized streaming url:" + extra);
                statusLog += "Unauthorized Url" + "\n";
                break;
            default:
                break;
        }
        // Stored before the listener is called, so the listener and any getter see the new state.
        streamState = state;
        if (debugEnabled) {
            // The label is always updated through Worker.postMain, so the view is touched on the
            // main thread; with debug off it is hidden.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setText(statusMsg);
                    stateTextView.setVisibility(VISIBLE);
                }
            });
        } else {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    stateTextView.setVisibility(GONE);
                }
            });
        }
        if (streamingStateListener != null) {
            streamingStateListener.onStreamingStateChanged(streamState, extra);
        }

    }

    @Override
    public boolean onScaleChanged(float factor) {
        // 1.0f  -- 0 ;  2.0f -- maxZoom

        if (ready && streamingManager != null && streamingManager.isZoomSupported()) {
            zoomValue = (int) (maxZoom * (factor - 1.0f));

            zoomValue = Math.min(zoomValue, maxZoom);
            zoomValue = Math.max(0, zoomValue);
            Log.d(TAG, "zoom ongoing, scale: " + zoomValue + ",factor:" + factor + ",maxZoom:" + maxZoom);
            // When a zoom message is already pending, only zoomValue is updated; the pending
            // message reads the newest value when it is delivered.
            if (!handler.hasMessages(2)) {
                handler.sendMessageDelayed(handler.obtainMessage(2), ZOOM_DELAY_MS);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onTranscodeStatus(int status, long param1, long
            param2, long param3, long param4) {
        switch (status) {
            case 1016:
                //卡顿检测
                Log.e("stuck-stuck-stuck", "NICE_FFENC_MSG_SENDING_BUFFER_FLUSH 1016 " + param1 + "," + param3 + "," + param4);

                EventBus.getDefault().postSticky(new PushStuckInfo(param1, param2, param3, param4));
                break;
            case 1017:
                //重新推流监控
                EventBus.getDefault().postSticky(new PushReconnInfo(param1, param2, param3, param4));
                break;
            case 1020:
                EventBus.getDefault().postSticky(new PushStartStreamLogEvent(param1, publishConfig, streamingProfile));
                break;
            case 1021:
                // Reads bitrate and size from publishConfig, so a config must have been set by
                // setStreamingUrl or updatePublishConfig before this code arrives.
                int bitrate = publishConfig.bitrate;
                String resolution = String.format("{%s, %s}", publishConfig.resolutionWidth, publishConfig.resolutionHeight);
                // The parameters are passed in a different order than received (param1, then 0,
                // the current time, param3, param2, param4), followed by the bitrate and a
                // "{width, height}" string such as "{480, 848}".
                EventBus.getDefault().postSticky(new PushDelayInfo(param1, 0, System.currentTimeMillis(), param3, param2, param4, bitrate, resolution));
                break;
            case 1022:
                EventBus.getDefault().post(new TimeRange(param1, param2, param3, param4));
                break;
            default:
                EventBus.getDefault().post(new PushStatusInfo(status, param1, param2, param3, param4));
                break;
        }
    }

    @Override
    public Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Returns the camera id requested in the camera setting, not the one currently open; it is -1
     * until initStreaming has run.
     */
    public int getCameraId() {
        if (cameraSetting != null) {
            return cameraSetting.getReqCameraId();
        }
        return -1;
    }

    public String getNativeLogPtah() {
        reportNullManager(System.currentTimeMillis(), "getNativeLogPtah");
        String logPath = null;
        if (streamingManager != null) {
            logPath = streamingManager.getRecordPath();
        }
        return logPath;

    }

    public String getStatusMsgContent() {
        return statusMsg;
    }

    @Override
    public boolean isSizeLevelSupported(int action) {
        return false;
    }

    @Override
    public boolean isEncodeTypeSupported(int event) {
        return false;
    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public String getNewPublishUrl() {
        if (reconnectListener != null) {
            return reconnectListener.provideNewPublishUrl();
        }
        return null;
    }

    @Override
    public String getStreamJsonStrFromServer() {
        return streamJsonStr;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        if (streamingManager != null) {
            streamingManager.release();
            streamingManager = null;
        }
    }

    @Override
    public void onStop() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
        focusing = false;
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }


    @Override
    public void onDestroy() {
        // Resumes the manager if it still exists and hides a focus indicator that was left visible
        // with no focus in progress.
        Log.e(TAG, "onResume");
        if (streamingManager != null) {
            streamingManager.resume();
        }
        if (!focusing && null != focusIndicatorView && focusIndicatorView.getVisibility() == View.VISIBLE) {
            focusIndicatorView.setVisibility(View.GONE);
        }
    }

    public CameraStreamingManager createStreamingManager(int encodingType) {
        // Both factories bind the manager to this view's context and preview surface; the camera2
        // variant also receives its extra flag.
        return new CameraStreamingManager(context, cameraPreview, encodingType);
    }

    public CameraStreamingManager createCamera2StreamingManager(int encodingType, boolean use) {
        return new CameraStreamingManager(context, cameraPreview, encodingType, use);
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotationInDegrees, int timestamp) {
        return false;
    }

    @Override
    public void onSurfaceCreated() {
        Log.i(TAG, "onSurfaceCreated");
    }


    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.i(TAG, "onSurfaceChanged , width=" + width + " , height=" + height);
        // Beauty is turned on only when hardware encoding applies to this device and the stored
        // preference (default true) allows it.
        setEnableFaceBeauty(DeviceEncodeUtils.useHwEncode(getContext()) && LocalDataPrvdr.getBoolean("key_live_open_face_beauty", true));
    }

    @Override
    public Size onPreviewSizeSelected(List<Size> list) {
        Size bestSize = null;
        if (list == null) {
            return null;
        }
        Log.e(TAG, "onPreviewSizeSelected " + list.toString());
        if (list.size() > 2 && Build.MODEL.toUpperCase(Locale.US).equals("MI 3")) {
            return list.get(1);
        }
        if (list.size() > 2 && Build.MODEL.toUpperCase(Locale.US).equals("HUAWEI C8815")) {
            return list.get(1);
        }
        try {
            // The first entry only sets the starting distance. For [640x360, 1280x720, 960x540],
            // the start is |230400 - 407040| = 176640; 1280x720 is 514560 away and is skipped, and
            // 960x540 is 111360 away and is chosen.
            int minWidth = list.get(0).getWidth() * list.get(0).getHeight();
            int desWidth = 848 * 480;
            minWidth = Math.abs(minWidth - desWidth);
            // only a later entry closer to the target replaces the result; otherwise null is returned
            for (int i = 1; i < list.size(); i++) {
                int gap = list.get(i).getWidth() * list.get(i).getHeight() - desWidth;
                if (Math.abs(gap) < minWidth) {
                    bestSize = list.get(i);
                    minWidth = Math.abs(gap);
                }
            }
        } catch (Exception e) {
            // On an exception, the best size found so far, possibly null, is returned.
            e.printStackTrace();
        }
        return bestSize;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (!ready) {
            return false;
        }

        if (streamingStateListener != null && streamingStateListener.consumeSingleTap()) {
            return true;
        }


        reportNullManager(System.currentTimeMillis(), "doSingleTapUp");
        if (null != streamingManager && streamingManager.getCameraId() == 0) {
            if (focusing) {
                return false;
            }
            focusing = true;
            showFocusIndicator(event);
            streamingManager.setFocus((int) event.getX(), (int) event.getY(), new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(final boolean success, Camera camera) {
                    // The focus callback may run off the main thread, so the indicator change is
                    // posted to the main thread.
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ImageUtils.setBackground(focusIndicatorView, getResources()
                                        .getDrawable(success ? R.drawable.cam_focus_success : R.drawable.cam_focus_error));
                                // Created inside the main-thread runnable, this Handler is bound
                                // to the main looper and hides the indicator 800 ms after the
                                // success or error icon is shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        focusIndicatorView.clearAnimation();
                                        focusIndicatorView.setVisibility(GONE);
                                        focusing = false;
                                    }
                                }, 800);
                            } catch (Exception e) {
                                // Any failure while showing the result hides the indicator at once
                                // and resets focusing, so a later tap can still focus.
                                focusIndicatorView.clearAnimation();
                                focusIndicatorView.setVisibility(GONE);
                                focusing = false;
                            }
                        }
                    });
                }
            });
        } else {
            return false;
        }
        return true;
    }

    @AfterViews
    protected void adjustPreviewLayout() {
        int screenWidthPx = ScreenUtils.getScreenWidthPx();
        int screenHeightPx = ScreenUtils.getScreenHeightPx();
        android.widget.FrameLayout.LayoutParams params;
        if (screenHeightPx / (double) screenWidthPx > 16.0 / 9.0) {
            params = new FrameLayout.LayoutParams((int) (screenHeightPx / 16.0 * 9.0), screenHeightPx);
        } else {
            params = new FrameLayout.LayoutParams(screenWidthPx, (int) (screenWidthPx / 9.0 * 16.0));
        }
        cameraPreview.setLayoutParams(params);
    }

    public void initStreaming() {
        try {
            // Forcing portrait sits in a try because getActivity can return null.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        encodeTypeId = getEncodeType();
        Log.e(TAG, "encode type " + encodeTypeId);
        startTime = System.currentTimeMillis();
        // The camera2 path is used only when the stored setting is "yes", in any case; the logged
        // exception just records that this path was taken.
        if (LocalDataPrvdr.get("live_android_use_camera2", "no").equalsIgnoreCase("yes")) {
            streamingManager = createCamera2StreamingManager(encodeTypeId, true);
            DebugUtils.log(new Exception("Use CameraEngineV2"));
        } else {
            streamingManager = createStreamingManager(encodeTypeId);
        }
        if (streamingManager == null) {
            reportNullManager(System.currentTimeMillis(), "create cameraStreamingManager");
        }
        // First profile with fixed quality levels; setStreamingUrl later replaces it with one
        // derived from the publish config.
        streamingProfile = new StreamConfig();
        streamingProfile.setVideoQualityLevel(10)
                .setAudioQualityLevel(11)
                .setEncodeType(encodeTypeId)
                .setSizeLevel(5);
        cameraSetting = new CameraSetting();
        // The camera id persisted by switchCamera is read back here, with 1 as the default when
        // nothing is stored.
        cameraSetting.setCameraId(LocalDataPrvdr.getInt("key_live_camera_id", 1));
        cameraSetting.setContinuousFocusModeEnabled(true);
        cameraSetting.setRecordingHint(false);
        cameraSetting.setCameraPrvSizeLevel(CameraSetting.PREVIEW_SIZE_LEVEL.SMALL);
        cameraSetting.setCameraPrvSizeRatio(CameraSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        // prepare runs before the listeners are registered; without a manager, only the preview's
        // gesture listener is set.
        if (streamingManager != null) {
            streamingManager.prepare(cameraSetting, streamingProfile);
            streamingManager.setStateListener(this);
            streamingManager.setPreviewCallback(this);
            streamingManager.setPreviewSizeListener(this);
            streamingManager.setTranscodeListener(this);
            streamingManager.setOnReconnectListener(this);
            streamingManager.setRenderListener(this);
        }
        cameraPreview.setListener(this);
    }


    public void start(String encType) {
        // Records the requested encode type before initStreaming, because getEncodeType reads it
        // there.
        if (started) {
            return;
        }
        this.encodeType = encType;
        initStreaming();
        started = true;
    }

    public void setDEBUG(boolean flag) {
        debugEnabled = flag;
    }

    public PublishConfig.Config.Builder getConfigBuilder() {
        // Needs a publish config to have been set first; before that, publishConfig is null.
        return publishConfig.toBuilder();
    }

    public int getEncodeType() {
        // Returns 3 only when hardware encoding was requested and the device allows it; any other
        // value, including null, gives 1.
        if (HW_ENCODE.equals(encodeType) && DeviceEncodeUtils.canUseHwEncode(context)) {
            return 3;
        } else {
            return 1;
        }
    }

    public void setFocusIndexView(View focusIndexView) {
        focusIndicatorView = focusIndexView;
    }

    public void setEnCodeType(String type) {
        Log.e(TAG, "setEnCodeType==" + type);
        this.encodeType = type;
        // The encode type id is computed again so that later profiles built in setStreamingUrl use
        // the new value too.
        encodeTypeId = getEncodeType();
        reportNullManager(System.currentTimeMillis(), "updateEncodingType");
        if (streamingManager != null) {
            streamingManager.updateEncodingType(encodeTypeId);
        }
    }

    public void setEnableFaceBeauty(boolean isBeauty) {
        reportNullManager(System.currentTimeMillis(), "setEnableFaceBeauty");
        if (streamingManager != null) {
            streamingManager.setBeautyOn(isBeauty);
        }
    }

    public void setSwEncodeType(String swEncodeType) {
        Log.e(TAG, "setSwEncodeType==" + swEncodeType);
        this.swEncodeType = swEncodeType;
        reportNullManager(System.currentTimeMillis(), "updateSwEncodingType");
        if (streamingManager != null) {
            streamingManager.updateSwEncodeType(swEncodeType);
        }
    }

    /**
     * Logs a CameraManagerNullException only when the manager is null, carrying the manager
     * creation time from initStreaming, the call time passed in, the calling method's name and the
     * current encode type.
     */
    public void reportNullManager(long startTime, String method) {
        if (streamingManager == null) {
            DebugUtils.log(new CameraManagerNullException(this.startTime, startTime, method, encodeTypeId));
        }
    }

    /**
     * 设置推流地址
     */
    public void setStreamingUrl(String streamId, String streamUrl) {
        // Builds a new stream profile from the publish config, falling back to
        // getDefaultPublishConfig when none is set, and hands it to the manager; any exception is
        // only printed.
        try {
            if (publishConfig == null) {
                publishConfig = getDefaultPublishConfig();
            }
            Log.e("NiceStreamingViewV2", "setStreamingUrl..." + publishConfig.toString());
            int ql = 22;
            // Bitrate bands pick the video quality level: up to 600 gives 10, 800 gives 11, 1000
            // gives 12, 1200 gives 20, 1500 gives 21, and anything above that keeps 22. For
            // example, 1300 gives 21.
            if (publishConfig.bitrate <= 600) {
                ql = 10;
            } else if (publishConfig.bitrate <= 800) {
                ql = 11;
            } else if (publishConfig.bitrate <= 1000) {
                ql = 12;
            } else if (publishConfig.bitrate <= 1200) {
                ql = 20;
            } else if (publishConfig.bitrate <= 1500) {
                ql = 21;
            }
            int width = publishConfig.resolutionWidth;
            int height = publishConfig.resolutionHeight;

            // A zero width or height keeps the previous previewSize, which is null on the first
            // call.
            if (width != 0 && height != 0) {
                previewSize = new Size(width, height);
            }
            profileBuilder = new StreamConfig.StreamInfo();
            profileBuilder.setSecondaryUrl(streamId);
            // The primary URL is set only for a non-empty streamUrl; streamId always goes in as
            // the secondary URL.
            if (!TextUtils.isEmpty(streamUrl)) {
                profileBuilder.setUrl(streamUrl);
            }
            streamingProfile = new StreamConfig();
            streamingProfile.setVideoQualityLevel(ql);
            streamingProfile.setAudioQualityLevel(11);
            streamingProfile.setVideoSize(previewSize);
            streamingProfile.setEncodeType(encodeTypeId);
            streamingProfile.setSizeLevel(5);
            streamingProfile.setStreamInfo(profileBuilder);
            reportNullManager(System.currentTimeMillis(), "setStreamingProfile");
            if (streamingManager != null) {
                streamingManager.setStreamConfig(streamingProfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void scheduleStartStreaming() {
        // Clearing first drops any pending stop or zoom message and restarts the 50 ms delay, so
        // repeated calls start streaming only once.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(0), 50);
    }

    public void stopStreaming() {
        // Removing pending messages cancels a start that has not run yet; the stop message itself
        // is sent without delay but still runs on the main looper.
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    /**
     * Opens the camera and starts its preview on the manager made by initStreaming.
     */
    public void openCamera() {
        reportNullManager(System.currentTimeMillis(), "openCamera");
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    /**
     * Starts the preview of the camera openCamera opened (opening it again would wait for the
     * camera this manager already holds).
     */
    public void startPreview() {
        if (streamingManager != null) {
            streamingManager.startPreview();
        }
    }

    public void stopPreview() {
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    /**
     * The front camera (id 1, as switchCamera stores it) is previewed mirrored.
     */
    public boolean isMirrored() {
        return streamingManager != null && streamingManager.getCameraId() == 1;
    }

    public boolean switchCamera() {
        // Reads the id before switching and stores the opposite one for the next initStreaming: 1
        // becomes 0 and any other id becomes 1.
        if (streamState != StreamingState.SHUTDOWN && streamingManager != null) {
            int showId = streamingManager.getCameraId();
            streamingManager.switchCamera();
            LocalDataPrvdr.set("key_live_camera_id", showId == 1 ? 0 : 1);
            return true;
        } else {
            return false;
        }
    }


    public void setOnReconnectListener(ReconnectListener listener) {
        this.reconnectListener = listener;
    }

    /**
     * 设置streaming状态监听器
     *
     * @param listener
     */
    public void setStreamingStateListener(StreamingStateCallback listener) {
        this.streamingStateListener = listener;
    }

    /**
     * Outer hooks: every state change is forwarded after this view handles it, and
     * consumeSingleTap returning true stops tap-to-focus.
     */
    public interface StreamingStateCallback {

        void onStreamingStateChanged(StreamingState state, Object object);

        boolean consumeSingleTap();

    }

    public interface ReconnectListener {

        /**
         * 提供重新推流地址
         *
         * @return 推流地址
         */
        public String provideNewPublishUrl();
    }
}
