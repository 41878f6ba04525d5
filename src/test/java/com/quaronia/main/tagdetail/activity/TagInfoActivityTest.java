/*
 * Builds the older tag info page from its generated intent builder rather than from a link, then
 * checks what it shows once the server answers and how many list fragments it keeps after a
 * recreate. Screens starts serving before each test and stops after it, so both tests rely on that
 * order.
 */
package com.quaronia.main.tagdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The older tag info page asks the server for the tag's first page and shows its header and the posts that carry it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TagInfoActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theTagInfoPageShowsThePostsWithTheTag() {
        // The builder puts the tag's id, name and type string into the intent as extras, so the
        // page opens without going through Screens.open and its link.
        Intent intent = TagInfoActivity_.builder(RuntimeEnvironment.getApplication())
                .tagId(4).tagName("插画").tagType("undefined").get();
        // setup() drives the page to resumed; the posts come later from the server, so the first
        // check waits, and the second is only made after the first has shown.
        Activity info = Robolectric.buildActivity(TagInfoActivity_.class, intent).setup().get();
        assertTrue("a post with the tag", Screens.waitFor(() -> Screens.shows(info, "新画的海边")));
        assertTrue("the other one", Screens.shows(info, "今天的插画练习"));
    }

    @Test
    public void aTurnedScreenKeepsOneTagInfoPage() {
        Intent intent = TagInfoActivity_.builder(RuntimeEnvironment.getApplication())
                .tagId(4).tagName("插画").tagType("undefined").get();
        ActivityController<TagInfoActivity_> screen = Robolectric.buildActivity(TagInfoActivity_.class, intent).setup();
        // recreate() tears the activity down and builds it again as a configuration change does;
        // fragments restored from saved state and any the page adds again would both land in that
        // container, so exactly one with its id must remain.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.NiceFrameLayout01).count());
    }
}
