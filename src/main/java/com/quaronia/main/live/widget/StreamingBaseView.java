/*
 * Drives a camera live push through MediaStreamingManager and reports its state. init chooses
 * hardware or software codecs, builds the manager with a preparation profile and camera setting,
 * and registers this view for state, surface, session and status callbacks. startStreaming, which
 * needs init first, parses the stream JSON and installs a fresh profile with the stream, a DNS
 * manager and, when a publish config supplied all four values, a custom video profile. State
 * callbacks update stateText, logBuffer and lastState, post a UI task and reach an optional
 * StreamingStateListener. The ready flag, set on READY and cleared by pause, gates tap-to-focus
 * and zoom, and the surface callbacks feed frames to a beauty engine on the software path.
 */
package com.quaronia.main.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.event.LivePushReConnectEvent;
import com.quaronia.main.live.view.CameraPreviewFrameView;
import com.quaronia.main.live.view.RotateLayout;
import com.quaronia.sgpuimage.nativecode.SGPUImageEngine;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodEnterprise;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugStateUpdateTask;
import unnamed.DebugStreamStatusTask;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.NetworkUtils;
import unnamed.StateUpdateTask;
import unnamed.StreamStatusTask;
import unnamed.StreamingStatusHandler;
import unnamed.StreamingUtils;
import unnamed.ThreadUtils;

