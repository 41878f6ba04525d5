/*
 * Walks through setting a second password against the stub server. The verify page, opened by its
 * route, must show the user's phone. Tapping get-code makes the store record a code, which is read
 * back and typed in along with the log-in password. The next button then opens
 * SecondPasswordActivity, where six digits are entered, the page switches to its confirm step, and
 * the same digits are entered again. The test waits until the store's user 1003 has an l2password
 * field.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** Setting a second password: a code to the user's phone and the log-in password, then six digits twice. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecondPassVerifyActivityTest {
    /**
     * The log-in phone, which is also the number the verify page must show and the one the code is
     * sent to.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCodeAndPasswordLeadToSettingTheSecondPassword() {
        Screens.logIn(PHONE);
        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // screens the log-in's late answers start
        Activity verify = Screens.open("/check_secondary_pwd");
        assertTrue(verify instanceof SecondPassVerifyActivity);
        assertTrue("the user's phone", Screens.waitFor(() -> Screens.shows(verify, PHONE)));
        Screens.view(verify, R.id.tv_get_code).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        Screens.<EditText>view(verify, R.id.et_code).setText(StubServer.store().lastCode(PHONE));
        Screens.<EditText>view(verify, R.id.et_password).setText("secret12");
        // Cleared again so that Screens.started() returns the screen the next button starts, not
        // one queued earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(verify, R.id.btn_next).performClick();

        Activity set = Screens.started();
        assertTrue(set instanceof SecondPasswordActivity);
        Screens.<EditText>view(set, R.id.et_password).setText("135790");
        Screens.view(set, R.id.btn_next).performClick();
        assertTrue("the confirm step", Screens.waitFor(() -> Screens.shows(set, "再次输入以确认二级密码")));
        Screens.<EditText>view(set, R.id.et_password).setText("135790");
        Screens.view(set, R.id.btn_next).performClick();
        assertTrue("set on the server", Screens.waitFor(() -> StubServer.store().userField(1003, "l2password") != null));
    }
}
