package com.quaronia.media;

/**
 * 常见的音视频编码组合
 *
 */
public enum AVCodecType {
    /** 硬编视频，硬编音频 */
    HW_VIDEO_WITH_HW_AUDIO_CODEC,

    /** 软编视频，硬编音频 */
    SW_VIDEO_WITH_HW_AUDIO_CODEC,

    /** 软编视频，软编音频 */
    SW_VIDEO_WITH_SW_AUDIO_CODEC,

    /** 软编音频 */
    SW_AUDIO_CODEC,

    /** 硬编音频 */
    HW_AUDIO_CODEC,

    /** 软编视频 */
    SW_VIDEO_CODEC,

    /** 硬编视频 */
    HW_VIDEO_CODEC,

    /** 硬编屏幕直录的视频，硬编音频 */
    HW_SCREEN_VIDEO_WITH_HW_AUDIO_CODEC
};
