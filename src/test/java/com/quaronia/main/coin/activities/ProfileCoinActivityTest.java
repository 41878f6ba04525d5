package com.quaronia.main.coin.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** My coins: the link shows the user's coin balance from the server and the coin packs on sale. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileCoinActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLinkShowsTheBalanceAndThePacks() {
        Screens.logIn("13800000002");
        Activity coins = openAfterLogIn("/live_pay");
        assertTrue(coins instanceof ProfileCoinActivity);
        assertTrue("the balance", Screens.waitFor(() -> coins.findViewById(R.id.account_balance) != null
                && "120".contentEquals(((TextView) coins.findViewById(R.id.account_balance)).getText())));
        assertTrue("a coin pack", Screens.waitFor(() -> Screens.shows(coins, "980")));
    }

    /** Opens a link; the log-in screen's own next screen (the home) may come first, then the link's. */
    private static Activity openAfterLogIn(String path) {
        Activity screen = Screens.open(path);
        for (int i = 0; i < 2 && !(screen instanceof ProfileCoinActivity); i++) screen = Screens.started();
        return screen;
    }
}
