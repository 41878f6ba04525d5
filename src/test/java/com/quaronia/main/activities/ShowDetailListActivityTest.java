/*
 * Opens posts through /show/<id> links and checks what the post screen does with the stub server's
 * data. Post 5001 shows its author, comments and replies. Video post 5007 plays its clip by
 * itself, opens a player on tap and reports the seconds watched when stopped. The logged-in tests
 * cover the follow button's absence, publishing a comment past the terms dialog, and a long press
 * that must not start a reply. The last test builds a picture strip directly to check its scroll
 * guide, using find to search a view tree for the first view of a type.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aliyun.player.IPlayer;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.MultipleImgTagView;
import com.quaronia.main.helpers.events.ShowStateEvent;
import com.quaronia.main.privacy.dialog.PublishInfoDialog;
import com.quaronia.main.views.GuideScrollToSeeMore;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.main.video.ui.VideoShowPlayActivity;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** A post's link opens the post: the server's post, its author and its comments with their replies; a video post's clip starts by itself, its tap opens its player and its stop reports the time watched; a logged-in user comments on it; a turn of its pictures takes their scroll guide away. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShowDetailListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theShowLinkShowsThePostAndItsComments() {
        Activity post = Screens.open("/show/5001");
        assertTrue(post instanceof ShowDetailListActivity);
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "新到的 Nike 跑鞋")));
        assertTrue("its author", Screens.shows(post, "阿林"));
        // Comments and replies are awaited one by one rather than read once after the post shows.
        assertTrue("a comment", Screens.waitFor(() -> Screens.shows(post, "好看！哪里买的？")));
        assertTrue("its reply", Screens.waitFor(() -> Screens.shows(post, "App 里就有")));
    }

    @Test
    public void aVideoPostsTapOpensItsPlayer() {
        Activity post = Screens.open("/show/5007");
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "夜跑的一段视频")));
        // click_view is tapped directly; the test only expects the player to be the next activity
        // started.
        Screens.view(post, R.id.click_view).performClick();
        assertTrue("the player", Screens.started() instanceof VideoShowPlayActivity);
    }

    @Test
    public void aVideoPostsClipStartsByItself() {
        Activity post = Screens.open("/show/5007");
        // The null check comes first because the render view may not exist yet. The cover is
        // compared against VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue("the clip plays, its time in place of its cover", Screens.waitFor(() -> post.findViewById(R.id.videoRenderView) != null
                && Screens.<AliyunRenderView>view(post, R.id.videoRenderView).getPlayerState() == IPlayer.started
                && Screens.view(post, R.id.img_video_tag_cover_pic).getVisibility() != View.VISIBLE));
    }

    @Test
    public void aStoppedClipReportsTheTimeWatched() {
        Activity post = Screens.open("/show/5007");
        assertTrue("the clip plays", Screens.waitFor(() -> post.findViewById(R.id.videoRenderView) != null
                && Screens.<AliyunRenderView>view(post, R.id.videoRenderView).getPlayerState() == IPlayer.started));
        // Idling gives the clip about three seconds of watched time before it is stopped, since
        // idle takes milliseconds, as its use with the long-press timeout below shows.
        Screens.idle(3000);
        // leaving the post stops its clip
        EventBus.getDefault().post(new ShowStateEvent(null));
        assertTrue("a report", Screens.waitFor(() -> !StubServer.store().watchesOf(9001).isEmpty()));
        // watchesOf(9001) holds the reports as strings, and only the first one is parsed.
        float watched = Float.parseFloat(StubServer.store().watchesOf(9001).get(0));
        // For example, after the three-second idle a report of about 3.0 passes, while 15, the
        // clip's full length, or anything up to 1 fails.
        assertTrue("the seconds watched, not the clip's 15: " + watched, watched > 1 && watched < 15);
    }

    @Test
    public void aFollowedAuthorIsNotOfferedFollow() {
        Screens.logIn("13800000002");
        Activity post = Screens.open("/show/5001");
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "新到的 Nike 跑鞋")));
        // The English label is matched, so the check also depends on the screen's language.
        assertFalse("no follow button", Screens.shows(post, "Follow"));
    }

    @Test
    public void aCommentIsPublishedOnThePost() {
        Screens.logIn("13900000009");
        long me = StubServer.store().uidOfMobile("13900000009");
        Activity post = Screens.open("/show/5001");
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "新到的 Nike 跑鞋")));
        ((EditText) Screens.view(post, R.id.commentInput)).setText("颜色真好看");
        Screens.view(post, R.id.btnPublishComment).performClick();
        // The idle lets the terms dialog, if the screen raises one, be added before the fragments
        // are inspected.
        Screens.idle(500);
        // The first publish asks to agree to the terms of publishing; then the comment goes.
        for (Fragment terms : ((FragmentActivity) post).getSupportFragmentManager().getFragments()) {
            if (terms instanceof PublishInfoDialog) {
                terms.requireView().findViewById(R.id.btn_ok).performClick();
                // The publish is clicked again after agreeing, since the first click only raised
                // the terms. With no terms dialog the loop does nothing, and the first click's
                // send stands.
                Screens.view(post, R.id.btnPublishComment).performClick();
            }
        }
        // Checked in the server's store by post, author and text, not on the screen.
        assertTrue("the comment is on the post", Screens.waitFor(() -> StubServer.store().hasComment(5001, me, "颜色真好看")));
    }

    @Test
    public void aLongPressOnACommentStartsNoReply() {
        Screens.logIn("13900000009");
        Activity post = Screens.open("/show/5001");
        assertTrue("a comment", Screens.waitFor(() -> Screens.shows(post, "好看！哪里买的？")));
        EditText input = Screens.view(post, R.id.commentInput);
        // The hint is saved because a reply changes it, so an unchanged hint afterwards shows no
        // reply began.
        CharSequence hint = input.getHint();
        // a finger held on the comment past the long-press time, then lifted
        Rect r = new Rect();
        // The global visible rect gives the comment's position on screen, and the assert fails if
        // the comment is not visible.
        assertTrue(Screens.withText(post.getWindow().getDecorView(), "好看！哪里买的？").getGlobalVisibleRect(r));
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        // The source is set to touchscreen so the event is handled as a finger touch.
        press.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        post.getWindow().getDecorView().dispatchTouchEvent(press);
        // With the looper paused, the pending long-press callback fires only once the clock passes
        // its timeout, hence the idle of 200 ms beyond it.
        Screens.idle(ViewConfiguration.getLongPressTimeout() + 200);
        // The lift keeps the press's down time, so the two events form one gesture.
        MotionEvent lift = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        lift.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        post.getWindow().getDecorView().dispatchTouchEvent(lift);
        Screens.idle(1000);
        // a tap replies to the comment (first asking to agree to the terms of publishing); the long press doesn't
        for (Fragment terms : ((FragmentActivity) post).getSupportFragmentManager().getFragments()) {
            assertFalse("no terms of publishing", terms instanceof PublishInfoDialog);
        }
        assertEquals("no reply hint", hint, input.getHint());
    }

    @Test
    public void aPageTurnTakesTheScrollGuideAway() {
        Activity post = Screens.open("/show/5001");
        // The strip is built directly on the post's context, outside the post's list, with its own
        // view pool.
        MultipleImgTagView pictures = new MultipleImgTagView(post, null, new MultipleImgTagView.SingleViewRecyclerViewPool());
        Show show = new Show();
        // Two blank images make a multi-picture strip, which is what shows the guide.
        show.images = Arrays.asList(new Image(), new Image());
        pictures.setData(show);
        assertTrue("the guide on the two pictures", find(pictures, GuideScrollToSeeMore.class) != null);
        // scrollToPosition jumps to the second picture without a fling, and the idle after it lets
        // the pager's listeners run.
        find(pictures, RecyclerViewPager.class).scrollToPosition(1);
        Screens.idle(500);
        assertNull("no guide after the turn", find(pictures, GuideScrollToSeeMore.class));
    }

    /**
     * A depth-first search that returns the view itself when it matches, otherwise the first match
     * among its descendants in child order, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
