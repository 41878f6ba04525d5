package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Account security: the account link shows the phone number the server has bound to the account; the bind rows name their platforms. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindAccountActivityV2Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theBoundPhoneIsShown() {
        Screens.logIn("13800000002");
        Activity security = Screens.open("/account");
        assertTrue(security instanceof BindAccountActivityV2);
        assertTrue("the bound phone", Screens.waitFor(() -> Screens.shows(security, "138****0002")));
        assertTrue("the rows name their platforms", Screens.shows(security, "WeChat") && Screens.shows(security, "Alipay"));
    }
}
