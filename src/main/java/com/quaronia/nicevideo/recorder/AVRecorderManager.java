/*
 * Records camera preview frames and microphone audio into one FFMpegEncodeEngine, timing video
 * against the audio clock and tracking how long the recording has run. Callers init with a camera
 * configuration, then alternate startRecord and stopRecord (pause), passing each preview buffer to
 * recordVideoFrameByteData, and end with finishRecord and then release. Each preview buffer is
 * held for one call and then queued with its timestamp to a VideoRecorderThread, which drains the
 * queue into the engine. An AudioRecorderThread reads PCM and advances mAudioTimestamp from the
 * byte count. Length limits drive the RecorderState changes that are reported to a
 * RecorderStateListener.
 */
package com.quaronia.nicevideo.recorder;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.quaronia.nicevideo.camera.CameraPicture;
import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.nicestory.util.RecorderUtil;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Fields here are shared with the inner AudioRecorderThread, which is non-static and reads and
 * writes them directly; mAudioTimestamp, mAudioTimeRecorded and runAudioThread are volatile for
 * that cross-thread use.
 */
public class AVRecorderManager {
    private static final String TAG = AVRecorderManager.class.getCanonicalName();

    private RecorderConfiguration recorderConfiguration;

    /**
     * 帧率
     */
    private int frameRate = 30;


    /**
     * Per-frame step of 1000000 / frameRate, i.e. 33333 at 30 fps, in the same microsecond scale
     * as the timestamps built in recordVideoFrameByteData.
     */
    private long frameTime = 0L;

    /**
     * In milliseconds; compared against totalTime, and multiplied by 1000 for comparison with the
     * audio clock in the audio loop.
     */
    public static final int DEFAULT_MAX_RECORDING_TIME = 12 * 1000;

    /**
     * The int cast of 0.6 * 1000 gives 600 ms.
     */
    public static final int DEFAULT_MIN_RECORDING_TIME = (int) (0.6 * 1000);

    public static final int VPREV_WIDTH = 640;

    public static final int VPREV_HEIGHT = 480;

    /**
     * 最大录制时间
     */
    private int maxRecordingTime = DEFAULT_MAX_RECORDING_TIME;

    /**
     * 最小录制时间
     */
    private int minRecordingTime = DEFAULT_MIN_RECORDING_TIME;

    /**
     * Wall-clock ms of the first startRecord after init; pauses do not reset it, so elapsed time
     * includes paused periods.
     */
    private long firstTime = 0;
    private boolean isBackCamera = true;
    /**
     * Set by startRecord; cleared by stopRecord or on passing the maximum length.
     * isRecordingStarted stays true from the first start until the next init.
     */
    private boolean recording = false;

    private boolean isRecordingStarted = false;

    private int sampleRate = 44100;

    /**
     * Running video clock: advanced by frameTime per queued frame and raised to that frame's own
     * timestamp when the timestamp is larger. The audio thread keeps capturing while this clock is
     * ahead of mAudioTimestamp.
     */
    private long mVideoTimestamp = 0L;

    private volatile long mAudioTimestamp = 0L;
    /**
     * Audio clock value last used for interpolation, so a frame can tell whether audio has
     * advanced since then.
     */
    private long mLastAudioTimestamp = 0L;
    /**
     * System.nanoTime() when mAudioTimestamp last changed.
     */
    private volatile long mAudioTimeRecorded;

    /**
     * Cleared by finishRecord to end the audio loop; startRecord sets it again.
     */
    private volatile boolean runAudioThread = true;

    private AudioRecorderThread mAudioRecorderThread;
    private VideoRecorderThread mVideoRecorderThread;

    private FFMpegEncodeEngine ffMpegEncodeEngine;

    /**
     * Previous preview buffer with the timestamp it got on arrival. Its null data at creation
     * means the first call queues nothing.
     */
    private SavedVideoFrame lastSavedVideoFrame = new SavedVideoFrame(null, 0, isBackCamera);

    /**
     * Copy of the first queued buffer of the latest recording segment, handed to the engine by
     * saveFirstFrame.
     */
    private byte[] firstData = null;

    private RecorderStateListener recorderStateListener;
    private SaveVideoStateListener saveVideoStateListener;
    private SaveFirstFrameStateListener saveFirstFrameStateListener;
    private TakePictureStateListener takePictureListener;
    private boolean isFirstFrame = true;
    private byte[] vbuffer;

    private RecorderState currentRecorderState = RecorderState.READY;

    /**
     * Reset by each startRecord. The maximum-length check only applies once this is set.
     */
    private boolean reachedMinimumRecorderState = false;

