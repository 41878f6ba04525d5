// Stand-in for PLDroid streaming's CameraStreamingManager (com.pili.pldroid.streaming, not served). There is no camera or RTMP engine here: it opens no camera, publishes nothing and reports no error; startStreaming answers false.
package com.pili.pldroid.streaming;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;
import java.util.List;

public class CameraStreamingManager {
    public enum EncodingType {
        SW_VIDEO_WITH_SW_AUDIO_CODEC, HW_VIDEO_WITH_HW_AUDIO_CODEC, SW_VIDEO_CODEC, HW_VIDEO_CODEC
    }

    public interface StreamingStateListener {
        void onStateChanged(int state, Object extra);

        boolean onStateHandled(int state, Object extra);
    }

    public interface StreamingSessionListener {
        boolean onRecordAudioFailedHandled(int code);

        boolean onRestartStreamingHandled(int code);

        Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);
    }

    private EncodingType encodingType;

    public CameraStreamingManager(Context context, View previewLayout, View previewView, EncodingType type) {
        encodingType = type;
    }

    public CameraStreamingManager(Context context, View previewLayout, EncodingType type) {
        encodingType = type;
    }

    public boolean onPrepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return true;
    }

    public void updateEncodingType(EncodingType type) {
        encodingType = type;
    }

    public boolean startStreaming() {
        return false;
    }

    public boolean onResume() {
        return true;
    }

    public void onPause() {}

    public void onDestroy() {}

    /**
     * These setters keep nothing, so no state, session, preview-frame or surface callback is ever
     * made, unlike the real manager.
     */
    public void setStreamingStateListener(StreamingStateListener l) {}

    public void setStreamingPreviewCallback(StreamingPreviewCallback c) {}

    public void setSurfaceTextureCallback(SurfaceTextureCallback c) {}

    public void setStreamingSessionListener(StreamingSessionListener l) {}
}
