/*
 * Robolectric tests for order receiving. They cover the pending list with products and sizes, the
 * taken order with its inspection link, a size picked on the detail page and confirmed through a
 * dialog, and a list row rebound without sizes. Setup logs in, idles, and clears the
 * started-activity queue, so Screens.started in a test sees only screens that test starts. The
 * last test builds the row view on a bare Activity without opening any link.
 */
package com.quaronia.main.shop.orderreceive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.OrderReceiveListData.OrderReceiveListItemData;
import com.quaronia.main.data.enumerable.OrderReceiveListData.SizeItemData;
import com.quaronia.main.shop.orderreceive.view.OrderReceiveListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import start.Screens;

/**
 * Order receiving: the pending list shows the products with their sizes to take orders for, a size picked on a product's
 * page is taken, a taken order opens its inspection.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderReceiveActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // The 3000 ms lets screens the log-in starts late reach the queue, so the clear below
        // removes them too.
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePendingListShowsTheProductsAndSizes() {
        Activity receive = Screens.open("/order_out_receive");
        assertTrue(receive instanceof OrderReceiveActivity);
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(receive, "Nike Air Zoom 跑鞋")));
        assertTrue("a size with its stock", Screens.shows(receive, "库存 5"));
        // The count view must be both visible and reading 1, the single order being taken.
        assertTrue("the pending count on its tab: the one taking", Screens.waitFor(() -> Screens.view(receive, R.id.tv_pending_num).getVisibility() == View.VISIBLE
                && Screens.shows(Screens.view(receive, R.id.tv_pending_num), "1")));
    }

    @Test
    public void aTakenOrderOpensItsInspection() {
        Activity receive = Screens.open("/order_out_receive");
        Screens.idle(1000);  // a tap comes later than the screen (the tabs take one tap in a while)
        // Clicking tab_handle is what brings the taken order, 尺码 42, into view.
        Screens.view(receive, R.id.tab_handle).performClick();
        assertTrue("the taken order", Screens.waitFor(() -> Screens.shows(receive, "尺码 42")));
        // 45:5 is only the start of a countdown reading, which leaves the last seconds digit free
        // while the test runs.
        assertTrue("its time left to ship", Screens.shows(receive, "45:5"));
        // withText finds the button's text, and clicking it is expected to start the inspection
        // page checked next.
        Screens.withText(receive.getWindow().getDecorView(), "提交鉴定").performClick();
        assertTrue(Screens.started() instanceof OrderReceiveAppraisalPublishActivity);
    }

    @Test
    public void aPickedSizeIsTaken() {
        Activity detail = Screens.open("/order_out_receive_detail?goods_id=9002");
        assertTrue(detail instanceof OrderReceiveDetailActivity);
        // The size row is found through its price ¥719; the message names it size 43.
        assertTrue("size 43", Screens.waitFor(() -> Screens.withText(detail.getWindow().getDecorView(), "¥719") != null));
        View size = Screens.withText(detail.getWindow().getDecorView(), "¥719");
        while (!size.isClickable()) size = (View) size.getParent();
        // Clicks the clickable ancestor found by climbing up from the price text, which is the
        // size's row.
        size.performClick();
        // 719 less 5% is 719 × 0.95 = 683.05, so the shown income contains 683.
        assertTrue("its income, 719 less 5%", Screens.waitFor(() -> Screens.shows(detail, "683")));
        // The agreement box is ticked before submit; the confirmation dialog is then awaited.
        Screens.view(detail, R.id.cbAgree).performClick();
        Screens.view(detail, R.id.tvSubmit).performClick();
        // getLatestDialog is the most recently shown dialog; btn_ok must exist in it before it is
        // clicked.
        assertTrue("the confirmation", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming starts the order list, OrderReceiveActivity.
        assertTrue("the takings open", Screens.started() instanceof OrderReceiveActivity);
    }

    @Test
    public void aReusedRowWithoutSizesDropsTheSizesItShowed() {
        // The row is inflated on a plain Activity, with no link opened.
        OrderReceiveListItemView row = new OrderReceiveListItemView(Robolectric.buildActivity(Activity.class).setup().get());
        OrderReceiveListItemData sized = new OrderReceiveListItemData();
        sized.list = List.of(new SizeItemData());
        row.bind(sized);
        // The second item leaves its list field unset; rebinding the same row must drop the one
        // size from the first bind, so the adapter reports 0.
        row.bind(new OrderReceiveListItemData());
        assertEquals(0, ((RecyclerView) row.findViewById(R.id.size_list)).getAdapter().getItemCount());
    }
}
