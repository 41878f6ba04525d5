/*
 * Walks a used item's defect pages for sneaker 9001 in size 42 with the user logged in. It ticks
 * 鞋头折痕 on the first page and 配件齐全 on the second, then presses next on each page. It checks that
 * OldProductImproveInfoActivity receives the ticked ids and that the camera then opens at its
 * first slot. The tap helper idles 200 ms before and after each click, so the list is laid out and
 * the click's effects have run.
 */
package com.quaronia.main.shop.sellsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.OldProductImproveInfoActivity;
import com.quaronia.main.shop.sell.SellCameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

import start.Screens;

/** Selling a used item: the seller ticks the server's defect pages one by one, and the answers go on to the item's details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OldProductProblemActivityTest {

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
    public void theTickedDefectsGoOnToTheItemsDetails() {
        Activity problems = Screens.open("/sneaker_used_sell?sneaker_id=9001&size_id=2&size=42");
        assertTrue(problems instanceof OldProductProblemActivity);
        assertTrue("the first page's defects", Screens.waitFor(() -> Screens.shows(problems, "鞋头折痕")));
        tap(problems, "鞋头折痕");
        Screens.view(problems, R.id.tv_next).performClick();
        assertTrue("the second page", Screens.waitFor(() -> Screens.shows(problems, "配件齐全")));
        tap(problems, "配件齐全");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        Screens.view(problems, R.id.tv_next).performClick();
        Activity info = Screens.started();
        assertTrue(info instanceof OldProductImproveInfoActivity);
        // The defect extra holds the ids of the ticked items in the order they were ticked,
        // ["101", "201"].
        assertEquals(Arrays.asList("101", "201"), info.getIntent().getStringArrayListExtra("defect"));
        // the details open the camera at the first photo slot, each slot showing its sample picture
        Activity camera = Screens.started();
        assertTrue(camera instanceof SellCameraActivity);
        assertTrue("the first slot", Screens.waitFor(() -> Screens.shows(camera, "请拍摄正面")));
    }

    private static void tap(Activity screen, String text) {
        Screens.idle(200);
        View v = Screens.withText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The click lands on the nearest ancestor with a click listener, because the matched text
        // view usually has none.
        v.performClick();
        Screens.idle(200);
    }
}
