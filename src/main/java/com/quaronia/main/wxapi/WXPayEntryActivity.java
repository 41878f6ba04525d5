/*
 * Activity that the WeChat SDK opens to deliver payment results. It creates and registers the api
 * in onCreate and hands the intent to the SDK, which calls back into onResp. Only pay responses
 * are posted to EventBus, as a sticky WechatPayEvent. The activity finishes itself in onResp after
 * any response, not in onCreate.
 */
package com.quaronia.main.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.events.WechatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付 入口.
 *
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

    /**
     * Set in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取 api 实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent to the newest intent before the SDK reads it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not acted on. The type is read and then discarded.
        req.getType();
    }

	@Override
	public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            // Only responses of the pay command are forwarded. Other types fall through without an
            // event.
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                handlePayResponse(resp);
                break;
            default:
                break;
        }
        // Finish runs for every response type, so the activity closes even when nothing was
        // posted.
        finish();
	}

    /**
     * 处理支付响应
     */
    private void handlePayResponse(BaseResp resp) {
        // Sticky posting keeps the latest pay result available to subscribers that register later.
        EventBus.getDefault().postSticky(new WechatPayEvent(resp));
    }
}
