/*
 * Static hook that takes a SkuCommentDataManager comment callback.
 */
package com.quaronia.main.shop.helper;

public final class CommentCallbackHelper {

    public static void bindCallback(SkuCommentDataManager.CommentCallback callback) {
    }
}
