package com.quaronia.main.tagdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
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

/** A tag's link opens the tag's page: the server's tag and the posts that carry it; a brand tag's header names and follows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TagDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theTagLinkShowsThePostsWithTheTag() {
        Activity tag = Screens.open("/tagdetail?tag_id=4&tag_type=custom&tag_name=%E6%8F%92%E7%94%BB");
        assertTrue(tag instanceof TagDetailActivity);
        assertTrue("a post with the tag", Screens.waitFor(() -> Screens.shows(tag, "新画的海边")));
        assertTrue("the other one", Screens.shows(tag, "今天的插画练习"));
        assertTrue("the header counts them", Screens.shows(tag, "2 photos"));
    }

    @Test
    public void aBrandTagsHeaderShowsAndFollowsItsName() {
        Screens.logIn("13800000002");
        Activity tag = Screens.open("/tagdetail?tag_id=1&tag_type=brand&tag_name=Nike");
        // the title bar reads the link's name at once; the header with its follow button comes with the tag's answer
        assertTrue("the header's follow button", Screens.waitFor(() -> tag.findViewById(R.id.tv_follow) != null));
        assertTrue("the tag's name in the header", Screens.waitFor(() -> Screens.withText(tag.getWindow().getDecorView(), "Nike") != null));
        assertNull("not its type", Screens.withText(tag.getWindow().getDecorView(), "brand"));
        Screens.view(tag, R.id.tv_follow).performClick();
        // the follow goes to the server on the app's workers (as the log-in's work does) before the person leaves
        assertTrue("the follow is sent", Screens.waitFor(Screens::workersIdle));
        tag.finish();
        // the server now counts the user as a follower of the tag it was sent
        Activity again = Screens.open("/tagdetail?tag_id=1&tag_type=brand&tag_name=Nike");
        assertTrue("followed", Screens.waitFor(() -> again.findViewById(R.id.tv_follow) != null
                && again.getString(R.string.followed).contentEquals(((TextView) again.findViewById(R.id.tv_follow)).getText())));
    }

    @Test
    public void aTurnedTagPageStaysOnceInThePageStack() {
        // the pages of earlier tests (left open, not finished) stay in the stack: start from an empty one
        SceneModuleConfig.clear();
        Intent intent = TagDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .setTagId(4).setTagName("插画").setTagType("custom").get();
        ActivityController<TagDetailActivity_> screen = Robolectric.buildActivity(TagDetailActivity_.class, intent).setup();
        // the tag page's module is on top; the one under it is where the person came from
        String cameFrom = SceneModuleConfig.getLastModule();
        screen.recreate();
        assertEquals("the page under the turned tag page", cameFrom, SceneModuleConfig.getLastModule());
        screen.pause().stop().destroy();
    }
}
