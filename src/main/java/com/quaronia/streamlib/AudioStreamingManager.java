/*
 * Wraps one AudioRecorderManager for audio-only streaming and turns its callbacks into
 * StreamingState changes for one state listener. The constructor creates the recorder with two
 * inner listeners. recorderListener starts recording once preparation succeeds and reports errors.
 * transcodeStatusListener forwards every raw transcoder status and maps a handful of codes to
 * states. After construction, status is written only through notifyStateChanged under lock, and
 * startStreaming reads it to choose between restarting a stopped recording and a fresh prepare
 * with the stored streamConfig, so the config must be set first.
 */
package com.quaronia.streamlib;

import android.content.Context;

import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.nativecode.StorySGPUImageEngine;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.streamlib.recorder.AudioRecorderManager;

import java.lang.ref.WeakReference;

/**
 * Audio-only counterpart of CameraStreamingManager. It drives one AudioRecorderManager and reports
 * its progress to one state listener as StreamingState states.
 */
public class AudioStreamingManager {
    private static final String TAG = "AudioStreamingManager";
    /**
     * May stay null; state changes are still recorded in status but reach no one.
     */
    private CameraStreamingManager.StreamingStateListener stateListener;
    private CameraStreamingManager.TranscodeStatusListener transcodeListener;

    private StorySGPUImageEngine engine;
    private AudioRecorderManager recorder;
    private StreamingState status;
    private StreamConfig streamConfig;
    /**
     * Held while status is updated and the listener is called, so concurrent notifications reach
     * the listener one at a time.
     */
    private Object lock = new Object();
    private ITranscoder.OnReconnectListener reconnectListener;

    /**
     * Held weakly so this manager does not keep the Context reachable.
     */
    private WeakReference<Context> contextRef;
    private AudioRecorderManager.RecorderListener recorderListener = new AudioRecorderManager.RecorderListener() {
        @Override
        public void onPrepared() {
            if (null != recorder) {
                recorder.startRecording();
            }
        }

        @Override
        public void onRecordError(StreamingState error, Throwable e) {
            // The recorder picks the error state and it becomes status, so a later startStreaming
            // prepares again unless that state is one it returns early on.
            notifyStateChanged(error, e);
        }

        @Override
        public void onPrepareError(StreamingState error, Throwable throwable) {
            notifyStateChanged(error, throwable);
        }
    };
    private ITranscoder.FFMpegTranscoderStatusListener transcodeStatusListener = new ITranscoder.FFMpegTranscoderStatusListener() {
        @Override
        public void onFFmpegTranscodeStatusChanged(int statusCode, long timeStamp, long totalProcessTime, long reconnectCount, long streamSpeed) {
            // The raw listener sees every code, including those the switch below ignores.
            if (transcodeListener != null) {
                transcodeListener.onTranscodeStatus(statusCode, timeStamp, totalProcessTime, reconnectCount, streamSpeed);
            }
            // Codes not listed leave status unchanged. For example, 1011 sets CONNECTED, and a
            // startStreaming call made then returns without doing anything.
            switch (statusCode) {
                case 1001:
                    notifyStateChanged(StreamingState.STREAMING, null);
                    break;
                case 1015:
                    notifyStateChanged(StreamingState.SENDING_BUFFER_FULL, null);
                    break;
                case 1010:
                    notifyStateChanged(StreamingState.CONNECTING, null);
                    break;
                case 1011:
                    notifyStateChanged(StreamingState.CONNECTED, null);
                    break;
                case 1012:
                    notifyStateChanged(StreamingState.DISCONNECTED, null);
                    break;
                case 1013:
                    notifyStateChanged(StreamingState.IOERROR, null);
                    break;
            }
        }
    };

    public AudioStreamingManager(Context context) {
        this.engine = StorySGPUImageEngine.getInstance();
        contextRef = new WeakReference<>(context);

        status = StreamingState.UNKNOWN;
        recorder = new AudioRecorderManager(context, recorderListener, transcodeStatusListener);
    }

    private void notifyStateChanged(StreamingState newStatus, Object extra) {
        synchronized (lock) {
            status = newStatus;
            if (stateListener != null) {
                LogUtil.error(TAG + ": notifyStreamingStateChanged curStatus = " + newStatus);
                stateListener.onStreamingStateChanged(newStatus, extra);
            }
        }
    }

    /**
     * Only disables encoding; status is not changed, and resume or reset re-enables it.
     */
    public void pause() {
        if (recorder != null) {
            recorder.disableEncode();
        }
    }

    /**
     * Pushed to the recorder at once and also kept for the next prepare in startStreaming.
     */
    public void setStreamConfig(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        if (recorder != null) {
            recorder.updateStreamProfile(streamConfig);
        }
    }

    public void resume() {
        if (recorder != null) {
            recorder.enableEncode();
        }
    }

    public boolean updateStreamConfig(StreamConfig streamConfig) {
        // Always true; nothing in setStreamConfig can report failure.
        boolean result = true;
        setStreamConfig(streamConfig);
        return result;
    }

    /**
     * Does the same as resume: it re-enables encoding without touching status.
     */
    public void reset() {
        if (recorder != null) {
            recorder.enableEncode();
        }
    }

    public void setRecorderOptions(AudioRecorderManager.ReverbMode reverbMode) {
        if (recorder != null) {
            recorder.setReverbMode(reverbMode);
        }
    }

    /**
     * Unlike stopStreaming, this reports no state change.
     */
    public void finish() {
        if (recorder != null) {
            recorder.finish();
        }
    }

    /**
     * If the current state is STREAMING, CONNECTING, CONNECTED or FFMPEG_INIT_FAILED, returns
     * early. STOP_STREAMING restarts recording without a new prepare. Any other state reports
     * PREPARING and prepares. Because stopStreaming ends in FINISHED, a start right after a stop
     * takes the prepare branch unless a transcoder status changes status in between.
     */
    public void startStreaming() {
        if (status == StreamingState.STREAMING) {
            return;
        }
        if (status == StreamingState.CONNECTING
                || status == StreamingState.CONNECTED
                || status == StreamingState.FFMPEG_INIT_FAILED) {
            return;
        }
        if (status == StreamingState.STOP_STREAMING) {
            recorder.startRecording();
        } else {
            notifyStateChanged(StreamingState.PREPARING, null);
            recorder.prepare(streamConfig);
        }
    }


    /**
     * Stops playback, finishes and releases the recorder in that order; no state is reported.
     */
    public void release() {
        if (recorder != null) {
            recorder.stopPlayback();
            recorder.finish();
            recorder.release();
        }
    }

    /**
     * Reports STOP_STREAMING between stopping and finishing the recorder, then FINISHED, which is
     * the state left behind.
     */
    public void stopStreaming() {
        if (recorder != null) {
            recorder.stopRecording();
            notifyStateChanged(StreamingState.STOP_STREAMING, null);
            recorder.finish();
            notifyStateChanged(StreamingState.FINISHED, null);
        }
    }

    public void setOnReconnectListener(ITranscoder.OnReconnectListener listener) {
        if (recorder != null) {
            recorder.setOnReconnectListener(listener);
        }
    }

    public void setTranscodeListener(CameraStreamingManager.TranscodeStatusListener transcodeListener) {
        this.transcodeListener = transcodeListener;
    }

    /**
     * Unlike setStreamConfig, the recorder is not updated now; the config is used at the next
     * prepare.
     */
    public void setConfigOnly(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }


    public void setStateListener(CameraStreamingManager.StreamingStateListener stateListener) {
        this.stateListener = stateListener;
    }

}
