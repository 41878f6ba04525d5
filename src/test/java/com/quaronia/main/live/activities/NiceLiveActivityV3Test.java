package com.quaronia.main.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.live.fragments.StreamingBillDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.ChatRoutes;
import stubserver.LiveRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Watching a live: the link opens the living room from the server; a viewer's comment (typed in the box that comes up with
 * the keyboard; an empty one is not sent) and gift reach the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceLiveActivityV3Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aViewerSeesTheLiveCommentsAndSendsAGift() {
        Screens.logIn("13800000002");
        Screens.idle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity room = Screens.open("/video_live_player?lid=7001&user_id=1001&type=live");
        assertTrue(room instanceof NiceLiveActivityV3);
        assertTrue("the anchor and audience", Screens.waitFor(() -> Screens.shows(room, "阿林") && Screens.shows(room, "23")));
        View publish = Screens.view(room, R.id.btnPublishComment);
        assertFalse("no comment box before the tap", publish.isShown());
        Screens.view(room, R.id.btn_live_comment).performClick();
        // the app asks for the keyboard, and its comment box comes up above it
        assertTrue("the comment box", Screens.waitFor(publish::isShown));
        // The room's one comment box: the one a person types into is the one the room reads.
        EditText input = room.findViewById(R.id.commentInput);
        assertTrue("the comment box is the one shown", input.isShown());
        int before = ChatRoutes.liveComments(7001).size();
        publish.performClick();
        Screens.idle(1000);
        assertEquals("an empty comment is not sent", before, ChatRoutes.liveComments(7001).size());
        Screens.view(room, R.id.btn_live_comment).performClick();
        assertTrue(Screens.waitFor(publish::isShown));
        input.setText("主播好厉害");
        publish.performClick();
        assertTrue("the comment reaches the live", Screens.waitFor(() -> ChatRoutes.liveComments(7001).contains("主播好厉害")));
        // The room's one-tap gift (live/info's gift, 1 coin) is sent when the finger lifts.
        View gift = Screens.view(room, R.id.single_gift);
        // it pays from the balance the room loaded as it opened (while none is known it asks for a recharge)
        TextView balance = Screens.view(room, R.id.live_gift_layout).findViewById(R.id.account_balance);
        assertTrue("the balance", Screens.waitFor(() -> "120".contentEquals(balance.getText())));
        assertTrue("the room's gift", gift.getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the gift is paid from the viewer's coins", Screens.waitFor(() -> LiveRoutes.coins(1002) == 119));
    }

    @Test
    public void theGiftIncomeListsTheViewerWhoSentAGift() {
        Screens.logIn("13800000002");
        Activity room = Screens.open("/video_live_player?lid=7001&user_id=1001&type=live");
        TextView balance = Screens.view(room, R.id.live_gift_layout).findViewById(R.id.account_balance);
        assertTrue("the balance", Screens.waitFor(() -> "120".contentEquals(balance.getText())));
        View gift = Screens.view(room, R.id.single_gift);
        long now = SystemClock.uptimeMillis();
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gift.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the gift is paid", Screens.waitFor(() -> LiveRoutes.coins(1002) == 119));
        // a finger on the room's gift income opens its list: this live's senders, the viewer among them
        Screens.tap(Screens.view(room, R.id.bill_count_tv));
        assertTrue("the viewer in the gift income list", Screens.waitFor(() -> ((FragmentActivity) room).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof StreamingBillDialogFragment
                        && ((StreamingBillDialogFragment) f).getDialog() != null
                        && Screens.shows(((StreamingBillDialogFragment) f).getDialog().getWindow().getDecorView(), "小周"))));
    }
}
