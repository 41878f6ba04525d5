/*
 * Answers whether comment input should be blocked, and always returns false without reading the
 * listener.
 */
package com.quaronia.main.shop.views;

public final class CommentInputGuard {
  public static boolean shouldBlockInput(SkuCommentWithShowInputView.InputListener listener) {
    return false;
  }
}
