// Stand-in for the Alibaba cloud SDK's Base64Util (com.alibaba.sdk.android.ams.common.util, not served).
package com.alibaba.sdk.android.ams.common.util;

import android.util.Base64;

public final class Base64Util {
    private Base64Util() {}

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
