/*
 * Runs one recording session. init starts an FFmpeg-based transcoder, an audio capture thread and
 * a video processing thread, then reports success or failure as an event on the default EventBus.
 * Camera frames arrive through recordVideoFrame, which stamps them against the audio clock, checks
 * the minimum and maximum duration and posts each frame one call late. Audio chunks reach
 * processAudioFrame from the capture thread and go straight to the encoder. The volatile
 * timestamps are shared by both threads, so audio keeps running after a stop until it has caught
 * up with video. finishRecord or destroy must follow init to stop the threads and finish the
 * encoder.
 */
package com.quaronia.nicestory.recorder;

import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;

import org.greenrobot.eventbus.EventBus;

public class StoryRecordManager {

    /**
     * These durations are in milliseconds and are compared with the elapsed wall-clock time in
     * recordVideoFrame. The maximum is also multiplied by 1000 to cap the audio timestamp.
     */
    public static final int DEFAULT_MAX_RECORDING_TIME = 12000;
    public static final int DEFAULT_MIN_RECORDING_TIME = 600;

    private static final String TAG = StoryRecordManager.class.getSimpleName();

    /**
     * These are rotation codes passed to the transcoder by getRotateMode, and only 0, 1, 5 and 6
     * are ever chosen there.
     */
    public static int NoRotation = 0;
    public static int RotateLeft = 1;
    public static int RotateRight = 2;
    public static int FlipVertical = 3;
    public static int FlipHorizonal = 4;
    public static int RotateRightFlipVertical = 5;
    public static int RotateRightFlipHorizontal = 6;
    public static int Rotate180 = 7;


    private EventBus bus;

    public static class StoryRecordManagerInitedEvent extends CrashableEvent {
        public StoryRecordManagerInitedEvent() {
            super();
        }

        public StoryRecordManagerInitedEvent(Throwable t) {
            super(t);
        }
    }

    public static class VideoFrameRecordedEvent {
        public StorySavedVideoFrame storySavedVideoFrame;

        public VideoFrameRecordedEvent(StorySavedVideoFrame storySavedVideoFrame) {
            this.storySavedVideoFrame = storySavedVideoFrame;
        }
    }

    public static class RecorderStateChangedEvent extends CrashableEvent {
        public RecorderState recorderState;

        public RecorderStateChangedEvent(RecorderState recorderState) {
            super();
            this.recorderState = recorderState;
        }

        public RecorderStateChangedEvent(Exception e) {
            super(e);
        }
    }

    public static enum RecorderState {
        READY(1),
        RECORDING(2),
        MINIMUM_RECORDING_REACHED(3),
        MINIMUM_RECORDED(4),
        MAXIMUM_RECORDED(5),
        FINISH(6);

        private int mIntValue;

        RecorderState(final int value) {
            mIntValue = value;
        }

        /**
         * Any value with no matching constant falls back to READY instead of failing.
         */
        static RecorderState mapIntToValue(final int intValue) {
            for (RecorderState value : RecorderState.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            return RecorderState.READY;
        }

        final int getIntValue() {
            return mIntValue;
        }
    }

    private StoryRecorderConfiguration recorderConfiguration;
    private AudioRecorderThread audioRecorderThread;
    private VideoProcessThread videoProcessThread;
    private FFMpegTranscoder ffMpegTranscoder;

    private boolean isBackCamera = true;
    private int frameSize = 0;

    private long firstTime = 0;
    private long totalTime = 0;
    private boolean reachedMinimumRecorderState = false;

    /**
     * The audio thread sets these and the camera thread reads them. mAudioTimeRecorded is the
     * nanoTime at which mAudioTimestamp last changed, which lets video frames extrapolate from it.
     */
    private volatile long mAudioTimeRecorded;
    private volatile long mAudioTimestamp = 0;
    private volatile long mLastAudioTimestamp = 0;

    /**
     * finishRecord and destroy clear this under the object lock, the same lock processAudioFrame
     * holds. No encode starts after the flag is cleared, and one already running finishes first.
     */
    private volatile boolean runAudioThread = true;

    private volatile boolean recording = false;
    private volatile boolean isRecordingStarted = false;

    private int maxRecordingTime = DEFAULT_MAX_RECORDING_TIME;
    private int minRecordingTime = DEFAULT_MIN_RECORDING_TIME;

