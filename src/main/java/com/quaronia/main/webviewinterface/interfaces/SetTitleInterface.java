/*
 * Handles the setTitle web call by showing the title parameter in the title bar of the hosting
 * WebViewActivityV2.
 */
package com.quaronia.main.webviewinterface.interfaces;

import text.TwoLineTextHelper;

import android.text.TextUtils;

import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.WebViewActivityV2;

/**
 * 设置标题Interface
 *
 */

public class SetTitleInterface extends BaseWebViewInterface {


    public SetTitleInterface() {
        this.action = "setTitle";
    }

    @Override
    public void execute() {
        if (this.params == null) {
            return;
        }
        String title = this.params.optString("title");
        String style = this.params.optString("style");
        // An empty or missing title changes nothing.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (this.activityRef != null && this.activityRef.get() instanceof WebViewActivityV2) {
            TitledActivity activity = (WebViewActivityV2) this.activityRef.get();
            // Only a style of exactly two_line passes the text to TwoLineTextHelper for the centre
            // title view; any other style sets the title and hides the return button.
            if (TextUtils.equals(style, "two_line")) {
                TwoLineTextHelper.setAdaptiveText(title, activity.getCenterTitleView());
            } else {
                activity.setTitleAndHideReturn(title);
            }
        }
    }
}
