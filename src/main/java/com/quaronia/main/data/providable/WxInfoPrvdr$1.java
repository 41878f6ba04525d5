/*
 * Reads a WeChat login reply. On code 0 it saves "token" and "openid" from "data" into preferences
 * and passes "data" to the provider listener's onResult. Any other code, or a malformed reply,
 * becomes an onError call tagged "weixin". Only keys present in "data" are written, so a stored
 * value stays when a reply omits that key.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.PreferenceUtils;
import unnamed.WxInfoPrvdr;

public class WxInfoPrvdr$1 extends AsyncHttpTaskJSONListener {
    final WxInfoPrvdr provider;

    public WxInfoPrvdr$1(WxInfoPrvdr provider)
    {
        this.provider = provider;
    }
    
    @Override
    public void onComplete(String url, JSONObject json)
    {
        try
        {
            // For example, a reply with code 1 skips storage and reaches onError with an Exception
            // whose message is the full reply text.
            if (json.getInt("code") == 0)
            {
                JSONObject data = json.getJSONObject("data");
                if (data.has("token")) {
                    PreferenceUtils.putString("wechat_token", data.getString("token"));
                }
                if (data.has("openid")) {
                    PreferenceUtils.putString("wechat_openid_id", data.getString("openid"));
                }
                WxInfoPrvdr.getListener(this.provider).onResult(data);
                return;
            }
            WxInfoPrvdr.getListener(this.provider).onError("weixin", new Exception(json.toString()));
            return;
        }
        catch (Exception e)
        {
            // A missing "code" or "data" ends here and is passed to the listener when one is set.
            ErrorReporter.report(e);
            e.printStackTrace();
            onError(e);
        }
    }
    
    @Override
    public void onError(Throwable throwable)
    {
        // The listener is checked here because onComplete's catch also routes through this method.
        if (WxInfoPrvdr.getListener(this.provider) != null) {
            WxInfoPrvdr.getListener(this.provider).onError("weixin", throwable);
        }
    }
}
