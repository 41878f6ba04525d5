// Stand-in for the Qiniu PILI streaming SDK's PLAVFrame (com.qiniu.pili.droid.streaming.av.common, not served): one video frame.
package com.qiniu.pili.droid.streaming.av.common;

import java.nio.ByteBuffer;

public class PLAVFrame {
    public ByteBuffer mBuffer;
    public int mCurrentWidth;
    public int mCurrentHeight;
    public long mPresentationTimeUs;
}
