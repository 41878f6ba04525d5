/*
 * Robolectric test of making a card book from one's own profile. It opens the user page, moves the
 * pager to the third tab and clicks the new-book row. From the single add tile it opens the card
 * picker, raises the count of one owned card, and adds it. It then fills a title and text,
 * submits, and checks that the profile lists the new book along with a count of one book.
 */
package com.quaronia.main.shop.card.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Making a card book: one's own page's 新建卡册, a card one owns picked, the book sent and listed on the page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardBookAddActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNewBookWithAnOwnedCardIsListed() {
        Screens.logIn("13800000002");
        Activity profile = Screens.open("/user/1002");
        // The pager's adapter is set only once the page loads, so the tab switch waits for both
        // the user's name and the adapter.
        assertTrue("the tabs", Screens.waitFor(() -> Screens.shows(profile, "小周")
                && ((ViewPager) profile.findViewById(R.id.view_pager)).getAdapter() != null));
        ((ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Index 2 above is the third tab; its new-book row appears only after that tab's content
        // loads.
        assertTrue("the new book row", Screens.waitFor(() -> Screens.shows(profile, "新建卡册")));
        clickRow(profile, "新建卡册");
        Activity add = Screens.started();
        assertTrue(add instanceof CardBookAddActivity);
        RecyclerView cards = Screens.view(add, R.id.recyclerView);
        // With no card picked yet, the list holds only the add tile, so a child count of one means
        // the tile is ready to click.
        assertTrue("the add tile", Screens.waitFor(() -> cards.getChildCount() == 1));
        cards.getChildAt(0).performClick();
        Activity select = Screens.started();
        assertTrue(select instanceof CardBookSelectListActivity);
        // user 1002 has one numbered card (9009) and one rookie card (9004)
        assertTrue("the owned count", Screens.waitFor(() -> Screens.shows(select, "库存:1")));
        // From the matched text the loop climbs to the list's direct child, the whole card row, so
        // that the increase button found belongs to this card.
        View row = Screens.withText(select.getWindow().getDecorView(), "球星卡 限量编号");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_increase).performClick();
        // The add button is waited on until enabled, taken here as the sign that the increase
        // registered a pick.
        assertTrue("picked", Screens.waitFor(() -> Screens.view(select, R.id.tv_add).isEnabled()));
        Screens.view(select, R.id.tv_add).performClick();
        // Both must hold: the picker has closed, and the add screen now shows the picked card's
        // name.
        assertTrue("the card on the book", Screens.waitFor(() -> select.isFinishing() && Screens.shows(add, "球星卡 限量编号")));
        Screens.<EditText>view(add, R.id.et_title).setText("我的球星卡");
        Screens.<EditText>view(add, R.id.et_content).setText("限量编号的一张");
        Screens.view(add, R.id.tv_submit).performClick();
        // Besides the add screen closing, the profile must show the new title and the count 1个卡册,
        // since the user had no book before.
        assertTrue("sent and listed", Screens.waitFor(() -> add.isFinishing() && Screens.shows(profile, "我的球星卡")
                && Screens.shows(profile, "1个卡册")));
    }

    private static void clickRow(Activity screen, String text) {
        View v = Screens.withText(screen.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (ViewGroup) v.getParent();
        v.performClick();
    }
}