    private volatile long mVideoTimestamp = 0;
    private int frameRate = 30;
    /**
     * Microseconds per frame, for example 33333 at 30 fps. init recomputes it from the configured
     * rate, which must not be zero.
     */
    private long frameTime = 1000000 / frameRate;
    private boolean isFirstFrame = true;

    private RecorderState currentRecorderState = RecorderState.READY;

    /**
     * Holds a copy of the current bytes from the first call that posts a frame, sized by init for
     * 4 bytes per pixel.
     */
    private byte[] firstVideoData = null;

    /**
     * It starts with null data, so the first recordVideoFrame call posts nothing.
     */
    private StorySavedVideoFrame lastSavedVideoFrame = new StorySavedVideoFrame(null, 0, isBackCamera);

    private Handler cameraControllerHandler;

    public StoryRecordManager(StoryRecorderConfiguration storyRecorderConfiguration) {
        this.bus = EventBus.getDefault();
        this.recorderConfiguration = storyRecorderConfiguration;
    }

    public StoryRecorderConfiguration getRecorderConfiguration() {
        return recorderConfiguration;
    }

    public void setRecorderConfiguration(StoryRecorderConfiguration recorderConfiguration) {
        this.recorderConfiguration = recorderConfiguration;
    }

    /**
     * The per-session counters are reset before anything starts, and then the encoder is created.
     * The threads start only after the encoder's init succeeds, so a failure leaves no threads
     * running and is reported through the inited event carrying the throwable.
     */
    public void init() {
        try {
            frameSize = 0;
            frameRate = recorderConfiguration.getVideoFrameRate();
            frameTime = 1000000 / frameRate;
            isBackCamera = recorderConfiguration.isCameraFaceBack();
            isFirstFrame = true;
            reachedMinimumRecorderState = false;
            isRecordingStarted = false;
            firstTime = 0;
            mAudioTimestamp = 0;
            mLastAudioTimestamp = 0;
            mVideoTimestamp = 0;

            ffMpegTranscoder = new FFMpegTranscoder();

            if (!ffMpegTranscoder.init(recorderConfiguration.getOutputRTProcessAVFile().getAbsolutePath(), null, null,
                    recorderConfiguration.getHeight(),
                    recorderConfiguration.getWidth(),
                    recorderConfiguration.getVideoBitrate(),
                    recorderConfiguration.getVideoFrameRate(), recorderConfiguration.getAudioBitrate(),
                    recorderConfiguration.getAudioSampleRate(), 1, 15, null)) {
                throw new Exception(); // 只是为了catch
            }

            firstVideoData = new byte[4 * recorderConfiguration.getWidth() * recorderConfiguration.getHeight()];

            // Capture starts at once. Until startRecord, canRecordAudioFrame is false, so chunks
            // are read and dropped and the audio clock does not move.
            audioRecorderThread = new AudioRecorderThread(this);
            runAudioThread = true;
            audioRecorderThread.start();

            videoProcessThread = new VideoProcessThread(this);
            videoProcessThread.start();

            getBus().post(new StoryRecordManagerInitedEvent());
        } catch (Throwable e) {
            getBus().post(new StoryRecordManagerInitedEvent(e));
        }
    }

    public Surface getSurfaceVideoEncode() {
        return ffMpegTranscoder.getEncSurface();
    }

    public void startRecord() {
        // firstTime is set only on the first start. Later calls resume recording without resetting
        // the clock or the frame count.
        if (!isRecordingStarted) {
            firstTime = System.currentTimeMillis();
            isRecordingStarted = true;
            frameSize = 0;
        }
        // Every call, including a resume, posts RECORDING again.
        recording = true;
        updateCurrentRecorderState(RecorderState.RECORDING);
    }

