/*
 * Opens the medal list link for user id 1001 and waits for the owner's name. It then reads the
 * medal titles straight out of the PersonalMedalAdapter's data and compares them, in order, with
 * the two expected titles.
 */
package com.quaronia.main.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.community.adapter.PersonalMedalAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import medal.PersonalMedalItem;
import start.Screens;

/** A user's medal wall: the link shows the user and lists that user's medals from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalMedalListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theMedalLinkListsTheUsersMedals() {
        Activity wall = Screens.open("/medal_detail_list?uid=1001");
        assertTrue(wall instanceof PersonalMedalListActivity);
        assertTrue("the medals' owner", Screens.waitFor(() -> Screens.shows(wall, "阿林")));
        RecyclerView list = Screens.view(wall, R.id.recyclerView);
        List<String> medals = new ArrayList<>();
        // Items whose medal is null are skipped, so only medal rows reach the compared list.
        for (PersonalMedalItem item : ((PersonalMedalAdapter) list.getAdapter()).getData()) {
            if (item.medal != null) medals.add(item.medal.medalTitle);
        }
        // The lists are compared in order, so the titles must come back exactly in this order with
        // no others.
        assertEquals(List.of("球鞋收藏家", "街拍达人"), medals);
    }
}
