// Stand-in for the Qiniu PILI streaming SDK's StreamingStateChangedListener (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
