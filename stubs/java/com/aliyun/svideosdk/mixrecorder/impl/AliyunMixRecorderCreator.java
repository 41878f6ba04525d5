// Stand-in for the Aliyun short-video SDK's AliyunMixRecorderCreator (com.aliyun.svideosdk.mixrecorder.impl, not served): hands out the plain recorder stand-in.
package com.aliyun.svideosdk.mixrecorder.impl;

import android.content.Context;
import com.aliyun.svideosdk.mixrecorder.AliyunIMixRecorder;
import com.aliyun.svideosdk.recorder.impl.IdleRecorder;

public final class AliyunMixRecorderCreator {
    private AliyunMixRecorderCreator() {}

    public static AliyunIMixRecorder createAlivcMixRecorderInstance(Context context) {
        return new IdleRecorder();
    }
}
