/*
 * A streaming screen layered over StreamingBaseViewV2: most AbsStreamingView calls are forwarded
 * to that inner view, while this class owns the exit button, the header background and the
 * time-state callbacks. The layout and view fields are bound through the AndroidAnnotations
 * annotations. Once the views are bound, afterViews hooks the inner view's state, tap and
 * reconnect callbacks onto the StreamingEventListener and ReconnectListener set from outside.
 * Setup, start, stop and pause each toggle the exit button and notify the TimeStateChangeListener,
 * which is also the only source of the elapsed time.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.media.camera.AbstractCameraManager;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;
import com.quaronia.streamlib.StreamingState;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 视频录制视图
 *
 */
@EViewGroup(R.layout.nice_streaming_view_layout_v2)
public class NiceStreamingViewV2 extends AbsStreamingView {

    /**
     * Receives each streaming state with its extra data, plus reconnect and exit notices;
     * isAutoRetry decides whether a single tap on the inner view is consumed.
     */
    public interface StreamingEventListener {
        void onStreamEvent(StreamingState state, Object extraData);

        void onReconnect();

        boolean isAutoRetry();

        void onExit();
    }

    /**
     * Supplies a fresh push url when the inner view reconnects.
     */
    public interface ReconnectListener {
        String getPushUrl();
    }

    @ViewById(R.id.streamingBaseView)
    protected StreamingBaseViewV2 streamingBaseView;

    @ViewById(R.id.btn_streaming_exit)
    protected ImageButton exitButton;

    @ViewById(R.id.bg_header_view)
    protected ImageView bgHeaderView;

    private StreamingEventListener streamingListener;

    private ReconnectListener reconnectListener;

    private String streamId;

    /**
     * Touches a view, so it must run on the main thread; startStreaming posts it there.
     */
    private void showExitButton() {
        exitButton.setVisibility(View.VISIBLE);
        if (timeStateListener != null) {
            timeStateListener.onShown();
        }
    }

    @Override
    public void onSetup() {
        // Setup hides both the header background and the exit button, then reports onHidden.
        bgHeaderView.setVisibility(GONE);
        exitButton.setVisibility(View.GONE);
        if (timeStateListener != null) {
            timeStateListener.onHidden();
        }
    }

    public void onStreamPaused() {
        exitButton.setVisibility(View.GONE);
        if (timeStateListener != null) {
            timeStateListener.onHidden();
        }
    }

    public void onStreamFinished() {
        if (timeStateListener != null) {
            timeStateListener.onFinished();
        }
    }

    /**
     * The elapsed time comes from the listener, and is 0 when no listener is set.
     */
    public int getTime() {
        return timeStateListener != null ? timeStateListener.getElapsedTime() : 0;
    }

    public void startStreaming() {
        // Showing the button is posted to the main thread, while the start is scheduled on the
        // inner view and onStarting is sent at once, so onStarting can arrive before onShown.
        Worker.postMain(() -> showExitButton());
        streamingBaseView.scheduleStartStreaming();

        if (timeStateListener != null) {
            timeStateListener.onStarting();
        }
    }

    /**
     * Unlike resetStreaming, this also tells the time listener onFinished.
     */
    public void stopStreaming() {
        streamingBaseView.stopStreaming();

        if (timeStateListener != null) {
            timeStateListener.onFinished();
        }
    }

    public void updateStreamConfig(PublishConfig.Config config) {
        streamingBaseView.updatePublishConfig(config);
        // config must be non-null, since it is logged through toString().
        Log.e("NiceStreamingViewV2", "updateStreamConfig..."+config.toString());
    }