    /**
     * A frame is stamped in one of three ways. Before any audio has been counted, the stamp is
     * elapsed wall-clock milliseconds times 1000, so 0.5 s gives 500000. When the audio timestamp
     * has not moved since it was last used, the stamp is one frame time past it. Otherwise it is
     * the audio timestamp plus the nanoseconds since that timestamp changed divided by 1000, and
     * mLastAudioTimestamp remembers which audio value was used. The stamp goes on the frame kept
     * for the next call.
     */
    public void recordVideoFrame(byte[] byteData) {
        long timestamp;
        if (mAudioTimestamp == 0 && firstTime > 0L) {
            timestamp = (System.currentTimeMillis() - firstTime) * 1000L;
        } else if (mLastAudioTimestamp == mAudioTimestamp) {
            timestamp = mAudioTimestamp + frameTime;
        } else {
            timestamp = (System.nanoTime() - mAudioTimeRecorded) / 1000L + mAudioTimestamp;
            mLastAudioTimestamp = mAudioTimestamp;
        }


        if (isRecordingStarted) {
            if (recording) {
                // The frame posted here is the one saved by the previous call, and the current
                // bytes are only kept for the next call. Frames therefore reach subscribers one
                // call late, and the final frame is posted only if another call follows while
                // recording.
                if (lastSavedVideoFrame != null && lastSavedVideoFrame.getFrameBytesData() != null) {
                    if (isFirstFrame) {
                        isFirstFrame = false;
                        // This copies the current bytes, not the posted frame's. An input longer
                        // than 4 * width * height throws here.
                        System.arraycopy(byteData, 0, firstVideoData, 0, byteData.length);
                    }
                    totalTime = System.currentTimeMillis() - firstTime - (long) (1.0 / frameRate) * 1000;
                    // Once the minimum is reached the flag stays set for the session. Only then
                    // can the maximum stop recording, and that sets recording false so later calls
                    // post nothing.
                    if (!reachedMinimumRecorderState) {
                        if (totalTime >= minRecordingTime) {
                            reachedMinimumRecorderState = true;
                        }
                    }
                    if (reachedMinimumRecorderState) {
                        if (totalTime > maxRecordingTime) {
                            recording = false;
                            updateCurrentRecorderState(RecorderState.MAXIMUM_RECORDED);
                        }
                    }
                    // This fires only while the state is still RECORDING, so it is posted once per
                    // start or resume. At 12001 ms, MAXIMUM_RECORDED is set just above and this
                    // branch is skipped.
                    if (currentRecorderState == RecorderState.RECORDING && totalTime >= minRecordingTime) {
                        updateCurrentRecorderState(RecorderState.MINIMUM_RECORDING_REACHED);

                    }

                    // mVideoTimestamp tracks how far video has progressed: one frame time per
                    // posted frame, raised to the posted frame's own stamp if that is later. The
                    // audio thread reads it to keep capturing until audio catches up.
                    mVideoTimestamp += frameTime;
                    if (lastSavedVideoFrame.getTimeStamp() > mVideoTimestamp)
                        mVideoTimestamp = lastSavedVideoFrame.getTimeStamp();

                    getBus().post(new VideoFrameRecordedEvent(lastSavedVideoFrame));
                }
            }
        }


        lastSavedVideoFrame = new StorySavedVideoFrame(byteData, timestamp, isBackCamera);

    }

    /**
     * Sends the frame to the encoder with width, height, a rotate code from getRotateMode and the
     * frame's timestamp, then counts it. finishRecord stores that count in the configuration.
     * Nothing happens before init has created the encoder.
     */
    public void processVideoFrame(StorySavedVideoFrame storySavedVideoFrame) {
        if (ffMpegTranscoder != null) {
            ffMpegTranscoder.encodeVideoPts(storySavedVideoFrame.getFrameBytesData(), recorderConfiguration.getWidth(),
                    recorderConfiguration.getHeight(),
                    1,
                    getRotateMode(recorderConfiguration.getRotateAngle(),
                            recorderConfiguration.isCameraFaceBack() ? Camera.CameraInfo.CAMERA_FACING_BACK :
                                    Camera.CameraInfo.CAMERA_FACING_FRONT),
                    storySavedVideoFrame.getTimeStamp());

            frameSize++;
            LogUtil.d("HAHA", "Received video frame: " + storySavedVideoFrame.getTimeStamp() + ", on thread: " + Thread.currentThread().getName());
        }
    }

