/*
 * Handles the response that carries a Weibo uid and chains a profile lookup from it. A body with
 * "error_code" goes to WeiboInfoPrvdr.handleError with its "error" text. Otherwise the uid and the
 * provider's accessToken form a users/show.json URL, and WeiboInfoPrvdr$2 handles that response
 * for the same provider.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import com.quaronia.common.network.NetworkRequest;
import unnamed.WeiboInfoPrvdr;

public class WeiboInfoPrvdr$1 extends AsyncNetworkJSONListener {
    final WeiboInfoPrvdr provider;

    public WeiboInfoPrvdr$1(WeiboInfoPrvdr provider)
    {
        this.provider = provider;
    }
    
    @Override
    public void onComplete(NetworkRequest request, JSONObject json)
    {
        // Checking "error_code" first keeps a failed body away from the uid read below. If such a
        // body also lacks "error", only the stack trace is printed and no handler runs.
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
        try
        {
            // Throws when "uid" is absent, which lands in the catch and goes to ErrorReporter
            // instead of starting a request.
            String uid = json.getString("uid");
            String userInfoUrl = "https://api.weibo.com/2/users/show.json?access_token=" + this.provider.accessToken + "&uid=" + uid;
            new StringBuilder("newUrl:").append(userInfoUrl);
            // Second request: fetch the user profile for the returned uid
            ApiCall apiCall = AppUtils.createRequest(userInfoUrl);
            apiCall.setListener(new WeiboInfoPrvdr$2(this.provider));
            apiCall.start();
            return;
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }
    
    @Override
    public void onError(Throwable throwable)
    {
        try
        {
            // The message can be null, and it is passed on as is.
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
