/*
 * Logs in, opens the secondary-password check, requests an SMS code and reads the code the server
 * sent. Three submissions of a code with its sixth character changed must each raise a new toast.
 * The right code then starts the captcha screen, which is answered with the text the server stored
 * for this device id. After the captcha screen finishes, the same next button is pressed again and
 * must start the password screen.
 */
package com.quaronia.main.login.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.settings.activities.SecondPassVerifyActivity;
import com.quaronia.main.settings.activities.SecondPasswordActivity;
import com.quaronia.main.privacy.utils.PrivacyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import start.Screens;
import stubserver.StubServer;

/** Anti-spam: after three wrong SMS codes the server answers 100309; the captcha screen's answer lifts the block. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AntispamCommonActivityTest {
    private static final String PHONE = "13800000002";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void wrongCodesAskForTheCaptchaWhichLiftsTheBlock() {
        Screens.logIn(PHONE);
        Screens.idle(500);
        // Clearing here makes Screens.open below return the verify screen itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // screens the log-in's late answers start
        Activity verify = Screens.open("/check_secondary_pwd");
        assertTrue(verify instanceof SecondPassVerifyActivity);
        Screens.view(verify, R.id.tv_get_code).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        String code = StubServer.store().lastCode(PHONE);
        // Keeps the first five characters and replaces the sixth with the next digit mod 10,
        // dropping anything after it. For example, 482917 becomes 482918 and 482919 becomes
        // 482910. This needs at least six characters, with a digit sixth.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        Screens.<EditText>view(verify, R.id.et_password).setText("secret12");
        for (int i = 0; i < 3; i++) {
            // The count is read before each submit, so every wrong code must add a toast of its
            // own.
            int toasts = ShadowToast.shownToastCount();
            Screens.<EditText>view(verify, R.id.et_code).setText(wrong);
            Screens.view(verify, R.id.btn_next).performClick();
            assertTrue("wrong code " + i, Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        }
        // Cleared again so Screens.started below returns the screen the right code opens, not an
        // earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.<EditText>view(verify, R.id.et_code).setText(code);
        Screens.view(verify, R.id.btn_next).performClick();

        Activity captcha = Screens.started();
        assertTrue(captcha instanceof AntispamCommonActivity);
        // The server keys captcha text by device id, so the test reads the same id the app uses.
        String did = PrivacyUtils.getDeviceId();
        assertTrue("the captcha picture", Screens.waitFor(() -> StubServer.store().captchaText(did) != null));
        Screens.<EditText>view(captcha, R.id.captchaEditText).setText(StubServer.store().captchaText(did));
        Screens.view(captcha, R.id.btn_ok).performClick();
        // The captcha screen finishing is the sign its answer was accepted.
        assertTrue("passed", Screens.waitFor(captcha::isFinishing));

        // The code field still holds the right code, so this resubmits it now that the block is
        // lifted.
        Screens.view(verify, R.id.btn_next).performClick();
        assertTrue("the code goes through", Screens.started() instanceof SecondPasswordActivity);
    }
}
