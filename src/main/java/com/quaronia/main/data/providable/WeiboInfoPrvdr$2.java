/*
 * Handles the profile response whose request WeiboInfoPrvdr$1 starts. Error bodies go to
 * WeiboInfoPrvdr.handleError with their "error" text, and any other body is handed whole to the
 * provider's listener, tagged "sina".
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.common.network.NetworkRequest;
import unnamed.WeiboInfoPrvdr;

public class WeiboInfoPrvdr$2 extends AsyncNetworkJSONListener {
    final WeiboInfoPrvdr provider;

    WeiboInfoPrvdr$2(WeiboInfoPrvdr provider)
    {
        this.provider = provider;
    }
    
    @Override
    public void onComplete(NetworkRequest request, JSONObject json)
    {
        // An error body whose "error" field is missing only prints a stack trace, so neither
        // handleError nor the listener hears of it.
        if (json.has("error_code"))
        {
            try
            {
                WeiboInfoPrvdr.handleError(this.provider, json.getString("error"));
                return;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
        }
        WeiboInfoPrvdr localWeiboInfoPrvdr = this.provider;
        // With no listener set, a successful profile is dropped silently.
        if (localWeiboInfoPrvdr.listener != null) {
            localWeiboInfoPrvdr.listener.onInfo("sina", json);
        }
    }
    
    @Override
    public void onError(Throwable throwable)
    {
        try
        {
            WeiboInfoPrvdr.handleError(this.provider, throwable.getMessage());
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }
}
