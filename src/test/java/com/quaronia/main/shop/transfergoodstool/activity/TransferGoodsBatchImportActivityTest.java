/*
 * Covers the transfer tool's batch import. Opened from the search page, its first load sends no
 * text and shows no toast. Identifying two pasted skus then lists both goods from the stub server.
 * The size dialog, shown over a bare activity, must not outlive a recreation.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.transfergoodstool.fragment.TypeSelectSizeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import start.Screens;

/** The transfer tool's import: the page opens empty, and a pasted list's skus become rows to pick sizes for. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransferGoodsBatchImportActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theImportOpensEmptyAndFindsThePastedSkus() {
        Activity search = Screens.open("/transfer_goods_search");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        // Toast count before opening, so any toast from the first load would raise it and fail the
        // assertEquals below.
        int toasts = ShadowToast.shownToastCount();
        Screens.view(search, R.id.btn_batch_import).performClick();
        Activity batch = Screens.started();
        // its first load sends no text: the page's words come, and no toast
        assertTrue("the page", Screens.waitFor(() -> Screens.shows(batch, "批量导入")));
        assertEquals(toasts, ShadowToast.shownToastCount());
        ((EditText) Screens.view(batch, R.id.et_sku)).setText("NK-AZ-001 AD-RB-002");
        Screens.view(batch, R.id.tv_identify_btn).performClick();
        assertTrue("the rows", Screens.waitFor(() -> Screens.shows(batch, "Nike Air Zoom 跑鞋") && Screens.shows(batch, "Adidas 复古篮球鞋")));
    }

    @Test
    public void aTurnOfThePhoneClosesTheSizesWhoseSaveWouldBeLost() {
        // A bare FragmentActivity is enough here: the dialog needs only a support fragment
        // manager.
        org.robolectric.android.controller.ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The ids, the mode and a listener are handed over in code. The listener is empty because
        // the test never saves.
        TypeSelectSizeDialog.showDialog(page.get(), "1", "1", TypeSelectSizeDialog.GOODS_MANAGE_LIST_MODE, (d, sizes) -> { });
        assertTrue("shown", Screens.waitFor(() -> page.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TypeSelectSizeDialog)));
        page.recreate(); // the phone is turned: the new dialog has no ids, mode or listener
        // The wait reads the new activity's fragment manager and passes once no
        // TypeSelectSizeDialog is left in it.
        assertTrue("closed", Screens.waitFor(() -> page.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TypeSelectSizeDialog)));
    }
}
