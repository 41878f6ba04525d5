/*
 * Opens the latest-sale link against the stub server. One test waits for a product from the stub
 * data. The other taps the title bar's Filter button and waits for a popup listing 品牌. Each test
 * finishes its activity at the end.
 */
package com.quaronia.main.shop.skulist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The latest-sale page: its list asks for the latest goods with no keyword and shows them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LatestSaleSkuActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLatestSaleLinkShowsTheGoods() {
        Activity latest = Screens.open("/sneaker_latest_sale");
        assertTrue(latest instanceof LatestSaleSkuActivity);
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(latest, "Nike Air Zoom 跑鞋")));
        latest.finish();
    }

    @Test
    public void theFilterButtonOpensTheFilter() {
        Activity latest = Screens.open("/sneaker_latest_sale");
        // The Filter label is read from titlebar_next_btn itself, so the same text elsewhere on
        // the page does not count.
        assertTrue("the Filter button", Screens.waitFor(() -> Screens.shows(Screens.view(latest, R.id.titlebar_next_btn), "Filter")));
        Screens.tap(Screens.view(latest, R.id.titlebar_next_btn));
        assertTrue("the filter's brands", Screens.waitFor(() -> {
            // The filter shows as a PopupWindow, not an activity, so the test gets it from the
            // application shadow. It then checks that the popup is showing and that its content
            // view lists 品牌.
            PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return filter != null && filter.isShowing() && Screens.shows(filter.getContentView(), "品牌");
        }));
        latest.finish();
    }
}
