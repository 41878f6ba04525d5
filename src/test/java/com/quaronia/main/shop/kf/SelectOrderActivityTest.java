package com.quaronia.main.shop.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        assertEquals("the purchase under one tab", 1, count("6204"));
    }

    /** The shown TextViews of the windows on screen reading exactly the text. */
    private static int count(String text) {
        int n = 0;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) n += count(WindowManagerGlobal.getInstance().getRootView(name), text);
        return n;
    }

    /** The shown TextViews reading exactly the text. */
    private static int count(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return 0;
        int n = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }
}
