/*
 * A Runnable that BindPhoneRecFriendFragment posts to a worker when no local contacts file exists.
 * It asks the server for the contacts status, and UploadResultCallback uses the answer to call
 * back into the fragment.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.shop.provider.AccountProvider;

class LoadContactsTask implements Runnable {
    final BindPhoneRecFriendFragment fragment;
    final String userId;

    LoadContactsTask(final BindPhoneRecFriendFragment f, final String uid) {
        fragment = f;
        userId = uid;
    }

    @Override
    public void run() {
        AccountProvider accountProvider = new AccountProvider();
        accountProvider.setCallback(new UploadResultCallback(this));

        accountProvider.checkContactsStatus(null, null, false);
    }
}
