/*
 * Drives the publish link to the photo picker and picks its single photo, under Robolectric with
 * the stub server. Gallery answers queries on the MediaStore authority with one image row
 * describing a PNG that setup writes, and setup also grants the read permissions. The test logs
 * in, lets the home screen start, opens the picker, and checks both the on-screen count and the
 * Uri that ImageEditManager records. Teardown resets ImageEditManager and stops the server.
 */
package com.quaronia.main.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.editor.manager.ImageEditManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import start.Screens;

/**
 * Publishing a post, its first step: the publish link opens the picker on the phone's photos and a photo is picked.
 * (The editor after it loads the picked photo through the native image library, which the JVM doesn't have.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NicePhotoSelectActivityTest {

    /** The phone's media store: one photo in the camera folder. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so the provider instance Robolectric creates and the test's setup
         * refer to the same file; it must be assigned before the first query.
         */
        public static File photo;

        @Override
        public boolean onCreate() {
            // There is nothing to prepare, and returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // A page past the first ("<limit> offset <n>", n > 0) is empty: the phone holds one photo.
            String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
            // For example, "40 offset 0" gets the photo, while "40 offset 40" gets an empty cursor
            // with the same columns, which ends paging. A query with no limit argument also gets
            // the photo.
            if (limit != null && !limit.endsWith(" offset 0")) return new MatrixCursor(projection);
            // This delegates to the five-argument query, which ignores selection, arguments and
            // sort.
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The single row follows the caller's projection, cell for cell and in the same order.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // Known columns come from the photo file or fixed values, and the width and
                    // height match the 640x640 image written in setup.
                    case MediaStore.MediaColumns._ID: row[i] = 7L; break;
                    case MediaStore.MediaColumns.DATA: row[i] = photo.getPath(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                    case MediaStore.MediaColumns.WIDTH: case MediaStore.MediaColumns.HEIGHT: row[i] = 640; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = photo.length(); break;
                    case MediaStore.MediaColumns.BUCKET_ID: row[i] = 1L; break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = photo.getName(); break;
                    case MediaStore.Files.FileColumns.MEDIA_TYPE: row[i] = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                    // Any column not listed gets 0, so the row always has as many cells as the
                    // projection has columns.
                    default: row[i] = 0;
                }
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports PNG, matching the one file.
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Gallery.photo = new File(dir, "IMG_0001.png");
        ImageIO.write(new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB), "png", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        // The reset clears the state kept in the ImageEditManager singleton, so a selection does
        // not carry into the next test's getSelectedUris.
        ImageEditManager.getInstance().reset();
        Screens.stop();
    }

    @Test
    public void thePublishLinkPicksFromThePhonesPhotos() {
        Screens.logIn("13800000001");
        // The log-in goes on to the home screen; the publish link is opened after it.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity picker = Screens.open("/publish");
        assertTrue(picker instanceof NicePhotoSelectActivity);
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        // An adapter count of one checks the data; the child-count wait after it checks that the
        // row is laid out, so getChildAt(0) exists.
        assertTrue("the phone's photo shows", Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        Screens.waitFor(() -> grid.getChildCount() == 1);
        // The click goes to the select_textview_container, which marks the photo as picked.
        grid.getChildAt(0).findViewById(R.id.select_textview_container).performClick();
        // The idle lets the click's update to the selected-number view run before it is read.
        Screens.idle(500);
        assertEquals("one photo picked", "1", ((TextView) Screens.view(picker, R.id.already_select_number_tv)).getText().toString());
        // The pick is recorded as the file Uri of the photo written in setup.
        assertEquals(Uri.fromFile(Gallery.photo), ImageEditManager.getInstance().getSelectedUris().get(0));
    }
}
