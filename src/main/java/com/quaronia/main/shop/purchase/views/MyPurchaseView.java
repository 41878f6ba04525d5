/*
 * Renders one purchase order row: cover image, name, size, price, status badge, a bid tip and a
 * row of action buttons built from the order's button list. bindData reads the order from the
 * bound item and clears countdown state left from an earlier order before building buttons, so a
 * reused view keeps no old timers. cacheCountdown, passed as a callback when a countdown button is
 * built, records the timer view and its ButtonInfo by button type in two parallel maps.
 * restoreCountdowns and the attach and detach hooks use those maps to start and stop timers.
 * Button clicks and countdown ends go to the OnOrderClickListener together with the bound item.
 */
package com.quaronia.main.shop.purchase.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_purchase)
public class MyPurchaseView extends BaseItemView {

    /**
     * String keys for button actions and order states; within this class only CLOSE is compared,
     * against order.style in bindData to pick the status badge background.
     */
    public static final String WANTBUY_CLOSE = "wantbuy_close";
    public static final String BID_ADJUST = "bid_adjust";
    public static final String UNPAYED_PAY = "unpayed_pay";
    public static final String BUY_CLOSE = "buy_close";
    public static final String BIDUNPAYED_CLOSE = "bidunpayed_close";
    public static final String BIDBUY_CLOSE = "bidbuy_close";
    public static final String ORDER_DETAIL = "order_detail";
    public static final String URGE_SEND = "urge_send";
    public static final String RECEIPT = "receipt";
    public static final String FREE_EXAMINE = "free_examine";
    public static final String POST_SALE = "post_sale";
    public static final String URGE_CHECK_PURCHASE = "urge_check_purchase";
    public static final String AFTER_SALES_ENTRY = "after_sales_entry";
    public static final String DEL_ORDER = "del_order";
    public static final String UNPAYED = "unpayed";
    public static final String CLOSE = "close";
    public static final String SUCCESS = "success";
    public static final String NORMAL = "normal";
    public static final String NOT_WANTBUY = "not_wantbuy";

    @ViewById(R.id.img)
    protected SquareDraweeView image;

    @ViewById(R.id.tv_product_name)
    protected TextView productName;

    @ViewById(R.id.tv_order_status)
    protected TextView orderStatus;

    @ViewById(R.id.tv_shoe_size)
    protected TextView shoeSize;

    @ViewById(R.id.tv_price)
    protected TextView price;

    @ViewById(R.id.tv_tip)
    protected TextView tip;

    @ViewById(R.id.ll_new_dynamic_bottom_btn)
    protected LinearLayout bottomButtonLayout;

    /**
     * Order taken from the bound item in bindData; null until the first bind, and onProductClick
     * and addBottomButtons do nothing while it is null.
     */
    private MyPurchaseListData.Order order;
    /**
     * Timer views keyed by ButtonInfo.type, kept in step with buttonInfos under the same keys;
     * both are created lazily by cacheCountdown, so either may still be null.
     */
    private ArrayMap<String, CountdownView> countdownViews;
    private ArrayMap<String, ButtonInfo> buttonInfos;
    private OnOrderClickListener orderClickListener;

    public MyPurchaseView(Context context) {
        super(context);
    }

    public MyPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops before clearing so no timer already running keeps a listener that would report an end
     * for the previous order.
     */
    private void resetCountdowns() {
        stopAllCountdowns();
        clearCountdowns();
    }

    /**
     * Clearing the end listener as well as stopping ensures a stopped timer can no longer call
     * onCountdownFinished.
     */
    private void stopCountdown(CountdownView view) {
        if (view != null) {
            view.stop();
            view.setOnCountdownEndListener(null);
        }
    }

    /**
     * Restarts every cached timer from its ButtonInfo, recomputing time left from the stored end
     * time, and stops any timer whose type has no matching ButtonInfo.
     */
    private void restoreCountdowns() {
        if (this.countdownViews != null && !this.countdownViews.isEmpty()) {
            for (Map.Entry<String, CountdownView> entry : this.countdownViews.entrySet()) {
                String type = entry.getKey();
                CountdownView view = entry.getValue();
                if (view != null) {
                    if (this.buttonInfos != null && !this.buttonInfos.isEmpty()) {
                        ButtonInfo buttonInfo = this.buttonInfos.get(type);
                        if (buttonInfo != null) {
                            this.startCountdown(view, buttonInfo);
                            continue;
                        }
                    }

                    this.stopCountdown(view);
                }
            }

        }
    }

