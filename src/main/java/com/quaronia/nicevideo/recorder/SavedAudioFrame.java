package com.quaronia.nicevideo.recorder;

/**
 * One block of recorded audio waiting for the encoder: the buffer and how many of its bytes were
 * read.
 */
public class SavedAudioFrame {

    private final byte[] data;
    private final int readSize;

    public SavedAudioFrame(byte[] data, int readSize) {
        this.data = data;
        this.readSize = readSize;
    }

    public byte[] getData() {
        return data;
    }

    public int getReadSize() {
        return readSize;
    }
}
