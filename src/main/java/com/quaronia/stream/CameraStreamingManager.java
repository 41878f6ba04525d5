/*
 * Drives camera capture and audio/video recording for a live stream, keeping one shared state,
 * mCurrentState, that every change passes through notifyStreamingStateChanged. Only the three- and
 * four-argument constructors create the camera manager and the recorder and register the listeners
 * that turn their callbacks into state changes. The usual order is a constructor, onPrepare with a
 * setting and profile, then startStreaming. That reports PREPARING and prepares the recorder,
 * whose success callback reports READY and calls startStreaming again to start recording and
 * report STREAMING. onPause stops and finishes recording.
 */
package com.quaronia.stream;



import com.quaronia.media.CameraSetting;
import com.quaronia.streamlib.StreamingState;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.stream.camera.CameraEngine;
import com.quaronia.stream.camera.CameraManger;
import com.quaronia.stream.pool.VideoFrameObjectFactory;
import com.quaronia.stream.recorder.AVRecorderManger;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.widget.AspectFrameLayout;

import java.lang.ref.WeakReference;

/**
 * 用于处理相机的音视频采集、编码和录制流程以及状态切换
 * 主要分为两个功能
 * 1、处理相机的音视频采集，主要采用CameraManger和AVRecorderManger进行处理，负责采集和编码
 * 2、状态切换，回调，主要采用StreamingState切换状态，处理回调
 */
public class CameraStreamingManager {
    /**
     * Used as the prefix of the log line written on each state change.
     */
    public static final String TAG = CameraStreamingManager.class.getSimpleName();
    /**
     * 推流配置表
     */
    private StreamingProfile mStreamingProfile;
    /**
     * 预览配置表
     */
    private CameraSetting mCameraStreamingSetting;
    /**
     * 默认编码类型：软编视频软编音频
     */
    private AVCodecType mAvCodecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    /**
     * 上下文的弱引用
     */
    private WeakReference<Context> mContext;
    /**
     * 录制/编码管理类
     */
    public AVRecorderManger mAvRecordManger;
    /**
     * 相机采集管理类
     */
    private CameraManger mCameraManger;
    /**
     * 当前状态
     */
    public StreamingState mCurrentState;
    /**
     * 对原始的数据做一个缓存的作用，重复利用
     */
    public VideoFrameObjectFactory mVideoFrameObjectFactory;
    /**
     * 日志信息监听
     */
    public StreamingLogListener mStreamingLogListener;
    /**
     * 状态变化监听
     */
    private StreamingStateListener mStreamingStateListener;
    /**
     * 推流会话回调
     */
    public StreamingSessionListener mStreamingSessionListener;
    /**
     * 视频流的预览回调，可以获得原始数据
     */
    public StreamingPreviewCallback mStreamingPreviewCallback;

    /**
     * Serializes notifyStreamingStateChanged, so the state write and the listener call for one
     * change finish before another change begins; other reads of mCurrentState do not take it.
     */
    private Object lock = new Object();

    /**
     * Receives every state change. extra is an int[]{width, height} for CAMERA_RESOLUTION_SIZE, a
     * Rect for FOCUS_AREA_INDICATOR, and null for each other state set in this class.
     */
    public interface StreamingStateListener {
        /**
         *  更新状态回调
         * @param state 状态码
         * @param extra 附加数据
         */
        void onStateChanged(StreamingState state, Object extra);
    }

    /**
     *  日志信息的回调
     */
    public interface StreamingLogListener {
        /**
         * Log消息更新回调
         */
        void onLogInfoArrived(int logLevel, long line, long col, long filePathId, long text);
    }

    /**
     *  构造初始化，传入上下文对象
     * @param context 上下文
     */
    public CameraStreamingManager(Context context) {
        // The weak reference lets the Context be garbage-collected while this manager is still
        // held.
        mContext = new WeakReference<>(context);
        // UNKNOWN is in neither the early-return set nor the direct-start set of startStreaming,
        // so the first start goes through the recorder prepare path.
        mCurrentState = StreamingState.UNKNOWN;
        // Every constructor creates the frame factory; onDestroy destroys it.
        mVideoFrameObjectFactory = new VideoFrameObjectFactory();
    }

