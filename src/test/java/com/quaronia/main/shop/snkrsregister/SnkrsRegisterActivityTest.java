package com.quaronia.main.shop.snkrsregister;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The SNKRS draw list: the open draws, with the user's rights and linked accounts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SnkrsRegisterActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void listsTheOpenDraws() {
        Screens.logIn("13800000001");
        // the registry lists no route to the page: it is started as its route would start it
        SnkrsRegisterActivity_.intent(RuntimeEnvironment.getApplication()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        Activity page = Screens.started();
        assertTrue("a draw of the seed's sneakers", Screens.waitFor(() -> Screens.shows(page, "Nike Air Zoom 跑鞋")));
        assertTrue("no account linked yet", Screens.shows(page, "我的账号(0)"));
        assertTrue("no rights yet", Screens.shows(page, "剩余可用登记权：0"));
    }
}
