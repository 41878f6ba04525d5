/*
 * Logs in and checks that the income screen shows the earnings and, after a click on the withdraw
 * view, the bound WeChat account's label. The second test builds ProfileLiveActivity_ with an
 * ActivityController and recreates it as a configuration change would. It then checks that exactly
 * one fragment sits in fragment_container before repeating the withdrawal.
 */
package com.quaronia.main.coin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The live income: a verified user with WeChat bound reaches the withdrawal of the earnings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileLiveActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aVerifiedUserWithWeChatReachesTheWithdrawal() {
        Screens.logIn("13800000001");
        Activity income = Screens.open("/earning");
        assertTrue("the earnings", Screens.waitFor(() -> Screens.shows(income, "88.50")));
        Screens.view(income, R.id.withdraw).performClick();
        assertTrue("the withdrawal to the bound WeChat", Screens.waitFor(() -> Screens.shows(income, "阿林的微信")));
    }

    @Test
    public void aTurnedScreenKeepsOneIncomePageAndReachesTheWithdrawal() {
        Screens.logIn("13800000001");
        ActivityController<ProfileLiveActivity_> screen = Robolectric.buildActivity(ProfileLiveActivity_.class).setup();
        assertTrue("the earnings", Screens.waitFor(() -> Screens.shows(screen.get(), "88.50")));
        // recreate destroys and rebuilds the activity while the fragment manager restores its
        // fragments. A fragment added again on each creation would sit next to the restored one
        // and make the count below 2.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container).count());
        // screen.get() is read after recreate, so the checks below run against the new activity
        // instance rather than the destroyed one.
        Activity income = screen.get();
        assertTrue("the earnings again", Screens.waitFor(() -> Screens.shows(income, "88.50")));
        Screens.view(income, R.id.withdraw).performClick();
        assertTrue("the withdrawal to the bound WeChat", Screens.waitFor(() -> Screens.shows(income, "阿林的微信")));
        // The controller drives the activity through pause, stop and destroy so that it does not
        // outlive the test.
        screen.pause().stop().destroy();
    }
}
