/*
 * Builds VideoListActivity_ from its generated intent with Robolectric and waits for an author's
 * name to appear. The second test logs in first, then checks that the follow button on that
 * author's video item shows the profile_follow_fans drawable. followIcon finds the icon by
 * climbing from the author's text to the enclosing VideoItemView.
 */
package com.quaronia.main.discovery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.VideoItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The video list asks the server for the hot videos and shows the newest one's author first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theVideoListShowsTheHotVideos() {
        Intent intent = VideoListActivity_.intent(RuntimeEnvironment.getApplication()).get();
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached before the polling starts.
        Activity list = Robolectric.buildActivity(VideoListActivity_.class, intent).setup().get();
        assertTrue("the newest video's author", Screens.waitFor(() -> Screens.shows(list, "跑者老王")));
    }

    @Test
    public void anAuthorWhoFollowsYouShowsTheFollowBackIcon() {
        // 跑者老王 follows 阿林, who does not follow him
        Screens.logIn("13800000001");
        Intent intent = VideoListActivity_.intent(RuntimeEnvironment.getApplication()).get();
        Activity list = Robolectric.buildActivity(VideoListActivity_.class, intent).setup().get();
        assertTrue("the newest video's author", Screens.waitFor(() -> Screens.shows(list, "跑者老王")));
        // The drawable is compared as a resource id. followIcon gives 0 when no drawable is set,
        // so a missing icon fails the comparison.
        assertEquals("the follow-back icon", R.drawable.profile_follow_fans, followIcon(list));
    }

    /** The resource of the follow button's icon on the author's video. */
    private static int followIcon(Activity list) {
        // Starts from the first view showing the author's name. The loop stops at the first
        // VideoItemView ancestor or when the parents run out.
        View item = Screens.withText(list.getWindow().getDecorView(), "跑者老王");
        while (item != null && !(item instanceof VideoItemView)) item = (View) item.getParent();
        ImageView icon = item.findViewById(R.id.btn_follow).findViewById(R.id.iv_follow);
        // shadowOf on the drawable returns the resource id it was created from, which is what the
        // test compares.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
