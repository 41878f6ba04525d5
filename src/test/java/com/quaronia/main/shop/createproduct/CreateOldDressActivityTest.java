/*
 * Runs the used-clothes sell form against the served data. The seller picks a category by its
 * text, then picks a brand on a ProBrandActivity whose result is handed back by hand, then sets
 * gender, name and a size from a dialog, and submits. The first test checks that submitting opens
 * OldProductProblemActivity and leaves the name, a positive id and the size in SellSubmitHelper's
 * params. The second checks that switching back to a category brings back its size prompt. The
 * helpers tap, withText and pickBrand share the view-tree search and the brand round trip.
 */
package com.quaronia.main.shop.createproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sellsize.OldProductProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/** Selling used clothes that the shop doesn't list yet: the seller creates the product (category, brand, gender, name, size) and goes on to its defects. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateOldDressActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // Login is followed by idling, and then the recorded started intents are cleared, so an
        // activity started during login is not taken for one the test starts.
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCreatedProductGoesOnToItsDefectsWithTheChosenSize() {
        Activity form = Screens.open("/sneaker_clothes_sell_entrance");
        assertTrue(form instanceof CreateOldDressActivity);
        assertTrue("the categories", Screens.waitFor(() -> Screens.shows(form, "上衣")));
        tap(form.getWindow().getDecorView(), "上衣");

        // The queue is cleared again right before the brand tap, so the next started activity is
        // the brand list and not something the form queued on opening.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(form, R.id.ll_choose_brand).performClick();
        Activity brands = Screens.started();
        assertTrue(brands instanceof ProBrandActivity);
        assertTrue("the category's brands", Screens.waitFor(() -> Screens.shows(brands, "Uniqlo")));
        tap(brands.getWindow().getDecorView(), "Adidas");
        // Robolectric does not pass the brand screen's result back on its own. receiveResult
        // delivers its result code and intent to the form's onActivityResult, and only then can
        // the form show the brand.
        shadowOf(form).receiveResult(brands.getIntent(), shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertTrue("the brand", Screens.shows(form, "Adidas"));

        Screens.view(form, R.id.rb_male).performClick();
        ((EditText) Screens.view(form, R.id.et_pro_name)).setText("复古运动外套");
        Screens.view(form, R.id.ll_choose_size).performClick();
        // The size dialog fills after it opens, and getLatestDialog is null until a dialog shows.
        // Waiting until "XL" is in it means the list is loaded before "M" is tapped.
        assertTrue("the category's sizes", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "XL") != null));
        Dialog sizes = ShadowDialog.getLatestDialog();
        tap(sizes.getWindow().getDecorView(), "M");

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(form, R.id.tv_submit).performClick();
        Activity problems = Screens.started();
        assertTrue("the server made the product, and its defects come next", problems instanceof OldProductProblemActivity);
        // SellSubmitHelper is reached through getInstance, so its params still hold what the form
        // submitted after the form has moved on.
        SellSubmitHelper.SellParams sell = SellSubmitHelper.getInstance().getParams();
        assertEquals("复古运动外套", sell.getSkuDetail().name);
        assertTrue("the server's new id", sell.getSkuDetail().id > 0);
        assertEquals("M", sell.getSizePrice().size);
    }

    @Test
    public void goingBackToACategoryDropsTheSizePickedForAnother() throws InterruptedException {
        Activity form = Screens.open("/sneaker_clothes_sell_entrance");
        assertTrue("the categories", Screens.waitFor(() -> Screens.shows(form, "裤子")));
        tap(form.getWindow().getDecorView(), "裤子");
        pickBrand(form, "Adidas");
        Screens.view(form, R.id.rb_male).performClick();

        // Picking a size for tops sets up the state that the later switch back to trousers has to
        // reset.
        tap(form.getWindow().getDecorView(), "上衣");
        pickBrand(form, "Adidas");
        Screens.view(form, R.id.rb_male).performClick();
        Screens.view(form, R.id.ll_choose_size).performClick();
        assertTrue("the tops' sizes", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "XL") != null));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "M");
        // "请选择尺码" is the prompt the form shows while no size is chosen, so its absence means the M
        // pick took.
        assertTrue("the top's size", !Screens.shows(form, "请选择尺码"));

        tap(form.getWindow().getDecorView(), "裤子");
        assertTrue("the trousers ask for their own size", Screens.shows(form, "请选择尺码"));
    }

    /**
     * Picks a brand for the current category. It clears the started queue, opens the brand list,
     * waits for the brand and taps it, then delivers the list's result to the form. The second
     * test calls it once for each category.
     */
    private static void pickBrand(Activity form, String brand) throws InterruptedException {
        Thread.sleep(1100); // the app drops a second start of one screen within a second
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.view(form, R.id.ll_choose_brand).performClick();
        Activity brands = Screens.started();
        assertTrue("the category's brands", Screens.waitFor(() -> Screens.shows(brands, brand)));
        tap(brands.getWindow().getDecorView(), brand);
        shadowOf(form).receiveResult(brands.getIntent(), shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
    }

    /**
     * Finds the view reading the text, climbs to the nearest parent with a click listener and
     * clicks it. It then calls Screens.idle(300) so that the click's follow-up work can run before
     * the next step.
     */
    private static void tap(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Screens.idle(300);
    }

    /**
     * Depth-first search, in child order, for a visible TextView whose text equals the string. It
     * returns the first match or null. A hidden view is never returned itself, but its children
     * are still searched, because the loop runs whatever the parent's visibility is.
     */
    private static View withText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
