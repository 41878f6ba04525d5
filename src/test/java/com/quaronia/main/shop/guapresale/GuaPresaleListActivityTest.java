/*
 * A Robolectric test that opens the presale list link, checks that it lands on
 * GuaPresaleListActivity, and checks that a good and its price appear.
 */
package com.quaronia.main.shop.guapresale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Presale: the presale link lists the server's presale goods with their prices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuaPresaleListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePresaleLinkListsTheGoods() {
        Activity presale = Screens.open("/guarantee_presale_list");
        assertTrue(presale instanceof GuaPresaleListActivity);
        assertTrue("a good", Screens.waitFor(() -> Screens.shows(presale, "Nike Air Zoom 跑鞋")));
        // The price is checked without waitFor: once the good's name is shown, its price is
        // expected to be shown in the same pass.
        assertTrue("its price", Screens.shows(presale, "¥799"));
        // Closes the page before Screens.stop runs in @After.
        presale.finish();
    }
}
