package com.quaronia.main.shop.promisesell.apply;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Promise-sell apply: the apply link shows the product's sizes to apply for, and the submit button below them. */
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
}
