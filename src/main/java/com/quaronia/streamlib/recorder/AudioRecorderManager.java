/*
 * Captures stereo 16-bit PCM from the microphone at 44100 Hz on a dedicated handler thread, can
 * run it through a native reverb effect, and feeds each buffer with a microsecond timestamp to an
 * ITranscoder. It can also echo the same bytes to an AudioTrack for monitoring. prepare builds the
 * transcoder by reflection from the class given to setTranscoderClass, then sets up the recorder,
 * the track and the handler thread on a background thread, and reports through RecorderListener.
 * startRecording and stopRecording only post messages once prepare has succeeded, and finish quits
 * and joins that thread. The volatile flags recording, playing and encodeEnabled are shared
 * between caller threads and the record loop.
 */
package com.quaronia.streamlib.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.nativecode.AudioReverb;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.streamlib.StreamConfig;
import com.quaronia.streamlib.StreamingState;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 音频录制管理，以及音频的编码
 */
public class AudioRecorderManager implements Recorder2 {
    private static final String TAG = "AudioRecoderManager";
    /**
     * Platform minimum AudioRecord buffer size in bytes; it sizes both recordBuffer and the
     * silence buffer.
     */
    private int recordBufferSize;
    private int trackBufferSize;
    /**
     * Static, so all instances share it, and it is allocated once with the recordBufferSize of
     * whichever instance first needs silence.
     */
    private static byte[] silenceBuffer;

    private StreamConfig streamingProfile;
    private static final int SAMPLE_RATE = 44100;

    private byte[] recordBuffer;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;

    private ITranscoder transcoder;

    /**
     * Must be set before prepare, which throws NullPointerException otherwise; the class needs a
     * public constructor taking an FFMpegTranscoderStatusListener.
     */
    private static Class<? extends  ITranscoder> transcoderClass = null;

    private ITranscoder.OnReconnectListener reconnectListener = null;
    private HandlerThread recordThread;
    private AudioThreadHandler audioHandler;
    /**
     * prepare returns at once while either this or preparing is true, so repeat calls are ignored
     * until finish clears prepared or a failed prepare clears preparing.
     */
    private volatile boolean prepared = false;
    private volatile boolean preparing = false;
    /**
     * Set by startRecording before the start message is posted, so the loop sees it true on entry;
     * clearing it ends the loop after its current pass.
     */
    private volatile boolean recording = false;
    private volatile boolean playing = false;
    /**
     * When false the loop keeps running but encodes and plays silence instead of microphone data.
     */
    private volatile boolean encodeEnabled = true;//是否加入编码

    private String logPath;

    private ReverbMode reverbMode = ReverbMode.ORIGINAL;

    /**
     * Taken by the prepare thread for its whole run and released in its finally block.
     */
    private Semaphore prepareLock = new Semaphore(1);

    private WeakReference<Context> contextRef;

    private RecorderListener recorderListener;

    private ITranscoder.FFMpegTranscoderStatusListener transcoderStatusListener;

    public static void setTranscoderClass(Class<? extends ITranscoder> foo) {
        transcoderClass = foo;
    }

    public AudioRecorderManager(Context context, RecorderListener listener, ITranscoder.FFMpegTranscoderStatusListener transcoderStatusListener) {
        recorderListener = listener;
        this.transcoderStatusListener = transcoderStatusListener;
        // The native effect is set up at the same 44100 Hz rate used for capture, before any
        // setReverbMode call.
        AudioReverb.audioEffectInit(SAMPLE_RATE);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void reset() {

    }

    /**
     * Builds a streaming stereo 16-bit AudioTrack with the platform minimum buffer size; it throws
     * if no profile is set, though the profile is only logged.
     */
    private void prepareAudioTrack() throws Throwable {
        if (streamingProfile == null) {
            LogUtil.warning(TAG + ": prepareAudioRecord the streamingProfile is null");
            throw new Exception(TAG + ": prepareAudioRecord the streamingProfile is null");
        }
        LogUtil.info(TAG + ": prepareAudioRecord audioQuality + " + streamingProfile.getAudioQualityLevel());

        trackBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, trackBufferSize, AudioTrack.MODE_STREAM);
    }

    /**
     * Creates the microphone AudioRecord and a read buffer exactly recordBufferSize bytes long, so
     * each read asks for one minimum buffer.
     */
    private void prepareAudioRecord() throws Throwable {
        if (streamingProfile == null) {
            LogUtil.warning(TAG + ": prepareAudioRecord the streamingProfile is null");
            throw new Exception(TAG + ": prepareAudioRecord the streamingProfile is null");
        }
        LogUtil.info(TAG + ": prepareAudioRecord audioQuality + " + streamingProfile.getAudioQualityLevel());

        recordBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);

