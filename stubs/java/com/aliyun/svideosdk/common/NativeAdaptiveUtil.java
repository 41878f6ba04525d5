// Stand-in for the Aliyun short-video SDK's NativeAdaptiveUtil (com.aliyun.svideosdk.common, not served).
package com.aliyun.svideosdk.common;

public final class NativeAdaptiveUtil {
    private static boolean hwDecoder = true;

    private NativeAdaptiveUtil() {}

    public static void setHWDecoderEnable(boolean enable) {
        hwDecoder = enable;
    }
}
