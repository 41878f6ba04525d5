package com.quaronia.main.shop.customerservice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The customer-service centre shows the server's self-service shortcuts and its question categories as tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerServiceActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCentreShowsTheShortcutsAndTheCategories() {
        Activity centre = Screens.open("/customer_service_center");
        assertTrue(centre instanceof CustomerServiceActivity);
        assertTrue("a self-service shortcut", Screens.waitFor(() -> Screens.shows(centre, "修改地址")));
        assertTrue("a category tab", Screens.shows(centre, "出售须知"));
        assertTrue("a question of the first category", Screens.waitFor(() -> Screens.shows(centre, "如何发货给平台？")));
    }
}
