/*
 * Robolectric tests for the promise-sell home and the user's stored-goods list. Setup logs in,
 * idles and clears started activities, so the apply button's start is the only one Screens.started
 * sees. One test checks a sold item and the apply button on the home. The other opens the empty
 * list and checks that its apply card is on screen, below the title bar.
 */
package com.quaronia.main.shop.promisesell.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.shop.promisesell.MyPromiseSellListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Promise sell: the home shows the recent deals of stored goods and the way to apply. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PromiseSellHomeActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theHomeShowsTheDealsOfStoredGoods() {
        Activity home = Screens.open("/gather_recommend");
        assertTrue(home instanceof PromiseSellHomeActivity);
        assertTrue("a sold stored item", Screens.waitFor(() -> Screens.shows(home, "Adidas 复古篮球鞋")));
        assertTrue("the apply button", Screens.shows(home, "申请寄售"));
        // one tap on it opens the link the server gave it
        Screens.view(home, R.id.tv_apply_btn).performClick();
        // MyPromiseSellListActivity is the page the apply button's link leads to.
        assertTrue(Screens.started() instanceof MyPromiseSellListActivity);
    }

    @Test
    public void anEmptyListOffersApplyingOnTheScreen() {
        Activity list = Screens.open("/storage_gather");
        assertTrue(list instanceof MyPromiseSellListActivity);
        assertTrue("the apply card", Screens.waitFor(() -> Screens.shows(list, "申请寄售")));
        View card = Screens.view(list, R.id.card_middle_btn);
        // isShown needs the card and all its ancestors visible; getGlobalVisibleRect adds that
        // part of it lies inside the window, so a card laid out off screen fails.
        assertTrue("on the screen", card.isShown() && card.getGlobalVisibleRect(new Rect()));
        // Each array receives [x, y] from getLocationOnScreen; only index 1, the y, is compared.
        int[] title = new int[2], body = new int[2];
        Screens.view(list, R.id.titlebar_center_title).getLocationOnScreen(title);
        Screens.view(list, R.id.fl_container).getLocationOnScreen(body);
        // A title at y 0 and a container at y 56 pass, while equal y values, as when the list is
        // drawn over the title, fail.
        assertTrue("the title bar above the list", title[1] < body[1]);
    }
}
