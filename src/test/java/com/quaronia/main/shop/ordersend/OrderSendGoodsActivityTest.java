package com.quaronia.main.shop.ordersend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/** Sending a sold item: the form is open, sends from the seller's address to the platform's, and asks a pick-up time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderSendGoodsActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", false); // the store outlives the test: the next starts as a fresh install
        Screens.stop();
    }

    @Test
    public void theSendFormGoesFromTheSellerToThePlatform() {
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
        Screens.logIn("13800000001");
        Activity send = Screens.open("/order_send_goods?sale_id=6301");
        assertTrue(send instanceof OrderSendGoodsActivity);
        assertTrue("the platform receives", Screens.waitFor(() -> Screens.shows(Screens.view(send, R.id.tv_receiver_name), "平台鉴别中心")));
        assertTrue("the seller sends", Screens.shows(Screens.view(send, R.id.tv_send_name), "阿林"));
        assertTrue("the pick-up time", Screens.shows(Screens.view(send, R.id.rv_fee), "上门时间"));
        assertFalse("open for ordering", Screens.view(send, R.id.ll_cover).isShown());

        tap(Screens.withText(Screens.view(send, R.id.rv_fee), "上门时间")); // the time row opens the picker
        assertTrue("the picker's dates", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "09:00-12:00")));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(Screens.withText(picker, "明天"));
        Screens.idle(100); // the slots of that day fill the right list
        tap(Screens.withText(picker, "09:00-12:00"));
        Screens.idle(100);
        assertTrue("the chosen time", Screens.shows(Screens.view(send, R.id.rv_fee), "明天 09:00-12:00"));
    }

    /** A finger on the text: its clickable row takes the click. */
    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }
}
