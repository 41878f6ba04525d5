package com.quaronia.main.story.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment;
import app.story.StoryType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import start.Screens;
import stubserver.ShareRoutes;
import stubserver.StubServer;

/** A user's stories: the profile's story cell (ThumbnailProfileStoryItemView) plays the user's first story, and leaving reports it seen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StorySceneDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // A story's picture never loads on this host, so its loading animation repeats for ever: frames then run
        // only as the looper's clock moves on, instead of each frame moving the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSeenStoryIsReportedRead() {
        Screens.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(StorySceneDetailActivity_.intent(app).sceneId(1001L).setSceneType(StoryType.USER).setCellId(-1L)
                .setType(NiceStoryDetailFragment.EntryPoint.PROFILE).get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity scene = Screens.started();
        assertTrue(scene instanceof StorySceneDetailActivity);
        assertTrue("the story's author", Screens.waitFor(() -> Screens.shows(scene, "阿林")));
        scene.onBackPressed();
        assertTrue("the first story is marked read", Screens.waitFor(() -> StubServer.store().hasReadStory(1002, 8001)));
    }

    @Test
    public void theKeyboardsSendKeyRepliesToTheStory() {
        Screens.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(StorySceneDetailActivity_.intent(app).sceneId(1001L).setSceneType(StoryType.USER).setCellId(-1L)
                .setType(NiceStoryDetailFragment.EntryPoint.PROFILE).get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity scene = Screens.started();
        assertTrue("the story's author", Screens.waitFor(() -> Screens.shows(scene, "阿林")));
        Screens.withText(scene.getWindow().getDecorView(), "Send a message").performClick();
        EditText comment = Screens.view(scene, R.id.et_comment);
        comment.setText("好看");
        // the soft keyboard's Send key: an editor action with no key event
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("the reply is sent to the story's author",
                Screens.waitFor(() -> ShareRoutes.sharedTo(1002, 1001).contains("story")));
    }
}
