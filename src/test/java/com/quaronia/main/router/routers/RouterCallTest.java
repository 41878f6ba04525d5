/*
 * Checks two routes directly, with no screen started. RouterCall must match its path in both site
 * links and app links and build a dial intent from the number. RouteSneakerRecommendList must copy
 * its query parameters into the intent's extras.
 */
package com.quaronia.main.router.routers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uri routing: a route matches its path pattern in site links and app links, and builds the screen's intent. */
@RunWith(RobolectricTestRunner.class)
public class RouterCallTest {

    @Test
    public void theCallRouteMatchesItsPathOnlyAndOpensTheDialerWithTheNumber() {
        RouterCall route = new RouterCall();
        assertTrue(route.isMatched(Uri.parse("http://www.example.com/call?tel=10086")));
        assertTrue("an app link's host is its first path segment", route.isMatched(Uri.parse("nice://call?tel=10086")));
        // "/call/more" fails because the pattern is anchored at the end, and "/recall_x" fails
        // too, so a route matches only its own whole segment.
        assertFalse("the pattern is anchored at the end", route.isMatched(Uri.parse("http://www.example.com/call/more")));
        assertFalse(route.isMatched(Uri.parse("http://www.example.com/recall_x")));

        // The tel query parameter becomes the dial data: tel=10086 gives "tel:10086".
        Intent intent = route.handle(Uri.parse("http://www.example.com/call?tel=10086"));
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getData().toString());
    }

    @Test
    public void theRecommendListIsTitledByItsTitleAndTakesItsSource() {
        RouteSneakerRecommendList route = new RouteSneakerRecommendList();
        // handle is called only after a listener that returns the application has been set on the
        // route.
        route.setRouterListener(RuntimeEnvironment::getApplication);
        Intent intent = route.handle(Uri.parse("http://www.example.com/sneaker_recommendList?sneaker_id=1&title=Picks&source=home"));
        assertEquals("Picks", intent.getStringExtra("title"));
        assertEquals("home", intent.getStringExtra("source"));
    }
}
