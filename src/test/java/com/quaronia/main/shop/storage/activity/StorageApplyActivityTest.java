package com.quaronia.main.shop.storage.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;

import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Storing goods with the platform: a pair of a size asks that size's deposit, and the apply goes on to its confirmation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StorageApplyActivityTest {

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
    public void aPairToStoreAsksItsSizesDeposit() {
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
        Screens.logIn("13800000001");
        // the apply link, tapped on one's storage list (the route opens the form from the screen it was tapped on)
        Activity storage = Screens.open("/sneaker_storage_list");
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/sneaker_storage_apply?id=9001"), storage);
        Activity apply = Screens.started();
        assertTrue(apply instanceof StorageApplyActivity);
        assertTrue("the sizes", Screens.waitFor(() -> Screens.shows(apply, "40")
                && apply.findViewById(R.id.iv_increase) != null));
        apply.findViewById(R.id.iv_increase).performClick();  // one pair of size 40 (¥799)
        Screens.view(apply, R.id.checkbox_agree).performClick();  // agreeing to the storage rules beside the box
        Screens.view(apply, R.id.btn_submit).performClick();
        assertTrue("the deposit to pay", Screens.waitFor(() -> {
            Fragment confirm = apply.getFragmentManager().findFragmentByTag("StorageApplyConfirmDialog");
            return confirm != null && confirm.getView() != null && Screens.shows(confirm.getView(), "40.0");
        }));
    }
}
