package com.quaronia.main.shop.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.BuyPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The older order page: the purchase link shows the size's price and the buyer's address; agreeing and submitting opens the cashier. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePurchaseLinkLeadsToTheCashier() {
        Screens.logIn("13800000001");
        FragmentActivity order = (FragmentActivity) Screens.open("/sneaker_purchase/9001?size_id=1&size_content=40");
        assertTrue(order instanceof BuyDetailActivity);
        assertTrue("the address", Screens.waitFor(() -> Screens.shows(order, "漕溪北路 100 号 5 楼")));
        assertTrue("the price", Screens.shows(order, "¥799"));
        // the agreement row reads its words once, before the notice the server names
        assertEquals(order.getString(R.string.read_and_agree_to), ((TextView) Screens.view(order, R.id.tv_agree)).getText().toString());
        assertEquals("《买家须知》", ((TextView) Screens.view(order, R.id.tv_agreement)).getText().toString());

        // the app keeps an agreement given on an earlier order screen
        CompoundButton agree = (CompoundButton) Screens.view(order, R.id.cb_agree);
        if (!agree.isChecked()) agree.performClick();
        Screens.view(order, R.id.btn_submit).performClick();
        assertTrue("the cashier", Screens.waitFor(() -> cashierShown(order)));
        order.finish();
    }

    /** Whether the cashier dialog lists the server's pay types. */
    private static boolean cashierShown(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyPayDialog && f.getView() != null) return Screens.shows(f.getView(), "支付宝");
        }
        return false;
    }
}
