/*
 * Builds MainActivity directly and taps the trading tab button. One test checks that the server's
 * trading activities show with their deal counts. The other checks that, once the server's only
 * page is shown, the list's adapter reports no further change. trading searches the fragment tree,
 * including nested child managers, for the TradingTabFragment that holds the list.
 */
package com.quaronia.main.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
        // The tab label appearing shows the tab bar is set up before its button is clicked.
        assertTrue("the tab", Screens.waitFor(() -> Screens.shows(main, "交易")));
        Screens.view(main, R.id.btnTabTrading).performClick();
        assertTrue("an activity", Screens.waitFor(() -> Screens.shows(main, "潮玩提货卡")));
        assertTrue("its deals", Screens.shows(main, "成交 30 笔"));
        main.finish();
    }

    @Test
    public void theLastPageIsNotLoadedAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue("the tab", Screens.waitFor(() -> Screens.shows(main, "交易")));
        Screens.view(main, R.id.btnTabTrading).performClick();
        assertTrue("an activity", Screens.waitFor(() -> Screens.shows(main, "潮玩提货卡")));
        // the server's one page ends the list: once shown, it is not asked for again
        int[] loads = {0};
        RecyclerView list = trading(main.getSupportFragmentManager()).getView().findViewById(R.id.recyclerView);
        // The observer is registered only after the first page shows, so that load is not counted;
        // any onChanged afterwards means the list changed again.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // The wait ends on the first change or after three seconds of wall time. Its result is
        // ignored because the assertion below decides.
        long until = System.currentTimeMillis() + 3000;
        Screens.waitFor(() -> loads[0] > 0 || System.currentTimeMillis() > until);
        assertEquals(0, loads[0]);
        main.finish();
    }

    /**
     * The search is depth-first: each fragment either matches or is searched through its child
     * fragment manager. It returns null when nothing matches, and the caller's getView would then
     * throw.
     */
    private static Fragment trading(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = f instanceof TradingTabFragment ? f : trading(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
