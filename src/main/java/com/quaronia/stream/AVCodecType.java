package com.quaronia.stream;

/**
 * Chooses hardware or software encoding for video, audio or both. The manager's default is
 * SW_VIDEO_WITH_SW_AUDIO_CODEC.
 */
public enum AVCodecType {
    /// <summary>
    /// 硬编视频硬编音频
    /// </summary>
    HW_VIDEO_WITH_HW_AUDIO_CODEC,

    /// <summary>
    /// 软编视频硬编音频
    /// </summary>
    SW_VIDEO_WITH_HW_AUDIO_CODEC,

    /// <summary>
    /// 软编视频软编音频
    /// </summary>
    SW_VIDEO_WITH_SW_AUDIO_CODEC,

    /// <summary>
    /// 仅软件编码音频
    /// </summary>
    SW_AUDIO_CODEC,

    /// <summary>
    /// 仅硬件编码音频
    /// </summary>
    HW_AUDIO_CODEC,

    /// <summary>
    /// 仅软件编码视频
    /// </summary>
    SW_VIDEO_CODEC,

    /// <summary>
    /// 仅硬件编码视频
    /// </summary>
    HW_VIDEO_CODEC,

    /**
     * 屏幕录制，硬编视频硬编音频
     */
    HW_SCREEN_VIDEO_WITH_HW_AUDIO_CODEC
}
