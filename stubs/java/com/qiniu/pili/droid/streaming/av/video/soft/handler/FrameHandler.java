// Stand-in for the Qiniu PILI streaming SDK's FrameHandler (com.qiniu.pili.droid.streaming.av.video.soft.handler, not served): takes processed frames.
package com.qiniu.pili.droid.streaming.av.video.soft.handler;

import android.os.Handler;
import android.os.Looper;

public class FrameHandler extends Handler {
    public FrameHandler(Looper looper) {
        super(looper);
    }
}
