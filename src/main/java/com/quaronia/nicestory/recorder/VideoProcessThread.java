/*
 * Drains a synchronized queue of video frames on its own thread, sleeping 10 ms whenever the queue
 * is empty. stopRecord lets it finish the queued frames and exit, while finishRecord ends it at
 * the next loop check. Both block until the thread has ended.
 */
package com.quaronia.nicestory.recorder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoProcessThread extends Thread {
    private AtomicBoolean mIsStop = new AtomicBoolean(false);
    private AtomicBoolean mIsFinish = new AtomicBoolean(false);

    private ArrayList<StorySavedVideoFrame> savedFrameList = null;

    private StoryRecordManager storyRecordManager;

    public VideoProcessThread(StoryRecordManager storyRecordManager) {
        savedFrameList = new ArrayList<StorySavedVideoFrame>();
        this.storyRecordManager = storyRecordManager;
    }

    public void putByteData(StorySavedVideoFrame storySavedVideoFrame) {
        if (savedFrameList != null) {
            synchronized (savedFrameList) {
                savedFrameList.add(storySavedVideoFrame);
            }
        }
    }

    public void stopRecord() {
        mIsStop.set(true);

        try {
            // This waits for the thread to end, so it must be called from another thread; a thread
            // that joins itself waits forever.
            join();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void finishRecord() {
        mIsFinish.set(true);

        try {
            join();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {
        // When processFramesFromList reports frames left, the loop goes round again without
        // checking the stop flag. A stop therefore waits for the queue to empty.
        while (!mIsFinish.get()) {
            if (processFramesFromList()) {
                continue;
            }

            if (mIsStop.get())
                break;

            try {
                Thread.sleep(10);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes and handles the oldest frame and returns true only if more are still queued, which
     * lets the caller skip its sleep.
     */
    private boolean processFramesFromList() {
        boolean processResult = false;
        if (savedFrameList != null && getFrameCount() > 0) {
            StorySavedVideoFrame firstFrame;
            synchronized (savedFrameList) {
                firstFrame = savedFrameList.remove(0);
            }

            processBytesUsingFrame(firstFrame);

            if (getFrameCount() > 0) {
                processResult = true;
            }
        }

        return processResult;
    }

    private void processBytesUsingFrame(StorySavedVideoFrame storySavedVideoFrame) {
    }

    private int getFrameCount() {
        synchronized (savedFrameList) {
            return savedFrameList.size();
        }
    }


}