    /**
     *  通过传入layout和GLSurfaceView参数构造
     * @param context 上下文
     * @param aspectFrameLayout layout用于渲染
     * @param glSurfaceView GLSurface 用于渲染和解读当前帧
     */
    public CameraStreamingManager(Context context, AspectFrameLayout aspectFrameLayout,GLSurfaceView glSurfaceView) {
        this(context);
        // The Context-only constructor leaves this and mAvRecordManger null, and onPrepare,
        // onPause, onResume, onDestroy, switchCamera and startStreaming call them without a null
        // check.
        mCameraManger = new CameraManger(new WeakReference<Context>(context), aspectFrameLayout, glSurfaceView);
        // Listeners are registered before any prepare, so open failures, preview sizes and focus
        // changes reach the state machine from the start.
        mCameraManger.setOpenCameraListener(mOpenCameraListener);
        mCameraManger.setPreviewSizeListener(mCameraPreviewSizeListener);
        mCameraManger.setCameraConfigListener(mCameraConfigListener);
        mAvRecordManger = new AVRecorderManger(mAvRecorderStatListener, mFfMpegTranscoderStatusListener);
    }

    /**
     *  除了layout和GLSurface以外，还能指定编码类型
     * @param context 上下文
     * @param aspectFrameLayout layout用于渲染
     * @param glSurfaceView GLSurface 用于渲染和解读当前帧
     * @param codecType 编码类型用来指定软件、硬件编码
     */
    public CameraStreamingManager(Context context, AspectFrameLayout aspectFrameLayout,
                                  GLSurfaceView glSurfaceView, AVCodecType codecType) {
        this(context, aspectFrameLayout, glSurfaceView);
        // The enum value is only kept in mAvCodecType, whereas the int overload below passes its
        // value to the recorder through setAvCodecType.
        mAvCodecType = codecType;
    }

    /**
     *  除了layout和GLSurface以外，还能指定编码类型
     * @param context 上下文
     * @param aspectFrameLayout layout用于渲染
     * @param glSurfaceView GLSurface 用于渲染和解读当前帧
     * @param avCodecType 编码类型
     */
    public CameraStreamingManager(Context context, AspectFrameLayout aspectFrameLayout,
                                  GLSurfaceView glSurfaceView, int avCodecType) {
        this(context, aspectFrameLayout, glSurfaceView);
        mAvRecordManger.setAvCodecType(avCodecType);
    }

    /**
     *  初始化直播状态，配置相机、分辨率等，插入直播音视频配置表
     * 1、更新当前状态，torch信息
     * 2、向摄像头管理中配置当前摄像头类型和相关配置
     * @param cameraSetting 配置相机信息
     * @param profile 存入直播配置信息
     * @return 初始化成功失败标志
     */
    public boolean onPrepare(CameraSetting cameraSetting, StreamingProfile profile) {
        // This also overwrites mCurrentState, so after onPrepare the state is TORCH_INFO, which
        // startStreaming handles by preparing the recorder.
        notifyStreamingStateChanged(StreamingState.TORCH_INFO, null);
        mCameraStreamingSetting = cameraSetting;
        mStreamingProfile = profile;
        // The setting is kept so that startStreaming can pass it, with the profile, to the
        // recorder prepare.
        mCameraManger.prepare(cameraSetting);
        return true;
    }

    /**
     *  实现初始化部分接口
     * @param profile 推流配置表
     * @return 成功失败
     */
    public boolean onPrepare(StreamingProfile profile) {
        // mCameraStreamingSetting keeps its earlier value, which is null if the two-argument
        // onPrepare was never called, and that value is what the next recorder prepare receives.
        mStreamingProfile = profile;
        return true;
    }
    /**
     * 暂停
     * @note 1、暂停摄像头管理 2、停止直播 3、结束录制 4、如果当前状态不是准备完毕，就通知关闭状态
     */
    public void onPause() {
        // Makes a second onPause after SHUTDOWN do nothing.
        if (mCurrentState != StreamingState.SHUTDOWN) {
            mCameraManger.onPause();
            stopStreaming();
            mAvRecordManger.finish();
            // stopStreaming has just set STOP_STREAMING, so SHUTDOWN is reported unless a callback
            // during finish set READY in between.
            if (mCurrentState != StreamingState.READY) {
                notifyStreamingStateChanged(StreamingState.SHUTDOWN, null);
            }
        }
    }
    /**
     * 恢复相机
     */
    public void onResume() {
        // Only the camera resumes. After onPause the state is SHUTDOWN, so the caller's next
        // startStreaming prepares the recorder again.
        mCameraManger.onResume();
    }

