package com.quaronia.nicestory.recorder;

/**
 * One camera frame waiting for the encoder: the frame bytes, its presentation time in
 * microseconds, and whether it came from the back camera.
 */
public class StorySavedVideoFrame {

    private final byte[] frameBytesData;
    private final long timeStamp;
    private final boolean backCamera;

    public StorySavedVideoFrame(byte[] frameBytesData, long timeStamp, boolean backCamera) {
        this.frameBytesData = frameBytesData;
        this.timeStamp = timeStamp;
        this.backCamera = backCamera;
    }

    public byte[] getFrameBytesData() {
        return frameBytesData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isBackCamera() {
        return backCamera;
    }
}
