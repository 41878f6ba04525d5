/*
 * Renders one sale order in a list row: product image and name, price or stock text, view and want
 * counts, a status badge for history entries, a tip line, and a row of action buttons built from
 * the order's button list. bindData reads the order from the bound IndexedItem. Buttons whose
 * countDown is positive get a countdown view, which is remembered by button type in two parallel
 * maps. Those maps drive the timers: they are cleared and rebuilt on every bind, restarted when
 * the view is attached to a window, and stopped when it is detached. Button clicks and countdown
 * ends are reported to an optional OnSaleClickListener together with the bound item.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_sale_listview)
public class MySaleListView extends BaseItemView {

    @ViewById(R.id.img)
    protected SquareDraweeView image;

    @ViewById(R.id.tv_product_name)
    protected TextView productName;

    @ViewById(R.id.tv_shoe_size)
    protected TextView shoeSize;

    @ViewById(R.id.tv_price)
    protected TextView price;

    @ViewById(R.id.linear_price)
    protected LinearLayout pricePanel;

    @ViewById(R.id.tv_repertory)
    protected TextView repertory;

    @ViewById(R.id.tv_order_status) //交易关闭、交易成功
    protected TextView orderStatus;

    @ViewById(R.id.tv_tip)
    protected TextView tip;

    @ViewById(R.id.tv_search_num)
    protected TextView searchNum;

    @ViewById(R.id.ll_new_dynamic_bottom_btn)
    protected LinearLayout bottomButtons;

    @ViewById(R.id.tv_price_unit)
    protected TextView priceUnit;

    /**
     * Countdown views keyed by ButtonInfo.type. The map is created on first use, and a second
     * button with the same type replaces the earlier entry.
     */
    private ArrayMap<String, CountdownView> countdownViews;

    /**
     * The ButtonInfo behind each remembered countdown, stored under the same type key as in
     * countdownViews.
     */
    private ArrayMap<String, ButtonInfo> buttonInfos;

    /**
     * Set once in the constructor and only read afterwards.
     */
    private String status;

    public static final String GOAT_PASS_CLOSE = "goat_pass_close";

    public static final String GOAT_UNPAYED_CLOSE = "goat_unpayed_close";

    public static final String UNSEND_CLOSE = "unsend_close";

    public static final String GOAT_UNSEND_CLOSE = "goat_unsend_close";

    public static final String UNSEND_SEND = "unsend_send";

    public static final String POST_SALE = "post_sale";

    public static final String URGE_RECEIVE = "urge_receive";

    public static final String URGE_CHECK_SALE = "urge_check_sale";

    public static final String DEL_ORDER = "del_order";

    public static final String UNPAYED_PAY = "unpayed_pay";

    public static final String UNPAYED_CLOSE = "unpayed_close";

    public static final String SALE_ADJUST = "sale_adjust";

    public static final String PASS_CLOSE = "pass_close";

    public static final String SALE_EDIT = "sale_edit";

    public static final String MANAGE_SALE = "manage_sale";

    public static final String ORDER_DETAIL = "order_detail";

    /**
     * s is compared with "history" in bindData.
     */
    public MySaleListView(Context context, String s) {
        super(context);
        this.status = s;
    }

    /**
     * Order from the last bindData call, which onOrderClick and refreshBottomButtons read.
     */
    public MySaleListData.Order order;

    private OnSaleClickListener listener;

    public interface OnSaleClickListener {
        void onButtonClick(IndexedItem data, ButtonInfo buttonInfo);

        void onButtonCountdownEnd(IndexedItem data, ButtonInfo buttonInfo);
    }

    @AfterViews
    protected void setupLayout() {
        // Full width and content height, with a 32dp bottom margin below each row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dp2px(32.0f);
        setLayoutParams(params);
    }

    /**
     * Runs before each rebind so timers and listeners from a previous order do not keep running on
     * this recycled view.
     */
    private void resetCountdowns() {
        stopAllCountdowns();
        clearCountdownMaps();
    }

    private void stopCountdown(CountdownView countdownView) {
        if (null != countdownView) {
            countdownView.stop();
            // Removing the end listener keeps a stale callback from reporting against whatever
            // order is bound next.
            countdownView.setOnCountdownEndListener(null);
        }
    }

    /**
     * Restarts each remembered timer from its ButtonInfo deadline. A view with no matching
     * ButtonInfo is stopped instead.
     */
    private void restoreCountdowns() {
        if (null != countdownViews && !countdownViews.isEmpty()) {
            for (Map.Entry<String, CountdownView> entry : countdownViews.entrySet()) {
                String type = entry.getKey();
                CountdownView countdownView = entry.getValue();
                if (null != countdownView) {
                    if (null != buttonInfos && !buttonInfos.isEmpty() && null != buttonInfos.get(type)) {
                        startCountdown(countdownView, buttonInfos.get(type));
                    } else {
                        stopCountdown(countdownView);
                    }
                }
            }
        }
    }

    @Override
    protected void bindData() {
        // A null order, or one without goodsInfo, skips every update, so the views keep whatever
        // the previous bind showed.
        order = (MySaleListData.Order) data.getItem();
        if (order != null && order.goodsInfo != null) {
            if (!TextUtils.isEmpty(order.goodsInfo.cover)) {
                image.setUri(Uri.parse(order.goodsInfo.cover));
            }
            productName.setText(order.goodsInfo.name);

            orderStatus.setVisibility(View.GONE);
            // The badge shows when either the list status given at construction or the order's own
            // status is "history". Only "success" gets the success style; every other status shows
            // as closed.
            if ("history".equals(status) || "history".equals(order.status)) {
                orderStatus.setVisibility(View.VISIBLE);
                if ("success".equals(order.status)) {
                    orderStatus.setBackgroundResource(R.drawable.bg_order_status);
                    orderStatus.setText(R.string.trade_success);
                } else {
                    orderStatus.setBackgroundResource(R.drawable.bg_order_close_status);
                    orderStatus.setText(R.string.close_order);
                }
            }

            // Example: currency "USD" shows "USD", while a null or empty currency falls back to
            // "¥".
            if (!TextUtils.isEmpty(order.currency)) {
                priceUnit.setText(order.currency);
            } else {
                priceUnit.setText("¥");
            }
            // saleType 2 hides the size and price panel and shows the order's text in the stock
            // field instead.
            if (order.saleType == 2) {
                pricePanel.setVisibility(View.GONE);
                repertory.setVisibility(View.VISIBLE);
                repertory.setText(order.text);
            } else {
                pricePanel.setVisibility(View.VISIBLE);
                shoeSize.setText(order.goodsInfo.size);
                price.setText(order.price);
                repertory.setVisibility(View.GONE);
            }
            if (order.secCountData != null) {
                searchNum.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(order.secCountData.pvCountFormat)) {
                    // Example: pvCountFormat "A" and wantCountFormat "B" give "A\t\tB". An empty pvCountFormat gives just
                    // "B".
                    sb.append(order.secCountData.pvCountFormat).append("\t\t");
                }
                sb.append(order.secCountData.wantCountFormat);
                searchNum.setText(sb.toString());
            } else {
                // INVISIBLE keeps the row's space, unlike GONE.
                searchNum.setVisibility(View.INVISIBLE);
            }

            tip.setVisibility(View.GONE);
            // For a "pass" order with a status description, that description takes priority over
            // minSalePrice. Otherwise minSalePrice shows if it is set, and if not the tip stays
            // hidden.
            if ("pass".equals(order.status) && !TextUtils.isEmpty(order.statusDesc)) {
                tip.setText(order.statusDesc);
                tip.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(order.minSalePrice)) {
                tip.setText(order.minSalePrice);
                tip.setVisibility(View.VISIBLE);
            }
            // The order of steps matters. First the old timers are cleared, then the buttons are
            // built with rememberCountdown passed as the callback for countdown buttons, then the
            // remembered timers are started.
            resetCountdowns();
            if (null != order.buttonList && !order.buttonList.isEmpty()) {
                bottomButtons.setVisibility(VISIBLE);
                refreshBottomButtons();
                restoreCountdowns();
            } else {
                bottomButtons.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The maps survive a detach, so reattaching restarts each timer from its deadline.
        restoreCountdowns();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timers without clearing the maps, so onAttachedToWindow can restart them.
        stopAllCountdowns();
    }

    private void stopAllCountdowns() {
        if (null != countdownViews && !countdownViews.isEmpty()) {
            for (Map.Entry<String, CountdownView> entry : countdownViews.entrySet()) {
                CountdownView countdownView = entry.getValue();
                stopCountdown(countdownView);
            }
        }
    }

    @Click(R.id.rl_product)
    protected void onOrderClick() {
        // Opens the order's h5Url through Router. With no order or an empty URL, the tap does
        // nothing.
        if (this.order != null && !TextUtils.isEmpty(order.h5Url)) {
            Router.handleUrlWithContext(Uri.parse(order.h5Url), this.getContext());
        }

    }

    private void refreshBottomButtons() {
        // Cleared first so a recycled view does not keep the previous order's buttons.
        bottomButtons.removeAllViews();
        if (null != order && null != order.buttonList && !order.buttonList.isEmpty()) {
            int size = order.buttonList.size();
            for (int i = 0; i < size; i++) {
                ButtonInfo buttonInfo = order.buttonList.get(i);
                if (null != buttonInfo) {
                    View buttonView = null;
                    // Buttons with a positive countDown get a countdown view, which is passed back
                    // through the callback to be remembered.
                    if (hasCountdown(buttonInfo)) {
                        buttonView = ButtonInfo.generateBottomCountdownBtn(getContext(), buttonInfo,
                                (countdownView, buttonInfo1) -> {
                                    rememberCountdown(countdownView, buttonInfo1);
                                });
                    } else {
                        buttonView = ButtonInfo.generateBottomBtn(getContext(), buttonInfo);
                    }
                    if (null != buttonView) {
                        buttonView.setOnClickListener(v -> onButtonViewClick(buttonInfo, v));
                        // Buttons are 28dp high, with a 10dp gap between them
                        // and none after the last.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(28.0f));
                        // The check uses the list size, not the number of buttons added. For a
                        // list [A, null], button A still gets the 10dp margin.
                        if (i < size - 1) {
                            lp.rightMargin = ScreenUtils.dp2px(10.0f);
                        }
                        bottomButtons.addView(buttonView, lp);
                    }
                }
            }
        }
    }

    private boolean hasCountdown(ButtonInfo buttonInfo) {
        // A countDown of zero or less means the button has no countdown.
        if (null != buttonInfo && buttonInfo.countDown > 0) {
            return true;
        }
        return false;
    }

    private void rememberCountdown(CountdownView countdownView, ButtonInfo buttonInfo) {
        if (null != countdownView && null != buttonInfo) {
            if (null == countdownViews) {
                countdownViews = new ArrayMap<>();
            }
            if (null == buttonInfos) {
                buttonInfos = new ArrayMap<>();
            }
            countdownViews.put(buttonInfo.type, countdownView);
            buttonInfos.put(buttonInfo.type, buttonInfo);
        }
    }

    private void startCountdown(CountdownView countdownView, ButtonInfo buttonInfo) {
        if (null != buttonInfo && null != countdownView && !TextUtils.isEmpty(buttonInfo.type)) {
            // Stopping first halts any timer already running on this view before it is restarted.
            stopCountdown(countdownView);
            // countDown is an absolute time in milliseconds, compared with
            // System.currentTimeMillis. Example: countDown = now + 90000 starts the view with
            // about 90000 ms left, while a deadline at or before now hides it.
            boolean over = buttonInfo.countDown - System.currentTimeMillis() <= 0;
            if (!over) {
                countdownView.setVisibility(VISIBLE);
                countdownView.start(buttonInfo.countDown - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener((cv) -> {
                    onCountdownEnd(countdownView, buttonInfo, cv);
                });
            } else {
                countdownView.setVisibility(GONE);
            }
        }
    }

    private void clearCountdownMaps() {
        if (null != countdownViews) {
            countdownViews.clear();
        }
        if (null != buttonInfos) {
            buttonInfos.clear();
        }
    }

    private void handleButtonClick(Context context, ButtonInfo buttonInfo) {
        // The listener hears about the click only when ButtonInfo.onClick invokes this callback,
        // and it receives the ButtonInfo that onClick passes.
        ButtonInfo.onClick(context, buttonInfo, buttonInfo1 -> {
            notifyButtonClick(buttonInfo1);
        });
    }

    private void notifyButtonClick(ButtonInfo buttonInfo) {
        if (null != listener) {
            listener.onButtonClick(data, buttonInfo);
        }
    }

    private void onCountdownEnd(CountdownView countdownView, ButtonInfo buttonInfo, CountdownView cv) {
        // Hides the finished countdown and reports the end with the currently bound item.
        countdownView.stop();
        countdownView.setVisibility(GONE);
        if (null != listener) {
            listener.onButtonCountdownEnd(data, buttonInfo);
        }
    }

    private void onButtonViewClick(ButtonInfo buttonInfo, View v) {
        handleButtonClick(getContext(), buttonInfo);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only one listener is kept. A new one replaces the old one, and null turns off notifications.
     */
    public void setOnSaleClickListener(OnSaleClickListener listener) {
        this.listener = listener;
    }
}
