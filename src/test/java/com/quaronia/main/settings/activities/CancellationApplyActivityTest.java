/*
 * Walks account cancellation from the account screen against the stub server. The apply screen
 * moves through three steps on one screen: the notice, then a code step, then a reason list. The
 * confirm dialog sends the request. Each test logs in, lets the late log-in answers settle, and
 * clears the started activities, so that Screens.started returns the screen the test itself
 * opened. The second test stops the server partway through to check that the loading dialog still
 * closes.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.dialogfragments.DialogAlertFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;
import stubserver.StubServer;

/** Account cancellation from the account page: the notice, a code to the bound phone, a reason, the confirmation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CancellationApplyActivityTest {
    /**
     * The code sent to this phone is read back from the stub store and typed into the code step.
     */
    private static final String PHONE = "13800000004";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theThreeStepsDeleteTheAccount() {
        Screens.logIn(PHONE);
        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // screens the log-in's late answers start
        Activity account = Screens.open("/account");
        assertTrue(account instanceof BindAccountActivityV2);
        // The list is cleared again so that the next started() returns the screen the cancellation
        // tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(account, R.id.tv_cancellation).performClick();
        Activity apply = Screens.started();
        assertTrue(apply instanceof CancellationApplyActivity);
        assertTrue("the server's notice", Screens.waitFor(() -> Screens.shows(apply, "跑者老王的账号注销")));

        Screens.view(apply, R.id.btn_next).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        // The code field does not exist until the code step replaces the notice, so findViewById
        // returns null until then.
        assertTrue("the code step", Screens.waitFor(() -> apply.findViewById(R.id.verification_code) != null));
        Screens.<EditText>view(apply, R.id.verification_code).setText(StubServer.store().lastCode(PHONE));
        Screens.view(apply, R.id.btn_next).performClick();

        assertTrue("the reasons", Screens.waitFor(() -> Screens.shows(apply, "不再使用这个账号")));
        RecyclerView reasons = Screens.view(apply, R.id.rv_reason);
        ((ViewGroup) reasons.getChildAt(0)).findViewById(R.id.iv_check).performClick();
        Screens.view(apply, R.id.btn_apply).performClick();
        // The confirm dialog is a DialogAlertFragment, and confirm returns its view only once that
        // view has been created.
        assertTrue("the confirm dialog", Screens.waitFor(() -> confirm(apply) != null));
        confirm(apply).findViewById(R.id.btn_ok).performClick();

        // The store marks uid 1004 with the "deleted" value under its cancellation field; only
        // then does the test expect the success screen to have started.
        assertTrue("deleted on the server", Screens.waitFor(() -> "deleted".equals(StubServer.store().userField(1004, "cancellation"))));
        assertTrue(Screens.started() instanceof CancellationSuccessActivity);
    }

    @Test
    public void aFailedResendClosesTheLoading() {
        Screens.logIn(PHONE);
        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity account = Screens.open("/account");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(account, R.id.tv_cancellation).performClick();
        Activity apply = Screens.started();
        assertTrue("the server's notice", Screens.waitFor(() -> Screens.shows(apply, "跑者老王的账号注销")));
        Screens.view(apply, R.id.btn_next).performClick();
        assertTrue("the code step", Screens.waitFor(() -> apply.findViewById(R.id.verification_code) != null));

        StubServer.stop(); // the network goes away before the code is sent again
        Spanned links = (Spanned) Screens.<TextView>view(apply, R.id.verify_expand_msg).getText();
        // The resend link is a ClickableSpan inside the message text, so its onClick is called
        // directly; the first span is taken as the link.
        links.getSpans(0, links.length(), ClickableSpan.class)[0].onClick(Screens.view(apply, R.id.verify_expand_msg));
        Screens.idle(500);
        // Accepting this confirm dialog starts the resend, with the server already stopped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The latest dialog is now the loading one. It must show first and then close, even though
        // the request fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the loading shows", loading.isShowing());
        assertTrue("the loading closes", Screens.waitFor(() -> !loading.isShowing()));
    }

    /**
     * Returns the view of the first DialogAlertFragment that has one, or null, so polling waits
     * until the dialog is built.
     */
    private static View confirm(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogAlertFragment && f.getView() != null) return f.getView();
        }
        return null;
    }
}
