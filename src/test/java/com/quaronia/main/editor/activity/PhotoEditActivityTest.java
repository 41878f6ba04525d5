/*
 * Covers the photo editor reached from the publish picker. Setup writes one 640-pixel square PNG,
 * with a red left half and a blue right half, to app storage, serves it through the Gallery
 * provider and grants the read permissions. Each test logs in, opens the picker, waits for its
 * single cell, selects it and presses next. The first test reads back the file that the edit
 * manager records and checks its size and colours, and the others drive the sticker and filter
 * panels. The manager is a singleton, so teardown resets it before the stub server stops.
 */
package com.quaronia.main.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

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

import javax.imageio.ImageIO;

import start.Screens;

/**
 * Editing a picked photo: "next" in the picker opens the editor on the photo, which the image pipeline (the native
 * bitmap library) has decoded, scaled to the editing width, cropped to its frame and written as a JPEG.
 * (The editor's filtered picture and the publish step after it: PhotoPublishActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoEditActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // The phone's one photo: a square, red on the left half and blue on the right.
        BufferedImage picture = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 320, 640);
        g.setColor(Color.BLUE);
        g.fillRect(320, 0, 320, 640);
        g.dispose();
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0002.png");
        ImageIO.write(picture, "png", Gallery.photo);
        // Registers Gallery under the media-store authority, so the picker's photo queries reach
        // the one file written above.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Both the older storage permission and the newer per-media ones are granted, so access
        // holds whichever one the picker checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        ImageEditManager.getInstance().reset();
        Screens.stop();
    }

    @Test
    public void thePickedPhotoOpensInTheEditor() throws Exception {
        Screens.logIn("13800000001");
        // Logging in starts an activity of its own, and clearing the started-activity queue keeps
        // that start apart from the ones this test checks.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity picker = Screens.open("/publish");
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        // One grid child means the served photo has loaded; a click before that would find no
        // child to select.
        Screens.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.select_textview_container).performClick();
        Screens.view(picker, R.id.titlebar_next).performClick();

        Activity editor = Screens.started();
        assertTrue(editor instanceof PhotoEditActivity);
        assertEquals(1, ImageEditManager.getInstance().getImageStates().size());
        // The recorded source URI points at the edited picture, not at the 640-pixel original, as
        // the size checks below show.
        File edited = new File(ImageEditManager.getInstance().getImageStates().get(0).getSourceImageUri().getPath());
        BufferedImage image = ImageIO.read(edited);
        // The 640-pixel square scales by 1080/640 = 1.6875 to 1080 by 1080, so the red half ends
        // at x = 540. On the middle row, 540, x = 200 lies in red and x = 880 in blue, both away
        // from the boundary where scaling blends the two colours.
        assertEquals("scaled to the editing width", 1080, image.getWidth());
        assertEquals("a square frame", 1080, image.getHeight());
        assertTrue("red on the left", new Color(image.getRGB(200, 540)).getRed() > 200);
        assertTrue("blue on the right", new Color(image.getRGB(880, 540)).getBlue() > 200);
    }

    @Test
    public void aStickerOfTheServedPackagesGoesOnThePhoto() {
        Screens.logIn("13800000001");
        Activity picker = Screens.open("/publish");
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        Screens.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.select_textview_container).performClick();
        Screens.view(picker, R.id.titlebar_next).performClick();
        Activity editor = Screens.started();

        Screens.view(editor, R.id.sticker_entrance).performClick();
        // Sticker packages come from the stub server's seed, so seeing one package name shows that
        // the panel has loaded.
        assertTrue("the seed's packages", Screens.waitFor(() -> Screens.shows(editor, "心情")));
        ((View) Screens.withText(Screens.view(editor, R.id.stickers_pannel_rv), "夏日").getParent()).performClick();
        // A package's stickers load only after it is chosen, so the panel is polled until a
        // sticker image exists.
        View panel = Screens.view(editor, R.id.sticker_panelview);
        assertTrue("the package's stickers", Screens.waitFor(() -> panel.findViewById(R.id.sticker_img) != null));
        panel.findViewById(R.id.sticker_img).performClick();
        ViewGroup onPhoto = Screens.view(editor, R.id.cv_edit_tag_container);
        // A child alone is not enough: a positive height shows that the container holding the
        // sticker was laid out.
        assertTrue("the sticker on the photo", Screens.waitFor(() -> onPhoto.getChildCount() == 1 && onPhoto.getHeight() > 0));
        assertTrue("the main panel back", Screens.shows(editor, "Filters"));
    }

    @Test
    public void backClosesTheFilterPanelAndStaysInTheEditor() {
        Screens.logIn("13800000001");
        Activity picker = Screens.open("/publish");
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        Screens.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.select_textview_container).performClick();
        Screens.view(picker, R.id.titlebar_next).performClick();
        Activity editor = Screens.started();

        Screens.view(editor, R.id.filter_entrance).performClick();
        View filters = Screens.view(editor, R.id.edit_filterview);
        assertEquals("the filter panel open", View.VISIBLE, filters.getVisibility());
        // Back with the filter panel open must close only the panel; the checks below confirm
        // this.
        editor.onBackPressed();
        Screens.idle(1000);

        assertEquals("the filter panel closed", View.GONE, filters.getVisibility());
        assertTrue("the main panel back", Screens.shows(editor, "Filters"));
        assertFalse("still in the editor", editor.isFinishing());
        assertNull("no other screen opened", shadowOf(editor).peekNextStartedActivity());
    }
}
