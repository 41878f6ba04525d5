package com.quaronia.streamlib;

/**
 * States and errors that the streaming managers (com.quaronia.stream and com.quaronia.streamlib)
 * report to their listeners, together with an extra object (for example the preview size for
 * CAMERA_RESOLUTION_SIZE).
 */
public enum StreamingState {
    UNKNOWN,
    PREPARING,
    READY,
    CONNECTING,
    CONNECTED,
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
    OPEN_CAMERA_FAIL,
    CAMERA_SWITCHED,
    CAMERA_RESOLUTION_SIZE,
    NO_YV12_PREVIEW_FORMAT,
    TORCH_INFO,
    FOCUS_AREA_INDICATOR,
    FFMPEG_INIT_FAILED,
    RECOREDPREPARE_FAILED,
    AUDIO_RECORDING_FAIL,
    AUDIO_RECORD_PREPARE_FAILED,
    AUDIO_RECORD_FAILED,
    AUDIO_PLAY_PREPARE_FAILED,
    AUDIO_ENCODE_FAILED,
    AUDIO_EFFECT_HANDLE_FAILED
}
