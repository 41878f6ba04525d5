package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import start.Screens;
import stubserver.StubServer;

/** Edit profile: the edit link shows the server's profile, and a new introduction is saved on the server. */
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
        ShadowActivity shadow = shadowOf(change);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue("saved on the server",
                Screens.waitFor(() -> "周末去跑步".equals(StubServer.store().userField(1002, "description"))));
        assertTrue("shown", Screens.waitFor(() -> Screens.shows(edit, "周末去跑步")));
    }
}