    /**
     * Elapsed ms since firstTime minus one frame duration, recomputed for each queued frame.
     */
    private long totalTime = 0;

    private static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();

    public AVRecorderManager() {
    }

    public void initWithConfiguration(final Camera camera, final RecorderConfiguration configuration)  {
        try{
            initWithConfiguration_unsafe(camera, configuration);
        } catch (Exception ex) {
            // Only the message is logged and a new exception naming TAG is reported. The failure
            // is swallowed, so fields set before it stay set.
            ErrorReporter.logError(TAG, "initWithConfiguration error: " + ex.getMessage());
            ErrorReporter.report(new Exception(TAG + "-Exception"));
        }
    }

    /**
     * 初始化录制配置
     * @param camera 相机对象
     * @param recorderConfiguration 配置信息
     * @throws FileNotFoundException
     */
    public void initWithConfiguration_unsafe(final Camera camera, final RecorderConfiguration recorderConfiguration) throws FileNotFoundException {
        this.recorderConfiguration = recorderConfiguration;
        isBackCamera = recorderConfiguration.isCameraFaceBack();
        // At 30 fps, the integer division 1000000 / 30 gives 33333.
        frameTime = (1000000L / (long) frameRate);

        vbuffer = new byte[RecorderUtil.getYuvBuffer(recorderConfiguration.getWidth(), recorderConfiguration.getHeight())];
        firstData = new byte[RecorderUtil.getYuvBuffer(recorderConfiguration.getWidth(), recorderConfiguration.getHeight())];
        // Clearing flags and clocks lets a new session count its timestamps from zero.
        isRecordingStarted = false;
        recording = false;
        mVideoTimestamp = 0L;
        mAudioTimestamp = 0L;
        mLastAudioTimestamp = 0L;
        mAudioTimeRecorded = 0L;
        ffMpegEncodeEngine = new FFMpegEncodeEngine();
        ffMpegEncodeEngine.initWithEncodeConfiguration(recorderConfiguration);

        // Notifies the listener directly; currentRecorderState itself is not changed here.
        if (recorderStateListener != null) {
            recorderStateListener.onStateChanged(RecorderState.READY);
        }
    }

    public void setRecorderStateListener(RecorderStateListener recorderStateListener) {
        this.recorderStateListener = recorderStateListener;
    }

    public void setSaveVideoStateListener(SaveVideoStateListener saveVideoStateListener) {
        this.saveVideoStateListener = saveVideoStateListener;
    }

    public void setSaveFirstFrameStateListener(SaveFirstFrameStateListener saveFirstFrameStateListener) {
        this.saveFirstFrameStateListener = saveFirstFrameStateListener;
    }

    public void setTakePictureListener(TakePictureStateListener takePictureListener) {
        this.takePictureListener = takePictureListener;
    }

    /**
     * Stores the state and calls the listener synchronously on the calling thread, which for
     * length-driven changes is the thread feeding recordVideoFrameByteData.
     */
    public void updateCurrentRecorderState(RecorderState recorderState) {
        currentRecorderState = recorderState;
        if (recorderStateListener != null) {
            recorderStateListener.onStateChanged(currentRecorderState);
        }
    }

    public void startRecord(final int maxRecordingTime, final boolean IsFlip){
        try{
            startRecord_unsafe(maxRecordingTime, IsFlip);
        } catch (Exception ex) {
            // Handled like initWithConfiguration: logged, reported and swallowed.
            ErrorReporter.logError(TAG, "startRecord error: " + ex.getMessage());
            ErrorReporter.report(new Exception(TAG + "-Exception"));
        }
    }

    /**
     * 开始录制
     *
     * @param IsFlip 是否翻转
     */
    private void startRecord_unsafe(final int maxRecordingTime, final boolean IsFlip){
        // Each start creates and starts a new video thread; the audio thread is kept across
        // pauses. Both share one encode engine.
        reachedMinimumRecorderState = false;
        isFirstFrame = true;
        mVideoRecorderThread = new VideoRecorderThread(ffMpegEncodeEngine);
        // A new audio thread is created only when none exists or the previous one has ended, e.g.
        // after finishRecord joined it.
        if (mAudioRecorderThread == null || !mAudioRecorderThread.isAlive()) {
            mAudioRecorderThread = new AudioRecorderThread(sampleRate, ffMpegEncodeEngine);
            mAudioRecorderThread.start();
        }
        mVideoRecorderThread.start();
        // This maxRecordingTime goes only to the engine. The audio loop and the totalTime check
        // read the field of the same name.
        ffMpegEncodeEngine.startRecord(maxRecordingTime, IsFlip);
        // firstTime is set only on the first start after init, so resumed segments keep measuring
        // from the original start.
        if (!isRecordingStarted) {
            firstTime = System.currentTimeMillis();
            isRecordingStarted = true;
        }
        runAudioThread = true;
        recording = true;

        updateCurrentRecorderState(RecorderState.RECORDING);
    }

