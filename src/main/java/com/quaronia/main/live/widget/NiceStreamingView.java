/*
 * Wraps a StreamingBaseView with a camera switch button and an elapsed-time text, and gives the
 * host screen one entry point for a live push. The host calls prepareStreaming once to build the
 * inner streaming manager. It then calls startStreaming with the server's stream JSON, which
 * applies a profile chosen from the current network, and start, which posts the started task,
 * schedules status updates and runs the timer; stop only halts the timer. Lifecycle calls and the
 * camera, mute, debug and beauty settings are passed to the inner view, and its state changes come
 * back through a StreamingViewStateListener installed once the child views are bound.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.streaming.StreamingState;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.MuteAudioTask;
import unnamed.StreamingStartedTask;
import unnamed.StreamingUtils;
import unnamed.StreamingViewStateListener;
import unnamed.ThreadUtils;
import unnamed.UnmuteAudioTask;

/**
 * 直播推流自定义view
 */
@EViewGroup
public class NiceStreamingView extends RelativeLayout {
    @ViewById
    public ImageButton switchCameraButton;//切换摄像头
    @ViewById
    public TimeTextView timeText;//视频时间显示
    /**
     * Also read through the static getListener; it stays null until setOnNiceStreamingListener is
     * called, so readers must check it.
     */
    public NiceStreamingListener listener;//回调
    @ViewById
    protected StreamingBaseView streamingView;
    /**
     * Written by both setStreamJsonStrFromServer and startStreaming, and kept only here, since the
     * inner view's setter of the same name has no body.
     */
    private String streamJsonStr;//推流

    public NiceStreamingView(Context context) {
        super(context);
    }

    public static NiceStreamingListener getListener(NiceStreamingView niceStreamingView) {
        return niceStreamingView.listener;
    }

    public NiceStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceStreamingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 推流回调
     */
    public interface NiceStreamingListener {
        /**
         * 连接状态改变回调
         *
         * @param state 连接状态
         */
        void onStateChanged(StreamingState state);

        /**
         * 切换摄像头请求
         *
         * @return 切换的结果
         */
        boolean onSwitchRequested();

        /**
         * streaming准备好了
         */
        void onPreviewReady();


    }

    @AfterViews
    protected final void setupStateListener() {
        // Runs only after the child views are bound, because it dereferences streamingView.
        streamingView.setStreamingStateListener(new StreamingViewStateListener(this));
    }

    /**
     * 准备推流
     */
    public final void prepareStreaming() {
        // The inner init runs once per view, so later calls do nothing; the inner view picks
        // hardware codecs only when this string is "hw_encode" and the device supports them.
        streamingView.init(StreamingUtils.getEncodingType(getContext()));
    }

    /**
     * @param streamJsonStr 推流
     */
    public void setStreamJsonStrFromServer(String streamJsonStr) {
        this.streamJsonStr = streamJsonStr;
    }

    /**
     * @param streamJsonStrFromServer 推流
     */
    public final void startStreaming(String streamJsonStrFromServer) {
        this.streamJsonStr = streamJsonStrFromServer;
        // The publish config is recomputed from the network type on every call. An empty JSON
        // string makes the inner call throw IllegalArgumentException, and the string is stored
        // here before that check runs.
        streamingView.startStreaming(streamJsonStrFromServer, streamingView.getPublishConfig());
    }

    /**
     * 获取推流
     *
     * @return streamJsonStr
     */
    public final String getStreamJsonStr() {
        // Never returns null: before any JSON is set, a fixed message text comes back instead.
        return streamJsonStr != null ? streamJsonStr : "stream json is null";
    }

    /**
     * Resume
     */
    public final void resume() {
        streamingView.resume();
    }

    /**
     * Pause
     */
    public final void pause() {
        streamingView.pause();
    }

    /**
     * Destroy
     */
    public final void destroy() {
        streamingView.destroy();
    }

    /**
     * 开始推流
     */
    public final void start() {

        // Order: the started task is posted to the UI thread, then every pending status or zoom
        // message is dropped and a status update is queued 50 ms ahead, then the timer starts.
        ThreadUtils.runOnUiThread(new StreamingStartedTask(this));

        streamingView.scheduleUpdate();

        // A timer thread that is still alive keeps counting, and no second thread is started.
        timeText.start();

    }

    /**
     * 停止推流
     */
    public final void stop() {
        // timeText is bound only after inflation, so a stop before then is skipped; an exception
        // from stopping the timer is printed and swallowed, so stop never throws it.
        if (this.timeText != null) {
            TimeTextView timeText = this.timeText;
            try {
                timeText.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 切换摄像头
     */
    public final boolean switchCamera() {
        // Returns false when the last reported state was SHUTDOWN or the manager has been
        // destroyed, without touching the camera.
        return streamingView.switchCamera();
    }

    /**
     * 当前摄像头的id
     */
    public final int getCameraId() {
        // Gives -1 until prepareStreaming has created the camera setting.
        return streamingView.getCameraId();
    }

    /**
     * 设置推流回调
     *
     * @param listener 推流回调
     */
    public void setOnNiceStreamingListener(NiceStreamingListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否mute
     *
     * @param mute 是否mute
     */
    public final void setAudioMuted(boolean mute) {
        StreamingBaseView streamingBaseView = streamingView;
        // Muting and unmuting run off the UI thread through ThreadUtils, each task holding the
        // inner view captured at call time.
        if (mute) {
            ThreadUtils.runInBackground(new MuteAudioTask(streamingBaseView));
        } else {
            ThreadUtils.runInBackground(new UnmuteAudioTask(streamingBaseView));
        }
    }

    /**
     * 隐藏所有控制性ui
     */
    public final void hideControls() {
        switchCameraButton.setVisibility(GONE);
        timeText.setVisibility(GONE);
    }

    /**
     * 获取debug模式
     */
    public final boolean isDebugMode() {
        return streamingView.debugMode;
    }

    /**
     * debug模式设置
     *
     * @param debugMode 是否打开debugmode
     */
    public void setDebugMode(boolean debugMode) {
        // Decides whether state and status changes post the debug UI tasks or the plain ones.
        streamingView.setDEBUG(debugMode);
    }

    /**
     * 是否美颜
     *
     * @param enable 是否美颜
     */
    public void setEnableFaceBeauty(boolean enable) {
        // Takes effect only on the software encoding path, where onDrawFrame reads it for each
        // frame.
        streamingView.setEnableFaceBeauty(enable);
    }
}