    /**
     * 销毁相机并释放帧缓存
     */
    public void onDestroy() {
        // The recorder is not touched here; its teardown happens in onPause through finish.
        mCameraManger.onDestroy();
        mVideoFrameObjectFactory.destroy();
    }

    /**
     *  切换前后摄像头
     */
    public void switchCamera() {
        /*
         * change camera facing, open back or front camera
         */
        mCameraManger.switchCamera();
    }

    /**
     *  关闭摄像头的Torch
     * @return 返回关闭Torch的布尔值
     */
    public boolean turnLightOff() {
        // Returns false when there is no camera manager, as after the Context-only constructor.
        return mCameraManger != null ? mCameraManger.turnLightOff() : false;
    }
    /**
     *  开启摄像头的Torch
     * @return 返回开启Torch的布尔值
     */
    public boolean turnLightOn() {
        return mCameraManger != null ? mCameraManger.turnLightOn() : false;
    }
    /**
     *  设置美颜开关
     * @param isOpen 是否打开美颜
     */
    public void setBeautyOpen(boolean isOpen){
        if(mCameraManger!=null){
            mCameraManger.setBeautyOn(isOpen);
            // Both managers get the flag. The recorder is not null-checked, which holds because
            // the constructors shown create both managers together.
            mAvRecordManger.setBeautyOn(isOpen);
        }
    }

    public void setNativeLoggingEnabled(boolean isOpen) {

    }
    /**
     *   开始直播，分为几个状态。
     *   1、已经在播放中，再次开始的退让
     *   2、如果在停止中或已准备完毕，那就开始录制，且状态为播放中
     *   3、否则就是准备状态
     */
    public void startStreaming() {
        // FFMPEG_INIT_FAILED is in this set, so once onFFMpegInit reports it, starting does
        // nothing until another state, such as STOP_STREAMING, replaces it.
        if (mCurrentState == StreamingState.STREAMING ||
                mCurrentState == StreamingState.CONNECTING ||
                mCurrentState == StreamingState.CONNECTED ||
                mCurrentState == StreamingState.FFMPEG_INIT_FAILED) {
            return;
        }
        // After a stop or a finished prepare, recording starts without a new prepare, so a profile
        // set through setStreamingProfile is not applied on this path.
        if(mCurrentState == StreamingState.STOP_STREAMING || mCurrentState == StreamingState.READY){
            // onRecordPrepareSuccess sets READY and then calls this method, so a first start runs
            // it twice: PREPARING plus prepare, then startRecoring plus STREAMING.
            mAvRecordManger.startRecoring();
            notifyStreamingStateChanged(StreamingState.STREAMING, null);
            return;
        }
        // Every other state, including IOERROR and DISCONNECTED, prepares the recorder
        // again with the current setting and profile.
        notifyStreamingStateChanged(StreamingState.PREPARING, null);
        mAvRecordManger.prepare(mCameraStreamingSetting,mStreamingProfile);
    }

    /**
     * 停止录制，给出通知，表示停止播放
     */
    public void stopStreaming() {
        // Reporting STOP_STREAMING is what lets the next startStreaming resume recording without a
        // new prepare.
        if(mAvRecordManger!=null){
            mAvRecordManger.stopRecording();
            notifyStreamingStateChanged(StreamingState.STOP_STREAMING, null);
        }
    }

    /**
     *  动态更新直播配置表
     * @param profile 推流配置表
     */
    public void setStreamingProfile(StreamingProfile profile) {
        // The new profile reaches the recorder only on the prepare path of startStreaming.
        mStreamingProfile = profile;
    }

    public void notifyProfileChanged(StreamingProfile newProfile) {

    }

    public void updateEncodingType(AVCodecType codecType) {
    }
    /**
     *   更新编码类型
     * @param codecType 编码类型
     */
    public void updateEncodingType(int codecType) {
       // Without a recorder, the new type is neither logged nor stored.
       if (mAvRecordManger != null) {
           LogUtil.info("updateEncodingType " + codecType);
           mAvRecordManger.setAvCodecType(codecType);
        }
    }

