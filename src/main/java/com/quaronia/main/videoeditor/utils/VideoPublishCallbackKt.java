/*
 * Static helpers for VideoPublishHelper.PublishListener: two ignore their arguments, and one
 * forwards to onError with a message chosen by a bit mask.
 */
package com.quaronia.main.videoeditor.utils;

import org.jetbrains.annotations.Nullable;

/**
 * 发布回调接口的默认实现
 */
public final class VideoPublishCallbackKt {

    public static void notifyError(VideoPublishHelper.PublishListener listener, @Nullable String message) {
        // 默认为空操作
    }

    public static void notifyProgress(VideoPublishHelper.PublishListener listener, int progress) {
        // 默认为空操作
    }

    /**
     * 带默认参数调用 onError，未传 message 时使用空字符串
     */
    public static void onErrorWithDefaults(VideoPublishHelper.PublishListener listener, String message, int mask, Object superCall) {
        // A non-null superCall is rejected before the listener is called.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
        }
        // Bit 0 picks the empty string. With message "x", mask 1 sends "", while mask 0 or 2 sends
        // "x".
        listener.onError((mask & 1) != 0 ? "" : message);
    }
}
