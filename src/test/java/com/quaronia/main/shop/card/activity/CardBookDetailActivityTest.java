/*
 * Robolectric tests of the comment box on a card book opened by route, book id 6401. A logged-in
 * user's comment is sent, passing the publish terms dialog when it appears, and must reach the
 * server's store and show on the page. A visitor's send must start the log-in screen. The emoji
 * button opens a panel whose emoji goes into the text, and a 195-character comment shows its count
 * against 200.
 */
package com.quaronia.main.shop.card.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.privacy.dialog.PublishInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** A card book's comments: a comment sent on the book reaches the server and shows under the book. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardBookDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aCommentOnTheBookIsSent() {
        Screens.logIn("13800000002");
        // The sender's uid is taken from the store so the later check matches comments by this
        // user only.
        long me = StubServer.store().uidOfMobile("13800000002");
        Activity book = Screens.open("/card_book_detail?id=6401");
        // 暂无评论 shows the list starts empty, so the later shown check cannot be met by an earlier
        // comment with the same text.
        assertTrue("the book and its comments", Screens.waitFor(() -> Screens.shows(book, "我的跑鞋卡册") && Screens.shows(book, "暂无评论")));
        Screens.<EditText>view(book, R.id.edit_text).setText("好卡册");
        Screens.view(book, R.id.btnPublishComment).performClick();
        // the first comment asks to agree to the terms of publishing; then the send button is tapped again, a second
        // or more after the first tap (the button takes one tap a second)
        long firstTap = System.currentTimeMillis();
        // Half a second lets the terms dialog, if one opens, be added before the fragments are
        // scanned; if none is found the first tap already sent the comment.
        Screens.idle(500);
        for (Fragment terms : ((FragmentActivity) book).getSupportFragmentManager().getFragments()) {
            if (terms instanceof PublishInfoDialog) {
                terms.requireView().findViewById(R.id.btn_ok).performClick();
                // With the first tap at time t, the retap waits until more than t + 1000 ms so the
                // button takes it.
                Screens.waitFor(() -> System.currentTimeMillis() - firstTap > 1000);
                Screens.view(book, R.id.btnPublishComment).performClick();
            }
        }
        // hasComment matches book 6401, the sender's uid and the exact text, so both the request
        // and its fields are checked.
        assertTrue("sent", Screens.waitFor(() -> StubServer.store().hasComment(6401, me, "好卡册")));
        assertTrue("shown", Screens.waitFor(() -> Screens.shows(book, "好卡册")));
    }

    @Test
    public void aVisitorsSendOpensTheLogIn() {
        // No log-in happens in this test, so the page is opened as a visitor.
        Activity book = Screens.open("/card_book_detail?id=6401");
        assertTrue("the book", Screens.waitFor(() -> Screens.shows(book, "我的跑鞋卡册")));
        Screens.<EditText>view(book, R.id.edit_text).setText("好卡册");
        Screens.view(book, R.id.btnPublishComment).performClick();
        assertTrue("the log-in", Screens.started() instanceof LoginWithVisitorActivity);
    }

    @Test
    public void theEmojiButtonOpensTheEmojisThatGoIntoTheComment() {
        Activity book = Screens.open("/card_book_detail?id=6401");
        assertTrue("the book", Screens.waitFor(() -> Screens.shows(book, "我的跑鞋卡册")));
        Screens.tap(Screens.view(book, R.id.btn_emoji));
        assertTrue("the emojis", Screens.waitFor(() -> Screens.shows(book, "😃")));
        // Searching only inside panel_emotion makes the tap land on the panel's emoji, not on
        // another view showing it.
        Screens.tap(Screens.withText(Screens.view(book, R.id.panel_emotion), "😃"));
        assertTrue("in the comment", Screens.waitFor(() -> Screens.<EditText>view(book, R.id.edit_text).getText().toString().contains("😃")));
    }

    @Test
    public void aLongCommentShowsItsLength() {
        Activity book = Screens.open("/card_book_detail?id=6401");
        assertTrue("the book", Screens.waitFor(() -> Screens.shows(book, "我的跑鞋卡册")));
        StringBuilder comment = new StringBuilder();
        // 195 characters stay under the limit of 200, so the counter should read 195/200 after the
        // text is set.
        for (int i = 0; i < 195; i++) comment.append('好');
        Screens.<EditText>view(book, R.id.edit_text).setText(comment.toString());
        assertTrue("the length of 200", Screens.waitFor(() -> Screens.shows(book, "195/200")));
    }
}
