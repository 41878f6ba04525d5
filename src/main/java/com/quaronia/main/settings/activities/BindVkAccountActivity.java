/*
 * Starts VK authorization with a fixed permission set as soon as the activity is created. It
 * finishes once the result comes back, logging the granted user id and expiry on success.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.main.activities.BaseActivity;

import unnamed.Logger;
import unnamed.VkAccessToken;
import unnamed.VkAuthManager;
import unnamed.VkError;
import unnamed.VkResultCallback;

public class BindVkAccountActivity extends BaseActivity {

    /**
     * Scopes requested from VK in the single authorization call made by requestVkAuth.
     */
    private static final String[] PERMISSIONS = {
            "friends",
            "wall",
            "photos",
            "nohttps",
            "messages",
            "docs"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestVkAuth();
    }

    private void requestVkAuth() {
        VkAuthManager.authorize(this, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity finishes right after handing the result over, whatever the outcome; an
        // error produces no log or message.
        VkAuthManager.handleActivityResult(requestCode, resultCode, data, new VkResultCallback<VkAccessToken>() {
            @Override
            public void onSuccess(VkAccessToken res) {
                Logger.error("BindVkAccountActivity",
                        String.format("onResult userId:%s, expiresIn:%s", res.userId, res.expiresIn));
            }

            @Override
            public void onError(VkError error) {
            }
        });
        this.finish();
    }
}
