/*
 * Checks that entering a SNKRS draw spends a draw right. Server state is set up first through the
 * same request loader the screens use: a check-in earns one right and one account is linked. The
 * test then opens the draw list and enters the first draw for all accounts in the first size
 * through the register dialog. Finally it watches the remaining rights drop from 1 to 0.
 */
package com.quaronia.main.shop.snkrsregister;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.bean.GetMoreRegistersRequest;
import com.quaronia.main.shop.snkrsregister.views.RegisterDialog;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAddUserRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import unnamed.RequestLoader;
import unnamed.ResponseListener;

/** The SNKRS draw list: the open draws; entering one with a linked account and a size spends a right. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SnkrsRegisterActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /** Sends a request as the SNKRS screens do and waits for its answer. */
    private static void send(BaseRequest request) {
        // A one-element array lets the anonymous listener record the answer, because locals
        // captured by inner classes must be effectively final.
        boolean[] answered = new boolean[1];
        new RequestLoader(new ResponseListener<BaseResponse>() {
            @Override
            public void onResponseSuccess(BaseResponse response) {
                answered[0] = true;
            }

            @Override
            public void onResponseError(Throwable error) {
                // Any error fails the test with the request's URL, so the message names the
                // failing setup step.
                throw new AssertionError(request.getReqUrl(), error);
            }
        }).load(request);
        // Waiting here makes each setup request finish before the next step depends on its result.
        assertTrue(request.getReqUrl(), Screens.waitFor(() -> answered[0]));
    }

    @Test
    public void enteringADrawSpendsARight() {
        Screens.logIn("13800000001");
        send(new GetMoreRegistersRequest()); // the day's check-in earns a right
        UserListAddUserRequest account = new UserListAddUserRequest();
        account.setAccount("runner@snkrs");
        account.setPassword("secret");
        // Linking one account is what makes the list read 我的账号(1) below.
        send(account);
        // the registry lists no route to the page: it is started as its route would start it
        SnkrsRegisterActivity_.intent(RuntimeEnvironment.getApplication()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        Activity page = Screens.started();
        assertTrue("a draw of the seed's sneakers", Screens.waitFor(() -> Screens.shows(page, "Nike Air Zoom 跑鞋")));
        // Both values come from the two sends above: one right from the check-in and one linked
        // account.
        assertTrue(Screens.shows(page, "我的账号(1)") && Screens.shows(page, "剩余可用登记权：1"));

        page.findViewById(R.id.snkrs_tv_regist_button).performClick();
        // Holder so the polling lambda can keep the dialog it finds.
        RegisterDialog[] dialog = new RegisterDialog[1];
        assertTrue("the register dialog", Screens.waitFor(() -> {
            // A dialog is taken only once its view is built and lists the linked account, so the
            // clicks below reach a populated dialog.
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof RegisterDialog && f.getView() != null && Screens.shows(f.getView(), "runner@snkrs")) dialog[0] = (RegisterDialog) f;
            }
            return dialog[0] != null;
        }));
        View root = dialog[0].getDialog().getWindow().getDecorView();
        // Selects every account, then starts registering; the size grid fills after this, hence
        // the wait for its children.
        root.findViewById(R.id.snkrs_tv_register_all).performClick();
        root.findViewById(R.id.snkrs_tv_register).performClick();
        GridView sizes = root.findViewById(R.id.snkrs_dialog_fragment_gv);
        assertTrue("the draw's sizes", Screens.waitFor(() -> sizes.getChildCount() > 0));
        // Picks the first size. Submitting then spends the single right, so the row turns to 再登记
        // and the count reads 0.
        sizes.getChildAt(0).performClick();
        root.findViewById(R.id.snkrs_dialog_register).performClick();
        assertTrue("the row is entered", Screens.waitFor(() -> Screens.shows(page, "再登记")));
        assertTrue("the right is spent", Screens.shows(page, "剩余可用登记权：0"));
    }
}
