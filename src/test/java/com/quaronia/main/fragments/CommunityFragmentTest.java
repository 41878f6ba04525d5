/*
 * Drives the community screens opened through the discover link. It covers the discover feed and a
 * tag channel once the launch config is fetched, and, for a logged-in user, the follow feed's
 * posts, lives and replays and the publish button. Helpers walk the fragment tree depth first
 * through each child fragment manager to find the follow feed's list or a named channel's page.
 * They read list items by asking the adapter for every item's view, so a match does not depend on
 * what is scrolled into view.
 */
package com.quaronia.main.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.fragments.DiscoverItemFragment;
import com.quaronia.main.privacy.dialog.PublishInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import channel.ChannelRepository;

import start.Screens;

/** The community tab: its link opens the main screen, whose feeds show the server's posts; the follow feed only those of followed users, after
 * their lives; a tag's channel only its tag's posts, a tap on one opening it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommunityFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theDiscoverFeedShowsThePosts() {
        // the app's start has the launch config, which names the discover page's channels (the page reads them once,
        // as it opens: a link opened before the config came shows no channel)
        LaunchConfigManager.fetchLaunchConfig(RuntimeEnvironment.getApplication(), null);
        assertTrue("the channels", Screens.waitFor(() -> !ChannelRepository.getInstance().getChannels().isEmpty()));
        Activity main = Screens.open("/discover_subcontent");
        assertTrue(main instanceof MainActivity);
        // The post, author and channel texts come from the stub server's seed and config.
        assertTrue("a post", Screens.waitFor(() -> Screens.shows(main, "夜跑的一段视频")));
        assertTrue("its author", Screens.shows(main, "跑者老王"));
        assertTrue("a channel", Screens.shows(main, "插画"));
    }

    @Test
    public void aTagChannelShowsItsPostsAndATapOpensOne() {
        LaunchConfigManager.fetchLaunchConfig(RuntimeEnvironment.getApplication(), null);
        assertTrue("the channels", Screens.waitFor(() -> !ChannelRepository.getInstance().getChannels().isEmpty()));
        Activity main = Screens.open("/discover_subcontent");
        // Channel tabs render asynchronously from the config, so the tab is polled before it is
        // clicked.
        assertTrue("the channel", Screens.waitFor(() -> Screens.withText(main.getWindow().getDecorView(), "街拍") != null));
        Screens.withText(main.getWindow().getDecorView(), "街拍").performClick();
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        // One-element arrays let the waitFor lambdas hand out what they found, since locals
        // captured by a lambda must be effectively final.
        View[] post = new View[1];
        assertTrue("its post", Screens.waitFor(() -> (post[0] = channelPost(fm, "街拍", "周末逛街")) != null));
        // channelPost stops at the matching page, so null here means that page holds no such text.
        assertTrue("not another tag's", channelPost(fm, "街拍", "今天的插画练习") == null);
        post[0].performClick();
        assertTrue("the post opens", Screens.started() instanceof ShowDetailListActivity);
    }

    @Test
    public void theFollowFeedShowsOnlyFollowedUsersPosts() {
        Screens.logIn("13800000002");
        Activity opened = Screens.open("/discover_subcontent");
        // The log-in goes on to the main screen on its first tab; when that start comes late, the link's screen is next.
        Activity main = opened.getIntent().getIntExtra("tabIndex", -1) == MainFragment.getCommunityTabIndex() ? opened : Screens.started();
        AbsListView[] follow = new AbsListView[1];
        assertTrue("the follow feed", Screens.waitFor(() ->
                (follow[0] = feed(((FragmentActivity) main).getSupportFragmentManager())) != null && lists(follow[0], "周末夜跑 10 公里")));
        assertTrue("another followed user's post", lists(follow[0], "新到的 Nike 跑鞋"));
        // A post by a user who is not followed must appear in no adapter item, whether on screen
        // or not.
        assertTrue("not followed", !lists(follow[0], "新画的海边"));
    }

    @Test
    public void theFollowFeedShowsFollowedUsersLiveAndReplay() {
        Screens.logIn("13800000002");
        Activity opened = Screens.open("/discover_subcontent");
        Activity main = opened.getIntent().getIntExtra("tabIndex", -1) == MainFragment.getCommunityTabIndex() ? opened : Screens.started();
        AbsListView[] follow = new AbsListView[1];
        assertTrue("the followed user's live", Screens.waitFor(() ->
                (follow[0] = feed(((FragmentActivity) main).getSupportFragmentManager())) != null && lists(follow[0], "夜跑直播：城市夜景")));
        assertTrue("its replay", lists(follow[0], "新鞋开箱回放"));
        // A replay by a user who is not followed must stay out of the follow feed's items.
        assertTrue("not a live of a user not followed", !lists(follow[0], "画画直播回放"));
    }

    @Test
    public void aFingerOnThePublishButtonReachesIt() {
        Screens.logIn("13800000002");
        Activity opened = Screens.open("/discover_subcontent");
        Activity main = opened.getIntent().getIntExtra("tabIndex", -1) == MainFragment.getCommunityTabIndex() ? opened : Screens.started();
        // getGlobalVisibleRect fills r and returns false while the button has no visible area, so
        // the wait ends only when there is a place to touch.
        Rect r = new Rect();
        assertTrue("the publish button shows with an area", Screens.waitFor(() ->
                main.findViewById(R.id.iv_publish_btn) != null && main.findViewById(R.id.iv_publish_btn).getGlobalVisibleRect(r)));
        // a new user, who has agreed to neither the privacy terms nor the publish terms (earlier tests of this JVM may have)
        com.quaronia.utils.storage.LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", false);
        com.quaronia.utils.storage.LocalDataPrvdr.set("key_privacy_publish_info_agree", false);
        View root = main.getWindow().getDecorView();
        // DOWN and UP go through the decor view at the button's centre, 50 ms apart, so any parent
        // that intercepts touches takes part, which performClick would skip.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // a new user's first publish asks to agree to the publish terms
        assertTrue("the publish terms", Screens.waitFor(() -> {
            // The terms dialog is a fragment, so polling the activity's fragments finds it once
            // its transaction has run.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishInfoDialog) return true;
            }
            return false;
        }));
    }

    /** The follow feed's list. */
    private static AbsListView feed(FragmentManager fm) {
        // Each fragment is checked, then its child fragments; the first ShowFeedFragmentV2 with a
        // view ends the search with whatever list listIn finds in it.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShowFeedFragmentV2 && f.getView() != null) return listIn(f.getView());
            AbsListView in = feed(f.getChildFragmentManager());
            if (in != null) return in;
        }
        return null;
    }

    /** The text's view in the named channel's page, or null. */
    private static View channelPost(FragmentManager fm, String channel, String text) {
        for (Fragment f : fm.getFragments()) {
            // Arguments are read from every fragment, but only a DiscoverItemFragment whose
            // channel text equals the name and whose view exists counts.
            DiscoverChannelData.DiscoverChannel c = f.getArguments() == null ? null : f.getArguments().getParcelable(DiscoverItemFragment.CHANNEL);
            if (f instanceof DiscoverItemFragment && c != null && channel.equals(c.text) && f.getView() != null) {
                // The first matching page's lookup is returned as it is, null included, without
                // searching other pages.
                return Screens.withText(f.getView(), text);
            }
            View in = channelPost(f.getChildFragmentManager(), channel, text);
            if (in != null) return in;
        }
        return null;
    }

    private static AbsListView listIn(View v) {
        // Returns the view itself or the first list found depth first among its descendants; a
        // leaf that is no list yields null.
        if (v instanceof AbsListView) return (AbsListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView in = listIn(((ViewGroup) v).getChildAt(i));
            if (in != null) return in;
        }
        return null;
    }

    /** Whether an item of the list, on screen or not, reads the text. */
    private static boolean lists(AbsListView list, String text) {
        // Each item's view is built fresh with no recycled view, so items out of view are read
        // too; a list with no adapter gives false.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (reads(list.getAdapter().getView(i, null, list), text)) return true;
        }
        return false;
    }

    private static boolean reads(View v, String text) {
        // Matches any substring of a TextView's text, searching the view and its descendants depth
        // first.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (reads(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
