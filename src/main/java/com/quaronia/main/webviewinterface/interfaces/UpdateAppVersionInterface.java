/*
 * Asks the host BaseActivity to run its version check; a missing activity, or an activity of
 * another kind, makes the request do nothing.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.BaseActivity;

public class UpdateAppVersionInterface extends BaseWebViewInterface {
    public UpdateAppVersionInterface() {
        action = "updateAppVersion";
    }

    @Override
    public void execute() {
        if(activityRef==null || activityRef.get()==null || !(activityRef.get() instanceof BaseActivity)){
            return;
        }
        ((BaseActivity)activityRef.get()).checkVersion();
    }
}
