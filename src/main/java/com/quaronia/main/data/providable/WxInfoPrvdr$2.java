package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.PreferenceUtils;
import unnamed.WxInfoPrvdr;

/**
 * Same flow as WxInfoPrvdr$1, but success is delivered through onInfo("weixin", ...) rather than
 * onResult.
 */
public class WxInfoPrvdr$2 extends AsyncHttpTaskJSONListener {
    final WxInfoPrvdr provider;

    public WxInfoPrvdr$2(WxInfoPrvdr paramWxInfoPrvdr)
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
                new StringBuilder("data is: ").append(paramJSONObject);
                JSONObject localJSONObject = paramJSONObject.getJSONObject("data");
                // Credentials are saved only when present, and before onInfo runs.
                if (localJSONObject.has("token")) {
                    PreferenceUtils.putString("wechat_token", localJSONObject.getString("token"));
                }
                if (localJSONObject.has("openid")) {
                    PreferenceUtils.putString("wechat_openid_id", localJSONObject.getString("openid"));
                }
                WxInfoPrvdr.getListener(this.provider).onInfo("weixin", localJSONObject);
                return;
            }
            // For a non-zero "code", the full response text becomes the exception message.
            WxInfoPrvdr.getListener(this.provider).onError("weixin", new Exception(paramJSONObject.toString()));
            return;
        }
        catch (Exception localException)
        {
            // A missing "code" or "data" is reported here and passed to the listener's onError.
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
