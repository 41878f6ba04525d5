package com.quaronia.main.main.fragment;

import static org.junit.Assert.assertTrue;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.MainActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The trading board tab (the launch config names it): its tap shows the server's trading activities. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradingTabFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theTradingTabShowsTheActivities() {
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue("the tab", Screens.waitFor(() -> Screens.shows(main, "交易")));
        Screens.view(main, R.id.btnTabTrading).performClick();
        assertTrue("an activity", Screens.waitFor(() -> Screens.shows(main, "潮玩提货卡")));
        assertTrue("its deals", Screens.shows(main, "成交 30 笔"));
        main.finish();
    }
}
