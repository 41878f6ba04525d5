/*
 * Checks that SkuScanActivity reads a QR code from a picked picture and finishes with that code as
 * its result. Each test first starts the stub screens server and stops it afterwards. The test
 * draws a QR bitmap and writes it as a PNG into the activity's cache directory. It then sends a
 * successful result whose data is that file's Uri into the activity's onActivityResult. Last, it
 * waits for the activity to finish and reads the result code and the code extra from its shadow.
 */
package com.quaronia.main.shop.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import start.Screens;

/** Scanning from a picture: the gallery's picked picture of a box's QR code is read and the code handed back. (Real graphics: the picture is decoded.) */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkuScanActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPickedPictureOfACodeIsReadAndHandedBack() throws Exception {
        Activity scan = Robolectric.buildActivity(SkuScanActivity.class, new Intent().putExtra("showBottomTips", true)).setup().get();
        // the gallery hands back the picture the person picked
        File picture = new File(scan.getCacheDir(), "box.png");
        // A 300 by 300 QR code that encodes SF1234567890, the same string the last assertion
        // expects back.
        Bitmap code = ScanUtil.buildBitmap("SF1234567890", HmsScanBase.QRCODE_SCAN_TYPE, 300, 300, null);
        // try-with-resources closes the stream, so the PNG is complete on disk before the activity
        // opens it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is protected on Activity, so the test looks it up on Activity.class and
        // makes it accessible before calling it.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // The call passes request code 60001 and RESULT_OK, with the PNG's file Uri as the
        // Intent's data.
        result.invoke(scan, 60001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Decoding may complete after invoke returns, so the test polls until the activity is
        // finishing instead of checking at once.
        assertTrue("the code is handed back", Screens.waitFor(scan::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SF1234567890", shadowOf(scan).getResultIntent().getStringExtra(SkuScanActivity.RESULT_EXTRA_KEY));
    }
}
