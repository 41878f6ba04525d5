/*
 * Checks the sneaker page in two ways. Through its route and the served data, it checks the name,
 * the lowest price, the button bar and the size module, and that buying reaches BuySizeActivity.
 * By binding view classes directly to hand-made data, it checks a reused deal row and the wanters'
 * avatar list. The direct tests still open the page, so they have an activity context to build the
 * views with.
 */
package com.quaronia.main.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.buysize.BuySizeActivity;
import com.quaronia.main.shop.detail.views.DetailDealItemView;
import com.quaronia.main.shop.detail.views.DetailDealItemView_;
import com.quaronia.main.shop.detail.views.DetailOwnWantUserView;
import com.quaronia.main.shop.detail.views.DetailOwnWantUserView_;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import start.Screens;

/** A sneaker's detail: the sneaker link opens its page, which shows the server's sneaker and its lowest price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopSkuDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSneakerLinkShowsTheSneaker() {
        Activity detail = Screens.open("/sneaker_detail?sneaker_id=9001");
        assertTrue(detail instanceof ShopSkuDetailActivity);
        assertTrue("the name", Screens.waitFor(() -> Screens.shows(detail, "Nike Air Zoom 跑鞋")));
        assertTrue("the lowest price", Screens.waitFor(() -> Screens.shows(detail, "¥799")));
        // the second button version's bar: selling, bidding at the highest open offer (¥780) and buying
        assertTrue("sell, bid and buy", Screens.view(detail, R.id.btn_sell_v2).isShown() && Screens.view(detail, R.id.btn_bid).isShown()
                && Screens.view(detail, R.id.btn_buy_v2).isShown());
        // The bid button itself is searched, so ¥780 has to appear inside that button and not just
        // somewhere on the page.
        assertTrue("the highest offer", Screens.shows(Screens.view(detail, R.id.btn_bid), "¥780"));
        // The first-version bar must stay hidden while the second version's buttons show.
        assertFalse("no first version", Screens.view(detail, R.id.ll_v1).isShown());
        // the page's modules have room below the top picture: its sizes module shows, no guide text
        assertTrue("the modules", Screens.waitFor(() -> Screens.shows(detail, "全码")));
        // "Got it" is guide text; it must be absent once the modules have loaded.
        assertFalse("no guide leftover", Screens.shows(detail, "Got it"));
        detail.finish();
    }

    @Test
    public void buyOpensTheSizePickerWithTheSizes() {
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
        Screens.logIn("13800000002");
        Activity detail = Screens.open("/sneaker_detail?sneaker_id=9001");
        assertTrue("the lowest price", Screens.waitFor(() -> Screens.shows(detail, "¥799")));
        Screens.view(detail, R.id.btn_buy_v2).performClick();
        // a sneaker of several sizes has its size picked first, the picker showing each size's price
        Activity sizes = Screens.started();
        assertTrue(sizes instanceof BuySizeActivity);
        assertTrue("a size and its price", Screens.waitFor(() -> Screens.shows(sizes, "42") && Screens.shows(sizes, "¥829")));
    }

    @Test
    public void aReusedDealRowDropsTheEarlierCount() {
        Activity detail = Screens.open("/sneaker_detail?sneaker_id=9001");
        // The row is built and bound outside any list, then bound a second time, the way a
        // recycled row is reused.
        DetailDealItemView row = DetailDealItemView_.createView(detail);
        SkuDealData.LatestDealItem counted = new SkuDealData.LatestDealItem();
        counted.price = "799";
        counted.count = "3";
        row.setData(new IndexedItem<>(0, counted));
        // the row is bound again, to a deal that has no count
        SkuDealData.LatestDealItem uncounted = new SkuDealData.LatestDealItem();
        uncounted.price = "829";
        // Index 0 is used both times, as when a list rebinds one position. The second deal's count
        // is left unset.
        row.setData(new IndexedItem<>(0, uncounted));
        // An empty tv_deal_num shows that setData clears the count when the new deal has none,
        // instead of keeping "3".
        assertEquals("no count of the earlier deal", "", ((TextView) row.findViewById(R.id.tv_deal_num)).getText().toString());
    }

    @Test
    public void twelveWantersWithTwoListedShowTwoAvatarsAndTheCount() {
        Activity detail = Screens.open("/sneaker_detail?sneaker_id=9001");
        DetailOwnWantUserView want = DetailOwnWantUserView_.build(detail);
        want.setType(OwnershipType.WANT);
        SkuDetail sku = new SkuDetail();
        sku.wantedNum = 12;
        // The list is wrapped in an ArrayList because List.of returns an unmodifiable list.
        sku.wantedList = new ArrayList<>(List.of(new User(), new User()));
        want.setData(sku);
        RecyclerView avatars = want.findViewById(R.id.rv_user);
        // There are 12 wanters but only 2 users listed, so the adapter is expected to hold the two
        // avatars plus one item for the count: 2 + 1 = 3.
        assertEquals("two avatars and the count", 3, avatars.getAdapter().getItemCount());
    }
}
