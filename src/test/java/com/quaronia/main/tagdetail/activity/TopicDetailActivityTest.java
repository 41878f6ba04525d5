/*
 * Opens a topic from its link, with the topic's name URL-encoded in the tag_name query, and checks
 * that the topic's head and its posts arrive while a post not on the topic stays absent.
 */
package com.quaronia.main.tagdetail.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A topic's link opens the topic: its head and the server's posts on it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopicDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theTopicLinkShowsThePostsOnTheTopic() {
        Activity topic = Screens.open("/topic?tag_name=%E8%A1%97%E6%8B%8D");
        assertTrue(topic instanceof TopicDetailActivity);
        assertTrue("the topic", Screens.waitFor(() -> Screens.shows(topic, "关于街拍的分享")));
        // The head and the posts are waited on apart, since each may arrive at its own time; the
        // third post is then checked at once.
        assertTrue("a post on it", Screens.waitFor(() -> Screens.shows(topic, "新到的 Nike 跑鞋")));
        assertTrue("the other post", Screens.shows(topic, "周末逛街"));
        // Checked only after the posts have shown, so its absence means it was left out, not that
        // it had yet to load.
        assertTrue("not on it", !Screens.shows(topic, "今天的插画练习"));
    }
}
