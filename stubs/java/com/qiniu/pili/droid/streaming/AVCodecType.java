// Stand-in for the Qiniu PILI streaming SDK's AVCodecType (com.qiniu.pili.droid.streaming, not served).
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC, HW_VIDEO_WITH_HW_AUDIO_CODEC, SW_VIDEO_CODEC, HW_VIDEO_CODEC
}