        recordBuffer = new byte[recordBufferSize];
    }

    /**
     * 释放audioRecord
     */
    public void release() {
        // Releases and nulls both objects; startPlayback can rebuild a null track on demand.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * The mode is stored first, then STUDIO maps to native effect 0 and KTV to effect 1, while
     * ORIGINAL needs no native call. A false result is reported as AUDIO_EFFECT_HANDLE_FAILED, but
     * the stored mode stays, so the loop still calls applyReverb.
     */
    public void setReverbMode(ReverbMode reverbMode) {
        this.reverbMode = reverbMode;
        boolean isSucceed = false;
        switch (reverbMode) {
            case ORIGINAL:
                isSucceed = true;
                break;
            case STUDIO:
                isSucceed = AudioReverb.audioEffectSet(0);
                break;
            case KTV:
                isSucceed = AudioReverb.audioEffectSet(1);
                break;
            default:
                break;
        }
        if (!isSucceed) {
            recorderListener.onRecordError(StreamingState.AUDIO_EFFECT_HANDLE_FAILED, null);
        }
    }

    public void startPlayback() {
        // Playback only starts while recording; a released track is rebuilt here, and playing is
        // set only if a track now exists.
        if (!recording) {
            //现在还没录制，不播放
            return;
        }
        if (!playing) {
            if (audioTrack == null) {
                try {
                    prepareAudioTrack();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (audioTrack != null) {
                audioTrack.play();
                playing = true;
            }
        }
    }

    public void stopPlayback() {
        if (audioTrack != null) {
            audioTrack.stop();
        }
        // Cleared even without a track, so the loop stops writing to it.
        playing = false;
    }

    public void updateStreamProfile(StreamConfig streamingProfile) {
        // The profile is always stored, and the URL is pushed only if a transcoder already exists
        // and the URL is non-empty; before prepare, prepare itself applies the URL.
        this.streamingProfile = streamingProfile;
        if (streamingProfile != null && streamingProfile.getStreamInfo() != null) {
            String ip = this.streamingProfile.getStreamInfo().getUrl();
            if (!TextUtils.isEmpty(ip) && transcoder != null) {
                LogUtil.info("updateStreamProfile set ip is " + ip);
                transcoder.setIpAddr(ip);
            }
        }
    }

    /**
     * Runs on the recordThread looper. MSG_START runs recordLoop, which holds the thread until
     * recording turns false, so STOP and QUIT messages wait until the loop exits.
     */
    private class AudioThreadHandler extends Handler {
        private static final int MSG_IDLE = 0;
        private static final int MSG_START = 1;
        private static final int MSG_STOP = 2;
        private static final int MSG_QUIT = 3;
        /**
         * Set on the first read and never reset for this handler, so timestamps keep counting from
         * the first capture across a stop and a restart.
         */
        private volatile long startTimeNanos = 0;
        private int bytesRead;

        public AudioThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_IDLE:
                    break;
                case MSG_START:
                    recordLoop();
                    break;
                case MSG_STOP:
                    stopAudio();
                    break;
                case MSG_QUIT:
                    quitThread();
                    break;
            }
        }

        /**
         * Stops capture if still running, releases the recorder, drops pending messages and quits
         * the looper, which lets finish's join return.
         */
        private void quitThread() {
            LogUtil.error("AudioRecoderManager: AudioThread quit");
            if (AudioRecorderManager.this.recording) {
                stopAudio();
            }
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            removeCallbacksAndMessages(null);
            getLooper().quit();
        }

        private void recordLoop() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            // Stays 0 on the first pass, since that pass only records the start time.
            long timeStamp = 0;

            if (audioRecord != null) {
                try {
                    // If starting fails, recording is cleared, so the loop below never runs.
                    audioRecord.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    recording = false;
                    LogUtil.warning("录音异常!!!");
                }

                while (recording) {
                    try {
                        // A negative result is an error code, handled after the buffer is
                        // processed.
                        bytesRead = audioRecord.read(recordBuffer, 0, recordBuffer.length);
                        // The first read sets the start time, so its buffer is sent at timestamp
                        // 0. Later timestamps are microseconds since then: 46,440,000 ns elapsed
                        // gives 46440.
                        if (startTimeNanos == 0) {
                            startTimeNanos = System.nanoTime();
                        } else {
                            timeStamp = (System.nanoTime() - startTimeNanos) / 1000;
                        }

                        if (bytesRead > 0 && encodeEnabled) {
                            if (reverbMode != ReverbMode.ORIGINAL) {
                                // The processed array replaces recordBuffer, so the next read
                                // fills whatever array applyReverb returned.
                                recordBuffer = applyReverb(recordBuffer);
                            }
                            encodeSafely(recordBuffer, timeStamp);

                            // The track gets exactly the bytes sent to the encoder, after any
                            // reverb.
                            if (playing) {
                                audioTrack.write(recordBuffer, 0, recordBuffer.length);
                            }
                        } else {
                            // 无数据或暂停编码时写入静音数据，并按约23ms节奏补齐
                            long elapsedMillis = System.currentTimeMillis();
                            // A new Java array is all zeros, which is silence in 16-bit PCM.
                            if (silenceBuffer == null) {
                                silenceBuffer = new byte[recordBufferSize];
                            }
                            // Silence carries the same running timestamp, so an empty read or
                            // paused encoding still yields continuous audio for the stream.
                            encodeSafely(silenceBuffer, timeStamp);

                            if (playing) {
                                audioTrack.write(silenceBuffer, 0, silenceBuffer.length);
                            }
                            // A silent pass after an empty read is padded to about 23 ms. If
                            // encoding and playback took 5 ms, the thread sleeps 18 ms. This keeps
                            // the loop from spinning when read returns nothing.
                            if (bytesRead <= 0 && System.currentTimeMillis() - elapsedMillis < 23) {
                                try {
                                    Thread.sleep(23 - (System.currentTimeMillis() - elapsedMillis));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A negative read is reported on every such pass, but the loop keeps
                        // running.
                        if (bytesRead < 0) {
                            if (recorderListener != null) {
                                recorderListener.onRecordError(StreamingState.AUDIO_RECORD_FAILED, null);
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception ends the loop after reporting UNKNOWN.
                        if (recorderListener != null) {
                            recorderListener.onRecordError(StreamingState.UNKNOWN, e);
                        }
                        recording = false;
                    }
                }
            }
        }

        /**
         * Encode failures are reported as AUDIO_ENCODE_FAILED but do not stop the loop.
         */
        private void encodeSafely(byte[] buffer, long timeStamp) {
            try {
                encodeAudio(buffer, timeStamp);
            } catch (Exception e) {
                e.printStackTrace();
                if (recorderListener != null) {
                    recorderListener.onRecordError(StreamingState.AUDIO_ENCODE_FAILED, e);
                }
            }
        }


        /**
         * Stops the recorder and the track but keeps both for a later start; errors from stop are
         * only printed.
         */
        private void stopAudio() {
            try {
                recording = false;
                if (audioRecord != null) {
                    audioRecord.stop();
                }
                if (audioTrack != null) {
                    audioTrack.stop();
                }
                playing = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the buffer to the native effect as 16-bit, 2-channel audio; a null result or an
         * exception falls back to the unchanged input.
         */
        public byte[] applyReverb(byte[] recordBuffer) {
            try {
                byte[] tmp;
                tmp = AudioReverb.audioEffectProcess(recordBuffer, recordBuffer.length, 16, 2);
                if (tmp != null) {
                    return tmp;
                }
            } catch (Exception e) {
                recorderListener.onRecordError(StreamingState.AUDIO_EFFECT_HANDLE_FAILED, e);
            }
            return recordBuffer;
        }

        private void encodeAudio(byte[] data, long timeStamp) {
            // With no transcoder, buffers are dropped.
            if (transcoder != null) {
                transcoder.encodeAudioPts(data, data.length, timeStamp);
            }
        }

        public void requestStart() {
            // Each request posts one message to the record thread, and messages run in the order
            // posted.
            sendMessage(obtainMessage(MSG_START));
        }

        public void requestStop() {
            sendMessage(obtainMessage(MSG_STOP));
        }

        public void requestQuit() {
            sendMessage(obtainMessage(MSG_QUIT));
        }
    }

    /**
     * onPrepared and onPrepareError come from the prepare thread; onRecordError comes from the
     * record thread, or from the caller of setReverbMode.
     */
    public interface RecorderListener {
        void onRecordError(StreamingState error, Throwable throwable);

        void onPrepareError(StreamingState error, Throwable throwable);

        void onPrepared();
    }

    @Override
    public void prepare(final StreamConfig streamConfig) {
        if (prepared || preparing) {
            LogUtil.logAll(TAG + "robin: prepare return, this already isPrepared : " + prepared + " or isPreparing : " + preparing);
            return;
        }

        // This check fails on the calling thread, before any background work starts.
        if (transcoderClass == null) {
            throw new NullPointerException("transcoder class is null");
        }
        preparing = true;

        // All setup runs off the caller thread, and results arrive only through recorderListener.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    prepareLock.tryAcquire(2000, TimeUnit.MILLISECONDS);
                    AudioRecorderManager.this.streamingProfile = streamConfig;
                    //create transcoder
                    Constructor<? extends ITranscoder> constructor = transcoderClass.getConstructor(ITranscoder.FFMpegTranscoderStatusListener.class);
                    transcoder = constructor.newInstance(transcoderStatusListener);
                    // Turns on transcoder logging under the external storage directory and keeps
                    // the returned string in logPath.
                    logPath = transcoder.enableLog(true, Environment.getExternalStorageDirectory().toString() + "/nice/slog/");
                    transcoder.setOnReconnectListener(reconnectListener);
                    transcoder.setAudioChannel(AudioFormat.CHANNEL_IN_STEREO);

                    if (AudioRecorderManager.this.streamingProfile != null && AudioRecorderManager.this.streamingProfile.getStreamInfo() != null) {
                        String ip = AudioRecorderManager.this.streamingProfile.getStreamInfo().getUrl();
                        if (!TextUtils.isEmpty(ip)) {
                            LogUtil.info("prepare set ip is " + ip);
                            transcoder.setIpAddr(ip);
                        }
                    }
                    if (transcoder != null) {
                        try {
                            // Opens the output at the profile's secondary URL with the bitrate
                            // derived from the audio quality level and 44100 Hz. A false return
                            // becomes an exception, so both failures share the cleanup below.
                            if (!transcoder.init_fm(streamConfig.getStreamInfo().getSecondaryUrl(), null,
                                    StreamConfig.audioBitrateFor(streamConfig
                                            .getAudioQualityLevel()), SAMPLE_RATE)) {
                                throw new Exception("mFfMpegTranscoder init failed");
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            // Each failure step finishes and nulls the transcoder before
                            // reporting, so prepared stays false and a later prepare can retry.
                            transcoder.finish();
                            transcoder = null;
                            if (recorderListener != null) {
                                recorderListener.onPrepareError(StreamingState.FFMPEG_INIT_FAILED, new Exception("mFfMpegTranscoder init failed", e));
                            }
                            return;
                        }
                    }
                    transcoder.deleteLogFile();
                    try {
                        prepareAudioRecord();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        transcoder.finish();
                        transcoder = null;
                        if (recorderListener != null) {
                            recorderListener.onPrepareError(StreamingState.AUDIO_RECORD_PREPARE_FAILED, new Exception("prepareAudioRecord failed", throwable));
                        }
                        return;
                    }

                    try {
                        prepareAudioTrack();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // A track failure also releases the recorder built in the step before.
                        release();
                        transcoder.finish();
                        transcoder = null;
                        if (recorderListener != null) {
                            recorderListener.onPrepareError(StreamingState.AUDIO_PLAY_PREPARE_FAILED, new Exception("prepareAudioPlay failed", throwable));
                        }
                        return;
                    }

                    // The handler thread is created only after every resource is ready, and
                    // prepared is set just before onPrepared.
                    recordThread = new HandlerThread("AudioRecordThread");
                    recordThread.setPriority(Thread.MAX_PRIORITY);
                    recordThread.start();
                    audioHandler = new AudioThreadHandler(recordThread.getLooper());
                    prepared = true;
                    if (recorderListener != null) {
                        recorderListener.onPrepared();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error(TAG + ": " + e.getMessage());
                    if (recorderListener != null) {
                        recorderListener.onPrepareError(StreamingState.UNKNOWN, e);
                    }
                    return;
                } finally {
                    // Runs on every exit, including the early returns, so a later prepare is not
                    // blocked.
                    prepareLock.release();
                    preparing = false;
                }
            }
        }, TAG + "-prepare").start();
    }

    @Override
    public void finish() {
        // Without a successful prepare there is no record thread to stop.
        if (!prepared) return;

        // Stopping first makes recordLoop exit, so the quit message can be handled.
        if (recording) {
            LogUtil.warning("destroy, but now is recording, stop record first ");
            stopRecording();
        }

        if (audioHandler != null) {
            audioHandler.requestQuit();
        }

        try {
            // Blocks the caller until quitThread has quit the looper.
            recordThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the transcoder is finished even if the join throws.
            if (transcoder != null) {
                transcoder.finish();
            }
            prepared = false;
        }
    }

    @Override
    public void startRecording() {
        // Does nothing before prepare completes, since audioHandler is still null.
        if (audioHandler != null) {
            recording = true;
            audioHandler.requestStart();
        }
    }

    @Override
    public void stopRecording() {
        // Clearing the flag directly ends the running loop, and the STOP message then stops the
        // recorder and track.
        recording = false;
        if (audioHandler != null) {
            audioHandler.requestStop();
        }
    }

    public enum ReverbMode {
        ORIGINAL, STUDIO, KTV
    }

    @Override
    public void onAudioData(byte[] audioBytes) {

    }

    @Override
    public long getStartEncodeTimeStamp() {
        return 0;
    }

    /**
     * 关闭编码
     */
    public void disableEncode(){
        encodeEnabled = false;
    }

    /**
     * 开启编码
     */
    public void enableEncode(){
        encodeEnabled = true;
    }

    /**
     * Only takes effect if set before prepare, which passes it to the transcoder when creating it.
     */
    public void setOnReconnectListener(ITranscoder.OnReconnectListener listener) {
        reconnectListener = listener;
    }
}
