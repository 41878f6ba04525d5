package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import com.quaronia.common.network.NetworkRequest;
import unnamed.WeiboInfoPrvdr;

/**
 * First step of the Weibo lookup. A success response must carry "uid", which is used to chain the
 * profile request handled by WeiboInfoPrvdr$2.
 */
public class WeiboInfoPrvdr$1 extends AsyncNetworkJSONListener {
    final WeiboInfoPrvdr provider;

    public WeiboInfoPrvdr$1(WeiboInfoPrvdr paramWeiboInfoPrvdr)
    {
        this.provider = paramWeiboInfoPrvdr;
    }
    
    @Override
    public void onComplete(NetworkRequest paramNetworkRequest, JSONObject paramJSONObject)
    {
        // Any "error_code" ends the chain. If "error" is absent, getString throws and the failure
        // is only printed, so handleError never runs.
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
        try
        {
            String str1 = paramJSONObject.getString("uid");
            String str2 = "https://api.weibo.com/2/users/show.json?access_token=" + this.provider.accessToken + "&uid=" + str1;
            new StringBuilder("newUrl:").append(str2);
            // Second request: fetch the user profile for the returned uid
            ApiCall localApiCall = AppUtils.createRequest(str2);
            localApiCall.setListener(new WeiboInfoPrvdr$2(this.provider));
            localApiCall.start();
            return;
        }
        catch (Exception localException)
        {
            // A missing "uid" also ends here. It is reported and no listener is told.
            ErrorReporter.report(localException);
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