    public void notifyActivityOrientationChanged() {
    }


    /**
     *   设置聚焦
     * @param x 落点x
     * @param y 落点y
     * @param cb 聚焦回调
     */
    public void doSingleTapUp(int x, int y, Camera.AutoFocusCallback cb) {
        if (mCameraManger != null) {
            mCameraManger.setFocus(x, y, cb);
        }
    }

    /**
     *  判断是否支持Zoom功能
     * @return 判断是否支持Zoom功能布尔值
     */
    public boolean isZoomSupported(){
        // Returns false without a camera manager, as getZoom and getMaxZoom return 0.
        return mCameraManger != null?mCameraManger.isZoomSupported():false;
    }
    /**
     *  设置缩放级别
     * @param level 缩放等级
     */
    public void setZoomValue(int level){
        if(mCameraManger != null){
            mCameraManger.setZoomValue(level);
        }
    }
    /**
     *  获取摄像头缩放等级
     * @return 摄像头缩放等级
     */
    public int getZoom(){
        return mCameraManger != null?mCameraManger.getZoom():0;
    }
    /**
     *  获取最大缩放等级
     * @return 最大缩放级别，不能再放大了
     */
    public int getMaxZoom(){
        return mCameraManger != null?mCameraManger.getMaxZoom():0;
    }

    /**
     *  设置相机缓冲区域数据获取回调
     * @param callBack 相机缓冲回调
     */
    public void setSurfaceTexureCallBack(SurfaceTextureCallback callBack){
        if(mCameraManger != null){
            mCameraManger.setSurfaceTextureCallback(callBack);
        }
    }
    /**
     *  设置数据缓存区的数据采集回调
     * @param listener 图像采集监听
     */
    public void setStreamingPreviewCallback(StreamingPreviewCallback listener) {
        // The user's callback is stored, but the camera manager gets internalPreviewCallback, so
        // frames pass through only while STREAMING. Without a camera manager, the stored callback
        // is never invoked.
        mStreamingPreviewCallback = listener;
        if (mCameraManger != null) {
            mCameraManger.setStreamingPreviewCallback(internalPreviewCallback);
        }
    }

    /**
     *  相机打开结果回调
     */
    private CameraEngine.OpenCameraListener mOpenCameraListener = new CameraEngine.OpenCameraListener() {
        @Override
        public Camera onOpenCameraFailed() {
            // Reports OPEN_CAMERA_FAIL with a null extra and returns null to the camera engine.
            notifyStreamingStateChanged(StreamingState.OPEN_CAMERA_FAIL, null);
            return null;
        }

        @Override
        public Camera onCameraOpened(Camera camera) {
            // Returns null and leaves the state unchanged.
            return null;
        }
    };

    /**
     *  预览尺寸回调
     */
    private CameraEngine.CameraPreviewSizeListener mCameraPreviewSizeListener = new CameraEngine.CameraPreviewSizeListener() {
        @Override
        public void onGetPreviewSize(int frameWidth, int frameHeight) {
            // A 1280 by 720 preview, for example, is reported as new int[]{1280, 720}.
            notifyStreamingStateChanged(StreamingState.CAMERA_RESOLUTION_SIZE, new int[]{frameWidth, frameHeight});
        }
    };
    /**
     *  相机参数配置响应回调，这是聚焦变更回调
     */
    private CameraEngine.CameraConfigListener mCameraConfigListener = new CameraEngine.CameraConfigListener() {
        @Override
        public void onFocusAreaSet(Rect focusRect) {
            notifyStreamingStateChanged(StreamingState.FOCUS_AREA_INDICATOR, focusRect);
        }
    };

