/*
 * Robolectric test that routes to the category page, waits for a category tab label served by the
 * server, and checks that the category list view is shown.
 */
package com.quaronia.main.shop.category;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The category page: the category link shows the server's categories as tabs beside the chosen one's list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuCategoryActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCategoryLinkShowsTheTabs() {
        Activity category = Screens.open("/sneaker_category");
        assertTrue(category instanceof SkuCategoryActivity);
        assertTrue("the tabs", Screens.waitFor(() -> Screens.shows(category, "篮球鞋")));
        // isShown is true only when the view and each of its ancestors are visible, so a hidden
        // container around the list fails this check.
        assertTrue("the tab list", Screens.view(category, R.id.rv_category).isShown());
        category.finish();
    }
}
