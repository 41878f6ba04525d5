/*
 * Opens the raid detail link for activity id 7001 and waits in turn for the join button's text and
 * then the description. It then reads the card names out of the JoinTreasuresAdapter's data and
 * compares them, in order, with the two expected names.
 */
package com.quaronia.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.adapter.JoinTreasuresAdapter;
import com.quaronia.main.discovery.data.DiscoverMultiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import start.Screens;

/** A treasure raid's page: the link shows the raid's button, its description and the cards it can win. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TreasureJoinActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theRaidLinkShowsTheRaidsCards() {
        Activity raid = Screens.open("/raiding_detail?activity_id=7001");
        assertTrue(raid instanceof TreasureJoinActivity);
        // Each text is polled on its own, so the two may show up on different passes of the
        // looper.
        assertTrue("the raid's button", Screens.waitFor(() -> Screens.shows(raid, "立即参与")));
        assertTrue("the raid's description", Screens.waitFor(() -> Screens.shows(raid, "每次消耗 10 积分抽取一张卡")));
        RecyclerView list = Screens.view(raid, R.id.recyclerView);
        List<String> cards = new ArrayList<>();
        // Only items that have a card item add a name; all other items in the adapter's data are
        // skipped.
        for (DiscoverMultiItem item : ((JoinTreasuresAdapter) list.getAdapter()).getData()) {
            if (item.getCardItem() != null) cards.add(item.getCardItem().name);
        }
        // The names are compared in order, so the cards must come back in exactly this order with
        // no others.
        assertEquals(List.of("限定球鞋卡", "潮流卡片"), cards);
    }
}
