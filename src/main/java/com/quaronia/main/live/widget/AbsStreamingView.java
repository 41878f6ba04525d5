package com.quaronia.main.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.live.data.PublishConfig;

/**
 * 视频录制View
 *
 */

public abstract class AbsStreamingView extends RelativeLayout {
    /**
     * Set only through setOnTimeStateChangeListener and may be null, so subclasses check it before
     * every callback.
     */
    protected TimeStateChangeListener timeStateListener;

    /**
     * Callbacks a streaming view fires as its exit control is shown or hidden and as streaming
     * starts or ends. NiceStreamingViewV2 reports getElapsedTime() as its getTime(), or 0 with no
     * listener.
     */
    public interface TimeStateChangeListener {
        void onStarting();
        void onShown();
        void onHidden();
        void onFinished();
        int getElapsedTime();
    }

    public abstract boolean isPreviewing();

    public abstract boolean isRecording();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract int getCameraId();

    public abstract void updateStreamConfig(PublishConfig.Config config);

    public abstract PublishConfig.Config.Builder getConfigBuilder();

    public abstract void setStreamId(String streamId);

    /**
     * Returns null by default, so callers must accept null when no native log path exists.
     */
    public String getNativeLogPath() {
        return null;
    };

    public abstract void setPushUrl(String url);

    public abstract void setStreamAuth(String accessData, String accessSign);

    public abstract void applyRotation();

    public abstract boolean isMirrored();

    public abstract void onResume();

    public abstract void setMuted(boolean muted);

    public abstract void startStreaming();

    public abstract void stopStreaming();

    public abstract int getTime();

    /**
     * Empty by default, like setEncodeType, setFocusIndexView and setSwEncodeType, so a subclass
     * overrides only the hooks it supports.
     */
    public void onSetup() {
    }

    public abstract void onStreamFinished();

    public abstract void onStreamPaused();

    public abstract void setDebugMode(boolean debugMode);

    public abstract void setEnableFaceBeauty(boolean enableFaceBeauty);

    /**
     * Switches between the front and back camera; false when the stream is shut down.
     */
    public abstract boolean switchCamera();

    /**
     * Releases the streaming engine when the screen goes away.
     */
    public abstract void release();

    /**
     * Hides the view's own controls (the exit button).
     */
    public abstract void hideControls();

    /**
     * Stops the running stream before a new publish url is applied; the time listener is not told.
     */
    public abstract void resetStreaming();

    /**
     * Empty by default: a view that publishes by url alone has no use for the publish ip.
     */
    public void updatePublishIp(String publishIp) {
    }

    public void setEncodeType(String encodeType) {
    }

    public void setFocusIndexView(View focusIndexView) {
    }

    public void setOnTimeStateChangeListener(TimeStateChangeListener listener) {
        this.timeStateListener = listener;
    }

    public void setSwEncodeType(String encodeType) {

    }

    public AbsStreamingView(Context context) {
        super(context);
    }

    public AbsStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsStreamingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so only call this
     * constructor on Lollipop or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AbsStreamingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
