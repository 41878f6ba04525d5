package com.quaronia.main.data.enumerable;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show as the server sends it: its fields become the Show the feed binds, and it is written back as it came. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @Test
    public void theTipsReachBothTheFeedAndTheAdAndAreWrittenOnce() throws Exception {
        Show.Pojo pojo = LoganSquare.parse("{\"id\":7,\"type\":\"photo\",\"tips\":\"Sponsored\",\"is_advert\":1}",
                Show.Pojo.class);
        Show show = Show.valueOf(pojo);
        assertEquals("the feed row's title", "Sponsored", show.feedTips);
        assertEquals("the ad's tip", "Sponsored", show.adTip);

        String written = LoganSquare.serialize(pojo);
        assertEquals(written, written.indexOf("\"tips\""), written.lastIndexOf("\"tips\""));
        assertEquals("Sponsored", LoganSquare.parse(written, Show.Pojo.class).feedTips);
    }
}
