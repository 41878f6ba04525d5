/*
 * Stores the raw request with the web view under "chooseFriends", then opens the friend chooser
 * screen. It runs only when the activity is a live BaseActivity and the web view is still held.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.ChooseFriendsActivity_;

public class ChooseFriendsInterface extends BaseWebViewInterface {
    public ChooseFriendsInterface() {
        action = "chooseFriends";
    }

    @Override
    public void execute() {
        if (activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof BaseActivity)) {
            return;
        }
        if (webViewRef.get() == null) {
            return;
        }
        // Started with startActivity rather than for a result, so no request code comes back here.
        webViewRef.get().putCallback(action, rawJson);
        activityRef.get().startActivity(ChooseFriendsActivity_.createIntent(activityRef.get()).get());
    }
}
