/*
 * Starts Sina Weibo authorization as soon as the activity is created and binds the resulting
 * account through the API. onCreate creates a SinaLogin, attaches a WeiboAuthListener for this
 * activity and calls authorize. onActivityResult hands authorization results back to that
 * SinaLogin. The static accessors let code outside the class read and set userId and token and
 * read needBroadCast and shareAction, and bindAccount posts the binding with the stored token.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaronia.main.R;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BindAccountCallback;
import unnamed.ErrorReporter;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.SinaLogin;
import unnamed.SsoLogin;
import unnamed.WeiboAuthListener;

public class BindWeiboAccountActivity extends BaseActivity
{
    private String userId;
    private String token;
    private SsoLogin ssoHandler;
    private String needBroadCast;
    private ShareAction shareAction;

    public static String getUserId(BindWeiboAccountActivity activity)
    {
        return activity.userId;
    }

    /**
     * Setters return the value they store, so a caller can assign it and use it in one expression.
     */
    public static String setUserId(BindWeiboAccountActivity activity, String userId)
    {
        activity.userId = userId;
        return userId;
    }

    public static String getToken(BindWeiboAccountActivity activity)
    {
        return activity.token;
    }

    public static String setToken(BindWeiboAccountActivity activity, String token)
    {
        activity.token = token;
        return token;
    }

    public static String getNeedBroadCast(BindWeiboAccountActivity activity)
    {
        return activity.needBroadCast;
    }

    /**
     * Request body: bind_id from the argument, platform fixed to sina, and token from the
     * activity; with a null token, org.json's put drops the key.
     */
    public static void bindAccount(BindWeiboAccountActivity activity, String bindId)
    {
        ApiRequest request = new ApiRequest();
        request.callback = new BindAccountCallback(activity, bindId);
        JSONObject object = new JSONObject();
        try
        {
            object.put("bind_id", bindId);
            object.put("platform", "sina");
            object.put("token", activity.token);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        request.bindAccount(object);
    }

    public static ShareAction getShareAction(BindWeiboAccountActivity activity)
    {
        return activity.shareAction;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast holds because onCreate assigns a SinaLogin; any failure while handling the
        // result is logged and shown as a short toast.
        try
        {
            ((SinaLogin)ssoHandler).handleResult(requestCode, resultCode, data);
        }
        catch (Exception ex)
        {
            ErrorReporter.logException(ex);
            Toast.makeText(this, R.string.bind_weibo_account_activity_make_text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ssoHandler = new SinaLogin();
        ssoHandler.setAuthListener(new WeiboAuthListener(this));
        ssoHandler.authorize(this);
        // Extras are read after authorize(this) returns; absent extras leave both fields null.
        needBroadCast = getIntent().getStringExtra("isNeedBroadCast");
        shareAction = (ShareAction)getIntent().getSerializableExtra("shareAction");
    }

}
