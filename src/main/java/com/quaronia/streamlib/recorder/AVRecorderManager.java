/*
 * Drives a live stream encoder. configure() creates an ITranscoder by reflection, initializes it
 * with the resolved video size and bitrates, prepares a stereo 16-bit AudioRecord, and starts an
 * audio handler thread plus, for encode type 1, a video handler thread. startRecording and
 * stopRecording flip volatile flags and post messages to the audio thread, whose loop reads
 * microphone PCM and hands it to the transcoder. Frames passed to onFrameDataAvailable are posted
 * to the video thread and encoded there. Both threads share startTimeNanos, so audio and video
 * timestamps are microseconds from one origin. finish() stops recording, quits and joins the
 * threads, then finishes the transcoder.
 */
package com.quaronia.streamlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Surface;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.nativecode.StorySGPUImageEngine;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.streamlib.StreamConfig;

import java.lang.reflect.Constructor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class AVRecorderManager implements VideoRecorder {

    private static final String TAG = "AVRecorderManger";

    /**
     * The same rate is used for the AudioRecord and passed to transcoder init.
     */
    private static final int AUDIO_SAMPLE_RATE = 44100;

    /**
     * onError and onPrepared are called on the background prepare thread, and onAudioError on the
     * audio thread, never on the caller's thread.
     */
    public interface RecorderCallback {
        int ERROR_INIT_ALT = 1001;

        int ERROR_INIT_PRIMARY = 1002;

        int ERROR_AUDIO_PREPARE = 1003;

        int ERROR_PREPARE = 1004;

        void onError(int errCode, Throwable cause);

        void onAudioError(String message, Throwable cause);

        void onEncodedFrame(MediaPacket packet);

        void onPrepared();
    }

    private StreamConfig profile;
    private ITranscoder transcoder;

    /**
     * This field is static, so it is shared by every instance. It must be set before configure,
     * which otherwise throws NullPointerException. The class needs a public constructor that takes
     * an FFMpegTranscoderStatusListener.
     */
    private static Class<? extends ITranscoder> transcoderClass;

    /**
     * Value 1 sends camera frames to the video thread and selects the hwType during configure.
     * Value 3 enables setEncodeTimestamp.
     */
    private int avCodecType = 1;
    private String codecName = "h264";

    private RecorderCallback callback;
    /**
     * prepared and preparing are written by the prepare thread and read by callers, which is why
     * they are volatile. frameInProgress is true while a posted frame is being encoded.
     */
    private volatile boolean prepared = false;
    private volatile boolean preparing = false;
    private volatile boolean frameInProgress = false;
    private volatile boolean forceEncode = false;

    //==============video================
    private HandlerThread videoThread;
    private VideoHandler videoHandler;

    //==============audio================
    private HandlerThread audioThread;
    private AudioHandler audioHandler;
    private AudioRecord audioRecord;
    /**
     * audioRecording keeps the audio loop running, and recording gates video encoding.
     * startTimeNanos is the shared timestamp origin; 0 means it is not set yet, and finish()
     * resets it to 0.
     */
    private volatile boolean audioRecording = false;
    private volatile boolean recording = false;
    private volatile long startTimeNanos = 0L;

    /**
     * The size returned by getMinBufferSize. It sizes both audioBuffer and silentBuffer, so each
     * read asks for at most this many bytes.
     */
    private int minBufferSize;

    private byte[] audioBuffer;
    /**
     * This buffer is static, so it is allocated once with the first minBufferSize seen and shared
     * by all instances. It stays zero-filled, which is silence in 16-bit PCM.
     */
    private static byte[] silentBuffer;

    private ITranscoder.FFMpegTranscoderStatusListener statusListener;

    private Size videoSize;

    private StorySGPUImageEngine engine = null;

    //logPath
    private String logPath;

    /**
     * Holds a single permit that a prepare thread takes before building the transcoder and always
     * gives back in its finally block.
     */
    private Semaphore prepareLock = new Semaphore(1);

    private ITranscoder.OnReconnectListener onReconnectInfoListener;



    public AVRecorderManager(final RecorderCallback cb,
                             final ITranscoder.FFMpegTranscoderStatusListener statusListener) {
        callback = cb;
        this.statusListener = statusListener;
        if (null == engine) {
            engine = StorySGPUImageEngine.getInstance();
        }
    }

    /**
     * A video size set in the profile wins outright. Otherwise the preview ratio chooses a table
     * (16:9 when setting is null) and the size level chooses an entry, with width smaller than
     * height. For example, 16:9 at level 3 gives 720x1280, an unknown 16:9 level gives 480x848,
     * and any ratio other than 4:3 or 16:9 gives 480x640.
     */
    private Size resolveVideoSize(final CameraSetting setting, final StreamConfig rtmpStreamingProfile) {
        if (rtmpStreamingProfile != null && rtmpStreamingProfile.getVideoSize() != null) {
            return rtmpStreamingProfile.getVideoSize();
        }
        Size result;
        CameraSetting.PREVIEW_SIZE_RATIO previewSizeRatio = CameraSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        if (null != setting) {
            previewSizeRatio = setting.getPrvSizeRatio();
        }
        switch (previewSizeRatio) {
            case RATIO_4_3:
                switch (rtmpStreamingProfile.getSizeLevel()) {
                    case 0:
                        result = new Size(240, 320);
                        break;
                    case 1:
                        result = new Size(480, 640);
                        break;
                    case 2:
                        result = new Size(544, 720);
                        break;
                    case 3:
                        result = new Size(720, 960);
                        break;
                    case 4:
                        result = new Size(1088, 1440);
                        break;
                    default:
                        result = new Size(480, 640);
                        break;
                }
                break;
            case RATIO_16_9:
                switch (rtmpStreamingProfile.getSizeLevel()) {
                    case 0:
                        result = new Size(240, 424);
                        break;
                    case 1:
                        result = new Size(480, 848);
                        break;
                    case 5:
                        result = new Size(368, 640);
                        break;
                    case 4:
                        result = new Size(1088, 1920);
                        break;
                    case 3:
                        result = new Size(720, 1280);
                        break;
                    case 2:
                        result = new Size(544, 960);
                        break;
                    default:
                        result = new Size(480, 848);
                        break;
                }
                break;
            default:
                result = new Size(480, 640);
        }

        return result;
    }

    /**
     * Has no effect until configure has created a transcoder.
     */
    public void resetVideoEncode(final int width, final int height, final int bitrate) {
        if (null != transcoder) {
            transcoder.video_reset_encode(width, height, bitrate, 0);
        }
    }

    /**
     * The frames this recorder encodes come from the camera side, which draws the beauty pass
     * with the same StorySGPUImageEngine; the recorder only notes the switch in its log.
     */
    public void setBeautyOn(boolean beautyOn) {
        LogUtil.error("AVRecorderManger: beauty " + (beautyOn ? "on" : "off"));
    }

    /**
     * Runs on audioThread. Once MSG_START enters recordLoop, this handler is busy until
     * audioRecording becomes false, so STOP and QUIT messages queued behind it are not handled
     * until then. For that reason stopRecording clears the flag directly rather than relying on
     * MSG_STOP.
     */
    private class AudioHandler extends Handler {

        private static final int MSG_NONE = 0;
        private static final int MSG_START = 1;
        private static final int MSG_STOP = 2;
        private static final int MSG_QUIT = 3;

        private int readLength;

        public AudioHandler(final Looper looper) {
            super(looper);
        }

        /**
         * Stops capture if it is still flagged, releases the AudioRecord on its own thread, drops
         * pending messages and quits the looper. Quitting the looper is what lets
         * audioThread.join() in finish() return.
         */
        private void quitAudio() {
            LogUtil.error("AVRecorderManger: AudioThread quit");
            if (audioRecording) {
                stopAudioRecord();
            }
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            removeCallbacksAndMessages(null);
            getLooper().quit();

        }

        public void requestStart() {
            Message msg = obtainMessage(MSG_START);
            sendMessage(msg);
        }

        public void requestStop() {
            Message msg = obtainMessage(MSG_STOP);
            sendMessage(msg);
        }

        public void requestQuit() {
            Message msg = obtainMessage(MSG_QUIT);
            sendMessage(msg);
        }

        /**
         * Reports encode failures through onAudioError instead of throwing, so one bad buffer does
         * not end the capture loop.
         */
        private void safeEncodeAudio(byte[] audioData, long audioFramePts) {
            try {
                encodeAudio(audioData, audioFramePts);
            } catch (final Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onAudioError("audio record", e);
                }
            }
        }

        private void encodeAudio(byte[] audioData, long audioFramePts) {
            if (transcoder != null) {
                transcoder.encodeAudioPts(audioData, audioData.length, audioFramePts);
            }
        }

        /**
         * Returns at once if a stop was requested before MSG_START ran. If startRecording fails,
         * the failure is only logged; later reads then return no data and go through the silence
         * branch.
         */
        private void recordLoop() {
            if (!audioRecording) {
                return;
            }
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            if (null != audioRecord) {
                try {
                    audioRecord.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.warning("录音异常!!!");
                }
                while (audioRecording) {
                    try {
                        readLength = audioRecord.read(audioBuffer, 0, audioBuffer.length);
                        // pts in microseconds relative to the shared start time
                        long audioFramePts = 0L;
                        // Whichever thread reads the origin first (audio, video or
                        // getStartEncodeTimeStamp) sets it and gets pts 0. For example, a read
                        // 46,000,000 ns later gets pts 46000.
                        if (startTimeNanos == 0L) {
                            startTimeNanos = System.nanoTime();
                        } else {
                            audioFramePts = (System.nanoTime() - startTimeNanos) / 1000L;
                        }

                        if (readLength > 0) {
                            safeEncodeAudio(audioBuffer, audioFramePts);
                        } else {
                            // nothing was read: encode silence and pace the loop
                            long start = System.currentTimeMillis();
                            if (null == silentBuffer) {
                                silentBuffer = new byte[minBufferSize];
                            }
                            safeEncodeAudio(silentBuffer, audioFramePts);
                            long offsetTime = System.currentTimeMillis() - start;
                            // Pads each failed iteration to about 23 ms so that a read which fails
                            // at once does not spin. For example, if encoding the silence took 5
                            // ms, the thread sleeps about 18 ms.
                            if (offsetTime < 23) {
                                try {
                                    Thread.sleep(23 - (System.currentTimeMillis() - start));
                                } catch (final InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This fires on every failed read, so a persistent failure produces a
                            // steady stream of onAudioError calls.
                            if (callback != null) {
                                callback.onAudioError("audio read error " + readLength, null);
                            }
                        }
                    } catch (final Exception e) {
                        LogUtil.error("AVRecorderManger: startRecording " + e.getMessage());
                        if (callback != null) {
                            callback.onAudioError("audio exception", e);
                        }
                    }
                }
            }
        }

        /**
         * Clears the flag before calling stop(), so any running loop ends after its current read.
         * An exception from stop() is printed and ignored.
         */
        private void stopAudioRecord() {
            try {
                audioRecording = false;
                if (null != audioRecord) {
                    audioRecord.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NONE:
                    break;
                case MSG_START:
                    recordLoop();
                    break;
                case MSG_STOP:
                    stopAudioRecord();
                    break;
                case MSG_QUIT:
                    quitAudio();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only MSG_QUIT is handled as a message. Frames arrive as Runnables posted by onFrame and run
     * in the order they were posted.
     */
    private class VideoHandler extends Handler {
        private static final int MSG_RESERVED_1 = 1;
        private static final int MSG_FRAME = 2;
        private static final int MSG_RESERVED_3 = 3;
        private static final int MSG_QUIT = 5;
        private static final int MSG_RESERVED_6 = 6;

        private int frameCount = 0;
        private int encodeCount = 0;
        private int loseFrameCount = 0;

        public VideoHandler(final Looper looper) {
            super(looper);
        }

        /**
         * Clearing recording makes any frame Runnables still running skip encoding. Quitting the
         * looper lets videoThread.join() in finish() return.
         */
        private void quitVideo() {
            LogUtil.error("AVRecorderManger: videoThread quit" +
                    " frameCount= " + frameCount +
                    ",encodeCount=" + encodeCount +
                    ",loseFrameCount=" + loseFrameCount);
            recording = false;
            removeCallbacksAndMessages(null);
            getLooper().quit();
        }

        /**
         * Drops the new packet if a MSG_FRAME is still waiting, so at most one is queued at a
         * time.
         */
        private void enqueueFrame(MediaPacket packet) {
            if (recording) {
                if (hasMessages(MSG_FRAME)) {
                    return;
                }
                frameCount++;
                obtainMessage(MSG_FRAME, packet).sendToTarget();
            }

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUIT:
                    quitVideo();
                    break;
                default:
                    break;
            }
        }

        /**
         * Goes to the front of the queue so the quit runs before any pending frames.
         */
        private void requestQuit() {
            Message msg = obtainMessage(MSG_QUIT);
            sendMessageAtFrontOfQueue(msg);
        }

        /**
         * recording and profile are checked again when the Runnable runs, because they can change
         * between posting and running. Frames are encoded only for encode type 1, and their pts
         * come from the same origin as the audio pts.
         */
        public void onFrame(final byte[] data, final int index, final int mode) {
            post(new Runnable() {
                @Override
                public void run() {
                    frameInProgress = true;
                    if (recording && profile != null) {
                        if (profile.getEncodeType() == 1) {
                            long pts = 0L;
                            if (startTimeNanos == 0L) {
                                startTimeNanos = System.nanoTime();
                            } else {
                                pts = (System.nanoTime() - startTimeNanos) / 1000L;
                            }
                            transcoder.encodeVideoPts(data, index, mode, 3, 0, pts);
                        }
                    }
                    frameInProgress = false;
                }
            });

        }
    }

    /**
     * Throws when no profile is set; configure reports that failure as ERROR_AUDIO_PREPARE. The
     * audio quality level is only logged here.
     */
    private void prepareAudioRecord() throws Throwable {
        if (null == profile) {
            LogUtil.warning(TAG + ": " + "prepareAudioRecord the streamingProfile is null");
            throw new Exception(TAG + ": " + "prepareAudioRecord the streamingProfile is null");
        }

        LogUtil.info(TAG + ": prepareAudioRecord audioQuality + " + profile.getAudioQualityLevel());

        minBufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        audioBuffer = new byte[minBufferSize];
    }

    /**
     * A non-empty stream URL is pushed to the transcoder at once, so this expects configure to
     * have created the transcoder already.
     */
    public void updateStreamProfile(final StreamConfig profile) {
        this.profile = profile;
        final StreamConfig streamingProfile = this.profile;
        if (streamingProfile != null && streamingProfile.getStreamInfo() != null) {
            String ipAddr = this.profile.getStreamInfo().getUrl();
            if (!TextUtils.isEmpty(ipAddr)) {
                LogUtil.info("updateStreamProfile set ip is " + ipAddr);
                transcoder.setIpAddr(ipAddr);
            }
        }
    }

    /**
     * The time argument is not used. While recording with a profile and avCodecType 3, this sends
     * the transcoder a call with no frame data and the value 4 where frame encoding passes 3.
     */
    @Override
    public void setEncodeTimestamp(long time) {
        if ((recording && null != profile) && avCodecType == 3) {
            transcoder.encodeVideoPts(null, 0, 0, 4, 0, 0L);
        }
    }

    /**
     * Returns at once while a preparation is running or finished. preparing is set before the
     * thread starts, so a second call made during preparation also returns. All outcomes are
     * reported through the callback.
     */
    @Override
    public void configure(final CameraSetting setting, final StreamConfig rtmpStreamingProfile) {
        if (prepared || preparing) {
            LogUtil.logAll("AVRecorderMangerjdoe: prepare return, this already isPrepared : " + prepared + " or isPreparing : " + preparing);
            return;
        }
        if (null == transcoderClass) {
            throw new NullPointerException("transcoder class is null");
        }
        preparing = true;
        final Thread asyncPrepareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits up to 2 seconds for the permit, so overlapping preparations are spaced
                    // out.
                    prepareLock.tryAcquire(2000, TimeUnit.MILLISECONDS);
                    profile = rtmpStreamingProfile;
                    // If reflection fails, for example because the class has no matching public
                    // constructor, the outer catch reports ERROR_PREPARE.
                    Constructor<? extends ITranscoder> c = transcoderClass.getConstructor(new Class[]{ITranscoder.FFMpegTranscoderStatusListener.class});
                    transcoder = c.newInstance(statusListener);
                    // The returned log path is kept and exposed through getLogPath.
                    logPath = transcoder.enableLog(true, Environment.getExternalStorageDirectory().toString() + "/nice/slog/");
                    transcoder.setOnReconnectListener(onReconnectInfoListener);
                    transcoder.setAudioChannel(AudioFormat.CHANNEL_IN_STEREO);

                    final StreamConfig streamingProfile = profile;
                    if (streamingProfile != null && streamingProfile.getStreamInfo() != null) {
                        String ipAddr = profile.getStreamInfo().getUrl();
                        if (!TextUtils.isEmpty(ipAddr)) {
                            LogUtil.info("prepare set ip is " + ipAddr);
                            transcoder.setIpAddr(ipAddr);
                        }
                    }

                    if (transcoder != null) {
                        videoSize = resolveVideoSize(setting, rtmpStreamingProfile);

                        new StringBuilder()
                                .append("==========> the publishUrl is : ").append(rtmpStreamingProfile.getStreamInfo().getSecondaryUrl())
                                .append("the avCodecType is ").append(avCodecType)
                                .append("the width is : ").append(videoSize.getWidth())
                                .append("the height is : ").append(videoSize.getHeight());
                        int hwType;
                        // With avCodecType 1, hwType is 64 only when codecName equals "h265"
                        // ignoring case; any other name, including an empty or null one, gives 1.
                        // Any other avCodecType gives 15.
                        if (1 == avCodecType) {
                            if ((!TextUtils.isEmpty(codecName) && codecName.equalsIgnoreCase("h264")) ||
                                    TextUtils.isEmpty(codecName) || !codecName.equalsIgnoreCase("h265")) {
                                hwType = 1;
                            } else {
                                hwType = 64;
                            }
                        } else {
                            hwType = 15;
                        }
                        try {
                            // The bitrate is getEncodeMode when that is above 0, otherwise the
                            // table value for the video quality level. For example, an encodeMode
                            // of 0 falls back to videoBitrateFor(level). A false return is turned
                            // into an exception, so both kinds of failure take the catch path
                            // below.
                            if (!transcoder.init(rtmpStreamingProfile.getStreamInfo().getSecondaryUrl(),
                                    null, null,
                                    videoSize.getWidth(),
                                    videoSize.getHeight(),
                                    rtmpStreamingProfile.getEncodeMode() > 0 ? rtmpStreamingProfile.getEncodeMode() :
                                            StreamConfig.videoBitrateFor(rtmpStreamingProfile.getVideoQualityLevel()),
                                    20,
                                    StreamConfig.audioBitrateFor(rtmpStreamingProfile.getAudioQualityLevel()),
                                    AUDIO_SAMPLE_RATE,
                                    rtmpStreamingProfile.getEncodeType() == 3 ? 1 : 3,
                                    hwType, null)) {
                                throw new Exception("init failed encodeType:" + avCodecType);
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            if (callback != null) {
                                callback.onError(avCodecType == 1 ?
                                                RecorderCallback.ERROR_INIT_PRIMARY : RecorderCallback.ERROR_INIT_ALT,
                                        new Exception("init failed encodeType:" + avCodecType, e));
                            }
                            transcoder.finish();
                            return;
                        }
                    }
                    transcoder.deleteLogFile();

                    try {
                        // An audio setup failure is reported as ERROR_AUDIO_PREPARE, and the
                        // already initialized transcoder is finished so it is not left open.
                        prepareAudioRecord();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(RecorderCallback.ERROR_AUDIO_PREPARE,
                                    new Exception("prepareAudioRecord failed", e));
                        }

                        LogUtil.logAll("jdoePrepareAudioRecordFailed");
                        transcoder.finish();
                        return;
                    }

                    // The video thread exists only for encode type 1. Otherwise videoHandler stays
                    // null and onFrameDataAvailable drops every frame.
                    if (rtmpStreamingProfile.getEncodeType() == 1) {
                        videoThread = new HandlerThread("VideoRecordThread");
                        videoThread.setPriority(Thread.MAX_PRIORITY);
                        videoThread.start();
                        videoHandler = new VideoHandler(videoThread.getLooper());
                    }

                    audioThread = new HandlerThread("AudioRecordThread");
                    audioThread.setPriority(Thread.MAX_PRIORITY);
                    audioThread.start();
                    audioHandler = new AudioHandler(audioThread.getLooper());
                    // prepared is set only after the threads exist, so finish() and startRecording
                    // never see a half-built state through it.
                    prepared = true;
                    if (callback != null) {
                        callback.onPrepared();
                        LogUtil.logAll("jdoeOnAVRecorderPreparedDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error(TAG + ": " + e.getMessage());
                    LogUtil.logAll("jdoeonAVRecorderPreparedfail" + e.getMessage());
                    if (callback != null) {
                        callback.onError(RecorderCallback.ERROR_PREPARE, e);
                    }
                } finally {
                    // Runs on every exit, including the early returns after init or audio
                    // failures, so configure can be called again.
                    prepareLock.release();
                    preparing = false;
                }
            }
        }, TAG + "-prepare");

        asyncPrepareThread.start();
    }

    /**
     * Does nothing unless preparation succeeded. Recording is stopped first: otherwise the audio
     * thread stays inside its loop, never handles the quit message, and audioThread.join() never
     * returns.
     */
    @Override
    public void finish() {
        if (!prepared) {
            return;
        }
        if (recording || audioRecording) {
            LogUtil.warning("destroy, but now is recording, stop record first ");
            stopRecording();
        }

        // Pending video Runnables are dropped and the looper is quit directly. The audio side
        // instead gets a quit message, so its AudioRecord is released on the audio thread before
        // the join.
        if (videoHandler != null) videoHandler.removeCallbacksAndMessages(null);
        if (videoThread != null) videoThread.quit();
        if (audioHandler != null) audioHandler.requestQuit();
        try {
            if (videoThread != null) videoThread.join();
            audioThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transcoder is finished even if a join fails. prepared is cleared and the
            // timestamp origin is reset, so the next session starts its pts at 0.
            if (transcoder != null) {
                transcoder.finish();
            }
            prepared = false;

            startTimeNanos = 0L;
        }
    }


    /**
     * The gate here is avCodecType 1. The profile's encode type is checked again when the frame
     * runs.
     */
    @Override
    public void onFrameDataAvailable(final byte[] data, final int index, final int mode) {
        if (recording && profile != null) {
            if (avCodecType == 1) {
                if (videoHandler != null) {
                    videoHandler.onFrame(data, index, mode);
                }
            }
        }
    }

    @Override
    public void onEncodedData(byte[] data) {
    }

    /**
     * Returns null until the prepare thread has created the transcoder.
     */
    @Override
    public Surface getEncodeSurface() {
        if (transcoder != null) {
            return transcoder.getEncSurface();
        } else {
            return null;
        }
    }

    @Override
    public void reset() {
    }

    /**
     * recording is set even before preparation, but audio starts only once the audio handler
     * exists.
     */
    @Override
    public void startRecording() {
        recording = true;
        if (null != audioHandler) {
            audioRecording = true;
            audioHandler.requestStart();
        }
    }

    @Override
    public void stopRecording() {
        recording = false;
        audioRecording = false;
        if (null != audioHandler) {
            audioHandler.requestStop();
        }
    }

    /**
     * If no origin is set yet, the current time becomes the origin. The value returned is in
     * nanoseconds from System.nanoTime, while the pts passed to the transcoder are microseconds
     * from it.
     */
    @Override
    public long getStartEncodeTimeStamp() {
        if (startTimeNanos == 0L) {
            startTimeNanos = System.nanoTime();
        }

        return startTimeNanos;
    }

    /**
     * Because the field is static, this affects later configure calls on every instance.
     */
    public static void setTranscoderClass(final Class<? extends ITranscoder> cls) {
        transcoderClass = cls;
    }

    public int getAvCodecType() {
        return avCodecType;
    }

    public Size getVideoSize() {
        return videoSize;
    }

    public String getLogPath() {
        return logPath;
    }

    public boolean getFrameInProgress() {
        return frameInProgress;
    }

    /**
     * Read during configure for hwType and the init error code, and on every call to
     * onFrameDataAvailable and setEncodeTimestamp.
     */
    public void setAvCodecType(int avCodecType) {
        this.avCodecType = avCodecType;
    }

    public void setForceEncode(boolean forceEncode) {
        this.forceEncode = forceEncode;
    }

    /**
     * Consulted only during configure, and only when avCodecType is 1.
     */
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    /**
     * Handed to the transcoder inside configure, so it takes effect only if set before configure
     * runs.
     */
    public void setOnReconnectListener(final ITranscoder.OnReconnectListener onReconnectInfoListener) {
        this.onReconnectInfoListener = onReconnectInfoListener;
    }

}
