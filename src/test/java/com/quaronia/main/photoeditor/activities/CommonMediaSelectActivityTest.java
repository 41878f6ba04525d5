/*
 * Checks the media picker opened from the profile editor, and its fragments across recreation.
 * Setup writes a blank 640x640 PNG and registers NicePhotoSelectActivityTest's Gallery provider
 * under the MediaStore authority, so the picker finds that one photo; it also grants the read
 * permissions. The first test taps the photo with real touch events and watches the stub store's
 * avatar field change. The second recreates the picker and counts the fragments in its container.
 */
package com.quaronia.main.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import start.Screens;
import stubserver.StubServer;

/** The avatar picker of the profile editor: a finger's tap on a photo in its grid picks it, and it is uploaded as the avatar. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonMediaSelectActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Gallery.photo is a static field shared with the other test class. The provider reads the
        // path, name and size from it, so it is set before the provider is registered.
        NicePhotoSelectActivityTest.Gallery.photo = new File(dir, "IMG_0001.png");
        ImageIO.write(new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB), "png", NicePhotoSelectActivityTest.Gallery.photo);
        Robolectric.setupContentProvider(NicePhotoSelectActivityTest.Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void tappingAPhotoInTheAvatarPickerUploadsIt() {
        Screens.logIn("13800000002");
        Activity edit = Screens.open("/editinfo");
        assertTrue("the profile", Screens.waitFor(() -> Screens.shows(edit, "小周")));
        // This value is kept for comparison: the upload counts only once the stored avatar is
        // non-null and differs from it.
        Object before = StubServer.store().userField(1002, "avatar");
        Screens.view(edit, R.id.avatarContainer).performClick();
        Activity picker = Screens.started();
        assertTrue(picker instanceof CommonMediaSelectActivity);
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        // the camera's cell, then the phone's photo
        assertTrue("the photo shows", Screens.waitFor(() -> grid.getChildCount() == 2));
        View cell = grid.getChildAt(1).findViewById(R.id.container);
        // The wait lasts until layout gives the cell a nonzero, square size; before layout, the
        // tap point computed below would not be the image's centre.
        assertTrue("a square cell", Screens.waitFor(() -> cell.getWidth() > 0 && cell.getWidth() == cell.getHeight()));
        View image = cell.findViewById(R.id.image);
        // a finger's tap on the photo, through the picker's window
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // This is the image's centre in window coordinates. For example, an image at (20, 300)
        // sized 200x200 gives (120, 400).
        float x = at[0] + image.getWidth() / 2f, y = at[1] + image.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = picker.getWindow().getDecorView();
        // Dispatching through the decor view sends the touch through the window's own hit-testing,
        // rather than calling performClick on a chosen view.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so the gesture is a
        // short tap without movement.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the picker closes", Screens.waitFor(picker::isFinishing));
        assertTrue("uploaded as the avatar", Screens.waitFor(() -> {
            // It is named now2 because now already holds the event time.
            Object now2 = StubServer.store().userField(1002, "avatar");
            return now2 != null && !now2.equals(before);
        }));
    }

    @Test
    public void aTurnedPickerKeepsOneSelectPage() {
        // setup takes the activity through create, start and resume.
        ActivityController<CommonMediaSelectActivity_> picker = Robolectric.buildActivity(CommonMediaSelectActivity_.class).setup();
        Screens.idle(100);
        // recreate destroys and rebuilds the activity as a configuration change does, with its
        // saved state passed to the new instance.
        picker.recreate();
        Screens.idle(100);
        // Exactly one fragment may sit in fragment_container; a count of two would mean the
        // rebuilt activity added a page on top of the restored one.
        assertEquals(1, picker.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container).count());
        // This takes the controller's activity through its remaining lifecycle before teardown.
        picker.pause().stop().destroy();
    }
}