@EViewGroup
public class StreamingBaseView extends StreamingLifeCycleView
        implements CameraPreviewFrameView.Listener, StreamStatusCallback, StreamingPreviewCallback,
        StreamingSessionListener, StreamingStateChangedListener,
        SurfaceTextureCallback {
    private static final String TAG = StreamingBaseView.class.getSimpleName();
    /**
     * Last config passed to startStreaming; it may be null, and then the bitrate fields keep their
     * earlier values.
     */
    private PublishConfig.Config publishConfig;
    private String encodingType;
    /**
     * Label for the last state, written in onStateChanged and shown by the UI tasks it posts.
     */
    public String stateText;
    /**
     * Null before init and after destroy; resume, pause, restart and switchCamera check for that.
     */
    public MediaStreamingManager streamingManager;
    boolean debugMode = false;
    @ViewById
    protected CameraPreviewFrameView previewView;
    @ViewById
    public TextView statusText;
    @ViewById
    protected AspectFrameLayout aspectLayout;
    /**
     * Starts as one newline; the IOERROR, CAMERA_SWITCHED, TORCH_INFO, DISCONNECTED and
     * unauthorized-URL states each append a line.
     */
    private String logBuffer = "\n";
    private JSONObject streamJson;
    private StreamingProfile.Stream stream;
    private StreamingProfile profile;
    private CameraStreamingSetting cameraSetting;
    private RotateLayout focusIndicator;
    /**
     * With bitrateBase, frameRate and keyFrameInterval, stays 0 until startStreaming gets a
     * config; a custom video profile needs all four to be positive.
     */
    private int bitrateFactor = 0;
    private int bitrateBase = 0;
    /**
     * Default quality level, replaced by the value mapped from a config's bitrate.
     */
    private int videoQuality = 10;
    private int frameRate;
    private int keyFrameInterval;
    private StreamingStateListener stateListener;
    /**
     * True from the READY state until pause; taps and zoom are ignored while it is false.
     */
    private boolean ready = false;
    /**
     * Last state seen by onStateChanged; switchCamera refuses when it is SHUTDOWN.
     */
    private StreamingState lastState = null;

    /**
     * Epoch seconds when a restart was requested, sent with the reconnect event once STREAMING
     * returns.
     */
    private long reconnectTime;
    /**
     * Runs on the main looper. Message 0 comes from scheduleUpdate and message 2 from zoom
     * changes, and pause and scheduleUpdate both drop every pending message.
     */
    private Handler handler = new StreamingStatusHandler(this, Looper.getMainLooper());
    /**
     * Software until init picks the codec; startStreaming builds its profile for whichever codec
     * this holds.
     */
    private AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    /**
     * zoomLevel stays within 0..maxZoom; maxZoom is read from the manager on READY and is 0 before
     * that.
     */
    private int zoomLevel = 0;
    private int maxZoom = 0;
    private SGPUImageEngine imageEngine;
    /**
     * On by default; read for each frame in onDrawFrame on the software path.
     */
    private boolean faceBeautyEnabled = true;
    /**
     * Set at the end of init, so later init calls do nothing.
     */
    private boolean initialized = false;
    /**
     * Set by a restart request and cleared when STREAMING next arrives, so one reconnect event is
     * posted per restart.
     */
    private boolean reconnecting = false;

    public StreamingBaseView(Context context) {
        super(context);
    }

    public StreamingBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamingBaseView(Context context, AttributeSet attrs, String defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Static accessor for the current zoom level, always within 0..maxZoom.
     */
    public static int getZoomLevel(StreamingBaseView streamingBaseView) {
        return streamingBaseView.zoomLevel;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Builds a DnsManager whose resolver array lists, in this order, the system default, a DNSPod
     * enterprise resolver and a resolver at a fixed address. If building that last one throws, the
     * array holds null in its slot.
     */
    private static DnsManager createDnsManager(Context context) {
        DnspodEnterprise dnspodEnterprise = new DnspodEnterprise("YOUR_DNSPOD_ID", "YOUR_DNSPOD_KEY");
        Resolver resolver;
        try {
            resolver = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
            resolver = null;
        }

        return new DnsManager(NetworkInfo.normal, new IResolver[]{AndroidDnsServer.defaultResolver(context), dnspodEnterprise, resolver});
    }

    @Override
    public Activity getActivity() {
        // Null when the view's context is not an Activity.
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The stream JSON of the last startStreaming, or null before it. */
    @Override
    public String getStreamJsonStrFromServer() {
        return streamJson != null ? streamJson.toString() : null;
    }

    /**
     * Start resumes the manager, stop and pause both pause it, and destroy releases it.
     */
    @Override
    public void onStart() {
        resume();
    }

    @Override
    public void onStop() {
        pause();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    public final void resume() {
        // Does nothing before init or after destroy.
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    public final void pause() {
        // Clearing ready first blocks taps and zoom until the next READY; removing all handler
        // messages drops pending status updates and zoom steps.
        this.ready = false;
        this.handler.removeCallbacksAndMessages(null);
        if (this.streamingManager != null) {
            this.streamingManager.pause();
        }
    }

    public final void destroy() {
        if (this.streamingManager != null) {
            this.streamingManager.destroy();
            // Nulling the manager turns later resume, pause and switchCamera calls into no-ops;
            // initialized stays true, so init will not build a new manager.
            this.streamingManager = null;
        }
    }

    /**
     * 设置推流
     *
     * @param streamJsonStrFromServer 推流
     */
    public void setStreamJsonStrFromServer(String streamJsonStrFromServer) {
    }

    @Override
    public boolean onPreviewFrame(byte[] bytes, int width, int height) {
        return true;
    }

    /**
     * On an audio recording failure the manager is switched to SW_VIDEO_CODEC and streaming
     * restarts; an IllegalArgumentException from the switch is printed and the restart still runs.
     */
    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        try {
            this.streamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        this.streamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        // Marks the restart and stamps it in epoch seconds so the next STREAMING state can post a
        // LivePushReConnectEvent; returns false once the manager has been destroyed.
        reconnecting = true;
        reconnectTime = System.currentTimeMillis() / 1000L;
        return this.streamingManager != null && this.streamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Camera.Size size = (Camera.Size) iterator.next();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("w:").append(size.width).append(", h:").append(size.height);
            }
        }
        return null;
    }

    /**
     * Every state ends the same way: lastState is stored, a UI task is posted, and the listener is
     * called.
     */
    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        new StringBuilder("onStateChanged state:").append(state);
        switch (state) {
            case PREPARING:
                stateText = "PREPARING";
                break;
            case READY:
                stateText = "READY";
                // The zoom range is fixed here; onZoomValueChanged scales its factor against this
                // maxZoom.
                this.maxZoom = this.streamingManager.getMaxZoom();
                ready = true;
                break;
            case CONNECTING:
                stateText = "CONNECTING";
                break;
            case STREAMING:
                // Only the first STREAMING after a restart request posts the event, with the
                // request time and now, both in epoch seconds; a restart at 1000 s followed by
                // STREAMING at 1004 s posts 1000 and 1004.
                if (reconnecting) {
                    reconnecting = false;
                    long now = System.currentTimeMillis() / 1000L;
                    EventBus.getDefault().post(new LivePushReConnectEvent(reconnectTime, now));
                }
                stateText = "STREAMING";
                break;
            case SHUTDOWN:
                stateText = "SHUT DOWN";
                break;
            case IOERROR:
                logBuffer = new StringBuilder(logBuffer).append("IOERROR\n").toString();
                stateText = "IOE ERROR";
                break;
            case CAMERA_SWITCHED:
                logBuffer = new StringBuilder(logBuffer).append("CAMERA_SWITCHED\n").toString();
                stateText = "CAMERA SWITCHED";
                break;
            case TORCH_INFO:
                logBuffer = new StringBuilder(logBuffer).append("TORCH_INFO\n").toString();
                stateText = "TORCH_INFO";
                break;
            case UNKNOWN:
                stateText = "UNKNOW";
                break;
            case SENDING_BUFFER_EMPTY:
                stateText = "SENDING_BUFFER_EMPTY";
                break;
            case SENDING_BUFFER_FULL:
                stateText = "SENDING_BUFFER_FULL";
                break;
            case AUDIO_RECORDING_FAIL:
                stateText = "AUDIO_RECORDING_FAIL";
                break;
            case OPEN_CAMERA_FAIL:
                stateText = "open camera Fail";
                new StringBuilder("Open Camera Fail. id:").append(extra);
                break;
            case DISCONNECTED:
                logBuffer = new StringBuilder(logBuffer).append("DISCONNECTED\n").toString();
                stateText = "DISCONNECTED";
                break;
            case INVALID_STREAMING_URL:
                stateText = "INVALID_STREAMING_URL";
                break;
            // This state appends to logBuffer but leaves stateText as it was.
            case UNAUTHORIZED_STREAMING_URL:
                new StringBuilder("Unauthorized streaming url:").append(extra);
                logBuffer = new StringBuilder(logBuffer).append("Unauthorized Url\n").toString();
                break;
        }
        lastState = state;
        // debugMode picks which UI task shows the new state on the UI thread.
        if (debugMode) {
            ThreadUtils.runOnUiThread(new DebugStateUpdateTask(this));
        } else {
            ThreadUtils.runOnUiThread(new StateUpdateTask(this));
        }
        if (this.stateListener != null) {
            // Called synchronously on the callback's thread, after the UI task is posted but not
            // necessarily after it has run.
            this.stateListener.onStateChanged2(state, extra);
        }
    }

    @Override
    public void onSurfaceCreated() {
        // The beauty engine is created only for software encoding; the hardware path never touches
        // it.
        if (StreamingUtils.isSoftwareEncoding(this.encodingType)) {
            this.imageEngine = SGPUImageEngine.getInstance();
            this.imageEngine.initContext(0);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        if (StreamingUtils.isSoftwareEncoding(this.encodingType)) {
            // Covers a surface change that arrives without a prior creation callback by fetching
            // the engine here.
            if (this.imageEngine == null) {
                this.imageEngine = SGPUImageEngine.getInstance();
            }
            this.imageEngine.init(width, height);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        // Runs whenever an engine exists, whatever the encoding type.
        if (this.imageEngine != null) {
            this.imageEngine.destroy();
        }
    }

    @Override
    public int onDrawFrame(int texId, int width, int height, float[] floats) {
        // Software path: with beauty on and an engine present, the engine draws the input texture
        // and its returned texture id is used; with beauty off, the default framebuffer is bound
        // and the input texture passes through. Every other case, hardware encoding or a missing
        // engine included, returns texId unchanged.
        if (StreamingUtils.isSoftwareEncoding(this.encodingType)) {
            if (this.faceBeautyEnabled) {
                if (this.imageEngine != null) {
                    return this.imageEngine.draw(texId, width, height);
                }
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                return texId;
            }
        }
        return texId;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        if (this.debugMode) {
            // Status is shown on the UI thread; only the debug task receives the status object
            // itself.
            ThreadUtils.runOnUiThread(new DebugStreamStatusTask(this, streamStatus));
        } else {
            ThreadUtils.runOnUiThread(new StreamStatusTask(this));
        }
    }

    /**
     * 是否美颜
     *
     * @param enabled 是否美颜
     */
    public void setEnableFaceBeauty(boolean enabled) {
        this.faceBeautyEnabled = enabled;
    }

    /**
     * 初始化
     *
     * @param encodingType 是否硬编码
     */
    public final void init(String encodingType) {
        // Runs once per view; a second call, even with another encoding type, is ignored.
        if (!this.initialized) {
            this.encodingType = encodingType;
            try {
                // Portrait is forced only when the context is an Activity; otherwise the call
                // fails inside the try and init carries on.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.aspectLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
            // Hardware codecs need both a "hw_encode" request and device support; anything else,
            // null included, gives software codecs.
            this.codecType = "hw_encode".equals(this.encodingType)
                    && StreamingUtils.isHardwareEncodingSupported(context)
                    ? AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC : AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;

            this.streamingManager = new MediaStreamingManager(context, this.aspectLayout, previewView, this.codecType);
            // The software setup uses QUALITY_PRIORITY rate control, a stream status config, a
            // MEDIUM preview size and the preview-frame callback; the hardware setup uses a SMALL
            // preview and registers no preview callback. Both prepare without a stream, which
            // startStreaming adds later.
            if (this.codecType == AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC) {
                this.profile = new StreamingProfile();
                this.profile.setVideoQuality(10).setAudioQuality(11).setEncodingSizeLevel(1).setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY).setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3)).setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L));
                this.cameraSetting = new CameraStreamingSetting();
                this.cameraSetting.setCameraId(0).setContinuousFocusModeEnabled(true).setRecordingHint(false).setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM).setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
                this.streamingManager.prepare(this.cameraSetting, this.profile);
                this.streamingManager.setStreamingStateListener(this);
                this.streamingManager.setStreamingPreviewCallback(this);
                this.streamingManager.setSurfaceTextureCallback(this);
                this.streamingManager.setStreamingSessionListener(this);
                this.streamingManager.setStreamStatusCallback(this);
                this.streamingManager.setNativeLoggingEnabled(false);
            } else {
                if (this.codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC) {
                    this.profile = new StreamingProfile();
                    this.profile.setVideoQuality(10).setAudioQuality(11).setEncodingSizeLevel(1).setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L));
                    this.cameraSetting = new CameraStreamingSetting();
                    this.cameraSetting.setCameraId(0).setContinuousFocusModeEnabled(true).setRecordingHint(false).setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL).setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
                    this.streamingManager.prepare(this.cameraSetting, this.profile);
                    this.streamingManager.setStreamingStateListener(this);
                    this.streamingManager.setSurfaceTextureCallback(this);
                    this.streamingManager.setStreamingSessionListener(this);
                    this.streamingManager.setStreamStatusCallback(this);
                    this.streamingManager.setNativeLoggingEnabled(false);
                }
            }
            // Preview taps and zoom gestures reach onSingleTapUp and onZoomValueChanged through
            // this registration.
            this.previewView.setListener(this);
            this.initialized = true;
        }
    }

    public final void startStreaming(String streamJsonStrFromServer, PublishConfig.Config publishConfig) {
        // An empty or null JSON string throws before any field changes.
        if (TextUtils.isEmpty(streamJsonStrFromServer)) {
            throw new IllegalArgumentException("streamJsonStrFromServer can't be null");
        } else {
            try {
                // A parse failure is printed, and the call returns without changing the stream or
                // profile.
                this.streamJson = new JSONObject(streamJsonStrFromServer);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            this.publishConfig = publishConfig;
            // A null config skips this block, so bitrate, frame rate and key-frame values from an
            // earlier call stay in force.
            if (this.publishConfig != null) {
                int videoBitrate;
                // Listed bitrates map to a quality level; 600 and unlisted values fall back to 10,
                // as 512 does. For example, 1500 gives quality 21 and, with factor 1024, 1536000
                // bits per second.
                switch (publishConfig.bitrate) {
                    case 800:
                        videoBitrate = 11;
                        break;
                    case 1000:
                        videoBitrate = 12;
                        break;
                    case 1200:
                        videoBitrate = 20;
                        break;
                    case 1500:
                        videoBitrate = 21;
                        break;
                    case 2000:
                        videoBitrate = 22;
                        break;
                    case 512:
                        videoBitrate = 10;
                        break;
                    case 600:
                    default:
                        videoBitrate = 10;
                        break;
                }
                this.videoQuality = videoBitrate;
                // The config's bitrate is in kbps: base (kbps) times factor gives the profile's bits per
                // second.
                this.bitrateFactor = 1024;
                this.bitrateBase = publishConfig.bitrate;
                this.frameRate = publishConfig.framerate;
                this.keyFrameInterval = publishConfig.kframeInterval;
            }

            // A new profile replaces the one from init, carrying the parsed stream and a fresh
            // DnsManager along with the same software-only settings used in init.
            if (this.codecType == AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC) {
                this.stream = new StreamingProfile.Stream(this.streamJson);
                this.profile = new StreamingProfile();
                this.profile.setVideoQuality(this.videoQuality).setAudioQuality(11).setEncodingSizeLevel(1).setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY).setStream(this.stream).setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3)).setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L)).setDnsManager(createDnsManager(context));
                // A custom video profile is used only when all four values are positive. Its
                // bitrate is base times factor, e.g. 800 kbps × 1024 = 819200 bits per second.
                if (this.bitrateFactor > 0 && this.bitrateBase > 0 && this.frameRate > 0 && this.keyFrameInterval > 0) {
                    StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(this.frameRate, this.bitrateBase * this.bitrateFactor, this.keyFrameInterval);
                    StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, null);
                    this.profile.setAVProfile(avProfile);
                }
            } else {
                // Hardware version: the same stream, DNS and optional video profile, without the
                // software rate control and status settings.
                if (this.codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC) {
                    this.stream = new StreamingProfile.Stream(this.streamJson);
                    this.profile = new StreamingProfile();
                    this.profile.setVideoQuality(this.videoQuality).setAudioQuality(11).setEncodingSizeLevel(1).setStream(this.stream).setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L)).setDnsManager(createDnsManager(context));
                    if (this.bitrateFactor > 0 && this.bitrateBase > 0 && this.frameRate > 0 && this.keyFrameInterval > 0) {
                        StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(this.frameRate, this.bitrateBase * this.bitrateFactor, this.keyFrameInterval);
                        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, null);
                        this.profile.setAVProfile(avProfile);
                    }
                }
            }

            // Applies the new profile to the manager built by init, which must have run first.
            this.streamingManager.setStreamingProfile(this.profile);
        }
    }

    /**
     * Chooses a config by network type and by whether the device supports high resolution. The
     * first argument is 800 on wlan, 1000 on 4g and 600 on 3g or anything else. Only
     * high-resolution devices on wlan or 4g get 720 and 1280 as the last two.
     */
    PublishConfig.Config getPublishConfig() {
        PublishConfig.Config config;
        try {
            String mobileNetworkType = NetworkUtils.getNetworkType(context);
            if (StreamingUtils.isHighResolutionSupported(context)) {
                // A null network type makes this string switch throw, which the catch below turns
                // into the default config.
                switch (mobileNetworkType) {
                    case "wlan":
                        config = new PublishConfig.Config(800, 20, 60, 720, 1280);
                        break;
                    case "3g":
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                    case "4g":
                        config = new PublishConfig.Config(1000, 20, 60, 720, 1280);
                        break;
                    default:
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                }
            } else {
                switch (mobileNetworkType) {
                    case "wlan":
                        config = new PublishConfig.Config(800, 20, 60, 480, 848);
                        break;
                    case "3g":
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                    case "4g":
                        config = new PublishConfig.Config(1000, 20, 60, 480, 848);
                        break;
                    default:
                        config = new PublishConfig.Config(600, 20, 60, 480, 848);
                        break;
                }
            }


        } catch (Exception e) {
            // Any failure yields the same config as 3g or an unknown network.
            config = new PublishConfig.Config(600, 20, 60, 480, 848);
        }
        return config;
    }

    public final void scheduleUpdate() {
        // Only one update is pending at a time: every queued message, zoom steps included, is
        // dropped before message 0 is queued 50 ms ahead.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 50L);
    }

    public final boolean switchCamera() {
        // Refused after SHUTDOWN or destroy; otherwise the manager's own result is returned.
        return this.lastState != StreamingState.SHUTDOWN && this.streamingManager != null && this.streamingManager.switchCamera();
    }

    public final int getCameraId() {
        // -1 before init; after it, the id requested by the camera setting, which init sets to 0.
        return this.cameraSetting != null ? this.cameraSetting.getReqCameraId() : -1;
    }

    public void setDEBUG(boolean DEBUG) {
        this.debugMode = DEBUG;
    }

    public void setStreamingStateListener(StreamingStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        boolean ret = false;
        // Taps before READY or after pause return false and do nothing.
        if (this.ready) {
            // The listener can claim the tap, which then counts as handled without focusing.
            if (this.stateListener != null && this.stateListener.interceptTouch()) {
                ret = true;
            } else {
                // The focus indicator is looked up and handed to the manager once, on the first
                // focusing tap.
                if (this.focusIndicator == null) {
                    this.focusIndicator = (RotateLayout) findViewById(R.id.focus_indicator);
                    this.streamingManager.setFocusAreaIndicator(this.focusIndicator, this.focusIndicator.findViewById(R.id.focus_indicator_internal));
                }

                // Focus is requested at the tap's view coordinates, truncated to ints.
                this.streamingManager.doSingleTapUp((int) event.getX(), (int) event.getY());
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public final boolean onZoomValueChanged(float factor) {
        boolean ret = false;
        // The factor is scaled against maxZoom and clamped to 0..maxZoom: with maxZoom 30, factor
        // 0.5 gives 15, and factor 1.4 gives 42, clamped to 30.
        if (this.ready && this.streamingManager.isZoomSupported()) {
            this.zoomLevel = (int) (this.maxZoom * factor);
            this.zoomLevel = Math.min(this.zoomLevel, this.maxZoom);
            this.zoomLevel = Math.max(0, this.zoomLevel);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("zoom ongoing, scale: ").append(this.zoomLevel).append(",factor:").append(factor).append(",maxZoom:").append(this.maxZoom);
            // At most one zoom message waits at a time; calls within its 33 ms delay only update
            // zoomLevel and return false.
            if (!this.handler.hasMessages(2)) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(2), 33L);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * StreamingBaseView state Listener
     */
    public interface StreamingStateListener {
        /**
         * 状态改变
         *
         * @param state 各种状态
         */
        void onStateChanged2(StreamingState state, Object extra);

        /**
         * 拦截touch事件
         *
         * @return true:拦截 false:不拦截
         */
        boolean interceptTouch();
    }
}
