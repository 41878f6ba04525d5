package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The avatar editor as the Me tab's avatar opens it for tags only: Next of the shown avatar goes on to its tag step. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvatarEditorActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void nextOfTheShownAvatarOpensTheTagStep() {
        Screens.logIn("13800000002");
        // as MyProfileV2Fragment's avatar tap starts it
        RuntimeEnvironment.getApplication().startActivity(AvatarEditorActivity_.intent(RuntimeEnvironment.getApplication())
                .setEditMode(AvatarEditorActivity.EditMode.ONLYTAG).flags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).get());
        FragmentActivity editor = (FragmentActivity) Screens.started();
        Screens.idle(1500);
        Fragment show = editor.getSupportFragmentManager().findFragmentByTag(AvatarEditorActivity.TAG_FRAGMENT_SHOW_AVATAR);
        // Next only reloads the user until the avatar has come back from the server, as a person waits for it to show
        assertTrue("the shown avatar", Screens.waitFor(
                () -> ((RemoteDraweeView) show.getView().findViewById(R.id.img_pic)).getUri() != null));
        show.getView().findViewById(R.id.titlebar_action_btn).performClick();
        assertTrue("the tag step", Screens.waitFor(() -> {
            Fragment shown = editor.getSupportFragmentManager().findFragmentByTag(AvatarEditorActivity.TAG_FRAGMENT_TAG_AVATAR);
            return shown != null && shown.isVisible();
        }));
        Fragment tag = editor.getSupportFragmentManager().findFragmentByTag(AvatarEditorActivity.TAG_FRAGMENT_TAG_AVATAR);
        assertTrue("its title", Screens.shows(tag.getView(), "Tag people"));
        assertTrue("its picture", tag.getView().findViewById(R.id.img_pic).getHeight() > 0);
        assertTrue("the avatar view is not left behind it", !show.isVisible());
    }
}
