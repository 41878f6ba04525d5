package com.quaronia.main.register.fragments;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * The READ_CONTACTS answer of the recommend step: granted or not, the step goes on to its contacts
 * check.
 */
final class RecordAudioCallback implements OnPermissionCallback {
    final RecommendUserFragmentV5 fragment;

    RecordAudioCallback(RecommendUserFragmentV5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        fragment.startContactsPermissionCheck();
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        fragment.startContactsPermissionCheck();
    }
}
