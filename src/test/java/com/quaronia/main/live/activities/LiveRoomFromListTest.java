package com.quaronia.main.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.LiveDiscoverRepository;
import com.quaronia.main.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import giftresource.AnimationDurationHelper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import livepage.LiveFeedPage;
import start.Screens;
import stubserver.LiveRoutes;
import stubserver.StubServer;

/** A live opened from the live list (the list's lives handed to the room): the room shows the fetched live, a sent
 * comment shows in its list, another viewer's comment comes over the message socket, and the one-tap gift and a gift
 * of the full panel are paid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomFromListTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // Frames come each 16 ms as on a phone (and in the start): the room's pager makes its views on a frame,
        // after the live's answer may have come.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /** Logs in, loads the live list as its page does and taps its first live. */
    private static Activity openFromList() {
        Screens.logIn("13800000002");
        List<Live> lives = new ArrayList<>();
        LiveDiscoverRepository.loadFeed("discover", "live/discover", "{}", "", new LiveDiscoverRepository.TimelineCallback() {
            @Override
            public void onPageLoaded(LiveFeedPage page, String nextKey, String realNextKey) {
                for (DiscoverItemData item : page.items) lives.add((Live) item.value);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, null, false);
        assertTrue("the live list", Screens.waitFor(() -> !lives.isEmpty()));
        LiveDiscoverChannelItem channel = new LiveDiscoverChannelItem("Live", "/live/discover", "{}");
        Router.handleUrlWithContext(Router.discoverLiveChannelUri(lives.get(0), lives, "discover", channel, ""),
                RuntimeEnvironment.getApplication());
        Activity room = Screens.started();
        assertTrue(room instanceof NiceLiveActivityV3);
        return room;
    }

    @Test
    public void theRoomShowsTheLiveTakesACommentAndTheOneTapGift() {
        Activity room = openFromList();
        assertTrue("the fetched live's audience", Screens.waitFor(() -> Screens.shows(room, "23 viewers")));
        View publish = Screens.view(room, R.id.btnPublishComment);
        Screens.view(room, R.id.btn_live_comment).performClick();
        assertTrue(Screens.waitFor(publish::isShown));
        ((EditText) ((View) publish.getParent().getParent()).findViewById(R.id.commentInput)).setText("主播好厉害");
        publish.performClick();
        RecyclerView comments = Screens.view(room, R.id.live_comment_lv);
        assertTrue("the sent comment in the room", Screens.waitFor(() -> Screens.shows(comments, "主播好厉害")));
        View gift = Screens.view(room, R.id.single_gift);
        // it pays from the balance the room loaded as it opened (while none is known it asks for a recharge)
        TextView balance = Screens.view(room, R.id.live_gift_layout).findViewById(R.id.account_balance);
        assertTrue("the balance", Screens.waitFor(() -> "120".contentEquals(balance.getText())));
        long now = SystemClock.uptimeMillis();
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the one-tap gift is paid", Screens.waitFor(() -> LiveRoutes.coins(1002) == 119));
    }

    @Test
    public void theGiftPanelSendsOnceTheAnimationIsDownloaded() {
        Activity room = openFromList();
        assertTrue(Screens.waitFor(() -> Screens.shows(room, "23 viewers")));
        Screens.view(room, R.id.btn_live_gift).performClick();
        ViewPager pages = Screens.view(room, R.id.live_gift_layout).findViewById(R.id.viewpager);
        assertTrue("the panel's gifts", Screens.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0));
        // its first gift (小红花, 1 coin) is selected; the room has downloaded its animation (gift/resource's file)
        assertTrue(Screens.waitFor(() -> AnimationDurationHelper.getInstance().isResourceValid("gift_11")));
        // and its balance has come (the panel asks for recharge while it reads 0)
        TextView balance = Screens.view(room, R.id.live_gift_layout).findViewById(R.id.account_balance);
        assertTrue("the balance", Screens.waitFor(() -> "120".contentEquals(balance.getText())));
        Screens.view(room, R.id.send_gift_layout).performClick();
        assertTrue("the panel's gift is paid", Screens.waitFor(() -> LiveRoutes.coins(1002) == 119));
    }

    @Test
    public void anotherViewersCommentComesOverTheMessageSocket() throws Exception {
        Activity room = openFromList();
        assertTrue(Screens.waitFor(() -> Screens.shows(room, "23 viewers")));
        assertTrue("the room's message socket", Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().stream().anyMatch(i -> "nice_socket_hand_shake_success".equals(i.getAction()))));
        // on another phone, Mia logs in by code and comments on the live
        post("account/regsend", "{\"mobile\":\"13800000003\"}");
        String login = post("account/login", "{\"mobile\":\"13800000003\",\"code\":\"" + StubServer.store().lastCode("13800000003") + "\"}");
        String token = login.replaceFirst("(?s).*\"token\":\"(\\w+)\".*", "$1");
        post("live/comment?token=" + token, "{\"lid\":" + ((NiceLiveActivityV3) room).currentLive.liveId + ",\"content\":\"Mia says hello\"}");
        RecyclerView comments = Screens.view(room, R.id.live_comment_lv);
        assertTrue("the other viewer's comment", Screens.waitFor(() -> Screens.shows(comments, "Mia says hello")));
    }

    @Test
    public void theListLinkCarriesALiveWhosePlayUrlHasAQuery() throws Exception {
        Live live = new Live();
        live.liveId = 7;
        live.user = new User();
        live.user.name = "Mia";
        live.playUrl = new PlayUrl();
        live.playUrl.hlsUrl = "http://cdn.example/7.m3u8?t=1&k=2";
        List<Live> lives = new ArrayList<>();
        lives.add(live);
        assertEquals(live.toJson(), Router.discoverLiveUri(live, lives).getQueryParameter("live0"));
    }

    /** A request of another phone to the API server; its answer. */
    private static String post(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + System.getProperty("app.api.local") + "/" + path))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }
}
