// Stand-in for the Qiniu PILI streaming SDK's MediaStreamingManager (com.qiniu.pili.droid.streaming, not served). There is no camera or RTMP engine here: it opens no camera, publishes nothing and reports no error; startStreaming answers false.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.view.View;

public class MediaStreamingManager {
    private AVCodecType codecType;
    private StreamingProfile profile;
    private CameraStreamingSetting setting;

    public MediaStreamingManager(Context context, View aspectLayout, View previewView, AVCodecType codecType) {
        this.codecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.setting = setting;
        this.profile = profile;
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void updateEncodingType(AVCodecType type) {
        codecType = type;
    }

    public boolean startStreaming() {
        return false;
    }

    public boolean stopStreaming() {
        return true;
    }

    public boolean resume() {
        return true;
    }

    public void pause() {}

    public void mute(boolean muted) {}

    public void destroy() {}

    /**
     * These give fixed false, false and 0 whatever the device supports, and the zoom, focus, mute
     * and listener calls do nothing, unlike the real manager, which works with the opened camera.
     */
    public boolean switchCamera() {
        return false;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoomValue(int value) {}

    public void doSingleTapUp(int x, int y) {}

    public void setFocusAreaIndicator(android.view.ViewGroup indicatorLayout, View indicatorView) {}

    public void setNativeLoggingEnabled(boolean enabled) {}

    public void setStreamingStateListener(StreamingStateChangedListener l) {}

    public void setStreamingPreviewCallback(StreamingPreviewCallback c) {}

    public void setSurfaceTextureCallback(SurfaceTextureCallback c) {}

    public void setStreamingSessionListener(StreamingSessionListener l) {}

    public void setStreamStatusCallback(StreamStatusCallback c) {}
}
