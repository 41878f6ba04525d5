/*
 * Edits the logged-in user's profile on the edit page, opened by its route, after waiting until
 * the page shows the name, place or introduction the stub server holds. One test changes the
 * introduction through ChangeDescriptionActivity and hands its result back by hand. Another turns
 * the place dialog's pickers and confirms. The last picks a place, posts a new avatar as the photo
 * picker would, and checks that the reload after the upload keeps the picked place. Each change is
 * checked in the stub store under user 1002 or on the page.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.events.UrlEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import start.Screens;
import stubserver.StubServer;

/** Edit profile: the edit link shows the server's profile; a new introduction, a picked place and an uploaded avatar are saved on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetUserInformationActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNewIntroductionIsSavedOnTheServer() {
        Screens.logIn("13800000002");
        Activity edit = Screens.open("/editinfo");
        assertTrue(edit instanceof SetUserInformationActivity);
        assertTrue("the name", Screens.waitFor(() -> Screens.shows(edit, "小周")));
        assertTrue("the introduction", Screens.shows(edit, "收藏控"));

        Screens.view(edit, R.id.introduceContainer).performClick();
        Activity change = Screens.started();
        assertTrue(change instanceof ChangeDescriptionActivity);
        Screens.<EditText>view(change, R.id.descriptionContent).setText("周末去跑步");
        Screens.view(change, R.id.titlebar_action_btn).performClick();
        // Robolectric does not pass a finished activity's result to the one that started it. So
        // the code and data are read from the change screen's shadow and given to the edit page
        // through receiveResult, with the intent the page started for result.
        ShadowActivity shadow = shadowOf(change);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue("saved on the server",
                Screens.waitFor(() -> "周末去跑步".equals(StubServer.store().userField(1002, "description"))));
        assertTrue("shown", Screens.waitFor(() -> Screens.shows(edit, "周末去跑步")));
    }

    @Test
    public void aCityPickedUnderTheOpeningProvinceIsSaved() {
        Screens.logIn("13800000002");
        Activity edit = Screens.open("/editinfo");
        assertTrue("the place", Screens.waitFor(() -> Screens.shows(edit, "北京")));
        Screens.view(edit, R.id.placeContainer).performClick();
        Screens.idle(300);
        // the English dialog opens on Overseas; only its city is turned, to Japan
        AlertDialog place = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker city = place.findViewById(R.id.city);
        // NumberPicker.setValue does not call the value-change listener, so the listener is called
        // by hand with the old and new index, as a scroll would.
        city.setValue(1);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        place.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored place is the province and the city joined by a space.
        assertTrue("saved as picked", Screens.waitFor(() -> "Overseas Japan".equals(StubServer.store().userField(1002, "location"))));
    }

    @Test
    public void aPickedPlaceStaysAfterTheAvatarUploadReloadsTheProfile() throws Exception {
        Screens.logIn("13800000002");
        Activity edit = Screens.open("/editinfo");
        assertTrue("the place", Screens.waitFor(() -> Screens.shows(edit, "北京")));
        Screens.view(edit, R.id.placeContainer).performClick();
        Screens.idle(300);
        // the phone's English locale offers the places abroad: Overseas, then its third, South Korea
        AlertDialog place = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = place.findViewById(R.id.province);
        province.setValue(3);
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 3);
        NumberPicker city = place.findViewById(R.id.city);
        city.setValue(2);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 2);
        place.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("picked", Screens.waitFor(() -> Screens.shows(edit, "South Korea")));
        // a new avatar, as the photo picker hands it on; its upload reloads the profile from the server
        File photo = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed to JPEG at quality 90 gives the upload a real image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new SelectedPhotoEvent(Uri.fromFile(photo)));
        assertTrue("uploaded", Screens.waitFor(() -> EventBus.getDefault().getStickyEvent(UrlEvent.class) != null));
        String url = EventBus.getDefault().getStickyEvent(UrlEvent.class).url;
        // String.valueOf turns a null avatar into "null", so the check keeps failing instead of
        // throwing until the avatar is set.
        assertTrue("the reloaded profile's avatar is the upload", Screens.waitFor(() -> String.valueOf(Me.getCurrentUser().avatar).startsWith(url)));
        int[] rounds = {0};
        // The condition turns true on its 21st evaluation (rounds goes 1, 2, … 21), so the app
        // gets those rounds to act before the place is checked. The one-element array lets the
        // lambda change the count, and the result is not asserted.
        Screens.waitFor(() -> ++rounds[0] > 20);
        assertTrue("the place stays", Screens.shows(edit, "South Korea"));
    }
}
