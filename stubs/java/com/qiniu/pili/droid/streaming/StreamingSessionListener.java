// Stand-in for the Qiniu PILI streaming SDK's StreamingSessionListener (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;
import java.util.List;

public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);
}
