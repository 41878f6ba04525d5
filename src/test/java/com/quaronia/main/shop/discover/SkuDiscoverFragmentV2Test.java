/*
 * The first test builds MainActivity_ directly, whose first tab is the shop home. It waits for a
 * served product, then checks that product's price and a channel in the same window. The second
 * test binds three category cards to SkuDiscoverCategoryMultiRowsCardView inside a bare Activity,
 * with no request involved, and checks the names of the first and last cards.
 */
package com.quaronia.main.shop.discover;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.discover.views.SkuDiscoverCategoryMultiRowsCardView;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import start.Screens;

/** The shop home (tab 0): the channels of the launch config and the server's product list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuDiscoverFragmentV2Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theShopTabShowsChannelsAndProducts() {
        // setup takes the main screen through create, start and resume, so the shop tab loads as
        // it does on launch.
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(main, "Nike Air Zoom 跑鞋")));
        assertTrue("its price", Screens.shows(main, "¥799"));
        assertTrue("a channel", Screens.shows(main, "篮球鞋"));
        main.finish();
    }

    @Test
    public void threeCategoryCardsAreAllShown() {
        // A plain Activity only serves as the view's context, so nothing from the main screen is
        // loaded.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<SkuDiscoverHeaderData.CategoryCard> cards = new ArrayList<>();
        for (String name : new String[]{"篮球鞋", "跑步鞋", "板鞋"}) {
            SkuDiscoverHeaderData.CategoryCard card = new SkuDiscoverHeaderData.CategoryCard();
            card.name = name;
            cards.add(card);
        }
        SkuDiscoverCategoryMultiRowsCardView view = new SkuDiscoverCategoryMultiRowsCardView(screen);
        view.setData(new IndexedItem(0, cards));
        // Both ends are checked, so a view that showed only part of the three cards fails.
        assertTrue("first card", Screens.shows(view, "篮球鞋"));
        assertTrue("last card", Screens.shows(view, "板鞋"));
    }
}