    /**
     * 暂停录制
     */
    public void stopRecord() {
        // Stops frames from being queued. Audio is no longer recorded unless video is ahead, but
        // the audio thread keeps running.
        recording = false;

        if (mVideoRecorderThread != null) {
            // Blocks until the video thread has drained every queued frame and exited.
            mVideoRecorderThread.stopRecord();
        }

        // A pause after the minimum length becomes MINIMUM_RECORDED. A pause before it leaves the
        // state at RECORDING.
        if (currentRecorderState == RecorderState.MINIMUM_RECORDING_REACHED) {
            updateCurrentRecorderState(RecorderState.MINIMUM_RECORDED);
        }
    }

    /**
     * 完成录制
     */
    public void finishRecord() {
        if (mVideoRecorderThread != null) {
            // The video thread exits at its next loop check, so frames still queued are not
            // encoded. This call blocks until it exits.
            mVideoRecorderThread.finishRecord();
        }
        // The audio loop then ends once the audio clock catches up with mVideoTimestamp or reaches
        // the maximum.
        runAudioThread = false;
        if (mAudioRecorderThread != null) {
            try {
                mAudioRecorderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Finishing the engine only after both threads have ended means neither thread feeds it
        // afterwards.
        if (ffMpegEncodeEngine != null) {
            ffMpegEncodeEngine.finishRecord();
        }
    }

    public void saveFirstFrame() {
        if (ffMpegEncodeEngine != null) {
            // firstData holds the first queued buffer of the latest segment, or its freshly
            // allocated contents if none was queued.
            ffMpegEncodeEngine.saveFirstFrame(firstData, saveFirstFrameStateListener);
        }
    }

    public void takePicture(CameraPicture cameraPicture) {
        if (ffMpegEncodeEngine != null) {
            ffMpegEncodeEngine.takePicture(cameraPicture, takePictureListener);
        }
    }

    public void onStartTakePicture() {
        // The start callback fires only while an engine exists, i.e. between init and release.
        if (ffMpegEncodeEngine != null) {
            if (takePictureListener != null) {
                takePictureListener.onSaveStart();
            }
        }
    }

    public void release() {
        // Drops references without stopping or joining the threads, so finishRecord has to end
        // them first.
        mVideoRecorderThread = null;
        mAudioRecorderThread = null;
        firstData = null;
        vbuffer = null;
        if (ffMpegEncodeEngine != null) {
            ffMpegEncodeEngine.realse();
            ffMpegEncodeEngine = null;
        }
    }

    /**
     * 录制视频的byte[]数据。
     *
     * @param buffer byte[]
     */
    public void recordVideoFrameByteData(byte[] buffer) {
        // 如果音频时间戳和上次保存的一样，时间戳取音频的时间戳加一帧的时长。如果音频没有开始录制，时间戳取系统时间。
        long currentPTSUS = 0;
        // Before any audio has been counted, the timestamp is wall-clock time since the first
        // start; e.g. 500 ms elapsed gives 500000.
        if (mAudioTimestamp == 0 && firstTime > 0) {
            currentPTSUS = (System.currentTimeMillis() - firstTime) * 1000;
        } else {
            // When the audio clock has not moved since the last interpolation, the frame is placed
            // one step past it; e.g. 1000000 + 33333 = 1033333. Every such frame gets this same
            // value until audio advances.
            if (mLastAudioTimestamp == mAudioTimestamp) {
                currentPTSUS = mAudioTimestamp + frameTime;
            } else {
                // Interpolates: nanoseconds since the audio clock changed, divided by 1000, plus
                // the audio clock; then records that clock as used.
                long time = System.nanoTime() - mAudioTimeRecorded;
                currentPTSUS = (time / 1000L) + mAudioTimestamp;
                mLastAudioTimestamp = mAudioTimestamp;
            }
        }

        // Queues only while recording and once a previous buffer exists. The buffer passed now is
        // only stored below and goes out on the next call, with the timestamp computed now.
        if (isRecordingStarted && recording && lastSavedVideoFrame != null && lastSavedVideoFrame.getFrameBytesData() != null) {
            if (isFirstFrame && buffer != null && buffer.length > 0) {
                isFirstFrame = false;
                // Copies buffer.length bytes, so firstData, sized from the configured width and
                // height, must be at least that long.
                System.arraycopy(buffer, 0, firstData, 0, buffer.length);
            }

            // 当前帧，保存上一帧数据
            totalTime = System.currentTimeMillis() - firstTime - (long) (1.0D / (double) frameRate * 1000L);

            if (!reachedMinimumRecorderState && totalTime >= minRecordingTime) {
                reachedMinimumRecorderState = true;
            }

            // Past the maximum, recording is cleared so later calls queue nothing more; the frame
            // in hand is still queued below.
            if (reachedMinimumRecorderState && totalTime > maxRecordingTime) {
                recording = false;
                updateCurrentRecorderState(RecorderState.MAXIMUM_RECORDED);
            }

            // Matches only while the state is still RECORDING, so this fires once per segment and
            // is skipped after MAXIMUM_RECORDED.
            if (currentRecorderState == RecorderState.RECORDING && totalTime >= minRecordingTime) {
                updateCurrentRecorderState(RecorderState.MINIMUM_RECORDING_REACHED);
            }

            mVideoTimestamp += frameTime;

            if (lastSavedVideoFrame.getTimeStamp() > mVideoTimestamp) {
                mVideoTimestamp = lastSavedVideoFrame.getTimeStamp();
            }
            mVideoRecorderThread.putByteData(lastSavedVideoFrame);
        }
        // Always stored, even while paused, so a resumed segment starts with the latest buffer.
        lastSavedVideoFrame = new SavedVideoFrame(buffer, currentPTSUS, isBackCamera);
    }

    /**
     * Consumer thread: the caller's thread adds frames to savedFrameList, and this thread removes
     * them in FIFO order and hands each one to the engine.
     */
    static class VideoRecorderThread extends Thread {
        private FFMpegEncodeEngine ffMpegEncodeEngine;
        /**
         * mIsStop ends the loop only when the list is empty; mIsFinish ends it at the next check
         * even if frames remain.
         */
        private AtomicBoolean mIsStop = new AtomicBoolean(false);
        private AtomicBoolean mIsFinish = new AtomicBoolean(false);
        private ArrayList<SavedVideoFrame> savedFrameList = null;

        public VideoRecorderThread(FFMpegEncodeEngine ffMpegEncodeEngine) {
            savedFrameList = new ArrayList<>();
            this.ffMpegEncodeEngine = ffMpegEncodeEngine;
        }

        public void putByteData(SavedVideoFrame savedVideoFrame) {
            if (savedFrameList != null) {
                // The run loop removes from the same list, so every add and every remove takes its
                // lock.
                synchronized (savedFrameList) {
                    savedFrameList.add(savedVideoFrame);
                }
            }
        }

        public void stopRecord() {
            mIsStop.set(true);
            try {
                join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void finishRecord() {
            mIsFinish.set(true);
            try {
                join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                while (true) {
                    if (mIsFinish.get()) {
                        break;
                    }
                    // When the list is empty, the loop polls again after 10 ms unless a stop was
                    // requested.
                    if (!processFramesFromList()) {
                        if (mIsStop.get()) {
                            break;
                        }
                        try {
                            sleep(10L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                release();
            }
        }

        /**
         * Removes one frame under the lock and encodes it outside the lock, so producers are not
         * blocked while it encodes. Returns true only if more frames remain, letting run skip the
         * sleep.
         */
        private boolean processFramesFromList() {

            if (savedFrameList != null && savedFrameList.size() > 0) {
                SavedVideoFrame currentSavedFrame;
                synchronized (savedFrameList) {
                    currentSavedFrame = savedFrameList.get(0);
                    savedFrameList.remove(0);
                }

                processBytesUsingFrame(currentSavedFrame);
                synchronized (savedFrameList) {
                    if (savedFrameList.size() > 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void processBytesUsingFrame(SavedVideoFrame vid) {
            ffMpegEncodeEngine.recordVideo(vid);
        }

        private void release() {
            LogUtil.d(TAG, "VideoRecorderThread release");
        }
    }

    public interface SaveVideoStateListener {
        /**
         * 保存视频时 开始处理
         */
        void onSaveStart();
        void onSaveProcessing(int progress);
        /**
         * 保存视频时 处理成功
         */
        void onSaveSuccess();

        /**
         * 保存视频时 处理异常
         */
        void onSaveError(Throwable e);

    }

    public interface SaveFirstFrameStateListener {
        /**
         * 保存首帧时 开始处理
         */
        void onSaveStart();

        /**
         * 保存首帧时 处理成功
         */
        void onSaveSuccess();

        /**
         * 保存首帧时 处理异常
         */
        void onSaveError(Throwable e);

    }

    public interface TakePictureStateListener {
        /**
         * 拍照时 开始处理
         */
        void onSaveStart();

        /**
         * 拍照时 处理成功
         */
        void onSaveSuccess();

        /**
         * 拍照时 处理异常
         */
        void onSaveError(Throwable e);

    }

    class AudioRecorderThread extends Thread {
        final private AudioRecord audioRecord;
        public volatile boolean isInitialized;
        /**
         * Running count of bytes read while recording, which is the input for the audio clock.
         */
        private int mCount = 0;

        // 音频缓冲区
        int bufferReadResult;
        int bufferSize;
        byte[] audioData;

        private FFMpegEncodeEngine ffMpegEncodeEngine;

        public AudioRecorderThread(int sampleAudioRateInHz, FFMpegEncodeEngine ffMpegEncodeEngine) {
            this.ffMpegEncodeEngine = ffMpegEncodeEngine;

            // 初始化音频
            int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

            // Minimum platform buffer for the given rate (44100 from startRecord), stereo 16-bit;
            // audioData matches it, so each read returns at most that many bytes.
            bufferSize = AudioRecord.getMinBufferSize(sampleAudioRateInHz, channelConfig, audioFormat);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleAudioRateInHz, channelConfig, audioFormat, bufferSize);

            audioData = new byte[bufferSize];
        }

        /**
         * 录制当前音频，调用ffmpeg储存。
         *
         * @param audioBuffer 音频缓存
         * @param rawBuffer   音频源
         */
        private void record(ByteBuffer audioBuffer, byte[] rawBuffer) {
            try {
                // mCount grows by the bytes actually read, which is the limit of the wrapped
                // buffer.
                mCount += audioBuffer.limit();
                if (ffMpegEncodeEngine != null) {
                    ffMpegEncodeEngine.recordAudio(new SavedAudioFrame(rawBuffer, rawBuffer.length));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Converts the byte count into the audio clock and notes when it changed;
         * recordVideoFrameByteData uses both to interpolate video timestamps.
         */
        private void updateTimestamp() {
            final int time = RecorderUtil.getTimeStampInNsFromSampleCounted(mCount);
            if (mAudioTimestamp != time) {
                mAudioTimestamp = time;
                mAudioTimeRecorded = System.nanoTime();
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            isInitialized = false;
            if (audioRecord != null) {
                // The state does not change after construction, so an AudioRecord left in
                // STATE_UNINITIALIZED is released and the thread ends.
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    audioRecord.release();
                    return;
                }
                isInitialized = true;
                audioRecord.startRecording();
                // 音频录制。
                while (runAudioThread || mVideoTimestamp > mAudioTimestamp) {
                    // Stops once the audio clock reaches the manager's maxRecordingTime * 1000,
                    // e.g. 12000000 for the default 12000.
                    if (mAudioTimestamp >= maxRecordingTime * 1000) {
                        break;
                    }
                    // Updated before each read, so the clock covers the bytes counted up to the
                    // previous read.
                    updateTimestamp();
                    bufferReadResult = audioRecord.read(audioData, 0, audioData.length);
                    if (bufferReadResult > 0) {
                        // While paused, reads still drain the microphone but are discarded, unless
                        // video is ahead of audio, in which case audio is recorded to catch up.
                        if ((isRecordingStarted && recording) || mVideoTimestamp > mAudioTimestamp) {
                            record(ByteBuffer.wrap(audioData, 0, bufferReadResult), audioData);
                        }
                    }
                }
                // Once released, this thread cannot record again; startRecord then creates a new
                // one.
                audioRecord.stop();
                audioRecord.release();
            }
        }
    }

    public void setRotateAngle(int rotation)   {
        try{
            // Any exception, including one from a missing engine before init or after release, is
            // printed and ignored.
            ffMpegEncodeEngine.setRotateAngle(rotation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // 录制状态的定义
    public enum RecorderState {
        READY(1),
        RECORDING(2),
        MINIMUM_RECORDING_REACHED(3),
        MINIMUM_RECORDED(4),
        MAXIMUM_RECORDED(5);

        private int mIntValue;

        private RecorderState(int intValue) {
            this.mIntValue = intValue;
        }

        final int getIntValue() {
            return mIntValue;
        }

        /**
         * Returns the state with the matching int value, or READY for any value outside 1 to 5.
         */
        static RecorderState mapIntToValue(int intValue) {
            for (RecorderState value : RecorderState.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            return READY;
        }
    }

    public interface RecorderStateListener {
        /**
         * 视频录制状态监听
         *
         * @param state 录制状态
         */
        void onStateChanged(RecorderState state);
    }

}
