package com.quaronia.main.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.main.R;
import com.quaronia.main.bindphone.activity.BindPhoneV2Activity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.wxapi.WXEntryActivity;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Phone;
import start.Screens;

/**
 * Log-in with WeChat: the phone's WeChat answers with a code the app signs in with. Log-in with QQ or Weibo: the person
 * consents, the app reads the account from QQ's (Weibo's) API and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseLoginActivityTest {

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
    public void weChatSignsIn() {
        Activity visitor = Screens.open("/login");
        assertTrue(visitor instanceof LoginWithVisitorActivity);
        assertTrue(Screens.waitFor(() -> visitor.findViewById(R.id.loginButtons) != null));
        View buttons = Screens.view(visitor, R.id.loginButtons);
        ((CheckBox) buttons.findViewById(R.id.checkbox_agree)).setChecked(true);
        buttons.findViewById(R.id.btn_wx_register).performClick();
        // the phone's WeChat takes the sign-in, the person consents, and WeChat answers the app's entry with a code
        assertTrue(Screens.started() instanceof Phone.WeChatApp);
        assertTrue(Screens.started() instanceof WXEntryActivity);
        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
    }

    @Test
    public void qqSignsANewAccountIn() {
        Activity visitor = Screens.open("/login");
        assertTrue(Screens.waitFor(() -> visitor.findViewById(R.id.loginButtons) != null));
        Screens.view(visitor, R.id.loginButtons).findViewById(R.id.login).performClick();
        Activity login = Screens.started();
        assertTrue(login instanceof LoginActivity);
        Screens.<CheckBox>view(login, R.id.checkbox_agree).setChecked(true);
        Screens.view(login, R.id.tencent_login_button).performClick();

        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
        // a QQ account no user has yet is registered under its QQ name, then asked to bind a phone
        assertTrue(Screens.started() instanceof BindPhoneV2Activity);
        assertTrue(Me.getCurrentUser().name.startsWith("QQ用户"));
    }

    @Test
    public void weiboSignsANewAccountIn() throws Exception {
        Activity visitor = Screens.open("/login");
        assertTrue(Screens.waitFor(() -> visitor.findViewById(R.id.loginButtons) != null));
        Screens.view(visitor, R.id.loginButtons).findViewById(R.id.login).performClick();
        Activity login = Screens.started();
        Screens.<CheckBox>view(login, R.id.checkbox_agree).setChecked(true);
        Screens.view(login, R.id.btn_weibo_register).performClick();

        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
        // a Weibo account no user has yet is registered under its Weibo name, then asked to bind a phone
        assertTrue(Screens.started() instanceof BindPhoneV2Activity);
        assertEquals(new JSONObject(LocalDataPrvdr.get("user_register_info")).getString("name"), Me.getCurrentUser().name);
    }
}
