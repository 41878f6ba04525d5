package com.quaronia.main.shop.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** My purchases: the logged-in user's purchase page lists the user's orders from the server, unpaid ones under their tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyPurchaseActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePurchasePageListsMyOrders() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity page = Screens.open("/sneaker_buy");
        assertTrue(page instanceof MyPurchaseActivity);
        assertTrue("the order", Screens.waitFor(() -> Screens.shows(page, "Adidas 复古篮球鞋")));
        assertTrue("its size", Screens.shows(page, "41"));
        assertTrue("unpaid", Screens.shows(page, "待付款"));
        page.finish();
    }

    @Test
    public void theLinksTypeOpensItsTab() {
        Screens.logIn("13800000001");
        // the profile tab's 待付款 opens the link of the unpaid orders
        MyPurchaseActivity page = (MyPurchaseActivity) Screens.open("/sneaker_buy?type=unpayed");
        assertEquals("the To pay tab", 1, page.viewPager.getCurrentItem());
        page.finish();
    }
}
