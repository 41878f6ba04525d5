/*
 * Runs the whole photo post path against the stub server. A green 640-pixel square is served as
 * the phone's only photo. The test picks it, waits for the editor's picture view, presses next to
 * reach the publish screen, writes text, picks a topic through the topic screen and publishes.
 * Success is read on the server side, from the last post stored for the logged-in user's id.
 */
package com.quaronia.main.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivityTest.Gallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import start.Screens;
import stubserver.PublishRoutes;
import stubserver.StubServer;

/**
 * Publishing a photo post: the editor's "next" reads the filtered picture back from the GL view (a frame of the
 * phone's GL device), saves it and opens the publish screen; publishing uploads the picture and posts it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoPublishActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // One flat colour is enough, since this test checks the upload and the post rather than
        // pixels.
        BufferedImage picture = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.GREEN);
        g.fillRect(0, 0, 640, 640);
        g.dispose();
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0003.png");
        ImageIO.write(picture, "png", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        // Resetting the singleton keeps this test's image states out of later tests.
        ImageEditManager.getInstance().reset();
        Screens.stop();
    }

    @Test
    public void theEditedPhotoIsPublished() {
        Screens.logIn("13800000001");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity picker = Screens.open("/publish");
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        Screens.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.select_textview_container).performClick();
        Screens.view(picker, R.id.titlebar_next).performClick();
        Activity editor = Screens.started();
        // Next is pressed only once the GPU image view shows, because the picture saved for
        // publishing comes from that view.
        assertTrue("the picture is shown", Screens.waitFor(() -> editor.findViewById(R.id.cv_edit_gpu_image).isShown()));
        editor.findViewById(R.id.title_next_btn).performClick();

        Activity publish = Screens.started();
        assertTrue(publish instanceof PhotoPublishActivity);
        EditText content = Screens.view(publish, R.id.publish_content_text);
        content.setText("Green day");
        // the topic row opens the topic picker, whose pick the post is published under
        Screens.tap(Screens.view(publish, R.id.rl_hashtag_title));
        // The topic screen loads its list from the server, so the test waits for the topic before
        // tapping it, then waits for the screen to finish, which hands the pick back to publish.
        Activity topics = Screens.started();
        assertTrue(Screens.waitFor(() -> Screens.withText(topics.getWindow().getDecorView(), "街拍") != null));
        Screens.tap(Screens.withText(topics.getWindow().getDecorView(), "街拍"));
        assertTrue(Screens.waitFor(topics::isFinishing));
        long me = StubServer.store().uidOfMobile("13800000001");
        // The post object from before publishing is kept so that the wait below detects a new post
        // by identity; a post left earlier for this user does not count.
        Map<String, Object> before = PublishRoutes.lastPost(me);
        Screens.view(publish, R.id.titlebar_next_btn).performClick();

        assertTrue("the post is stored", Screens.waitFor(() -> PublishRoutes.lastPost(me) != before));
        Map<String, Object> post = PublishRoutes.lastPost(me);
        assertTrue(String.valueOf(post.get("content")).contains("Green day"));
        // The picture URL must come from the upload route, and the post's picture list must hold
        // that same URL.
        assertTrue("with the uploaded picture", String.valueOf(post.get("pic")).contains("/img/up"));
        assertTrue("which the post shows", String.valueOf(post.get("pics")).contains(String.valueOf(post.get("pic"))));
        assertEquals("街拍", post.get("topic"));
    }
}
