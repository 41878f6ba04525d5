// Stand-in for the Aliyun short-video SDK's AliyunRecorderCreator (com.aliyun.svideosdk.recorder.impl, not served): hands out the plain recorder stand-in.
package com.aliyun.svideosdk.recorder.impl;

import android.content.Context;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;

public final class AliyunRecorderCreator {
    private AliyunRecorderCreator() {}

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new IdleRecorder();
    }
}
