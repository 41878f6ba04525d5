/*
 * Follows the same flow as WxInfoPrvdr$1, except that a successful "data" object goes to the
 * listener's onInfo with the tag "weixin" rather than to onResult. Code 0 stores whichever of
 * "token" and "openid" are present. Other codes and parse failures end in onError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.PreferenceUtils;
import unnamed.WxInfoPrvdr;

public class WxInfoPrvdr$2 extends AsyncHttpTaskJSONListener {
    final WxInfoPrvdr provider;

    public WxInfoPrvdr$2(WxInfoPrvdr provider)
    {
        this.provider = provider;
    }
    
    @Override
    public void onComplete(String url, JSONObject json)
    {
        try
        {
            // getInt also throws when "code" is missing or not numeric, which sends the reply to
            // the catch below.
            if (json.getInt("code") == 0)
            {
                new StringBuilder("data is: ").append(json);
                JSONObject data = json.getJSONObject("data");
                if (data.has("token")) {
                    PreferenceUtils.putString("wechat_token", data.getString("token"));
                }
                if (data.has("openid")) {
                    PreferenceUtils.putString("wechat_openid_id", data.getString("openid"));
                }
                WxInfoPrvdr.getListener(this.provider).onInfo("weixin", data);
                return;
            }
            // The whole reply text becomes the exception message, so code 2 yields an Exception
            // whose message is that JSON.
            WxInfoPrvdr.getListener(this.provider).onError("weixin", new Exception(json.toString()));
            return;
        }
        catch (Exception e)
        {
            // A missing "code" or "data" is reported here and passed to the listener's onError.
            ErrorReporter.report(e);
            e.printStackTrace();
            onError(e);
        }
    }
    
    @Override
    public void onError(Throwable throwable)
    {
        // Without a listener the error is dropped; failures coming from onComplete's catch have
        // already been sent to ErrorReporter.
        if (WxInfoPrvdr.getListener(this.provider) != null) {
            WxInfoPrvdr.getListener(this.provider).onError("weixin", throwable);
        }
    }
}
