package com.quaronia.main.newsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Search: a keyword typed on the search page shows the server's matching goods and posts, and its users tab the users; the text being typed shows suggestions. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoverSearchActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSearchShowsTheMatchingGoods() {
        Activity search = Screens.open("/composite_search");
        assertTrue(search instanceof DiscoverSearchActivity);
        Screens.idle(1000);
        EditText box = Screens.view(search, R.id.search_txt);
        box.setText("Nike");
        Screens.view(search, R.id.btn_search).performClick();
        assertTrue("a matching product", Screens.waitFor(() -> Screens.shows(search, "Nike Air Zoom 跑鞋")));
        assertFalse("not a product of another brand", Screens.shows(search, "Adidas 复古篮球鞋"));
        // the 全部 tab lists the matching posts under its count
        assertTrue("a matching post", Screens.waitFor(() -> Screens.shows(search, "新到的 Nike 跑鞋")));
        // back to the search page, a second search shows its own results, not the first one's
        search.onBackPressed();
        Screens.idle(1000);
        box.setText("Adidas");
        Screens.view(search, R.id.btn_search).performClick();
        assertTrue("the second search's product", Screens.waitFor(() -> Screens.shows(search, "Adidas 复古篮球鞋")));
        assertFalse("not the first search's", Screens.shows(search, "Nike Air Zoom 跑鞋"));
    }

    @Test
    public void theSuggestionsAsYouTypeNameTheMatchingUsers() {
        Activity search = Screens.open("/composite_search");
        Screens.idle(1000);
        Screens.<EditText>view(search, R.id.search_txt).setText("跑者");
        assertTrue("a matching user", Screens.waitFor(() -> Screens.shows(search, "跑者老王")));
    }

    @Test
    public void theUsersTabShowsTheMatchingUsers() {
        Activity search = Screens.open("/composite_search");
        Screens.idle(1000);
        EditText box = Screens.view(search, R.id.search_txt);
        box.setText("跑者");
        Screens.view(search, R.id.btn_search).performClick();
        // the 用户 tab
        Screens.waitFor(() -> search.findViewById(R.id.view_pager) != null);
        ((androidx.viewpager.widget.ViewPager) Screens.view(search, R.id.view_pager)).setCurrentItem(1);
        assertTrue("a matching user", Screens.waitFor(() -> Screens.shows(search, "跑者老王")));
    }
}
