/*
 * Handles the configPushHistoryStack web call by setting whether the hosting WebViewActivityV2
 * should push history entries.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;

/**
 * 切换push历史栈
 *
 */
public class ConfigPushHistoryStackInterface extends BaseWebViewInterface {

    public ConfigPushHistoryStackInterface() {
        this.action = "configPushHistoryStack";
    }


    @Override
    public void execute() {
        if (params != null && activityRef != null && activityRef.get() != null) {
            if (this.activityRef.get() instanceof WebViewActivityV2) {
                String yesOrNo = this.params.optString("configPushHistoryStack");
                // An empty or missing value leaves the current setting unchanged; any other value
                // except exactly yes turns it off, so YES or true disable it.
                if (!TextUtils.isEmpty(yesOrNo)) {
                    if (TextUtils.equals(yesOrNo, "yes")) {
                        //yes时，开启push history
                        ((WebViewActivityV2) activityRef.get()).setNeedPushStack(true);
                    } else {//其他情况全部都默认无
                        ((WebViewActivityV2) activityRef.get()).setNeedPushStack(false);
                    }
                }
            }

        }
    }
}
