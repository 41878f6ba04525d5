package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.PreferenceUtils;
import unnamed.WxInfoPrvdr;

/**
 * Handles the WeChat login response. A "code" of 0 means success; any other value goes to onError
 * with the whole response as the message.
 */
public class WxInfoPrvdr$1 extends AsyncHttpTaskJSONListener {
    final WxInfoPrvdr provider;

    public WxInfoPrvdr$1(WxInfoPrvdr paramWxInfoPrvdr)
    {
        this.provider = paramWxInfoPrvdr;
    }
    
    @Override
    public void onComplete(String paramString, JSONObject paramJSONObject)
    {
        try
        {
            if (paramJSONObject.getInt("code") == 0)
            {
                JSONObject localJSONObject = paramJSONObject.getJSONObject("data");
                // Token and openid are stored only when present, and before the listener runs, so
                // they are already saved when it sees the data.
                if (localJSONObject.has("token")) {
                    PreferenceUtils.putString("wechat_token", localJSONObject.getString("token"));
                }
                if (localJSONObject.has("openid")) {
                    PreferenceUtils.putString("wechat_openid_id", localJSONObject.getString("openid"));
                }
                WxInfoPrvdr.getListener(this.provider).onResult(localJSONObject);
                return;
            }
            WxInfoPrvdr.getListener(this.provider).onError("weixin", new Exception(paramJSONObject.toString()));
            return;
        }
        catch (Exception localException)
        {
            // A missing "code" or "data" ends here and is passed to the listener when one is set.
            ErrorReporter.report(localException);
            localException.printStackTrace();
            onError(localException);
        }
    }
    
    @Override
    public void onError(Throwable paramThrowable)
    {
        if (WxInfoPrvdr.getListener(this.provider) != null) {
            WxInfoPrvdr.getListener(this.provider).onError("weixin", paramThrowable);
        }
    }
}