    @AfterViews
    protected void afterViews() {
        // Each callback reads streamingListener when it fires, so a listener set after afterViews
        // still receives events.
        streamingBaseView.setStreamingStateListener(new StreamingBaseViewV2.StreamingStateCallback() {
            @Override
            public void onStreamingStateChanged(StreamingState state, Object data) {
                if (streamingListener != null) {
                    streamingListener.onStreamEvent(state, data);
                }
            }

            @Override
            public boolean consumeSingleTap() {
                // A single tap is consumed only when a listener exists and its isAutoRetry returns
                // true; otherwise it is reported as not consumed.
                if (streamingListener != null) {
                    return streamingListener.isAutoRetry();
                }
                return false;
            }
        });
        streamingBaseView.setOnReconnectListener(new StreamingBaseViewV2.ReconnectListener() {
            @Override
            public String provideNewPublishUrl() {
                if (reconnectListener != null) {
                    return reconnectListener.getPushUrl();
                }
                // With no ReconnectListener set, the inner view is given null as the new url.
                return null;
            }
        });
        // The close icon is tinted white at runtime instead of being drawn from a separate asset.
        exitButton.setImageDrawable(ImageUtils.getTintedDrawableDefaultMode(getContext(), R.drawable.common_close_gray, R.color.white));
    }

    @Click(R.id.btn_streaming_exit)
    protected void onExitClicked() {
        if (this.streamingListener != null) {
            this.streamingListener.onExit();
        }
    }

    /**
     * Forwards a reconnect notice to the event listener, if one is set.
     */
    public void onReconnecting() {
        if (this.streamingListener != null) {
            this.streamingListener.onReconnect();
        }
    }

    public NiceStreamingViewV2(Context context) {
        super(context);
    }

    public NiceStreamingViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceStreamingViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NiceStreamingViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyRotation() {
        // Starts the base view with the encode type set on it (start runs once).
        streamingBaseView.start(streamingBaseView.encodeType);
    }

    @Override
    public boolean isPreviewing() {
        return streamingBaseView.isDebugEnabled();
    }

    @Override
    public boolean isRecording() {
        return streamingBaseView.isReady();
    }

    @Override
    public void stopPreview() {
        streamingBaseView.stopPreview();
    }

    public Class<? extends AbstractCameraManager> getCameraClass() {
        // Reads streamingManager directly, so initStreaming must already have made it.
        return streamingBaseView.streamingManager.getCameraClass();
    }

    public int getCameraId() {
        return streamingBaseView.getCameraId();
    }

    public PublishConfig.Config.Builder getConfigBuilder() {
        return streamingBaseView.getConfigBuilder();
    }

    @Override
    public String getNativeLogPath() {
        return streamingBaseView.getNativeLogPtah();
    }

    @Override
    public void startPreview() {
        streamingBaseView.startPreview();
    }

    @Override
    public void setStreamAuth(String accessData, String accessSign) {
        streamingBaseView.setStreamingUrl(accessData, accessSign);
    }

    public boolean isMirrored() {
        return streamingBaseView.isMirrored();
    }

    public void setMuted(boolean muted) {
        streamingBaseView.setTorch(muted);
    }

    @PerformanceHookMultiEnter("open_camera_for_live")
    public void onResume() {
        streamingBaseView.openCamera();
    }

    @Override
    public void setPushUrl(String url) {
        streamingBaseView.notifyProfileChanged(url);
    }

    @Override
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        streamingBaseView.setDEBUG(debugMode);
    }

    @Override
    public void setEnableFaceBeauty(boolean flag) {
        streamingBaseView.setEnableFaceBeauty(flag);
    }

    @Override
    public void setEncodeType(String encodeType) {
        streamingBaseView.setEnCodeType(encodeType);
    }

    @Override
    public void setFocusIndexView(View focusIndexView) {
        streamingBaseView.setFocusIndexView(focusIndexView);
    }

    public void setOnNiceStreamingListener(StreamingEventListener listener) {
        this.streamingListener = listener;
    }

    public void setOnReconnectListener(ReconnectListener listener) {
        this.reconnectListener = listener;
    }

    @Override
    public void setSwEncodeType(String encodeType) {
        streamingBaseView.setSwEncodeType(encodeType);
    }

    @Override
    public boolean switchCamera() {
        return streamingBaseView.switchCamera();
    }

    /**
     * Releasing only pauses the inner view through its onPause.
     */
    @Override
    public void release() {
        streamingBaseView.onPause();
    }

    @Override
    public void hideControls() {
        exitButton.setVisibility(View.GONE);
    }

    /**
     * Stops only the inner view and sends no onFinished, so the time listener's state is left as
     * it was.
     */
    @Override
    public void resetStreaming() {
        streamingBaseView.stopStreaming();
    }
}
