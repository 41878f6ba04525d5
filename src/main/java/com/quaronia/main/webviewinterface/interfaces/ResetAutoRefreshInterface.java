/*
 * Turns auto refresh on or off for the WebViewActivityV2 host, using the needAutoRefresh param.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;

public class ResetAutoRefreshInterface extends BaseWebViewInterface {
    public ResetAutoRefreshInterface() {
        action = "resetAutoRefresh";
    }

    @Override
    public void execute() {
        if (params == null || activityRef == null || activityRef.get() == null || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        String needAutoRefresh = params.optString("needAutoRefresh");
        // A missing or empty value leaves the setting unchanged. "yes" turns it on, and any other
        // non-empty value, including "YES", turns it off, because TextUtils.equals is
        // case-sensitive.
        if(!TextUtils.isEmpty(needAutoRefresh)){
            ((WebViewActivityV2) activityRef.get()).setNeedAutoRefresh(TextUtils.equals(needAutoRefresh,"yes"));
        }
    }
}
