// Stand-in for the Aliyun short-video SDK's MixAudioSourceType (com.aliyun.svideosdk.mixrecorder, not served).
package com.aliyun.svideosdk.mixrecorder;

public enum MixAudioSourceType {
    Original, Record, Mute
}
