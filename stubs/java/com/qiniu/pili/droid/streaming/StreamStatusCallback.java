// Stand-in for the Qiniu PILI streaming SDK's StreamStatusCallback (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
