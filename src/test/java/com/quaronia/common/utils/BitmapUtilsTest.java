/*
 * Compresses an 8x8 red bitmap to PNG in memory and compares those bytes with the file
 * saveBitmap2File writes. A file that is cut short or padded fails the byte-for-byte check.
 */
package com.quaronia.common.utils;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Covers, shares and edited photos are written to files through saveBitmap2File. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compress as on a phone: the PNG encoder doesn't flush the stream
public class BitmapUtilsTest {

    @Test
    public void aSavedBitmapFileHoldsTheWholeImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // This uses the same format and quality as the save call, so the encoder yields the same
        // bytes for both. PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, expected);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        BitmapUtils.saveBitmap2File(bitmap, Bitmap.CompressFormat.PNG, 90, file, false);

        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(file.toPath()));
    }
}
