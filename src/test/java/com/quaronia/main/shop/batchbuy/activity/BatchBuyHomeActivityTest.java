/*
 * Logs in as a second test user and opens the pack-buy list by its route. One test taps a pack and
 * follows it to BatchBuyOfferDetailActivity, which must show the deposit. The other turns the
 * list's reminder on, reopens the list to see it kept, and turns it off again.
 */
package com.quaronia.main.shop.batchbuy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Pack buys: a pack of the list opens its page to take part, which asks the deposit; the list's reminder turns on and off, and is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchBuyHomeActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000002");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPackOpensItsPageToTakePart() {
        Activity list = Screens.open("/pack_buy_sale_list");
        assertTrue(list instanceof BatchBuyHomeActivity);
        assertTrue("a pack", Screens.waitFor(() -> Screens.withText(list.getWindow().getDecorView(), "Nike 竞速跑鞋 2") != null));
        View pack = Screens.withText(list.getWindow().getDecorView(), "Nike 竞速跑鞋 2");
        while (!pack.isClickable()) pack = (View) pack.getParent();
        // The climb from the pack's name stops at its first clickable ancestor, the view that
        // takes the pack's click.
        pack.performClick();
        Activity offer = Screens.started();
        assertTrue(offer instanceof BatchBuyOfferDetailActivity);
        assertTrue("its deposit", Screens.waitFor(() -> Screens.shows(offer, "支付定金¥130")));
    }

    @Test
    public void theReminderTurnsOnAndStays() {
        Activity list = Screens.open("/pack_buy_sale_list");
        View remind = Screens.view(list, R.id.tv_notify);
        assertTrue("the button", Screens.waitFor(() -> Screens.shows(remind, "Remind me")));
        Screens.tap(remind);
        assertTrue("turned on", Screens.waitFor(() -> Screens.shows(remind, "Reminder on")));
        list.finish();
        // The first page is finished before the second opens, so "Reminder on" on the new page can
        // only come from a state kept across pages.
        Screens.idle(1500);
        Activity again = Screens.open("/pack_buy_sale_list");
        assertTrue("kept on reopening", Screens.waitFor(() -> Screens.shows(again, "Reminder on")));
        View remindAgain = Screens.view(again, R.id.tv_notify);
        // Turning the reminder off at the end returns the button to "Remind me", the text it
        // showed at the start.
        Screens.tap(remindAgain);
        assertTrue("turned off", Screens.waitFor(() -> Screens.shows(remindAgain, "Remind me")));
    }
}
