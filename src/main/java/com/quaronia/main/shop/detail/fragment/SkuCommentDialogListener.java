/*
 * Restores the detail list's scroll position after the add-comment dialog closes, whatever the
 * outcome, and on success first adds the new comment to the host.
 */
package com.quaronia.main.shop.detail.fragment;

import com.quaronia.main.shop.detail.dialog.ShopSkuAddCommentDialog;
import com.quaronia.main.shop.enumerable.SkuComment;

class SkuCommentDialogListener implements ShopSkuAddCommentDialog.OnCommentListener {
    @Override
    public void onCancel() {
        // position is the offset saved before the dialog opened; for example, 420 places item 0 at
        // offset -420.
        listener.host.layoutManager.scrollToPositionWithOffset(0, -position);
    }

    @Override
    public void onSuccess(SkuComment comment) {
        // The comment is added before the scroll is restored.
        listener.host.addNewComment(comment);
        listener.host.layoutManager.scrollToPositionWithOffset(0, -position);
    }

    @Override
    public void onError() {
        listener.host.layoutManager.scrollToPositionWithOffset(0, -position);
    }

    final ShopSkuDetailFragmentListener listener;
    final int position;

    SkuCommentDialogListener(ShopSkuDetailFragmentListener listener, int i) {
        this.listener = listener;
        this.position = i;
    }
}
