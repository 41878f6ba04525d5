/*
 * Drives the real-name verification screen from start to finish against the stub server. The test
 * logs in, fakes an installed Alipay, opens the /verify link, fills in the name, ID and consent
 * box, and taps the certify button. It then checks that the stub store holds user 1003's realname
 * record. It also checks that the next activity started carries that record's biz_no in its data.
 * Screens.serve and Screens.stop bracket the test.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import start.Screens;
import stubserver.StubServer;

/** Real-name verification: /verify shows the server's status; the name and ID go to the server, whose biz number Alipay gets. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CertifyVerifyActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theNameAndIdStartTheServersAlipayCheck() {
        Screens.logIn("13800000003");
        // A device with Alipay installed (the screen checks for an app of the alipays scheme).
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);

        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // screens the log-in's late answers start
        Activity certify = Screens.open("/verify");
        assertTrue(certify instanceof CertifyVerifyActivity);
        assertTrue("the server's tip", Screens.waitFor(() -> Screens.shows(certify, "开通直播和提现需完成实名认证")));
        Screens.<EditText>view(certify, R.id.et_name).setText("林小米");
        Screens.<EditText>view(certify, R.id.et_id_card).setText("11010119900307653X");
        Screens.<CheckBox>view(certify, R.id.checkbox_agree).setChecked(true);
        // Cleared again just before the tap, so the first activity started after it comes from the
        // certify flow and not from opening /verify.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(certify, R.id.btn_certify).performClick();

        // The server call is asynchronous, so the record is polled until it appears, and a false
        // result from waitFor fails the test.
        assertTrue("sent to the server", Screens.waitFor(() -> StubServer.store().userField(1003, "realname") != null));
        @SuppressWarnings("unchecked")
        Map<String, Object> card = (Map<String, Object>) StubServer.store().userField(1003, "realname");
        assertEquals("林小米", card.get("card_name"));
        // A one-slot array lets the lambda below store the intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        // The lambda keeps the first intent it sees. Once next[0] is set, the short-circuit stops
        // later polls from calling getNextStartedActivity, which would take further entries off
        // the queue.
        assertTrue("Alipay opened", Screens.waitFor(
                () -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The data string is percent-decoded first, so a biz number placed as an encoded query
        // value still matches by substring.
        assertTrue("with the server's biz number", Uri.decode(next[0].getDataString()).contains((String) card.get("biz_no")));
    }
}
