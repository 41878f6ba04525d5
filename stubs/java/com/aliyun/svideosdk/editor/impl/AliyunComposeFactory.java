// Stand-in for the Aliyun short-video SDK's AliyunComposeFactory (com.aliyun.svideosdk.editor.impl, not served). There is no encoder here: compose answers -1 (cannot start) and writes nothing.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import com.aliyun.svideosdk.editor.AliyunIBaseCompose;
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;

public final class AliyunComposeFactory {
    private AliyunComposeFactory() {}

    public static AliyunIBaseCompose createAliyunBaseCompose() {
        return new AliyunIBaseCompose() {
            @Override
            public int init(Context context) {
                return 0;
            }

            @Override
            public int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback) {
                return -1;
            }

            @Override
            public int cancelCompose() {
                return 0;
            }

            @Override
            public void release() {
            }
        };
    }
}
