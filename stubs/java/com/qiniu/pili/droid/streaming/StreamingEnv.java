// Stand-in for the Qiniu PILI streaming SDK's StreamingEnv (com.qiniu.pili.droid.streaming, not served): SDK set-up.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public final class StreamingEnv {
    private static Context context;

    private StreamingEnv() {}

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
