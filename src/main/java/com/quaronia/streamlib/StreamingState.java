package com.quaronia.streamlib;

/**
 * States and errors that the streaming managers (com.quaronia.stream and com.quaronia.streamlib)
 * report to their listeners, together with an extra object (for example the preview size for
 * CAMERA_RESOLUTION_SIZE). The order is the one CreateLiveFragment's switch reads by ordinal: READY is 3, CONNECTED 23,
 * and the failures it ends a live on are 0, 7, 9, 10, 19, 20, 22 and 25.
 */
public enum StreamingState {
    UNKNOWN,
    PREPARING,
    CONNECTING,
    READY,
    FOCUS_AREA_INDICATOR,
    STREAMING,
    STOP_STREAMING,
    SHUTDOWN,
    FINISHED,
    DISCONNECTED,
    IOERROR,
    SENDING_BUFFER_EMPTY,
    SENDING_BUFFER_FULL,
    INVALID_STREAMING_URL,
    UNAUTHORIZED_STREAMING_URL,
    CONFIGURE_FAIL,
    OPEN_CAMERA,
    CAMERA_RESOLUTION_SIZE,
    CAMERA_SWITCHED,
    OPEN_CAMERA_FAIL,
    NO_YV12_PREVIEW_FORMAT,
    TORCH_INFO,
    FFMPEG_INIT_FAILED,
    CONNECTED,
    RECOREDPREPARE_FAILED,
    AUDIO_RECORDING_FAIL,
    AUDIO_RECORD_PREPARE_FAILED,
    AUDIO_RECORD_FAILED,
    AUDIO_PLAY_PREPARE_FAILED,
    AUDIO_ENCODE_FAILED,
    AUDIO_EFFECT_HANDLE_FAILED
}
