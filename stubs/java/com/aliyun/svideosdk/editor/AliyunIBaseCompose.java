// Stand-in for the Aliyun short-video SDK's AliyunIBaseCompose (com.aliyun.svideosdk.editor, not served).
package com.aliyun.svideosdk.editor;

import android.content.Context;

public interface AliyunIBaseCompose {
    int init(Context context);

    /** 0 when composing started, else an error code. */
    int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback);

    int cancelCompose();

    void release();
}
