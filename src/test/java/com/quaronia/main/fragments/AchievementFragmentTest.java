/*
 * Builds a user's achievement screen directly with a uid and a name, waits for the stub server's
 * owned and wanted goods to show, then clicks the cell of one goods. The test checks the detail
 * intent that the click starts, then builds the detail screen from that intent to see its data
 * load.
 */
package com.quaronia.main.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaronia.main.activities.AchievementActivity;
import com.quaronia.main.activities.TrendGoodsDetailActivity_;
import com.quaronia.main.views.achievement.AchievementItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's achievements (J34): the goods they have and want, a tap opens the goods' detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AchievementFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aUsersGoodsOpenTheirDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementActivity.class)
                .putExtra("uid", 1002L).putExtra("user_name", "小周");
        Activity screen = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        assertTrue("a goods they have", Screens.waitFor(() -> Screens.shows(screen, "Adidas 复古篮球鞋")));
        assertTrue("a goods they want", Screens.waitFor(() -> Screens.shows(screen, "球星卡 新秀签名")));

        View cell = Screens.withText(screen.getWindow().getDecorView(), "Adidas 复古篮球鞋");
        // The text view sits inside the cell, so climbing parents finds the AchievementItemView
        // that handles the click, or ends in null.
        while (cell != null && !(cell instanceof AchievementItemView)) {
            cell = (View) cell.getParent();
        }
        assertNotNull("its cell", cell);
        cell.performClick();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from it below.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrendGoodsDetailActivity_.class.getName(), next.getComponent().getClassName());
        // The goods id is read with a default of 0, so a missing extra fails against the seeded
        // 9002.
        assertEquals(9002L, next.getLongExtra("gid", 0));

        Activity detail = Robolectric.buildActivity(TrendGoodsDetailActivity_.class, next).setup().get();
        assertTrue("its detail", Screens.waitFor(() -> Screens.shows(detail, "篮球鞋")));
    }
}
