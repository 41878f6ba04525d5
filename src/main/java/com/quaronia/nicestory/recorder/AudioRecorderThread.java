/*
 * Captures stereo 16-bit PCM from the microphone at 44100 Hz on its own thread and hands each
 * chunk to the StoryRecordManager it was built with. The loop runs while the manager allows
 * timestamp updates. Each pass first reports the running timestamp, then reads one buffer and, if
 * the manager accepts audio frames, wraps the chunk in a StorySavedAudioFrame. The manager decides
 * both when capture ends and which chunks reach the encoder.
 */
package com.quaronia.nicestory.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.quaronia.nicestory.util.RecorderUtil;

import java.nio.ByteBuffer;

import unnamed.Logger;

/**
 * Record audio from AudioRecord class and save the audio pcm frame into the destination
 */

public class AudioRecorderThread extends Thread {
    public static final String TAG = AudioRecorderThread.class.getSimpleName();

    private static final int sampleRate = 44100;

    private int mCount = 0;
    private int bufferReadResult;

    private StoryRecordManager storyRecordManager;

    /**
     * This is the smallest buffer the platform accepts for this format, and both the AudioRecord
     * and each read use exactly this size.
     */
    private int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
            AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * The recorder is built when this thread object is constructed, not when it starts; run()
     * releases it and ends if it is in STATE_UNINITIALIZED.
     */
    private final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
            sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

    private byte[] audioData = new byte[bufferSize];

    public AudioRecorderThread(StoryRecordManager storyRecordManager) {
        this.storyRecordManager = storyRecordManager;
    }

    /**
     * mCount grows by the bytes read before the timestamp is derived, so each frame carries the
     * running total including itself; for example, two reads of 3528 bytes give 7056. The frame
     * holds the shared audioData array itself, not a copy, and processAudioFrame encodes it on
     * this same thread before the next read overwrites it.
     */
    private void record(final ByteBuffer buf, byte[] byteData) {
        try {
            mCount += buf.limit();
            StorySavedAudioFrame tmpAudioFrame = new StorySavedAudioFrame(byteData, buf.limit()
                    , RecorderUtil.getTimeStampInNsFromSampleCounted(mCount));
            storyRecordManager.processAudioFrame(tmpAudioFrame);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTimestamp() {
        if(storyRecordManager!=null){
            storyRecordManager.updateAudioRecordTimestamp(RecorderUtil.getTimeStampInNsFromSampleCounted(mCount));
        }

    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        if (audioRecord != null) {
            // The state does not change after construction, so an AudioRecord left in
            // STATE_UNINITIALIZED is released and the thread ends.
            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                audioRecord.release();
                return;
            }
            try {
                audioRecord.startRecording();
                // The timestamp is reported before each read, so the manager sees the count up to
                // the previous chunk.
                while (storyRecordManager != null && storyRecordManager.canUpdateAudioRecordTimestamp()) {
                    updateTimestamp();

                    bufferReadResult = audioRecord.read(audioData, 0, audioData.length);
                    if (bufferReadResult > 0 && storyRecordManager != null && storyRecordManager.canRecordAudioFrame()) {
                        record(ByteBuffer.wrap(audioData, 0, bufferReadResult), audioData);
                    }

                }
                // Stop and release run only when the loop ends without throwing; a throw skips to
                // the catch.
                audioRecord.stop();
                audioRecord.release();
            } catch (Throwable t) {
                t.printStackTrace();
                Logger.logException(t);
            }
        }
    }
}
