/*
 * Drives the SNKRS check-in page under Robolectric against the stub server that Screens serves. A
 * logged-in user opens the page and checks in once. The test reads the rights counter and the
 * check-in button before and after the tap. Each test starts the server in @Before and stops it in
 * @After.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The SNKRS check-in page: a day's check-in earns draw rights, once a day. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GetMoreRegistrationActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void checkingInEarnsARightOnce() {
        Screens.logIn("13800000001");
        // the registry lists no route to the page: it is started as its route would start it
        GetMoreRegistrationActivity_.intent(RuntimeEnvironment.getApplication()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        Activity page = Screens.started();
        TextView rights = Screens.view(page, R.id.snkrs_getmore_tv_ticket_num);
        TextView checkIn = Screens.view(page, R.id.snkrs_getmore_tv_checkin);
        // The button reads 签到 only after the page's data has arrived, so this wait also guards the
        // read of the rights counter below, which must start at "0".
        assertTrue("the week's row is shown", Screens.waitFor(() -> "签到".contentEquals(checkIn.getText())));
        assertEquals("0", rights.getText().toString());

        checkIn.performClick();
        // The check-in answer arrives asynchronously. The counter goes from 0 to 1, the button
        // text changes, and its click listener is removed, so the same day offers no second tap.
        assertTrue("the first day's right", Screens.waitFor(() -> "1".contentEquals(rights.getText())));
        assertEquals("今日已签到", checkIn.getText().toString());
        assertTrue("a second check-in the same day is not offered", !checkIn.hasOnClickListeners());
    }
}
