/*
 * Handles the setShareConfig web call by copying the share fields and the callback into a new JSON
 * object and caching it on the web view under the setShareConfig key.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;

import org.json.JSONObject;

/**
 * 设置分享内容Interface
 *
 */

public class SetShareConfigInterface extends BaseWebViewInterface {

    public SetShareConfigInterface(){
        this.action= "setShareConfig";
    }

    @Override
    public void execute() {
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("title", this.params.optString("title"));
            resultObj.put("description", this.params.optString("description"));
            resultObj.put("url", this.params.optString("url"));
            resultObj.put("icon", this.params.optString("icon"));
            resultObj.put("share_id", this.params.optString("share_id"));
            resultObj.put("name", this.params.optString("name"));
            resultObj.put("callback", this.callback);
            String otherType=this.params.optString("otherType");
            resultObj.put("otherType", otherType);
            Object activity = this.activityRef.get();
            // A non-empty otherType also becomes the activity's action text; fields missing from
            // params are stored as empty strings.
            if(!TextUtils.isEmpty(otherType) && activity instanceof WebViewActivityV2) {
                ((WebViewActivityV2) activity).setActionText(otherType);
            }
            // The key is written as a literal here rather than taken from action, though both hold
            // the same text.
            this.webViewRef.get().putCallback("setShareConfig", resultObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
