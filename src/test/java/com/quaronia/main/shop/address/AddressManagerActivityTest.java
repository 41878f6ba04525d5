/*
 * Runs the address manager screen end to end, with Screens.serve before each test and Screens.stop
 * after it. One test logs in, checks the count and the listed address, changes the receiver
 * through AddressEditActivity and reopens the page to see the change. The other rebuilds the page
 * as a rotation does and counts its fragment back stack.
 */
package com.quaronia.main.shop.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Addresses: the logged-in user's address page counts the server's addresses and lists them; an edit is saved. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressManagerActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theAddressPageListsMyAddresses() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Clearing Robolectric's record of started activities drops the main screen's start. The
        // activity read after the edit tap is then the edit page and not the screen the log-in
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity page = Screens.open("/address_manage");
        assertTrue(page instanceof AddressManagerActivity);
        assertTrue("the count", Screens.waitFor(() -> Screens.shows(page, "1")));
        Screens.view(page, R.id.layout_domestic).performClick();
        assertTrue("the address", Screens.waitFor(() -> Screens.shows(page, "漕溪北路 100 号 5 楼")));
        assertTrue("its receiver", Screens.shows(page, "阿林"));

        Screens.view(page, R.id.tv_edit).performClick();
        Activity edit = Screens.started();
        assertTrue(edit instanceof AddressEditActivity);
        ((EditText) Screens.view(edit, R.id.et_username)).setText("林小姐");
        Screens.view(edit, R.id.tv_save).performClick();
        // Finishing the edit page is taken as the sign that the save went through.
        assertTrue("saved", Screens.waitFor(edit::isFinishing));
        page.finish();

        // A fresh page is opened after the first one is finished, so the new receiver can only
        // show if the page loads it after the save.
        Activity again = Screens.open("/address_manage");
        Screens.waitFor(() -> Screens.shows(again, "1"));
        Screens.view(again, R.id.layout_domestic).performClick();
        assertTrue("the new receiver", Screens.waitFor(() -> Screens.shows(again, "林小姐")));
        again.finish();
    }

    @Test
    public void aTurnOfThePhoneKeepsOnePage() {
        Screens.logIn("13800000001");
        // setup() takes the page through create, start and resume, and recreate() rebuilds it as a
        // configuration change does. A single back-stack entry afterwards shows that the fragment
        // was not stacked twice.
        ActivityController<AddressManagerActivity_> page = Robolectric.buildActivity(AddressManagerActivity_.class).setup();
        Screens.idle(500);
        page.recreate(); // the phone is turned
        Screens.idle(500);
        // one page in the stack, so back leaves the screen
        assertEquals(1, page.get().getSupportFragmentManager().getBackStackEntryCount());
        page.pause().stop().destroy();
    }
}
