package com.quaronia.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.quaronia.main.bindphone.activity.BindPhoneV2Activity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Phone;
import start.Screens;
import stubserver.StubServer;

/**
 * Log-in with WeChat: WeChat hands its answer (a code) to WXEntryActivity; the app exchanges it on account/weixininfo,
 * logs in on account/login, and a WeChat account no user has yet is registered on account/onlyregister and logged in,
 * then asked to bind a phone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WXEntryActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
    }

    @After
    public void stopServer() {
        LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", false);
        Screens.stop();
    }

    @Test
    public void weChatsCodeLogsANewWeChatUserIn() {
        LoginWithVisitorActivity visitor = (LoginWithVisitorActivity) Screens.open("/login");
        // what the page's WeChat button does where WeChat is installed: ask WeChat for a code
        visitor.handleLoginType("weixin");
        // the phone's WeChat (Phone.WeChatApp) is asked; here the test answers in its place, with a known code
        assertEquals(Phone.WECHAT, Phone.next(visitor).getComponent().getPackageName());

        // WeChat answers the app's entry, as its SDK sends an answer
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        resp.code = "071wxcode";
        resp.state = "none";
        resp.transaction = "wxSendAuthCode|1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = answer;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        assertTrue(Screens.started() instanceof WXEntryActivity);

        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
        assertEquals("wx_071wxcode", StubServer.store().userField(Me.getCurrentUser().uid, "wechat_openid"));
        assertTrue(Screens.started() instanceof BindPhoneV2Activity);
    }
}
