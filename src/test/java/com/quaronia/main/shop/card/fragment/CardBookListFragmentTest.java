/*
 * Robolectric test that opens the card tab of the main screen by route, clicks its 卡册 tab, and
 * checks that a card book from the server and its owner's name are listed.
 */
package com.quaronia.main.shop.card.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The card tab's 卡册: its tab lists the server's card books. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardBookListFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCardBookTabListsTheCardBooks() {
        Activity main = Screens.open("/main_tab_card");
        assertTrue(main instanceof MainActivity);
        assertTrue("the book tab", Screens.waitFor(() -> Screens.shows(main, "卡册")));
        // The matched text view may not take clicks itself, so the loop climbs to its first
        // clickable ancestor, the tab, before clicking.
        View tab = Screens.withText(main.getWindow().getDecorView(), "卡册");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        // The book list is fetched after the tab switch, so this check waits while the owner check
        // after it reads the same loaded list.
        assertTrue("a card book", Screens.waitFor(() -> Screens.shows(main, "我的跑鞋卡册")));
        assertTrue("its owner", Screens.shows(main, "阿林"));
        main.finish();
    }
}
