/*
 * Robolectric tests for the order picker sent to customer service, whose orders sit on a bottom
 * sheet. Because of that, the helpers search every window root from WindowManagerGlobal rather
 * than only the activity's own view tree. One test checks that the purchase and the sale each
 * appear once. The other recreates the activity, checks that one sheet remains, and checks that
 * clicking an order adds a DialogConfirmOrderFragment among the sheet's child fragments.
 */
package com.quaronia.main.shop.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaronia.main.helpers.popups.dialogfragments.DialogConfirmOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The orders one sends to customer service: purchases under 我的购买, sales under 我的出售, each price once in yuan. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectOrderActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void eachOrderIsListedOnceUnderItsTab() {
        Screens.logIn("13800000002");
        assertTrue(Screens.open("/qiyu_chat_selectorder") instanceof SelectOrderActivity);
        // the orders are on a bottom sheet, a window of its own
        assertTrue("the purchase", Screens.waitFor(() -> count("¥719") == 1));
        assertTrue("the sale", Screens.waitFor(() -> count("¥1349") == 1));
        // 6204 must show exactly once across all windows; a second copy would mean the purchase is
        // listed under both tabs.
        assertEquals("the purchase under one tab", 1, count("6204"));
    }

    @Test
    public void aTurnOfThePhoneKeepsOneSheetWhoseOrdersCanBePicked() {
        Screens.logIn("13800000002");
        // Builds the generated SelectOrderActivity_ through a controller and runs setup, so the
        // test can later recreate and destroy it itself.
        ActivityController<SelectOrderActivity_> page = Robolectric.buildActivity(SelectOrderActivity_.class).setup();
        assertTrue("the purchase", Screens.waitFor(() -> count("¥719") == 1));
        page.recreate(); // the phone is turned
        // The check is >= 1 rather than == 1 because right after recreate the old and new sheets
        // may both be on screen; the exact count is checked after the idle below.
        assertTrue("the purchase again", Screens.waitFor(() -> count("¥719") >= 1));
        Screens.idle(500);
        assertEquals("one sheet", 1, count("¥719"));
        // find returns the TextView itself, so the next loop climbs its parents up to the first
        // clickable view before clicking.
        View order = find("¥719");
        while (!order.isClickable()) order = (View) order.getParent();
        order.performClick();
        Screens.idle(500);
        SelectOrderFragment sheet = null;
        // Keeps the last SelectOrderFragment in the activity's list; if there is none, sheet stays
        // null and the next loop throws a NullPointerException.
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) if (f instanceof SelectOrderFragment) sheet = (SelectOrderFragment) f;
        boolean confirming = false;
        // |= keeps the flag true once any child fragment is a DialogConfirmOrderFragment.
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) confirming |= f instanceof DialogConfirmOrderFragment;
        assertTrue("the order to confirm", confirming);
        // Drives the recreated activity through pause, stop and destroy so its windows are gone
        // before Screens.stop.
        page.pause().stop().destroy();
    }

    /** The shown TextView of the windows on screen reading exactly the text, or null. */
    private static View find(String text) {
        // getViewRootNames includes every attached window, such as dialogs and the bottom sheet,
        // not only the activity's decor view.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            // Returns the first match in the order the roots are listed; later windows are not
            // searched.
            View v = Screens.withText(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The shown TextViews of the windows on screen reading exactly the text. */
    private static int count(String text) {
        int n = 0;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) n += count(WindowManagerGlobal.getInstance().getRootView(name), text);
        return n;
    }

    /** The shown TextViews reading exactly the text. */
    private static int count(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are counted
        // either.
        if (v.getVisibility() != View.VISIBLE) return 0;
        // contentEquals compares every character, so ¥7190 or " ¥719" would count as 0 for ¥719.
        int n = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? 1 : 0;
        // The loop condition rechecks instanceof, so for a leaf view the body runs zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }
}
