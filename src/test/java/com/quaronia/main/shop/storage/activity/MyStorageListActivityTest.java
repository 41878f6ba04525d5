/*
 * Opens the storage list through its route as a logged-in user. It checks that the server's two
 * tabs and a stored item appear.
 */
package com.quaronia.main.shop.storage.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Storage: my storage list shows the server's storage tabs (the goods in store, the goods sold). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyStorageListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // Lets the log-in's work settle, then drops the activities it started, such as the home
        // screen. The test then reads the storage page rather than a leftover screen.
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStorageLinkShowsTheStorageTabs() {
        Activity storage = Screens.open("/sneaker_storage_list");
        assertTrue(storage instanceof MyStorageListActivity);
        // Tab titles come from the server, so the first is awaited; the second is expected present
        // once the first is.
        assertTrue("the tab of goods in store", Screens.waitFor(() -> Screens.shows(storage, "寄存中")));
        assertTrue("the tab of goods sold", Screens.shows(storage, "已售出"));
        assertTrue("a stored item", Screens.waitFor(() -> Screens.shows(storage, "Nike Air Zoom 跑鞋")));
    }
}
