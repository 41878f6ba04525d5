/*
 * Activity that the WeChat SDK opens to deliver requests and results to the app. onCreate builds
 * and registers the SDK api, hands it the launching intent so it calls back into onReq or onResp,
 * and then finishes, so the screen shows nothing of its own. A show-message request is routed
 * through Router using its extInfo string. Login and bind responses become a code event or a
 * failure event, and every other response with a transaction is posted as a sticky
 * WechatAuthEvent.
 */
package com.quaronia.main.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.hjq.toast.Toaster;
import com.quaronia.common.events.WechatLoginCodeEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.events.LoginFailedEvent;
import com.quaronia.main.helpers.events.WechatAuthEvent;
import com.quaronia.main.router.Router;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信 sdk入口
 *
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Assigned in onCreate. onNewIntent uses it and relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to drop the title bar is only printed, so the SDK intent is still handled.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The same app id is passed to createWXAPI and registerApp. The true argument asks the SDK
        // to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // Called directly in onCreate, so the activity closes as soon as the intent has been
        // passed to the SDK.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that first started
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests of any other type are ignored.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handleShowMessage((ShowMessageFromWX.Req) req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response, whatever its type, goes to the transaction-based handling below.
        handleAuthResponse(resp);
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {
        if (req != null) {
            WXMediaMessage wxMsg = req.message;
            if (wxMsg != null) {
                WXAppExtendObject appdata = (WXAppExtendObject) wxMsg.mediaObject;
                // An empty or null extInfo gives nothing to route, so the request is dropped.
                // Errors from parsing or routing are caught and printed.
                if (!TextUtils.isEmpty(appdata.extInfo)) {
                    try {
                        Log.i(TAG, "goToShowMsg , " +
                                appdata.extInfo);
                        Router.handleUrlWithContext(Uri.parse(appdata.extInfo), WXEntryActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void handleAuthResponse(BaseResp resp) {
        // Responses without a transaction id are dropped and post no event.
        if(resp.transaction != null) {
            // The match is by substring, so a transaction such as "wxSendAuthCode_1" also counts
            // as a login or bind response.
            if(resp.transaction.contains("wxSendAuthCode") || resp.transaction.contains("wxBindResp")) {
                if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    try {
                        // The cast to SendAuth.Resp is inside the try. If it fails, the user sees
                        // the failure toast, but no LoginFailedEvent is posted.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        EventBus.getDefault().post(new WechatLoginCodeEvent(authResp.code, authResp.state, resp.transaction));
                    } catch(Exception e) {
                        e.printStackTrace();
                        Toaster.show(R.string.login_Failure);
                    }
                } else {
                    DebugUtils.log(new Exception("wechat_login_failed"));
                    Toaster.show(R.string.login_Failure);
                    // Posted sticky so a subscriber that registers after this activity has
                    // finished still receives the failure.
                    EventBus.getDefault().postSticky(new LoginFailedEvent());
                }
            } else {
                // The whole response is forwarded, leaving its type and error code for the
                // subscriber to inspect.
                EventBus.getDefault().postSticky(new WechatAuthEvent(resp));
            }
        }
    }
}
