/*
 * Handles WeChat login and account binding through the WeChat open SDK. login() registers this
 * object with EventBus and sends an auth request tagged "wxSendAuthCode", while bind() sends one
 * tagged "wxBindResp". The resulting code comes back as a WechatLoginCodeEvent. onEvent caches it
 * under "wechat_code" and tells the listener whether the login or the bind returned a code.
 * getInfo()/fetchInfo() or bindWithCachedCode()/fetchBindInfo() then exchange a code at
 * account/weixininfo, store the returned token and openid, and report onInfoSuccess or
 * onBindUserSuccess.
 */
package com.quaronia.main.data.providable;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.events.WechatLoginCodeEvent;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sns.SnsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WeixinInfoProvider implements ISNSInfo {
    private static final String PLATFORM = "weixin";

    private SNSInfoListener listener;
    private static WeixinInfoProvider instance;

    /**
     * Created again on each sendAuthRequest through initApi.
     */
    private IWXAPI wxApi; // IWXAPI 是第三方app和微信通信的openapi接口
    private static final String TAG = "WxInfoPrvdr";

    /**
     * 取得微信登录单例
     */
    public static WeixinInfoProvider getInstance() {
        synchronized (WeixinInfoProvider.class) {
            if (instance == null) {
                synchronized (WeixinInfoProvider.class) {
                    instance = new WeixinInfoProvider();
                }
            }

            return instance;
        }
    }

    /**
     * 初始化微信登录API
     */
    private void initApi(Context context) {
        // registerApp must run before sendReq, which is why initApi comes first in
        // sendAuthRequest.
        this.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"); // 初始化微信api，创建IWXAPI 对象
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID"); //将该app注册到微信
    }

    private WeixinInfoProvider() {
    }

    /**
     * 发送微信登录验证请求
     */
    private void sendAuthRequest(Object activityObj, String transaction) {

        // activityObj must be an Activity, or the cast throws; bind() passes an Object straight
        // through to here.
        Activity activity = (Activity) activityObj;
        this.initApi(activity);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The transaction is the tag plus "|" and the current millis, for example
        // "wxBindResp|<millis>". onEvent matches it with contains(), so the suffix does not
        // matter.
        req.transaction = transaction + "|" + System.currentTimeMillis();

        this.wxApi.sendReq(req);
    }

    public void bindWithCachedCode() {
        // Reads the code that onEvent cached after a successful WeChat callback.
        String code = LocalDataPrvdr.get("wechat_code");
        this.fetchBindInfo(code);
    }

    /**
     * 使用权限换取的code获取微信用户相关信息并绑定微信到当前账户
     */
    public void fetchBindInfo(String code) {
        // A non-zero response code becomes an exception holding the full response text, and
        // network errors go to onInfoError with the "weixin" tag.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                if (WeixinInfoProvider.this.listener != null) {
                    WeixinInfoProvider.this.listener.onInfoError(PLATFORM, error);
                }
            }

            @Override
            public void onComplete(String result, JSONObject extra) {
                try {
                    // Example: {"code":0,"data":{"token":"t","openid":"o"}} stores both values and
                    // passes the data object to onBindUserSuccess. A key that is absent is not
                    // stored.
                    if (extra.getInt("code") == 0) {
                        JSONObject data = extra.getJSONObject("data");
                        if (data.has("token")) {
                            LocalDataPrvdr.set("wechat_token", data.getString("token"));
                        }
                        if (data.has("openid")) {
                            LocalDataPrvdr.set("wechat_openid_id", data.getString("openid"));
                        }
                        WeixinInfoProvider.this.listener.onBindUserSuccess(PLATFORM, data);
                    } else {
                        WeixinInfoProvider.this.listener.onInfoError(PLATFORM, new Exception(extra.toString()));
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                    if (WeixinInfoProvider.this.listener != null) {
                        WeixinInfoProvider.this.listener.onInfoError(PLATFORM, e);
                    }
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null code sends a body
            // with no "code" field.
            params.put("code", code);
        } catch (Exception e) {
        }

        ApiTaskFactory
                .get("account/weixininfo", params, listener)
                .load(false);
    }

    /**
     * 使用code获取微信用户信息
     */
    public void fetchInfo(final String code) {
        // Calls the same endpoint as fetchBindInfo and stores the same values; it differs only in
        // logging the response and reporting onInfoSuccess.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                if (WeixinInfoProvider.this.listener != null) {
                    WeixinInfoProvider.this.listener.onInfoError(PLATFORM, error);
                }
            }

            @Override
            public void onComplete(String result, JSONObject extra) {
                try {
                    if (extra.getInt("code") == 0) {
                        Log.d(TAG, "data is: " + extra);
                        JSONObject data = extra.getJSONObject("data");
                        if (data.has("token")) {
                            LocalDataPrvdr.set("wechat_token", data.getString("token"));
                        }
                        if (data.has("openid")) {
                            LocalDataPrvdr.set("wechat_openid_id", data.getString("openid"));
                        }
                        WeixinInfoProvider.this.listener.onInfoSuccess(PLATFORM, data);
                    } else {
                        WeixinInfoProvider.this.listener.onInfoError(PLATFORM, new Exception(extra.toString()));
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                    if (WeixinInfoProvider.this.listener != null) {
                        WeixinInfoProvider.this.listener.onInfoError(PLATFORM, e);
                    }
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (Exception e) {
        }
        ApiTaskFactory
                .get("account/weixininfo", params, listener)
                .load(false);
    }

    @Override
    public void getInfo(Activity activity) {
        // The activity argument is not used here; the cached code is exchanged.
        this.fetchInfo(LocalDataPrvdr.get("wechat_code"));
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void register() {
        // EventBus throws if a subscriber registers twice, so unregistering first lets this method
        // be called again safely.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void login(Activity activity) {
        // 注册本类相关事件（在微信登录页面跳转，所以需要使用全局事件来获取用户验证过后传回的code）
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // 发送微信请求
        this.sendAuthRequest(activity, "wxSendAuthCode");
    }

    /**
     * 绑定用户微信账户
     */
    public void bind(Object activity) {
        // Unlike login(), this does not register with EventBus, so register() must already have
        // run for onEvent to receive the bind code.
        this.sendAuthRequest(activity, "wxBindResp");
    }

    @Override
    public void setSNSInfoListener(SNSInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        SnsUtils.handle(this);
    }

    /**
     * Delivered on the main thread, so the listener callbacks below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatLoginCodeEvent event) { // 处理微信code
        if (!TextUtils.isEmpty(event.code)) { // 微信返回code成功
            // 缓存code到本地，留作绑定微信使用
            LocalDataPrvdr.set("wechat_code", event.code);

            // A null transaction, or one that carries neither tag, only caches the code and
            // notifies nobody.
            if (event.transaction != null) {
                if (event.transaction.contains("wxSendAuthCode")) { // 用户要根据微信code来用微信登录
                    WeixinInfoProvider.this.listener.onLoginSuccess(PLATFORM, null);
                } else if (event.transaction.contains("wxBindResp")) { // 单纯返回绑定微信功能
                    WeixinInfoProvider.this.listener.onBindSuccess(PLATFORM, null);
                }
            }
        } else { // 返回code失败，不管这个code是要干嘛所以一起响应错误处理
            // An empty code is always reported as a login error, even when the request came from
            // bind().
            if (this.listener != null) {
                this.listener.onLoginError(PLATFORM, new Exception("wechat_code_is_null"));
            }
        }
    }
}
