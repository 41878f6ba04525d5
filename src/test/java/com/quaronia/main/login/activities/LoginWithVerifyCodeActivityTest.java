/*
 * Exercises LoginWithVerifyCodeActivity built directly from LoginWithVerifyCodeActivity_. A
 * correct code logs in, repeated wrong codes end in exactly one captcha screen, and a send that
 * cannot reach the server frees the send button again. Only StubServer is started, and the app is
 * pointed at it through the app.api.local property. The local waitFor drives the paused main
 * looper in 100 ms steps, with real sleeps in between so the worker threads can answer.
 */
package com.quaronia.main.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.login.visitor.VisitorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.Screens;
import stubserver.StubServer;

/** Log-in by phone and code: the code the server sends logs the user in, and the session is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginWithVerifyCodeActivityTest {
    private static final String PHONE = "13800001111";

    @Before
    public void startServer() throws Exception {
        System.setProperty("app.api.local", "127.0.0.1:" + StubServer.start(0));
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSentCodeLogsInAndTheSessionIsKept() {
        LoginWithVerifyCodeActivity activity = Robolectric.buildActivity(LoginWithVerifyCodeActivity_.class).setup().get();
        // Each test starts logged out, so a later isLogin of true comes from this log-in.
        assertFalse(VisitorUtils.isLogin());
        ((EditText) activity.findViewById(R.id.phone_number)).setText(PHONE);
        activity.findViewById(R.id.btn_obtain_verify_code).performClick();
        assertTrue("a code was sent", waitFor(() -> StubServer.store().lastCode(PHONE) != null));

        String code = StubServer.store().lastCode(PHONE);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.verify_code)).setText(code);
        activity.findViewById(R.id.login).performClick();
        assertTrue("logged in", waitFor(VisitorUtils::isLogin));
    }

    /** The fourth wrong code is answered 100309: the log-in's own captcha screen opens, and no second one. */
    @Test
    public void theCaptchaAskOpensOneScreen() {
        LoginWithVerifyCodeActivity activity = Robolectric.buildActivity(LoginWithVerifyCodeActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_number)).setText(PHONE);
        activity.findViewById(R.id.btn_obtain_verify_code).performClick();
        assertTrue("a code was sent", waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        String code = StubServer.store().lastCode(PHONE);
        ((EditText) activity.findViewById(R.id.verify_code)).setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Activities started during setup are dropped, so the first one peeked after a click comes
        // from the log-in answers.
        app.clearNextStartedActivities();
        // There are at most four submissions, and the loop stops as soon as any activity starts.
        // Each wait ends either when the dialog closes after a plain wrong answer or when the
        // captcha screen starts.
        for (int i = 0; i < 4 && app.peekNextStartedActivity() == null; i++) {
            activity.findViewById(R.id.login).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() || app.peekNextStartedActivity() != null);
        }
        assertTrue(waitFor(() -> app.peekNextStartedActivity() != null));
        // getNextStartedActivity removes what it returns, so the second call only sees an activity
        // started after the captcha screen.
        assertEquals(RegisterLoginAntispamActivity_.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull("no second captcha screen", app.getNextStartedActivity());
    }

    /** A send-code request that fails (server unreachable) unlocks the send button again. */
    @Test
    public void aFailedCodeRequestUnlocksTheButton() {
        LoginWithVerifyCodeActivity activity = Robolectric.buildActivity(LoginWithVerifyCodeActivity_.class).setup().get();
        // Stopping the server after the activity is built makes the send request fail.
        StubServer.stop();
        ((EditText) activity.findViewById(R.id.phone_number)).setText(PHONE);
        View button = activity.findViewById(R.id.btn_obtain_verify_code);
        button.performClick();
        // This is checked right after the click, before the looper runs, so the button must be
        // selected as soon as sending begins.
        assertTrue("the button is locked while sending", button.isSelected());
        assertTrue("unlocked after the failure", waitFor(() -> button.isClickable() && !button.isSelected()));
    }

    /** Runs the main looper while the request's answer comes back on the worker threads. */
    private static boolean waitFor(BooleanSupplier done) {
        // There are at most 100 rounds, each with 100 ms of looper time and 50 ms of real sleep,
        // so about five seconds of wall time in all.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible while the loop
                // carries on.
                Thread.currentThread().interrupt();
            }
        }
        // The last check decides the result, so a condition met during the final round still
        // counts.
        return done.getAsBoolean();
    }
}
