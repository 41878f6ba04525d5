/*
 * Opens a trade dynamic from its link and checks that the served dynamic and its note show and
 * that the page is still open afterwards.
 */
package com.quaronia.main.tradedynamic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A trade dynamic's details: the link shows the server's dynamic with the comment bar under it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeDynamicDetailListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theDetailLinkShowsTheDynamic() {
        // The id in the path picks which dynamic the server returns.
        Activity detail = Screens.open("/trade_dynamic_detail?id=6001");
        assertTrue(detail instanceof TradeDynamicDetailListActivity);
        assertTrue("the sale", Screens.waitFor(() -> Screens.shows(detail, "出售了 Nike Air Zoom 跑鞋")));
        assertTrue("its note", Screens.shows(detail, "九成新，只穿过一次"));
        // After loading, the page must still be open and must not have finished itself.
        assertTrue("still open", !detail.isFinishing());
    }
}
