/*
 * Tests the group-chat creation screen after logging in. The screen is started from its generated
 * intent builder, a name is typed, and the avatar screen's result is handed back through
 * Robolectric instead of running that screen. The first test submits the form, reads the group
 * back from ChatRoutes, and expects the group chat to start. The second returns a cancelled result
 * and checks that the screen stays open with the typed name intact.
 */
package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import start.Screens;
import stubserver.ChatRoutes;

/** Creating a group chat: name and avatar (the avatar screen's result), then the server holds the group and its chat opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatGroupCreateActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNamedGroupWithAnAvatarIsCreatedAndItsChatOpens() throws Exception {
        Screens.logIn("13800000002");
        // The long idle lets the log-in's follow-up requests and screens settle before the start
        // queue is cleared, so Screens.started yields the create screen.
        Screens.idle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Nothing built links to the screen (its route is not among this version's), so it starts as that route started it.
        RuntimeEnvironment.getApplication().startActivity(ChatGroupCreateActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The application, not an activity, starts the screen, which is why FLAG_ACTIVITY_NEW_TASK
        // is added. Screens.started hands back the screen that was started.
        Activity create = Screens.started();
        assertTrue(create instanceof ChatGroupCreateActivity);
        Screens.<EditText>view(create, R.id.name_edit).setText("夜跑小队");
        Screens.view(create, R.id.avatar_view).performClick();
        // Tapping the avatar must start the avatar screen for a result, and the intent recorded
        // here is reused to deliver that result.
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ChatGroupChangeAvatarActivity_.class.getName(), picker.intent.getComponent().getClassName());
        // The file in the app's cache holds the bytes that get uploaded, and its path goes back to
        // the screen as the uri extra.
        File avatar = new File(create.getCacheDir(), "group_avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // receiveResult routes the result to the screen's onActivityResult as if the avatar screen
        // had finished with RESULT_OK and a file uri string.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(avatar).toString()));
        // Queued starts are cleared so that Screens.started below yields the screen opened after
        // creation.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The title bar action submits the form; the checks below expect an uploaded avatar, a
        // group on the server, and its chat opened.
        Screens.view(create, R.id.titlebar_action_btn).performClick();
        assertTrue("the group is on the server", Screens.waitFor(() -> ChatRoutes.groupNamed("夜跑小队") != null));
        Map<String, Object> group = ChatRoutes.groupNamed("夜跑小队");
        // The server's record must name 1002 as the creator.
        assertEquals(1002L, ((Number) group.get("creator")).longValue());
        // A path containing /img/ shows the server stored an uploaded image rather than the local
        // file uri.
        assertTrue("the uploaded avatar", String.valueOf(group.get("avatar")).contains("/img/"));
        Activity chat = Screens.started();
        assertTrue(chat instanceof NiceGroupChatActivity);
    }

    @Test
    public void backingOutOfTheAvatarScreenKeepsTheForm() throws Exception {
        Screens.logIn("13800000002");
        Screens.idle(1500);
        RuntimeEnvironment.getApplication().startActivity(ChatGroupCreateActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity create = Screens.started();
        assertTrue(create instanceof ChatGroupCreateActivity);
        Screens.<EditText>view(create, R.id.name_edit).setText("夜跑小队");
        Screens.view(create, R.id.avatar_view).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        // back pressed on the avatar screen: cancelled, with no data
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Screens.idle(200);
        // A cancelled result must neither finish the screen nor clear the typed name.
        assertFalse(create.isFinishing());
        assertEquals("夜跑小队", Screens.<EditText>view(create, R.id.name_edit).getText().toString());
    }
}
