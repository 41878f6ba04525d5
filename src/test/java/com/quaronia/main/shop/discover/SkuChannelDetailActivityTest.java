/*
 * Opens the running-shoe channel by route, opens the brand filter from the bar, picks Nike and
 * confirms. It then checks that the bar shows Nike and is still on screen after a second of
 * idling.
 */
package com.quaronia.main.shop.discover;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A shop channel: its name on top, and the filter bar showing the brand the person chose. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuChannelDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aChosenBrandShowsInTheFilterBar() {
        Activity channel = Screens.open("/sneaker_detail_item?type=跑鞋");
        // The name is read at once, without waiting, because it comes from the type in the route
        // and not from the server.
        assertTrue("its name", Screens.shows(Screens.view(channel, R.id.tv_category), "跑鞋"));
        assertTrue("the filter bar", Screens.waitFor(() -> Screens.withText(channel.getWindow().getDecorView(), "品牌") != null));
        Screens.tap(Screens.withText(channel.getWindow().getDecorView(), "品牌"));
        assertTrue("the brands", Screens.waitFor(() -> Screens.shows(channel, "Adidas")));
        Screens.tap(Screens.withText(channel.getWindow().getDecorView(), "Nike"));
        Screens.tap(Screens.view(channel, R.id.btn_confirm));
        assertTrue("the brand in the bar", Screens.waitFor(() -> Screens.withText(Screens.view(channel, R.id.sort_bar_view), "Nike") != null));
        Screens.idle(1000);
        // getGlobalVisibleRect returns false when no part of the bar is visible, so the check
        // fails if the update leaves the bar hidden or off screen.
        assertTrue("drawn", Screens.view(channel, R.id.sort_bar_view).getGlobalVisibleRect(new Rect()));
    }
}
