/*
 * Takes the contacts-status answer that LoadContactsTask asked for and steers
 * BindPhoneRecFriendFragment. A needed override shows the upload dialog; otherwise contacts are
 * uploaded and then loaded. An error loads the list without syncing.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.api.callback.ResponseCallback;

class UploadResultCallback extends ResponseCallback {
    final LoadContactsTask task;

    UploadResultCallback(final LoadContactsTask t) {
        task = t;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);

        task.fragment.loadPhoneRecFriends();
    }

    @Override
    public void onContactsStatusChecked(boolean isNeedOverride, boolean isServerUpdateSuccess) {
        if (isNeedOverride) {
            task.fragment.showUploadDialog();
        } else {
            task.fragment.updateFriendsAndLoad(task.userId);
        }
    }
}
