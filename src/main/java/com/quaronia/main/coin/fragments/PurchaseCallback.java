/*
 * Uses a stored per-package value to decide whether a recharge tap goes straight to the recharge
 * page or first shows the package's StoryDialog. Closing that dialog opens the page through
 * DialogCloseListener.
 */
package com.quaronia.main.coin.fragments;

import android.text.TextUtils;

import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.main.story.view.StoryDialog;

class PurchaseCallback implements GuideManager.GuideCallback {
    final MyCoinFragment fragment;
    final VirCoinInfo info;

    @Override
    public void onValueLoaded(String result) {
        // A non-empty value other than "no" means the dialog was already seen. Otherwise the value
        // is saved as "yes", so the next tap on this package skips the dialog.
        if (!TextUtils.isEmpty(result) && !result.equals("no")) {
            fragment.openRechargePage(info.goodsId);
        } else {
            GuideManager.getInstance().saveValueAsync(info.id + "", "yes");

            String title = info.title;
            String description = info.description;
            String price = info.price;
            // The dialog is inflated from the stub once and reused. Its close listener is attached
            // only at that first inflation.
            if (fragment.storyDialog == null) {
                fragment.storyDialog = ((StoryDialog) fragment.dialogViewStub.inflate());
                fragment.storyDialog.setDialogListener(new DialogCloseListener(this));
            }
            fragment.storyDialog.show();
            fragment.storyDialog.setContent(title, description, price);
        }
    }

    PurchaseCallback(MyCoinFragment fragment, VirCoinInfo info) {
        this.fragment = fragment;
        this.info = info;
    }
}