    /**
     * A ButtonInfo with an empty type is ignored, matching how cacheCountdown keys the maps by
     * type. The view is stopped first so a restart never stacks two end listeners.
     */
    private void startCountdown(CountdownView view, ButtonInfo buttonInfo) {
        if (buttonInfo != null && view != null && !TextUtils.isEmpty(buttonInfo.type)) {
            this.stopCountdown(view);
            // countDown holds the end time in milliseconds
            long countDown = buttonInfo.countDown;
            // Example: with countDown equal to now plus 90000, the timer is shown and started with
            // about 90000 ms; with countDown already in the past it is hidden instead.
            boolean finished = countDown - System.currentTimeMillis() <= 0L;
            if (!finished) {
                view.setVisibility(View.VISIBLE);
                view.start(countDown - System.currentTimeMillis());
                // The listener closes over this view and ButtonInfo, so the end report names the
                // button the timer belongs to.
                view.setOnCountdownEndListener((countDownView) -> this.onCountdownFinished(view, buttonInfo, countDownView));
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only stops timers; the maps stay filled so restoreCountdowns can resume them when the view
     * is attached again.
     */
    private void stopAllCountdowns() {
        if (this.countdownViews != null && !this.countdownViews.isEmpty()) {
            for (Map.Entry<String, CountdownView> entry : this.countdownViews.entrySet()) {
                CountdownView value = entry.getValue();
                this.stopCountdown(value);
            }
        }
    }

    /**
     * Rebuilds the button row from scratch on every bind. Null entries and null views from the
     * builders are skipped.
     */
    private void addBottomButtons() {
        this.bottomButtonLayout.removeAllViews();
        if (this.order != null) {
            List<ButtonInfo> buttonInfos = this.order.buttonList;
            if (buttonInfos != null && !buttonInfos.isEmpty()) {
                int size = this.order.buttonList.size();

                for (int i = 0; i < size; ++i) {
                    ButtonInfo buttonInfo = this.order.buttonList.get(i);
                    if (buttonInfo != null) {
                        // A positive countDown picks the countdown button; cacheCountdown is
                        // handed over so that builder can register its timer view with this row.
                        View buttonView = this.hasCountdown(buttonInfo)
                                ? ButtonInfo.generateBottomCountdownBtn(this.getContext(), buttonInfo, (view, info) -> this.cacheCountdown(view, info))
                                : ButtonInfo.generateBottomBtn(this.getContext(), buttonInfo);
                        if (buttonView != null) {
                            buttonView.setOnClickListener((v) -> this.onBottomButtonClick(buttonInfo, v));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(28.0F));
                            // The 10dp right margin depends on the list index, so each button
                            // before the last list entry gets the gap.
                            if (i < size - 1) {
                                lp.rightMargin = ScreenUtils.dp2px(10.0F);
                            }
                            this.bottomButtonLayout.addView(buttonView, lp);
                        }
                    }
                }

            }
        }
    }

    /**
     * Two buttons with the same type share a key, so the later call replaces the earlier view and
     * ButtonInfo in both maps.
     */
    private void cacheCountdown(CountdownView view, ButtonInfo info) {
        if (view != null && info != null) {
            if (this.countdownViews == null) {
                this.countdownViews = new ArrayMap<>();
            }

            if (this.buttonInfos == null) {
                this.buttonInfos = new ArrayMap<>();
            }

            this.countdownViews.put(info.type, view);
            this.buttonInfos.put(info.type, info);
        }
    }

    /**
     * Zero or a negative countDown means the button has no timer and gets the plain builder.
     */
    private boolean hasCountdown(ButtonInfo buttonInfo) {
        return buttonInfo != null && buttonInfo.countDown > 0L;
    }

    private void clearCountdowns() {
        if (this.countdownViews != null) {
            this.countdownViews.clear();
        }

        if (this.buttonInfos != null) {
            this.buttonInfos.clear();
        }

    }

    private void onBottomButtonClick(ButtonInfo buttonInfo, final View view) {
        this.performButtonAction(this.getContext(), buttonInfo);
    }

    /**
     * The notifyButtonClick callback is what forwards the click to orderClickListener with the
     * bound item.
     */
    private void performButtonAction(Context context, ButtonInfo buttonInfo) {
        ButtonInfo.onClick(context, buttonInfo, (info) -> this.notifyButtonClick(info));
    }

    private void notifyButtonClick(ButtonInfo buttonInfo) {
        if (this.orderClickListener != null) {
            this.orderClickListener.onButtonClick(this.data, buttonInfo);
        }
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    /**
     * Hides the finished timer and reports the end with the bound item so the listener can react,
     * for example by reloading the order.
     */
    private void onCountdownFinished(CountdownView view, ButtonInfo buttonInfo, CountdownView countdownView) {
        view.stop();
        view.setVisibility(View.GONE);
        if (this.orderClickListener != null) {
            this.orderClickListener.onCountdownEnd(this.data, buttonInfo);
        }
    }

    @Override
    protected void bindData() {
        try {
            // A cast failure or a null field lower down is caught by the catch below and only
            // printed, leaving the row partly bound.
            this.order = (MyPurchaseListData.Order) this.data.getItem();
            if (this.order != null) {
                // Without goodsInfo nothing in the row is updated, including the status, tip and
                // buttons.
                if (this.order.goodsInfo != null) {
                    this.image.setUri(Uri.parse(this.order.goodsInfo.cover));
                    this.productName.setText(this.order.goodsInfo.goodsName);
                    this.shoeSize.setText(this.order.goodsInfo.size);
                    this.price.setText(this.order.price);
                    this.orderStatus.setText(this.order.desc);
                    if (TextUtils.isEmpty(this.order.desc)) {
                        this.orderStatus.setVisibility(View.GONE);
                    } else {
                        this.orderStatus.setVisibility(View.VISIBLE);
                    }
                    // Only a style equal to CLOSE gets the closed badge background; any other
                    // value, including null, gets the normal one.
                    this.orderStatus.setBackgroundResource(CLOSE.equals(this.order.style) ? R.drawable.bg_order_close_status : R.drawable.bg_order_status);
                    this.tip.setText(this.order.maxBidPrice);
                    this.tip.setVisibility(TextUtils.isEmpty(this.order.maxBidPrice) ? View.GONE : View.VISIBLE);
                    // Runs before the new buttons are built so their timers can be cached into
                    // cleared maps.
                    this.resetCountdowns();
                    if (this.order.buttonList != null && !this.order.buttonList.isEmpty()) {
                        this.bottomButtonLayout.setVisibility(View.VISIBLE);
                        this.addBottomButtons();
                        // Starts the timers that addBottomButtons cached, or hides those whose end
                        // time has already passed.
                        this.restoreCountdowns();
                    } else {
                        this.bottomButtonLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resumes timers when the row comes back on screen; since the end time is absolute, the shown
     * remaining time stays correct after a pause.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.restoreCountdowns();
    }

    /**
     * Stops timers while off screen so they do not keep running or fire end callbacks for a
     * detached row.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopAllCountdowns();
    }

    @AfterViews
    protected void initViews() {
        // Sets the row's own layout params with a 16dp top gap between rows; a parent that passes
        // its own params when adding the view would replace them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dp2px(16.0F);
        this.setLayoutParams(lp);
        float roundRadius = ScreenUtils.dp2px(4.0F);
        // Fresco's corner order is top-left, top-right, bottom-right, bottom-left, so only the
        // image's two left corners are rounded by 4dp.
        RoundingParams params = RoundingParams.fromCornersRadii(roundRadius, 0.0F, 0.0F, roundRadius);
        this.image.getHierarchy().setRoundingParams(params);
    }

    @Click(R.id.rl_product)
    protected void onProductClick() {
        // Rows without a detail URL ignore taps on the product area.
        if (this.order != null && !TextUtils.isEmpty(this.order.detailH5Url)) {
            Uri uri = Uri.parse(this.order.detailH5Url);
            Router.handleUrlWithContext(uri, this.getContext());
        }
    }

    /**
     * Implemented by the list owner; both callbacks receive the bound IndexedItem plus the
     * ButtonInfo concerned.
     */
    public interface OnOrderClickListener {
        void onButtonClick(IndexedItem item, ButtonInfo info);

        void onCountdownEnd(IndexedItem item, ButtonInfo info);
    }
}
