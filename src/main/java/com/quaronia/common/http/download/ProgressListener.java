package com.quaronia.common.http.download;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Interface: listen for callbacks that report the progress of a particular download
 */
public interface ProgressListener {

    /**
     * Called when an item starts to be fetched over the network.
     *
     * @param totalSize the number of bytes in the full download
     */
    default void onBefore(long totalSize) {
    }

    /**
     * Called when additional bytes of a file have been downloaded.
     *
     * @param receivedSize the number of bytes of the file that have been received.
     * @param totalSize    the total number of bytes in the file.
     */
    void onProgress(long receivedSize, long totalSize);

    /**
     * Called when a file has downloaded successfully.
     *
     * @param file the {@link File} that was downloaded.
     */
    void onSuccess(@NonNull File file);

    /**
     * Called when an item cannot be downloaded.
     */
    void onFail();
}