    public void processAudioFrame(StorySavedAudioFrame storySavedAudioFrame) {
        synchronized (this) {
            if (ffMpegTranscoder != null&&runAudioThread) {
                LogUtil.d(TAG, "Received audio frame: " + storySavedAudioFrame.getTimeStamp() + ", on thread: " + Thread.currentThread().getName());

                ffMpegTranscoder.encodeAudioPts(storySavedAudioFrame.getData(), storySavedAudioFrame.getReadSize(),
                        storySavedAudioFrame.getTimeStamp());
            }
        }

    }

    /**
     * The order matters. The audio flag is cleared first so no new audio is encoded, then the
     * video thread is joined so its queue drains, and only then is the encoder finished; the frame
     * count and FINISH follow. The audio thread is not joined and ends on its own once
     * canUpdateAudioRecordTimestamp turns false.
     */
    public void finishRecord() {
        LogUtil.d(TAG, "finishRecord");
        synchronized (this) {
            runAudioThread = false;
        }
        recording = false;
        if (videoProcessThread != null) {
            videoProcessThread.stopRecord();
            videoProcessThread.finishRecord();
        }
        videoProcessThread = null;
        audioRecorderThread = null;
        if (ffMpegTranscoder != null) {
            ffMpegTranscoder.finish();
        }
        recorderConfiguration.setFrameLength(frameSize);
        updateCurrentRecorderState(RecorderState.FINISH);

    }

    public byte[] getFirstVideoData() {
        return firstVideoData;
    }

    /**
     * Performs the same teardown as finishRecord, without saving the frame count or posting
     * FINISH.
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        synchronized (this) {
            runAudioThread = false;
        }
        recording = false;
        if (videoProcessThread != null) {
            videoProcessThread.stopRecord();
            videoProcessThread.finishRecord();
        }
        videoProcessThread = null;
        audioRecorderThread = null;
        if (ffMpegTranscoder != null) {
            ffMpegTranscoder.finish();
        }
    }

    /**
     * The nanoTime is recorded only when the value changes, so repeated reports of the same count
     * do not move the reference point used by recordVideoFrame.
     */
    protected void updateAudioRecordTimestamp(int timeStamp) {
        if (mAudioTimestamp != timeStamp) {
            mAudioTimestamp = timeStamp;
            mAudioTimeRecorded = System.nanoTime();
        }
    }

    /**
     * Capture continues while the session is live or video is still ahead of audio. It stops once
     * audio reaches maxRecordingTime * 1000, which is 12000000 with the default.
     */
    public boolean canUpdateAudioRecordTimestamp() {
        return (runAudioThread || mVideoTimestamp > mAudioTimestamp) && (mAudioTimestamp < maxRecordingTime * 1000) ? true : false;
    }

    /**
     * Chunks are accepted while recording, and also after a stop while video is still ahead.
     * Whether they are encoded also depends on runAudioThread in processAudioFrame.
     */
    public boolean canRecordAudioFrame() {
        return (isRecordingStarted && recording) || mVideoTimestamp > mAudioTimestamp ? true : false;
    }

    /**
     * A front camera at 270 degrees gets rotate-right with a vertical flip, and a front camera at
     * any other angle gets rotate-right with a horizontal flip. The back camera gets rotate-right
     * at every angle, and any other id gives NoRotation.
     */
    private int getRotateMode(int curCameraRotation, int cameraId) {
        if (curCameraRotation == 270 && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return RotateRightFlipVertical;
        }
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            return RotateRight;
        }
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return RotateRightFlipHorizontal;
        }
        return NoRotation;
    }

    public EventBus getBus() {
        return bus;
    }


    /**
     * The state is stored before posting, so the next check in recordVideoFrame sees it.
     */
    public void updateCurrentRecorderState(final RecorderState recorderState) {
        this.currentRecorderState = recorderState;
        getBus().post(new RecorderStateChangedEvent(recorderState));
    }

    public void setCameraControllerHandler(Handler cameraControllerHandler) {
        this.cameraControllerHandler = cameraControllerHandler;
    }

    /**
     * Base for events that may carry a failure. A null throwable means success, and a non-null one
     * is logged with its message when the event is built.
     */
    static public class CrashableEvent {
        public final Throwable exception;

        public CrashableEvent() {
            this(null);
        }

        public CrashableEvent(Throwable exception) {
            if (exception != null) {
                LogUtil.e(TAG, "Exception in camera processing " + exception.getMessage());
            }

            this.exception = exception;
        }
    }

}
