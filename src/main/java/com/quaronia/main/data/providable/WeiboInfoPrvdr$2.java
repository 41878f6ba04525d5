package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.common.network.NetworkRequest;
import unnamed.WeiboInfoPrvdr;

/**
 * Last step of the Weibo lookup. The profile JSON is passed on unchanged under the "sina" key.
 */
public class WeiboInfoPrvdr$2 extends AsyncNetworkJSONListener {
    final WeiboInfoPrvdr provider;

    WeiboInfoPrvdr$2(WeiboInfoPrvdr paramWeiboInfoPrvdr)
    {
        this.provider = paramWeiboInfoPrvdr;
    }
    
    @Override
    public void onComplete(NetworkRequest paramNetworkRequest, JSONObject paramJSONObject)
    {
        // Same error rule as the first step: without an "error" string, handleError is skipped.
        if (paramJSONObject.has("error_code"))
        {
            try
            {
                WeiboInfoPrvdr.handleError(this.provider, paramJSONObject.getString("error"));
                return;
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
                return;
            }
        }
        WeiboInfoPrvdr localWeiboInfoPrvdr = this.provider;
        // With no listener set, the profile is dropped silently.
        if (localWeiboInfoPrvdr.listener != null) {
            localWeiboInfoPrvdr.listener.onInfo("sina", paramJSONObject);
        }
    }
    
    @Override
    public void onError(Throwable paramThrowable)
    {
        try
        {
            WeiboInfoPrvdr.handleError(this.provider, paramThrowable.getMessage());
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return;
        }
    }
}
