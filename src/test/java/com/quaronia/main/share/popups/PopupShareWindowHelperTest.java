/*
 * Shares a post from its detail page in two ways, against the stub server and with native
 * graphics. Each test logs in and builds the main screen so the launch config naming the share
 * channels loads. It then routes a post link, builds the detail page from the intent the router
 * started, and taps the share button, accepting the publishing terms once if asked. In one test
 * the "Friends in the app" channel leads to a user picker whose result is handed back to the post,
 * and the share dialog's send must put a card linking to the post into the chat with user 1004. In
 * the other, the WeChat channel must send an intent to the package Phone.WECHAT, which
 * Phone.WeChatApp answers by starting WXEntryActivity.
 */
package com.quaronia.main.share.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.activities.ShowDetailListActivity_;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.privacy.dialog.PublishInfoDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import start.Phone;
import start.Screens;
import stubserver.ShareRoutes;
import stubserver.StubServer;

/**
 * A post's share button captures the post's picture into a share card and opens the share sheet; "User" picks
 * a followed user and sends them the post in a chat, or "WeChat" sends it through the phone's WeChat. (Real graphics: the picture is decoded into a reused bitmap.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupShareWindowHelperTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPostIsSharedToAFollowedUserInAChat() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.logIn("13800000002");
        long me = StubServer.store().uidOfMobile("13800000002");
        // the main screen loads the app's launch config, which names each kind of post's share channels
        Robolectric.buildActivity(MainActivity_.class).setup();
        // The post page is opened only once channel types for the detail platform are known, so
        // the share tap sees them.
        assertTrue("the share channels are configured", Screens.waitFor(() -> SharePlatforms.getShareChannelTypes(SharePlatforms.Platform.TAG_DETAIL, null) != null));
        // Clears the screens that the log-in and the main screen started, so next() returns the
        // one the router starts for the post link.
        shadowOf(app).clearNextStartedActivities();
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/show/5001"), app);
        // The controller is kept so the post page can be paused, stopped, restarted and resumed
        // around the picker, as when another screen covers it.
        ActivityController<ShowDetailListActivity_> post = Robolectric.buildActivity(ShowDetailListActivity_.class, next());
        Activity detail = post.setup().get();
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(detail, "新到的 Nike 跑鞋")));

        // the share button over the post's picture; the first share asks to agree to the terms of publishing,
        // then the share goes on
        assertEquals(View.VISIBLE, Screens.view(detail, R.id.iv_top_right).getVisibility());
        Screens.view(detail, R.id.iv_top_right).performClick();
        Screens.idle(500);
        for (Fragment terms : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (terms instanceof PublishInfoDialog) {
                terms.requireView().findViewById(R.id.btn_ok).performClick();
                Screens.idle(500);
                Screens.view(detail, R.id.iv_top_right).performClick();
            }
        }
        assertTrue("the share sheet opens once the post's picture is in its card", Screens.waitFor(() -> channels() != null));
        tap(channels(), "Friends in the app");

        Intent pickIntent = next();
        assertEquals(CommentConnectUserActivity_.class.getName(), pickIntent.getComponent().getClassName());
        post.pause().stop();
        Activity pick = Robolectric.buildActivity(CommentConnectUserActivity_.class, pickIntent).setup().get();
        ListView friends = Screens.view(pick, R.id.my_friends_listView);
        assertTrue("the users I follow", Screens.waitFor(() -> Screens.shows(pick, "跑者老王")));
        for (int i = 0; i < friends.getChildCount(); i++) {
            if (rowShows(friends.getChildAt(i), "跑者老王")) {
                // Child indices count only the drawn rows, so the adapter position adds the first
                // visible position: with first visible 3 and i 1, position 4 is clicked.
                int position = friends.getFirstVisiblePosition() + i;
                friends.performItemClick(friends.getChildAt(i), position, friends.getItemIdAtPosition(position));
                break;
            }
        }
        assertTrue("the picked user is handed back", Screens.waitFor(pick::isFinishing));
        // Robolectric does not deliver the picker's result by itself, so it is passed to the post
        // page together with the intent that started the picker.
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        post.restart().resume();

        DialogPhotoShareFragment[] dialog = new DialogPhotoShareFragment[1];
        // The fragment found is kept in a one-element array from inside the lambda. The check also
        // needs the fragment's view, since the send button is looked up in it.
        assertTrue("the share dialog", Screens.waitFor(() -> (dialog[0] = shareDialog((FragmentActivity) detail)) != null && dialog[0].getView() != null));
        dialog[0].requireView().findViewById(R.id.btn_send).performClick();
        assertTrue("the post is sent in the chat", Screens.waitFor(() -> ShareRoutes.sharedTo(me, 1004).stream().anyMatch(card -> linksTo(card, "/show/5001"))));
    }

    @Test
    public void aPostIsSharedToWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.logIn("13800000002");
        Robolectric.buildActivity(MainActivity_.class).setup();
        assertTrue("the share channels are configured", Screens.waitFor(() -> SharePlatforms.getShareChannelTypes(SharePlatforms.Platform.TAG_DETAIL, null) != null));
        shadowOf(app).clearNextStartedActivities();
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/show/5001"), app);
        Activity detail = Robolectric.buildActivity(ShowDetailListActivity_.class, next()).setup().get();
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(detail, "新到的 Nike 跑鞋")));
        Screens.view(detail, R.id.iv_top_right).performClick();
        Screens.idle(500);
        for (Fragment terms : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (terms instanceof PublishInfoDialog) {
                terms.requireView().findViewById(R.id.btn_ok).performClick();
                Screens.idle(500);
                Screens.view(detail, R.id.iv_top_right).performClick();
            }
        }
        assertTrue("the share sheet", Screens.waitFor(() -> channels() != null));
        tap(channels(), "WeChat");

        // the WeChat SDK sends the message to the phone's WeChat, which sends it and answers the app's entry
        Intent toWeChat = next();
        assertEquals(Phone.WECHAT, toWeChat.getComponent().getPackageName());
        // The command type extra marks the intent as a send-message request to WeChat; 0 is the
        // default returned when the extra is missing.
        assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, toWeChat.getIntExtra("_wxapi_command_type", 0));
        Robolectric.buildActivity(Phone.WeChatApp.class, toWeChat).setup();
        assertEquals(WXEntryActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Whether the chat's share card links to the page. */
    private static boolean linksTo(String card, String path) {
        try {
            // The card is JSON whose display1 object holds a link, and only the link's path is
            // compared, so host and query play no part. Unparseable text or a missing key gives
            // false.
            return Uri.parse(new JSONObject(card).getJSONObject("display1").getString("link")).getPath().equals(path);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Returns the intent of the next started activity, failing the test if none arrives.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        // Once found, the intent is kept: the short-circuit stops further calls to
        // getNextStartedActivity, which would take the next intent off the queue if the condition
        // were checked again.
        assertTrue("a screen is started", Screens.waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The share sheet's channel list, when its window is on screen. */
    private static RecyclerView channels() {
        // Every window's root is searched, since the share sheet lives in a window of its own. A
        // list that exists but is not shown does not count, and null means no sheet yet.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View list = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.share_list_view);
            if (list != null && list.isShown()) return (RecyclerView) list;
        }
        return null;
    }

    /** A finger's tap on the channel that reads the text. */
    private static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (text.contentEquals(((TextView) item.findViewById(R.id.text)).getText())) {
                // getLeft and getTop are relative to the list, the coordinate space its touch
                // events use; an item at left 0 and 200 wide is tapped at x 100.
                float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down and an up 50 ms apart at one point let the list see a tap on the item.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Reached only when no drawn channel item's text equals the label.
        throw new AssertionError("no channel " + text);
    }

    /**
     * Searches the row and its descendants depth-first for a TextView whose text contains the
     * given text, so a partial match counts.
     */
    private static boolean rowShows(View row, String text) {
        if (row instanceof TextView) return ((TextView) row).getText().toString().contains(text);
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                if (rowShows(((android.view.ViewGroup) row).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static DialogPhotoShareFragment shareDialog(FragmentActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Looks only one level down, among the child fragments of each top-level fragment, and
            // returns the first share dialog found.
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogPhotoShareFragment) return (DialogPhotoShareFragment) child;
            }
        }
        return null;
    }
}
