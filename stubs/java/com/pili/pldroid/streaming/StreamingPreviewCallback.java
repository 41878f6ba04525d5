// Stand-in for PLDroid streaming's StreamingPreviewCallback (com.pili.pldroid.streaming, not served): camera frames
// before they are encoded.
package com.pili.pldroid.streaming;

import android.hardware.Camera;

public interface StreamingPreviewCallback {
    void onPreviewFrame(byte[] data, Camera camera);

    boolean onPreviewFrame(byte[] data, int width, int height);
}
