/*
 * Robolectric test of the buy route. After log-in it builds the main screen and routes the buy
 * link for goods 9001 through it. The started size picker must show size 42 at ¥829, and clicking
 * that size's row must start BuyDetailActivity. Two recursive helpers walk the view tree: one
 * matches exact text, and the other finds the size row that holds that text.
 */
package com.quaronia.main.shop.buysize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.buysize.views.BuySizeItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * Buying: the buy link, tapped on a screen, fetches the product's sizes and opens the size picker with their prices;
 * a tap on a size in stock goes on to the order page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuySizeActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theBuyLinkShowsTheSizesAndASizeGoesOnToTheOrder() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The route needs a live activity as its context, which is why the main screen was built
        // just before.
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/buy_picker_new/9001"), main);
        Activity sizes = Screens.started();
        assertTrue(sizes instanceof BuySizeActivity);
        assertTrue("a size", Screens.waitFor(() -> Screens.shows(sizes, "42")));
        assertTrue("its price", Screens.shows(sizes, "¥829"));
        // Cleared again so that the next recorded start is the one the row click causes, not the
        // picker that was just taken.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The whole BuySizeItemView found for 42 is clicked, not its text view, so the click lands
        // on the row.
        sizeRow(sizes.getWindow().getDecorView(), "42").performClick();
        assertEquals(BuyDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        sizes.finish();
        main.finish();
    }

    /**
     * Depth-first search of v and its descendants for a TextView whose text equals the given text
     * exactly, so "42" matches neither "420" nor "¥42".
     */
    private static boolean reads(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (reads(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The size picker's row that shows the size. */
    private static View sizeRow(View v, String size) {
        // A view counts as the row only if it is a BuySizeItemView and something inside it reads
        // the size exactly; the first such row in depth-first order is returned.
        if (v instanceof BuySizeItemView && reads(v, size)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = sizeRow(((ViewGroup) v).getChildAt(i), size);
                if (row != null) return row;
            }
        }
        // null is returned when no row in this subtree shows the size, so the caller goes on to
        // the next sibling.
        return null;
    }
}
