package com.quaronia.main.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.fragment.SelectOwnSizeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The have form (/owned_page): its size sheet lists the product's sizes; the size and price saved come back when it opens again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OwnActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSavedSizeAndPriceComeBack() {
        Screens.logIn("13800000002");
        Activity own = Screens.open("/owned_page?goods_id=9001");
        assertTrue("the form", Screens.waitFor(() -> Screens.shows(own, "记录你拥有的尺码")));
        assertEquals("Save", ((TextView) Screens.view(own, R.id.tv_save)).getText().toString());
        Screens.tap(Screens.view(own, R.id.tv_size));
        DialogFragment[] sheet = new DialogFragment[1];
        assertTrue("the size sheet", Screens.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) own).getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectOwnSizeFragment) sheet[0] = (DialogFragment) f;
            }
            return sheet[0] != null && sheet[0].getDialog() != null && Screens.shows(sheet[0].getDialog().getWindow().getDecorView(), "42");
        }));
        Screens.tap(Screens.withText(sheet[0].getDialog().getWindow().getDecorView(), "42"));
        assertTrue("size 42 picked", Screens.waitFor(() -> "42".contentEquals(((TextView) own.findViewById(R.id.tv_size)).getText())));
        ((EditText) Screens.view(own, R.id.et_price)).setText("999");
        Screens.tap(Screens.view(own, R.id.tv_save));
        assertTrue("saved", Screens.waitFor(own::isFinishing));

        Activity again = Screens.open("/owned_page?goods_id=9001");
        assertTrue("the saved size", Screens.waitFor(() -> "42".contentEquals(((TextView) again.findViewById(R.id.tv_size)).getText())));
        assertEquals("999", ((EditText) Screens.view(again, R.id.et_price)).getText().toString());
        again.finish();
    }
}
