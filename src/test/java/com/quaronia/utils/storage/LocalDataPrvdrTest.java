/*
 * Opens LocalDataPrvdr on the test application, writes one value of each type and reads each back
 * with its typed getter. It also checks the defaults for missing keys, then removes a key and
 * checks that exists and getInt both see it gone.
 */
package com.quaronia.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app keeps its settings (privacy consent, tokens, launch config) in LocalDataPrvdr, which AppInitializer opens. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataPrvdrTest {

    @Test
    public void keepsEachTypeAndGivesTheDefaultForAMissingKey() {
        LocalDataPrvdr.init(RuntimeEnvironment.getApplication());
        LocalDataPrvdr.set("key_art_poka_type", "trading");
        LocalDataPrvdr.set("auto_play_video", true);
        LocalDataPrvdr.set("launch_count", 3);
        // The L suffix stores a long; the value is beyond int range.
        LocalDataPrvdr.set("last_check", 1700000000000L);

        assertEquals("trading", LocalDataPrvdr.get("key_art_poka_type", ""));
        assertTrue(LocalDataPrvdr.getBoolean("auto_play_video", false));
        assertEquals(3, LocalDataPrvdr.getInt("launch_count", 0));
        assertEquals(1700000000000L, LocalDataPrvdr.getLong("last_check", 0L));
        assertEquals("fallback", LocalDataPrvdr.get("never_set", "fallback"));
        // A null default does not come back as null: the missing string reads as empty.
        assertEquals("a missing string with a null default reads as empty", "", LocalDataPrvdr.get("never_set", null));

        assertTrue(LocalDataPrvdr.exists("launch_count"));
        LocalDataPrvdr.remove("launch_count");
        assertFalse(LocalDataPrvdr.exists("launch_count"));
        assertEquals(0, LocalDataPrvdr.getInt("launch_count", 0));
    }
}
