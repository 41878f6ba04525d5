/*
 * Bottom dialog with a tab indicator over a ViewPager of three order lists: buy, sell and
 * self-storage. A tap on an order in any page reaches showConfirmDialog through the pager adapter.
 * Confirming it calls sendToKf, which sends the order through SkuKfManager and dismisses.
 * Indicator taps and page swipes keep each other in step. On dismissal the dialog also finishes
 * its host when that host is SelectOrderActivity. showIn is the entry point that builds and shows
 * it.
 */
package com.quaronia.main.shop.kf;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.helpers.managers.kf.SkuKfManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogConfirmOrderFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogConfirmOrderFragment_;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Bottom dialog for picking an order to send to the customer service chat.
 */
@EFragment(R.layout.fragment_select_order)
public class SelectOrderFragment extends AbsBottomDialog {
    /**
     * Each value is passed to one page as its type argument and sent with its order-list request.
     */
    private static final String TAB_BUY = "myBuy";
    private static final String TAB_SELL = "mySell";
    private static final String TAB_STORAGE = "myStorage";

    /**
     * Order must match the indicator labels in setupIndicator: index i in both refers to the same
     * page.
     */
    private static final String TABS[] = new String[]{
            TAB_BUY,
            TAB_SELL,
            TAB_STORAGE
    };

    @ViewById(R.id.indicator)
    IndicatorLayout indicator;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Passed down through the pager adapter, the item fragment and the item adapter to each order
     * row view.
     */
    public interface OrderSelectListener {
        void onOrderSelected(QyOrderListData.Order order);
    }

    private void setupIndicator() {
        List<String> indicatorNames = new ArrayList<>();
        indicatorNames.add("我的购买");
        indicatorNames.add("我的出售");
        indicatorNames.add("我的自寄存");
        // Tabs span the screen minus a 16dp margin on each side; on a 1080px-wide screen at 3x
        // density that is 1080 - 48 * 2 = 984px.
        indicator.setTabsWithWidth(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2, indicatorNames);
        // Tab taps move the pager; the page listener below moves the indicator back, so both stay
        // on the same index.
        indicator.setOnTabClickListener(SelectOrderFragment.this::selectTab);
    }

    private void setupViewPager() {
        // Child fragment manager so the pages belong to this dialog and go away with it.
        SelectOrderPagerAdapter pagerAdapter = new SelectOrderPagerAdapter(getChildFragmentManager(), TABS, SelectOrderFragment.this::showConfirmDialog);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Any exception from the indicator is printed and swallowed, so paging goes on
                // even if the tab cannot be updated.
                try {
                    indicator.clickTab(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.setCurrentItem(0);
    }

    private void sendToKf(QyOrderListData.Order order, View view) {
        Log.e("--------- send order to qiyu kf");
        SkuKfManager.getInstance().sendOrderMessage(order);

        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state; onDismiss then finishes the host activity.
        dismissAllowingStateLoss();
    }

    private void showConfirmDialog(QyOrderListData.Order order) {
        DialogConfirmOrderFragment dialogFragment = DialogConfirmOrderFragment_.builder()
                .build();
        dialogFragment.setOrder(order);
        dialogFragment.setPositiveOnClickListener(view -> sendToKf(order, view));
        // Shown with the child manager, so the confirm dialog is tied to this dialog's lifetime.
        dialogFragment.show(getChildFragmentManager(), "select_order_confirm");
    }

    public static void showIn(FragmentActivity activity) {
        AbsBottomDialog dialogFragment = SelectOrderFragment_.builder()
                .build();
        // The tag is the runtime class's simple name, not the value of getDialogTag.
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    @AfterViews
    protected void initViews() {
        setupIndicator();
        setupViewPager();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Other hosts stay open; only the dedicated hosting activity closes along with the dialog.
        if (getActivity() instanceof SelectOrderActivity) {
            getActivity().finish();
        }
    }

    @Override
    public String getDialogTag() {
        return "select_order_dialog";
    }

    private void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public float getDimAmount() {
        return -1;
    }
}
