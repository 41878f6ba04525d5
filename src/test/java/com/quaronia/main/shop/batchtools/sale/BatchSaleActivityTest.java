package com.quaronia.main.shop.batchtools.sale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Batch operations: a size picked joins the list to sell, priced at its highest offer less the fee. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchSaleActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPickedSizeJoinsTheList() {
        Activity sale = Screens.open("/summary_sale?goods_id=9002");
        assertTrue(sale instanceof BatchSaleActivity);
        assertTrue("size 43 in stock", Screens.waitFor(() -> Screens.withText(sale.getWindow().getDecorView(), "现货1") != null));
        View size = Screens.withText(sale.getWindow().getDecorView(), "现货1");
        while (!size.isClickable()) size = (View) size.getParent();
        size.performClick();
        assertTrue("its row, at the offer of 650 less 5%", Screens.waitFor(() -> Screens.shows(sale, "617.5")));
        sale.finish();
    }
}
