package com.quaronia.main.coin.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
