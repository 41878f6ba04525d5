/*
 * Opens the privacy page by its route as a logged-in user and waits until the server's settings
 * are drawn, spotting them by one setting's label. The page is a list of cards, and each card has
 * its own inner list of items with a checkbox. One test ticks the first item of the first card and
 * waits for the stub store to hold "yes" for that setting under user 1002. The other rebinds the
 * fourth item and checks that its checkbox shows the same state as before.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** Privacy settings: the link shows the server's setting cards, and a switch turned on is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyActivityV1Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSwitchTurnedOnIsSavedOnTheServer() {
        Screens.logIn("13800000002");
        Activity privacy = Screens.open("/sneaker_settingconfigprivacy");
        assertTrue(privacy instanceof PrivacyActivityV1);
        assertTrue("the server's setting", Screens.waitFor(() -> Screens.shows(privacy, "私密账号")));

        RecyclerView cards = Screens.view(privacy, R.id.recyclerView);
        // The inner list belongs to the first card's row, so it is read from that row's view.
        RecyclerView items = cards.getChildAt(0).findViewById(R.id.rv_item);
        items.getChildAt(0).findViewById(R.id.cb_value).performClick();
        assertTrue("saved on the server", Screens.waitFor(() -> "yes".equals(StubServer.store().setting(1002, "private_account"))));
    }

    @Test
    public void aSwitchKeepsItsStateWhenItsRowIsDrawnAgain() {
        Screens.logIn("13800000002");
        Activity privacy = Screens.open("/sneaker_settingconfigprivacy");
        assertTrue("the server's setting", Screens.waitFor(() -> Screens.shows(privacy, "允许所有人@我")));

        RecyclerView cards = Screens.view(privacy, R.id.recyclerView);
        RecyclerView items = cards.getChildAt(0).findViewById(R.id.rv_item);
        boolean shown = ((CheckBox) items.getChildAt(3).findViewById(R.id.cb_value)).isChecked();
        // notifyItemChanged(3) makes the adapter bind position 3 again; the 100 ms idle lets that
        // pass run before the checkbox is read back.
        items.getAdapter().notifyItemChanged(3);
        Screens.idle(100);
        assertEquals("the same state", shown, ((CheckBox) items.getChildAt(3).findViewById(R.id.cb_value)).isChecked());
    }
}
