// Stand-in for the Qiniu PILI streaming SDK's StreamingPreviewCallback (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height);
}
