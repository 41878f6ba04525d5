// Stand-in for the Alibaba cloud SDK's StringUtil (com.alibaba.sdk.android.ams.common.util, not served).
package com.alibaba.sdk.android.ams.common.util;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
