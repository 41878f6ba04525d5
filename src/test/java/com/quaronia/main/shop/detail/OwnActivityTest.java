/*
 * Covers the own form in three ways. The first saves size 42 and price 999 and reopens the form to
 * read them back. The second taps the size field twice quickly and checks that, after the pick, no
 * size-sheet fragment is left. The third starts on the sneaker page, saves, opens the own card and
 * shares it, then checks the card stays closed through later pauses and resumes. save42 is the
 * shared path from opening the sheet to the form finishing. Sheet and card fragments are found by
 * scanning fragment managers inside waitFor, because they appear only after posted work runs.
 */
package com.quaronia.main.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.fragment.SelectOwnSizeFragment;
import com.quaronia.main.shop.views.ownshare.SkuOwnShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * The have form (/owned_page): its size sheet lists the product's sizes; the size and price saved come back when it opens
 * again. Saved from a sneaker's page, it opens the own card there, which a share to WeChat closes for good.
 */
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
        // On this first open the button reads "Save", before anything is saved for this product.
        assertEquals("Save", ((TextView) Screens.view(own, R.id.tv_save)).getText().toString());
        save42(own);

        Activity again = Screens.open("/owned_page?goods_id=9001");
        // The size is read inside the wait because the reopened form fills in the saved size only
        // after loading it.
        assertTrue("the saved size", Screens.waitFor(() -> "42".contentEquals(((TextView) again.findViewById(R.id.tv_size)).getText())));
        assertEquals("999", ((EditText) Screens.view(again, R.id.et_price)).getText().toString());
        again.finish();
    }

    @Test
    public void aSecondTapOnTheSizeLeavesNoSheetAfterThePick() {
        Screens.logIn("13800000002");
        Activity own = Screens.open("/owned_page?goods_id=9001");
        assertTrue("the form", Screens.waitFor(() -> Screens.shows(own, "记录你拥有的尺码")));
        Screens.tap(Screens.view(own, R.id.tv_size));
        Screens.idle(100);
        Screens.tap(Screens.view(own, R.id.tv_size)); // a second tap before the sheet has covered the form
        // A one-element array lets the lambda hand out the fragment it finds, since locals a
        // lambda captures must be effectively final.
        DialogFragment[] sheet = new DialogFragment[1];
        assertTrue("the size sheet", Screens.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) own).getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectOwnSizeFragment) sheet[0] = (DialogFragment) f;
            }
            // The fragment's dialog is null until the fragment has created it, so both are checked
            // before the dialog's content is searched.
            return sheet[0] != null && sheet[0].getDialog() != null && Screens.shows(sheet[0].getDialog().getWindow().getDecorView(), "42");
        }));
        Screens.tap(Screens.withText(sheet[0].getDialog().getWindow().getDecorView(), "42"));
        assertTrue("size 42 picked", Screens.waitFor(() -> "42".contentEquals(((TextView) own.findViewById(R.id.tv_size)).getText())));
        // Idling lets any sheet queued by the extra tap come up before the fragment list is
        // checked.
        Screens.idle(500);
        // Any SelectOwnSizeFragment still attached fails the test, so a sheet from the second tap
        // must be gone or must never have been added.
        for (Fragment f : ((FragmentActivity) own).getSupportFragmentManager().getFragments()) {
            assertFalse("no sheet left over", f instanceof SelectOwnSizeFragment);
        }
        own.finish();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's picture is drawn before it is sent
    public void theCardSharedToWeChatStaysClosed() {
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
        Screens.logIn("13800000001");
        // the page is opened here, not by Screens, to be covered (paused and stopped) and handed results as a phone does
        Application app = RuntimeEnvironment.getApplication();
        // handleUrlWithContext is expected to record a start intent on the application. The test
        // waits for that intent and builds ShopSkuDetailActivity_ from it with an
        // ActivityController, so it can drive pause, stop, restart and resume itself. setup takes
        // the page through create, start and resume.
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/sneaker_detail?sneaker_id=9001"), app);
        assertTrue("the link", Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        ActivityController<ShopSkuDetailActivity_> screen = Robolectric.buildActivity(ShopSkuDetailActivity_.class, shadowOf(app).getNextStartedActivity());
        Activity detail = screen.setup().get();
        assertTrue("the page", Screens.waitFor(() -> Screens.shows(detail, "I own")));
        for (int i = 0; i < 3; i++) { // the page's guide (its two pages) takes the first two taps
            Screens.tap(Screens.withText(detail.getWindow().getDecorView(), "I own"));
            Screens.idle(500);
        }
        // With the guide's pages used up, the third tap is the one that starts the own form.
        Activity own = Screens.started();
        assertTrue("the form", Screens.waitFor(() -> Screens.shows(own, "记录你拥有的尺码")));
        save42(own);
        // Handing the form's result to the page by hand is the step that leads the page to open
        // the own card.
        shadowOf(detail).receiveResult(own.getIntent(), shadowOf(own).getResultCode(), shadowOf(own).getResultIntent());
        // The card is a child fragment of the page fragment held in R.id.fragment, so it is looked
        // for in that fragment's child fragment manager.
        Fragment page = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.fragment);
        DialogFragment[] card = new DialogFragment[1];
        assertTrue("the card", Screens.waitFor(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof SkuOwnShareDialog) card[0] = (DialogFragment) f;
            }
            // Waiting until the card's dialog shows its price text means the card is built and
            // filled before the share button is tapped.
            return card[0] != null && Screens.shows(card[0].getDialog().getWindow().getDecorView(), "¥170");
        }));
        Screens.tap(card[0].getDialog().findViewById(R.id.tv_wechat));
        Screens.started(); // WeChat, over the page
        // Each Screens.started call takes one queued start: first the share target, then its
        // answer, with the page stopped and restarted in between as on a phone.
        screen.pause().stop();
        Screens.started(); // its answer: "Shared" closes the card
        screen.restart().resume();
        // the want form covers the page and closes
        screen.pause().stop().restart().resume();
        // The card counts as closed when its dialog is gone or no longer shows the price, after
        // two full cover-and-resume cycles.
        assertFalse("closed", card[0].getDialog() != null && Screens.shows(card[0].getDialog().getWindow().getDecorView(), "¥170"));
        // The controller destroys the page so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    /**
     * Opens the size sheet, picks 42, types 999 as the price and taps save. The form finishing is
     * taken as the sign that the save completed, and both the first and third tests rely on it.
     */
    private static void save42(Activity own) {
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
    }
}
