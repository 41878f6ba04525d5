/*
 * Screen with five purchase-order tabs in a ViewPager, each backed by a MyPurchaseFragment built
 * for its PurchaseTab. After the views are bound, initView builds the fragments and titles in the
 * order of tabs, links the segment control to the pager and selects the tab named by the type
 * extra. The activity is subscribed to EventBus between onCreate and onDestroy and forwards each
 * NamePair event to the fragment on the current page. updateRedDots passes counts to the segment
 * control in the same tab order.
 */
package com.quaronia.main.shop.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.events.NamePair;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.shop.sale.TabViewPagerAdapter;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的购买
 */
@ActivityCenterTitleRes(R.string.my_purchase)
@EActivity(R.layout.activity_my_purchase)
public class MyPurchaseActivity extends TitledActivity {
    /**
     * A string code read by PurchaseTab.fromValue; a null, empty or unknown code leaves the pager
     * on its first page.
     */
    @Extra
    public String type;
    @ViewById(R.id.vp_sale)
    protected ViewPager viewPager;
    @ViewById(R.id.segment_controller)
    protected SegmentControllerWithRedDotView segmentController;
    /**
     * This order fixes the page index, the title order and the red-dot order; fragments and
     * updateRedDots both rely on it.
     */
    private PurchaseTab[] tabs = {
            PurchaseTab.BIDING, PurchaseTab.UNPAID, PurchaseTab.UNSENT, PurchaseTab.SENT, PurchaseTab.HISTORY
    };
    /**
     * Filled in parallel with tabs, so fragments.get(currentItem) is the fragment on the visible
     * page.
     */
    private List<Fragment> fragments = new ArrayList<>(tabs.length);

    public void updateRedDots(MyPurchaseListData.NumListBean numListBean) {
        if (numListBean != null) {
            // Counts are added in tabs order: wantbuy for BIDING, unpayed for UNPAID, payed for
            // UNSENT, send for SENT, history for HISTORY, matching the codes in PurchaseTab. A
            // null bean leaves the dots as they are.
            ArrayList<String> redDotsList = new ArrayList<>();
            redDotsList.add(numListBean.wantbuy);
            redDotsList.add(numListBean.unpayed);
            redDotsList.add(numListBean.payed);
            redDotsList.add(numListBean.send);
            redDotsList.add(numListBean.history);
            segmentController.setRedDotList(redDotsList);
        }
    }

    @AfterViews
    protected void initView() {
        for (PurchaseTab tab : tabs) {
            fragments.add(MyPurchaseFragment_.builder().setType(tab).build());
        }
        // A limit of tabs.length - 1 = 4 with five pages keeps every page's fragment attached
        // instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new TabViewPagerAdapter<>(
                getSupportFragmentManager(), fragments));

        List<String> items = new ArrayList<>(tabs.length);
        for (PurchaseTab tab : tabs) {
            items.add(getString(tab.titleRes));
        }

        segmentController.setViewPager(viewPager);
        segmentController.setItems(items);
        segmentController.resetRedDots();
        PurchaseTab purchaseTab = PurchaseTab.fromValue(this.type);
        if (purchaseTab != null) {
            // Example: type "payed" maps to UNSENT, which is index 2 in tabs, so the third page
            // opens.
            int index = Arrays.asList(tabs).indexOf(purchaseTab);
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check avoids EventBus throwing when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NamePair namePair) {
        // Any exception from the lookup, the cast or refreshOrder is caught and printed, so the
        // event is dropped rather than crashing the screen.
        try {
            ((MyPurchaseFragment) fragments.get(viewPager.getCurrentItem()))
                    .refreshOrder(namePair.first, namePair.second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum PurchaseTab {
        // 求购中
        BIDING(R.string.my_purchases_title_biding),
        // 待付款
        UNPAID(R.string.my_purchases_title_unpaid),
        // 待发货
        UNSENT(R.string.my_purchases_title_unsent),
        // 待收货
        SENT(R.string.my_purchases_title_sent),
        // 历史
        HISTORY(R.string.my_purchases_title_history);

        /**
         * String resource id of the tab title that initView shows in the segment control.
         */
        private int titleRes;

        PurchaseTab(int titleRes) {
            this.titleRes = titleRes;
        }

        /**
         * The codes differ from the enum names: "payed" means UNSENT and "send" means SENT. Empty
         * or unrecognised text returns null.
         */
        public static PurchaseTab fromValue(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }

            switch (text) {
                case "unpayed":
                    return UNPAID;
                case "wantbuy":
                    return BIDING;
                case "payed":
                    return UNSENT;
                case "send":
                    return SENT;
                case "history":
                    return HISTORY;
                default:
                    return null;
            }
        }

        /**
         * Inverse of fromValue: for each of the five tabs, fromValue(toValue(tab)) returns that
         * tab; null gives null.
         */
        public static String toValue(PurchaseTab tab) {
            if (tab == null) {
                return null;
            }

            switch (tab) {
                case UNPAID:
                    return "unpayed";
                case BIDING:
                    return "wantbuy";
                case UNSENT:
                    return "payed";
                case SENT:
                    return "send";
                case HISTORY:
                    return "history";
                default:
                    return null;
            }
        }
    }

}
