package com.quaronia.main.shop.promisesell.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * Promise-sell apply: the apply link shows the product's sizes to apply for, and the submit button below them; a typed
 * price and count give the expected income.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PromiseSellApplyDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theApplyLinkShowsTheSizes() {
        Activity apply = Screens.open("/storage_gather_apply_detail?batch_id=9001");
        assertTrue(apply instanceof PromiseSellApplyDetailActivity);
        assertTrue("the product", Screens.waitFor(() -> Screens.shows(apply, "Nike Air Zoom 跑鞋")));
        assertTrue("its sizes", Screens.shows(apply, "42"));
        assertTrue("the submit button", Screens.view(apply, R.id.btn_submit).isShown());
        apply.finish();
    }

    @Test
    public void aTypedCountAndPriceGiveTheIncome() {
        Activity apply = Screens.open("/storage_gather_apply_detail?batch_id=9001");
        assertTrue("the sizes", Screens.waitFor(() -> Screens.shows(apply, "42")));
        Screens.<EditText>view(apply, R.id.et_num).setText("2");
        // the price field below the sizes, scrolled to
        RecyclerView rows = Screens.view(apply, R.id.rv_detail);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.idle(1500);
        Screens.<EditText>view(apply, R.id.et_price).setText("300");
        // the block is drawn again with the new income; the price stays in its field
        Screens.idle(2000);
        assertTrue("300 x 2", Screens.waitFor(() -> Screens.shows(apply, "600")));
        assertEquals("300", Screens.<EditText>view(apply, R.id.et_price).getText().toString());
        apply.finish();
    }
}
