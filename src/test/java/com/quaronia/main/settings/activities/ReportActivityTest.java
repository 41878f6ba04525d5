/*
 * Reports a user from that user's profile. After logging in, the test waits until the app's
 * current user has the uid the store gives for the phone number. It then opens profile 1002, opens
 * its "more" menu, accepts the publishing terms if they appear, and takes the menu entry that
 * starts ReportActivity. There it opens the first reason, adds a photo through the media picker,
 * types a text and sends, then checks that the stub store holds a report on user 1002 carrying the
 * uploaded picture. Setup writes a real image file and exposes it through a gallery content
 * provider with read permissions granted, so the picker has one photo to list.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivityTest.Gallery;
import com.quaronia.main.privacy.dialog.PublishInfoDialog;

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
import java.util.ArrayList;

import javax.imageio.ImageIO;

import start.Screens;
import stubserver.StubServer;

/** Report a user: the profile's "more" menu opens the report page; a reason, a text and a photo send the report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReportActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // A blank 640 by 640 PNG is written under the app's external files directory and set as
        // the gallery's photo. The provider is registered under the MediaStore authority so media
        // queries reach it. The read permissions for both older and newer Android versions are
        // granted so the picker can list the photo.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Gallery.photo = new File(dir, "IMG_0002.png");
        ImageIO.write(new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB), "png", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /** The profile's "more" button ignores a second tap within a second (of the wall clock). */
    private static void tapMore(View more) throws InterruptedException {
        // 1100 ms of real sleep keeps each tap more than a second after the one before it.
        Thread.sleep(1100);
        more.performClick();
        Screens.idle(500);
    }

    @Test
    public void aUserIsReportedFromTheProfileMenu() throws Exception {
        Screens.logIn("13900000009");
        long me = StubServer.store().uidOfMobile("13900000009");
        assertTrue("signed in", Screens.waitFor(() -> Me.getCurrentUser() != null && Me.getCurrentUser().uid == me));
        Activity profile = Screens.open("/user/1002");
        assertTrue(Screens.waitFor(() -> Screens.shows(profile, "小周")));
        View more = profile.findViewById(R.id.behavior_more_container);
        tapMore(more);
        // The first time, the terms of publishing are agreed to first.
        for (Fragment terms : new ArrayList<>(((FragmentActivity) profile).getSupportFragmentManager().getFragments())) {
            if (terms instanceof PublishInfoDialog) {
                terms.requireView().findViewById(R.id.btn_ok).performClick();
                tapMore(more);
            }
        }
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entry tagged 2 is the one expected to start ReportActivity, which the next lines
        // check.
        menu.getContentView().findViewWithTag(2).performClick();
        Activity report = Screens.started();
        assertTrue(report instanceof ReportActivity);
        Screens.idle(500);

        ListView reasons = Screens.view(report, R.id.list);
        reasons.getChildAt(0).findViewById(R.id.title).performClick();
        // The list binds its rows anew and scrolls on past the open row: scrolled back, its row is looked up again.
        Screens.idle(1000);
        reasons.setSelection(0);
        Screens.idle(1000);
        View first = reasons.getChildAt(0);
        assertTrue("the first reason's row is open", first.findViewById(R.id.report_input_container).isShown());
        first.findViewById(R.id.btn_feeedback_img_add).performClick();
        Activity picker = Screens.started();
        assertTrue(picker instanceof CommonMediaSelectActivity);
        RecyclerView grid = Screens.view(picker, R.id.photo_thumb_rv);
        // The camera tile comes first, then the phone's photo.
        assertTrue("the phone's photo shows", Screens.waitFor(() -> grid.getChildCount() == 2));
        grid.getChildAt(1).findViewById(R.id.container).performClick();
        // getPictures holds the uploaded pictures' addresses; it is null-checked first because it
        // is polled before the upload ends.
        assertTrue("the photo is uploaded", Screens.waitFor(() -> ((ReportActivity) report).getPictures() != null
                && !((ReportActivity) report).getPictures().isEmpty()));
        String picture = ((ReportActivity) report).getPictures().get(0);
        View slot = reasons.getChildAt(0).findViewById(R.id.feedback_img_1);
        // A cell the picture fills, not a dot: at least 48dp each way.
        float cell = 48 * slot.getResources().getDisplayMetrics().density;
        assertTrue("the picked picture shows", slot.isShown() && slot.getWidth() >= cell && slot.getHeight() >= cell);
        ((EditText) reasons.getChildAt(0).findViewById(R.id.report_editText)).setText("冒充他人");

        Screens.view(report, R.id.titlebar_action_btn).performClick();
        assertTrue("the report reached the server", Screens.waitFor(() -> StubServer.store().hasReport("user", 1002)));
        assertTrue("with its picture", StubServer.store().reportPictures("user", 1002).contains(picture));
    }
}
