/*
 * Exercises the customer-service centre and the progress centre through their routes. The first
 * test only reads what the centre shows. The second logs in another user, taps the express
 * shortcut, waits for a sent sale in the list it brings up, taps it, and checks that
 * ModifyExpressActivity opens with that order's tracking number. The third checks that the sales
 * tab's page holds a sale and not a purchase. shown and clickable let taps reach views in any
 * window, dialogs included.
 */
package com.quaronia.main.shop.customerservice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * The customer-service centre shows the server's self-service shortcuts and its question categories as tabs; a shortcut
 * picks an order and opens its change.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerServiceActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCentreShowsTheShortcutsAndTheCategories() {
        Activity centre = Screens.open("/customer_service_center");
        assertTrue(centre instanceof CustomerServiceActivity);
        assertTrue("a self-service shortcut", Screens.waitFor(() -> Screens.shows(centre, "修改地址")));
        assertTrue("a category tab", Screens.shows(centre, "出售须知"));
        assertTrue("a question of the first category", Screens.waitFor(() -> Screens.shows(centre, "如何发货给平台？")));
    }

    @Test
    public void theExpressShortcutPicksASentSaleAndOpensItsExpressNumber() {
        Screens.logIn("13800000002");
        Activity centre = Screens.open("/customer_service_center");
        assertTrue(Screens.waitFor(() -> Screens.shows(centre, "修改单号")));
        // shown searches every window root instead of the activity's decor view, so it finds the
        // shortcut and the order rows even when they sit in a dialog's window.
        clickable(shown("修改单号")).performClick();
        assertTrue("the sent sale", Screens.waitFor(() -> shown("订单号 6311") != null));
        clickable(shown("订单号 6311")).performClick();
        Activity express = Screens.started();
        assertTrue(express instanceof ModifyExpressActivity);
        assertTrue("its number", Screens.waitFor(() -> Screens.shows(express, "SF1234567890")));
    }

    @Test
    public void theProgressCentreListsPurchasesAndSalesEachOnItsTab() {
        Screens.logIn("13800000001");
        Activity progress = Screens.open("/progress_center");
        assertTrue("a purchase", Screens.waitFor(() -> Screens.shows(progress, "订单号 6202")));
        clickable(Screens.withText(progress.getWindow().getDecorView(), "出售")).performClick();
        ViewPager pager = Screens.view(progress, R.id.vp_content);
        // The tab tap moves the pager asynchronously. Waiting for item 1 makes sure the sales page
        // is current before its view is searched.
        assertTrue("the sales tab", Screens.waitFor(() -> pager.getCurrentItem() == 1));
        // Only the sales page's own view is searched, so a purchase on the neighbouring page can
        // neither satisfy the first check nor fail the second.
        View sales = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue("a sale", Screens.waitFor(() -> Screens.shows(sales, "订单号 6301")));
        assertTrue("no purchase", !Screens.shows(sales, "订单号 6202"));
    }

    /** The view on screen (a window of a dialog too) reading the text, or null. */
    private static View shown(String text) {
        View found = null;
        // A match in a later root replaces one found in an earlier root, so the last root that
        // holds the text is the one returned.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = Screens.withText(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (v != null) found = v;
        }
        return found;
    }

    /** The view or the nearest of its parents a tap goes to. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
