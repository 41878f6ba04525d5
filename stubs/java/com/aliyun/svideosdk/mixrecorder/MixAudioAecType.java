// Stand-in for the Aliyun short-video SDK's MixAudioAecType (com.aliyun.svideosdk.mixrecorder, not served).
package com.aliyun.svideosdk.mixrecorder;

public enum MixAudioAecType {
    NoAEC, AECMode
}
