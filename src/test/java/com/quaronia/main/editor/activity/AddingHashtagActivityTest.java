/*
 * Drives the hashtag screen under Robolectric against the stub server that Screens starts before
 * and stops after the test: the screen is launched from the application, its search field is
 * tapped and filled, and the result list is polled until it shows the typed name.
 */
package com.quaronia.main.editor.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Adding a hashtag: a typed name lists the server's tags of that name. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddingHashtagActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aTypedNameListsItsTag() {
        Application app = RuntimeEnvironment.getApplication();
        // An activity started from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(new Intent(app, AddingHashtagActivity_.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity hashtag = Screens.started();
        // a finger on the search field, then the name typed
        Screens.tap(Screens.view(hashtag, R.id.et_search));
        Screens.<EditText>view(hashtag, R.id.et_search).setText("Nike");
        // The search reply comes back asynchronously, so waitFor polls the list, and a false
        // result from it fails the assertion.
        assertTrue("the Nike tag", Screens.waitFor(() -> Screens.shows(Screens.view(hashtag, android.R.id.list), "Nike")));
    }
}
