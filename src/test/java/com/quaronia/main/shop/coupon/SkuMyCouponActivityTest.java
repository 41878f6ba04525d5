/*
 * Drives the coupon page under Robolectric's paused looper, with Screens.serve before each test
 * and Screens.stop after it. The test logs a buyer in and opens the page by its route. It waits
 * for the tabs and the first tab's coupon, then taps the used tab and waits for that tab's coupon.
 */
package com.quaronia.main.shop.coupon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Coupons: the coupon page shows the server's coupon tabs and the signed-in buyer's coupons in the first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuMyCouponActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCouponLinkShowsTheCouponTabsAndMyCoupons() {
        Screens.logIn("13800000001");
        Activity coupons = Screens.open("/sneaker_coupon");
        assertTrue(coupons instanceof SkuMyCouponActivity);
        assertTrue("the coupon tab", Screens.waitFor(() -> Screens.shows(coupons, "优惠券")));
        // The other two tabs are checked without waiting, because the wait for the first tab has
        // already let the page load its tabs.
        assertTrue("the used tab", Screens.shows(coupons, "已使用"));
        assertTrue("the invalid tab", Screens.shows(coupons, "已失效"));
        assertTrue("my coupon", Screens.waitFor(() -> Screens.shows(coupons, "球鞋满减券")));
        assertTrue("redeeming a code", Screens.view(coupons, R.id.tv_get_stamp).isShown());
        // The tab's text view may carry no listener of its own, so the loop climbs parents until
        // it reaches the one that takes the tap.
        View used = Screens.withText(coupons.getWindow().getDecorView(), "已使用");
        while (!used.hasOnClickListeners()) used = (View) used.getParent();
        used.performClick();
        // The used tab must show its coupon and must not show the expiry text, so a used coupon is
        // not drawn as one still running.
        assertTrue("my used coupon, marked used", Screens.waitFor(() -> Screens.shows(coupons, "新人立减券")
                && !Screens.shows(coupons, "-3 天后过期")));
        coupons.finish();
    }
}
