/*
 * Opens a sneaker's comment page by its route and waits for the publish-comment button to be
 * shown. It then presses back and waits for the activity to start finishing. Screens.serve and
 * Screens.stop bracket the test.
 */
package com.quaronia.main.shop.detail;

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

/** A sneaker's comments: the page keeps its comment bar at the bottom, and back leaves it while no comment is written. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopSkuCommentActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void backLeavesTheComments() {
        Activity comments = Screens.open("/sneaker_allcomments?sneaker_id=9001");
        assertTrue(comments instanceof ShopSkuCommentActivity);
        assertTrue("the comment bar", Screens.waitFor(() -> Screens.view(comments, R.id.btnPublishComment).isShown()));
        // onBackPressed is called directly with no comment typed, so only the page's path for an
        // empty draft is exercised.
        comments.onBackPressed();
        assertTrue("the page closes", Screens.waitFor(comments::isFinishing));
    }
}
