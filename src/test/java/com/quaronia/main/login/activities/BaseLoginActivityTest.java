package com.quaronia.main.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.main.R;
import com.quaronia.main.bindphone.activity.BindPhoneV2Activity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.register.activities.RegisterFeedBackActivity_;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import start.Screens;

/**
 * Log-in with WeChat / QQ: this host has no WeChat app, so its button says so; the QQ SDK answers an error, so the
 * log-in screen says it could not fetch the account and opens the log-in feedback page. Log-in with Weibo: the person
 * consents, the app reads the account from Weibo's API and signs it in.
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
    public void platformButtonsTellWhatThisHostLacks() {
        Application app = RuntimeEnvironment.getApplication();
        Activity visitor = Screens.open("/login");
        assertTrue(visitor instanceof LoginWithVisitorActivity);
        assertTrue(Screens.waitFor(() -> visitor.findViewById(R.id.loginButtons) != null));
        View buttons = Screens.view(visitor, R.id.loginButtons);
        ((CheckBox) buttons.findViewById(R.id.checkbox_agree)).setChecked(true);
        buttons.findViewById(R.id.btn_wx_register).performClick();
        String notInstalled = String.format(app.getString(R.string.app_not_installed), app.getString(R.string.wechat));
        assertTrue(notInstalled, Screens.waitFor(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast())));

        buttons.findViewById(R.id.login).performClick();
        Activity login = Screens.started();
        assertTrue(login instanceof LoginActivity);
        Screens.<CheckBox>view(login, R.id.checkbox_agree).setChecked(true);
        Screens.view(login, R.id.tencent_login_button).performClick();
        assertTrue(Screens.started() instanceof RegisterFeedBackActivity_);
        String noInfo = String.format(app.getString(R.string.error_fetching_sns_info), "tencent");
        assertTrue(noInfo, Screens.waitFor(() -> noInfo.equals(ShadowToast.getTextOfLatestToast())));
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
