/*
 * Exercises the one-to-one chat screen against the stub server. Tests log in as one account, open
 * the chat link naming the other account as sender, and check messages through the adapter, the
 * draft store or the server's ChatRoutes record. openAfterLogIn skips the home screen that logging
 * in may start first. The photo test uses both accounts in turn: the first sends a photo and logs
 * out, then the second opens the chat and taps the received photo.
 */
package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quaronia.main.R;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.main.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.main.chat.db.ChatDraftDao;
import com.quaronia.main.chat.view.chatitems.ChatMsgPhotoOtherItemView;
import com.quaronia.main.data.managers.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import start.Screens;
import stubserver.ChatRoutes;

/** A one-to-one chat: the chat's link lists the friend's messages from the server, and a sent text reaches the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceChatActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theChatListsTheFriendsMessageAndSendsAText() {
        Screens.logIn("13800000002");
        Activity chat = openAfterLogIn("/chat/6001?sender=1001");
        assertTrue(chat instanceof NiceChatActivity);
        // The adapter's items are polled rather than its views, since the message arrives from the
        // server asynchronously.
        ChatMsgRecyclerViewAdapter list = (ChatMsgRecyclerViewAdapter) Screens.<RecyclerView>view(chat, R.id.list).getAdapter();
        assertTrue("the friend's message", Screens.waitFor(() -> list.getItems().stream()
                .anyMatch(h -> "周末一起去看球鞋展？".equals(h.msg.getContent()))));

        Screens.<EditText>view(chat, R.id.txtChat).setText("好呀，几点？");
        Screens.view(chat, R.id.btnSubmit).performClick();
        // said(1002, 1001) holds the texts the server recorded from the logged-in account to the
        // friend.
        assertTrue("sent", Screens.waitFor(() -> ChatRoutes.said(1002, 1001).contains("好呀，几点？")));
    }

    @Test
    public void anUnsentTextIsKeptAsTheChatsDraft() {
        Screens.logIn("13800000002");
        Activity chat = openAfterLogIn("/chat/6001?sender=1001");
        Screens.<EditText>view(chat, R.id.txtChat).setText("草稿还在吗");
        // Finishing the screen and then pausing it through the instrumentation runs its pause
        // handling as when the chat is left, and the test expects the draft to be saved then.
        chat.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        // The draft is keyed by the friend's uid, 1001, which is the link's sender.
        assertTrue("saved", Screens.waitFor(() -> !TextUtils.isEmpty(ChatDraftDao.getInstance().getDraft(1001))));

        // A new chat screen for the same friend must load the draft back into the input.
        Activity again = openAfterLogIn("/chat/6001?sender=1001");
        assertTrue("the draft is back", Screens.waitFor(() ->
                "草稿还在吗".equals(Screens.<EditText>view(again, R.id.txtChat).getText().toString())));
    }

    @Test
    public void aReceivedPhotoOpensTheViewer() throws Exception {
        Screens.logIn("13800000001");
        Activity mine = openAfterLogIn("/chat/6001?sender=1002");
        File photo = File.createTempFile("chat", ".png");
        // ImageIO writes a real 8x8 black PNG so that the album result points at a readable image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // the album (opened with request code 2) hands back the picked photo
        ((NiceChatActivity) mine).onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait ends once the server holds two messages from this account to the other.
        assertTrue("sent", Screens.waitFor(() -> ChatRoutes.said(1001, 1002).size() == 2));

        // The account logs out before the switch, and the idle lets the logout settle before the
        // next log-in.
        UserManager.getInstance().logout(null);
        Screens.idle(500);
        Screens.logIn("13800000002");
        Activity chat = openAfterLogIn("/chat/6001?sender=1001");
        RecyclerView list = Screens.view(chat, R.id.list);
        // A one-element array lets the lambda keep the found view, since captured locals must be
        // effectively final.
        View[] img = new View[1];
        assertTrue("the photo", Screens.waitFor(() -> {
            // Only laid-out children are scanned, and each photo cell from the other side replaces
            // the last one found, so the last such cell on screen is tapped.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof ChatMsgPhotoOtherItemView) img[0] = list.getChildAt(i).findViewById(R.id.img_content);
            }
            return img[0] != null;
        }));
        Screens.tap(img[0]);
        assertTrue(Screens.started() instanceof ShowMultiPhotoDetailActivity);
    }

    /** Opens a link; the log-in screen's own next screen (the home) may come first, then the link's. */
    private static Activity openAfterLogIn(String path) {
        Activity screen = Screens.open(path);
        // At most two more started screens are taken, for example the home first and then the
        // chat. If neither is the chat, the last one taken is returned.
        for (int i = 0; i < 2 && !(screen instanceof NiceChatActivity); i++) screen = Screens.started();
        return screen;
    }
}
