/*
 * Starts AddTagActivity_ with Robolectric in paused looper mode, where posted main-thread work
 * doesn't run by itself, so the test waits after each step. It types a name, waits for the custom
 * tag row and taps it. It then checks the AddTagEvent caught on the default EventBus and that the
 * screen finishes.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.AddTagEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Adding a tag to a photo (J37): the typed text is offered as a custom tag, and picking it announces the tag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddTagActivityTest {

    public static class Picked {
        Brand brand;

        @Subscribe
        public void onEvent(AddTagEvent event) {
            brand = event.brand;
        }
    }

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theTypedTextIsPickedAsACustomTag() {
        AddTagActivity screen = Robolectric.buildActivity(AddTagActivity_.class).setup().get();
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The finally block unregisters the subscriber even when an assertion fails. The default
        // bus outlives the test, and a leftover subscriber would catch later tests' events.
        try {
            ((EditText) Screens.view(screen, R.id.input_edit_text)).setText("Nik");
            Screens.idle(500);
            // Three typed letters show as 1/20, so the count is not the plain number of characters
            // in the text.
            assertEquals("the width count", "1/20", ((TextView) Screens.view(screen, R.id.count_text)).getText().toString());
            assertTrue("the custom tag row", Screens.waitFor(() -> Screens.shows(screen, "Add tag \"Nik\"")));
            View row = Screens.withText(screen.getWindow().getDecorView(), "Add tag \"Nik\"");
            row.performClick();
            Screens.idle(500);
            assertNotNull("a tag is announced", picked.brand);
            assertEquals("Nik", picked.brand.name);
            assertEquals(Brand.Type.CUSTOM, picked.brand.type);
            assertTrue("the screen closes", screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
