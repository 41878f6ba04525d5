package com.quaronia.main.shop.buy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.BuyPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * Placing an order: the order page shows the size's price and the buyer's address; agreeing, submitting and paying
 * places the order, which stays unpaid (the payment stand-in pays nothing) and is listed under my purchases.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyDetailV2ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void anOrderIsPlacedAndStaysUnpaid() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/sneaker_buy_enhance/9001?size_id=2"), main);
        FragmentActivity order = (FragmentActivity) Screens.started();
        assertTrue(order instanceof BuyDetailV2Activity);
        assertTrue("the address", Screens.waitFor(() -> Screens.shows(order, "漕溪北路 100 号 5 楼")));
        assertTrue("the price", Screens.shows(order, "¥829"));

        // the app keeps an agreement given on an earlier order screen
        CompoundButton agree = (CompoundButton) Screens.view(order, R.id.checkbox_agree);
        if (!agree.isChecked()) agree.performClick();
        Screens.view(order, R.id.btn_submit).performClick();
        BuyPayDialog[] pay = new BuyPayDialog[1];
        assertTrue("the cashier's pay types", Screens.waitFor(() -> (pay[0] = payDialog(order)) != null
                && pay[0].getView() != null && Screens.shows(pay[0].getView(), "支付宝")));
        pay[0].getView().findViewById(R.id.btn_confirm).performClick();
        // the picked pay type places the order (its own request); the cashier then answers unpaid and the screen closes
        assertTrue("the order is placed", Screens.waitFor(order::isFinishing));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity purchases = Screens.open("/sneaker_buy");
        // told by its price: the seed's order of the same shoe (size 40, ¥799) is on the to-receive tab, whose list may come first
        assertTrue("the new order", Screens.waitFor(() -> Screens.shows(purchases, "Nike Air Zoom 跑鞋") && Screens.shows(purchases, "¥829")));
        assertTrue("unpaid", Screens.shows(purchases, "待付款"));
        purchases.finish();
        order.finish();
        main.finish();
    }

    @Test
    public void aTurnOfThePhoneClosesTheDiscountsWhosePickWouldBeLost() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectDiscountFragment.show(page.get(), discountId -> { }, "");
        Screens.idle(200);
        page.recreate(); // the phone is turned: the new dialog has no listener
        Screens.idle(200);
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) assertTrue(!(f instanceof SelectDiscountFragment));
    }

    private static BuyPayDialog payDialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyPayDialog) return (BuyPayDialog) f;
        }
        return null;
    }
}