    StreamingPreviewCallback internalPreviewCallback = new StreamingPreviewCallback() {
        @Override
        public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt) {
            // Returns false, and so withholds the frame from the user, when no callback is set or
            // the state is anything but STREAMING. The state is read without taking lock.
            if (mStreamingPreviewCallback != null && mCurrentState == StreamingState.STREAMING) {
                return mStreamingPreviewCallback.onPreviewFrame(data, width, height, rotation, fmt);
            }

            return false;
        }
    };

    /**
     * 音视频管理回调
     */
    private AVRecorderManger.AVRecorderStatListener mAvRecorderStatListener = new AVRecorderManger.AVRecorderStatListener() {
        @Override
        public void onRecordPrepareSuccess() {
            LogUtil.info("录制准备工作完毕了" + "; create and start StreamingSessionStateHandler");
            // READY makes the following startStreaming call start recording directly and report
            // STREAMING.
            notifyStreamingStateChanged(StreamingState.READY, null);
            startStreaming();
        }

        @Override
        public void onRecordPrepareFiled() {
            LogUtil.info("录制准备工作任务失败了");
            // Both prepare failure and recording failure report RECOREDPREPARE_FAILED, from which
            // startStreaming prepares the recorder again.
            notifyStreamingStateChanged(StreamingState.RECOREDPREPARE_FAILED, null);
        }

        @Override
        public void onRecording() {
            LogUtil.info("正在录制");
        }

        @Override
        public void onRecordPause() {
            LogUtil.info("录制暂停");
            // STOP_STREAMING lets the next startStreaming restart recording without a new prepare.
            notifyStreamingStateChanged(StreamingState.STOP_STREAMING, null);
        }

        @Override
        public void onRecordFiled() {
            LogUtil.info("录制出问题了");
            notifyStreamingStateChanged(StreamingState.RECOREDPREPARE_FAILED, null);
        }

        @Override
        public void onStreamingPrepare() {
            LogUtil.info("ready for Streaming");
            notifyStreamingStateChanged(StreamingState.PREPARING, null);
        }

        @Override
        public void onStreaming() {
            LogUtil.info("working fine /printAllStatus");
        }

        @Override
        public void onStreamingPaused() {
            LogUtil.info("FFmpeg thread status changed: paused");
        }

        @Override
        public void onStreamingFiled() {
            LogUtil.info("发生一些错误 onRecordPrepareFiled");
        }
    };

    private FFMpegTranscoder.FFMpegTranscoderStatusListener mFfMpegTranscoderStatusListener = new FFMpegTranscoder.FFMpegTranscoderStatusListener() {
        @Override
        public void onFFMpegInit() {
            LogUtil.info("FFMpeg初始化apped");
            // Reports FFMPEG_INIT_FAILED; while that state holds, startStreaming returns at once.
            notifyStreamingStateChanged(StreamingState.FFMPEG_INIT_FAILED, null);
        }

        @Override
        public void onFFMpegConnect() {
            LogUtil.info("连上服务器了");
            // CONNECTED is in the early-return set of startStreaming, so a repeated start while
            // connected does nothing.
            notifyStreamingStateChanged(StreamingState.CONNECTED, null);
        }

        @Override
        public void onFFMpegSocketError() {
            LogUtil.info("connect to media server fail");
            // IOERROR here and DISCONNECTED below both send the next startStreaming through a
            // fresh recorder prepare.
            notifyStreamingStateChanged(StreamingState.IOERROR, null);
        }

        @Override
        public void onFFMpegSocketWaitResponseError() {
            LogUtil.info("wait for response error");
            notifyStreamingStateChanged(StreamingState.DISCONNECTED, null);
        }

        @Override
        public void onFFMpegConnectOut() {
            LogUtil.info("发送关闭被end了");
        }
    };

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mStreamingSessionListener = listener;
    }

    public void setStreamingStateListener(StreamingStateListener listener) {
        mStreamingStateListener = listener;
    }

    public void setStreamingLogListener(StreamingLogListener logListener) {
        this.mStreamingLogListener = logListener;
    }

    public void setOnReconnectListener(FFMpegTranscoder.OnReconnectListener listener) {
        if (mAvRecordManger != null) {
            // The listener is dropped when there is no recorder.
            mAvRecordManger.setOnReconnectListener(listener);
        }
    }

    /**
     *  更新当前状态，并通知状态监听者
     * @param state 新状态
     * @param extra 附加数据
     */
    public final void notifyStreamingStateChanged(StreamingState state, Object extra) {
        // The state is updated even when no listener is set; only the log line and the callback
        // depend on it. The listener runs on the thread that raised the change, while holding
        // lock, so a listener call from another thread waits until it returns.
        synchronized (lock) {
            mCurrentState = state;
            if (mStreamingStateListener != null) {
                LogUtil.error(TAG + ": notifyStreamingStateChanged curStatus = " + state);
                mStreamingStateListener.onStateChanged(state, extra);
            }
        }
    }
}
