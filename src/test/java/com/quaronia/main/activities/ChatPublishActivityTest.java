/*
 * Checks the photo-message screen. The screen is built from a show's JSON, the photo is tapped to
 * place the bubble, a message is typed and the action button is pressed. The test then expects the
 * chat route to record the text from user 1002 to the show's author 1001, a chat screen to start,
 * and the publish screen to finish.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.quaronia.main.chat.activity.NiceChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.ChatRoutes;

/** A message on a show's photo: a tap places the bubble, the typed text goes to the show's author, and their chat opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatPublishActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aMessageOnThePhotoReachesTheAuthorAndOpensTheirChat() {
        Screens.logIn("13800000002");
        // The extra is the screen's only input: show 5001, whose author is user 1001, the id the
        // message check below uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPublishActivity_.class).putExtra("showJsonString",
                "{\"id\":5001,\"user_info\":{\"id\":1001,\"name\":\"阿林\"},\"images\":[{\"pic_url\":\"http://img.example/p.jpg\"}]}");
        ChatPublishActivity screen = Robolectric.buildActivity(ChatPublishActivity_.class, intent).setup().get();
        Screens.idle(200);
        // Only an ACTION_UP at (100, 100) is sent to the touch view, with down and event times of
        // 0 and no ACTION_DOWN before it.
        screen.touchView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        ChatPublishActivity.getContentInput(screen).setText("这双鞋在哪买的？");
        screen.onActionButtonClick();
        assertTrue("sent", Screens.waitFor(() -> ChatRoutes.said(1002, 1001).contains("这双鞋在哪买的？")));
        // Read right after the check above, by which time the send has completed.
        assertTrue("the chat opens", Screens.started() instanceof NiceChatActivity);
        assertTrue(screen.isFinishing());
    }
}
