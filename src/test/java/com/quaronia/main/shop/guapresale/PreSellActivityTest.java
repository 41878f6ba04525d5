/*
 * Robolectric tests for the presale home page. One opens the page and checks a product and its
 * price. The other logs in, turns the reminder on, and checks that it is still on after the page
 * is closed and opened again.
 */
package com.quaronia.main.shop.guapresale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The presale home: its link opens the page, whose list below the header shows the server's goods with their prices; its reminder turns on and is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreSellActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePresaleHomeListsTheGoods() {
        Activity home = Screens.open("/home_pre_sale_page");
        assertTrue(home instanceof PreSellActivity);
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(home, "Nike Air Zoom 跑鞋")));
        assertTrue("its price", Screens.shows(home, "¥799"));
        home.finish();
    }

    @Test
    public void theReminderTurnsOnAndStays() {
        // Only the reminder test logs in; the listing test does not, so the list is expected to
        // load without a user.
        Screens.logIn("13800000002");
        Activity home = Screens.open("/home_pre_sale_page");
        View remind = Screens.view(home, R.id.tv_notify);
        assertTrue("the button", Screens.waitFor(() -> Screens.shows(remind, "Remind me")));
        Screens.tap(remind);
        assertTrue("turned on", Screens.waitFor(() -> Screens.shows(remind, "Reminder on")));
        home.finish();
        // Lets queued work run for 1500 ms after the page closes, so whatever the tap and the
        // close started has settled before the page is reopened.
        Screens.idle(1500);
        Activity again = Screens.open("/home_pre_sale_page");
        // This is a new page instance, so Reminder on here cannot come from the first page's
        // views; it must be read from state kept outside that page.
        assertTrue("kept on reopening", Screens.waitFor(() -> Screens.shows(again, "Reminder on")));
    }
}
