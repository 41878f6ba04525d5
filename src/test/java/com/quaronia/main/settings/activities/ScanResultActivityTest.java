/*
 * Checks the page shown after a QR scan, built straight from an intent whose "result" extra holds
 * the scanned text. Setup logs in, idles three seconds and then clears the queue of started
 * activities, so screens started by the log-in do not reach Screens.started(). A text made of
 * ScanResultActivity.URL_PREFIX and a user id must close the page and start a screen whose class
 * name contains "Profile". Any other text must stay on the page together with a warning to open
 * only trusted links.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Scan result: a scanned user link opens that user's page; other text is shown to copy. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanResultActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /** Opens the result page as QrcodeScanActivity does with a scanned code's text. */
    private static Activity scanned(String text) {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs the page through create, start and resume, so a scanned link has already
        // been handled, and the page is finishing, by the time this returns.
        return Robolectric.buildActivity(ScanResultActivity_.class, ScanResultActivity_.createBuilder(app).extra("result", text).get())
                .setup().get();
    }

    @Test
    public void aScannedUserLinkOpensTheUsersPage() {
        Activity result = scanned(ScanResultActivity.URL_PREFIX + "1002");
        assertTrue("the result page closes", result.isFinishing());
        Activity next = Screens.started();
        assertTrue("a user's page: " + next.getClass().getName(), next.getClass().getName().contains("Profile"));
    }

    @Test
    public void scannedTextIsShown() {
        Activity result = scanned("SN-20261215");
        assertTrue("the text", Screens.shows(result, "SN-20261215"));
        assertTrue("the text tips", Screens.shows(result, "Open links only from people you trust"));
    }
}
