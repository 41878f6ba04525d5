/*
 * Walks the brand picker from start to result. The hot brands load first, and typing a key swaps
 * them for suggestions. Picking a suggestion runs a search with it, and picking a found brand
 * finishes the screen with RESULT_OK and the brand as a parcelable extra.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The goods brand picker: the hot brands first, the suggestions for a typed key, and the brand picked handed back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchBrandActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSuggestedBrandIsSearchedAndPicked() {
        // Built directly with Robolectric and carried through create, start and resume by setup(),
        // with no intent extras.
        SearchBrandActivity screen = Robolectric.buildActivity(SearchBrandActivity_.class).setup().get();
        assertTrue("the hot brands", Screens.waitFor(() -> Screens.shows(screen, "Adidas") && Screens.shows(screen, "Uniqlo")));
        screen.searchEditText.setText("nik");
        // Both halves matter: Nike appearing shows the suggestions arrived, and Adidas vanishing
        // shows the hot list was replaced rather than added to.
        assertTrue("the suggestions for the key", Screens.waitFor(() -> Screens.shows(screen, "Nike") && !Screens.shows(screen, "Adidas")));
        ((View) Screens.withText(screen.getWindow().getDecorView(), "Nike").getParent()).performClick();
        assertEquals("the suggestion is searched", screen.modeSearch, SearchBrandActivity.getMode(screen));
        assertEquals("Nike", screen.searchEditText.getText().toString());
        // The idle lets the search started by the suggestion run before the results are awaited.
        Screens.idle(1000);
        assertTrue("the brands found", Screens.waitFor(() -> Screens.shows(screen, "Nike")));
        ((View) Screens.withText(screen.getWindow().getDecorView(), "Nike").getParent()).performClick();
        assertTrue("the picker closes", screen.isFinishing());
        // The result code and intent are read from the shadow, which records what the screen set
        // before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Nike", ((Brand) result.getParcelableExtra("brand")).name);
        // Checked on the finishing screen: only the searched brand is listed, not the hot list.
        assertFalse("no other brand", Screens.shows(screen, "Adidas"));
    }
}
