/*
 * Sends the story dialog's close event back to the coin fragment. Closing opens the recharge page
 * for the package held by the PurchaseCallback it was given, and dismissing does nothing.
 */
package com.quaronia.main.coin.fragments;

import com.quaronia.main.story.view.StoryDialog;

class DialogCloseListener implements StoryDialog.StoryDialogListener {
    final PurchaseCallback purchaseCallback;

    DialogCloseListener(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClose() {
        purchaseCallback.fragment.openRechargePage(purchaseCallback.info.goodsId);
    }
}
