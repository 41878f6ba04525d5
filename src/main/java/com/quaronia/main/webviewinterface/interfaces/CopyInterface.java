/*
 * Handles the copy web call by putting the content parameter on the clipboard through AppUtils;
 * missing params or empty content copy nothing.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.main.helpers.utils.AppUtils;

/**
 * 复制内容
 *
 */
public class CopyInterface extends BaseWebViewInterface {
    public CopyInterface() {
        this.action = "copy";
    }

    @Override
    public void execute() {
        String content = this.params == null ? null : this.params.optString("content");
        if (!TextUtils.isEmpty(content)) {
            AppUtils.copyToClipboard(this.activityRef.get(), content);
        }
    }
}
