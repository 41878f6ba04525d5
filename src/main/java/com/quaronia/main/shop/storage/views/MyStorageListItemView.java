/*
 * Shows one stored-item row in a list. bind fills the cover, name, a rounded status badge, size,
 * price and tip text, then rebuilds a row of action buttons from the item's ButtonInfo list.
 * Buttons with a positive countDown get a CountdownView, recorded by button type in two maps;
 * startCountdowns runs each one against its end timestamp, hides it when time is up and tells
 * CountDownEndListener. Countdowns are stopped and cleared before each rebind, stopped on detach
 * and restarted on attach. Button taps go through ButtonInfo.onClick to StorageItemClickListener,
 * while a tap on the row itself opens the item's h5Url through Router.
 */
package com.quaronia.main.shop.storage.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.utils.ScreenUtils;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_my_storage_list_item)
public class MyStorageListItemView extends RelativeLayout implements ViewWrapper.ItemBinder<StorageListBean> {
    public static final String TYPE_MANAGE = "manage";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_PUB = "pub";
    public static final String TYPE_BREAK = "break";
    public static final String TYPE_APPLY_SEND = "apply_send";
    public static final String TYPE_UNPAYED_PAY = "unpayed_pay";
    public static final String TYPE_CANCEL_SEND = "cancel_send";
    public static final String TYPE_URGE_CHECK_STORAGE = "urge_check_storage";

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverImage;

    @ViewById(R.id.tv_product_name)
    protected TextView productNameText;

    @ViewById(R.id.tv_order_status)
    protected TextView orderStatusText;

    @ViewById(R.id.tv_size)
    protected TextView sizeText;

    @ViewById(R.id.tv_price)
    protected TextView priceText;

    @ViewById(R.id.tv_tip)
    protected TextView tipText;

    @ViewById(R.id.ll_new_dynamic_bottom_btn)
    protected LinearLayout bottomButtonLayout;

    private StorageItemClickListener storageItemClickListener;
    private StorageListBean item;
    private CountDownEndListener countDownEndListener;
    /**
     * Corner radius of the status badge: 4dp converted to pixels once per view.
     */
    private final int cornerRadius = ScreenUtils.dp2px(4.0F);
    /**
     * Countdown views keyed by ButtonInfo.type; two buttons with the same type share one entry,
     * and the later button replaces the earlier one.
     */
    private ArrayMap<String, CountdownView> countdownViews;
    /**
     * Uses the same keys as countdownViews; startCountdowns pairs the two maps by key and stops
     * any view whose key has no ButtonInfo here.
     */
    private ArrayMap<String, ButtonInfo> countdownButtonInfos;

    public MyStorageListItemView(Context context) {
        super(context);
    }

    public MyStorageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStorageListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addBottomButtons() {
        // Buttons are rebuilt from scratch, so the old ones are removed first; otherwise a rebind
        // would append to them.
        bottomButtonLayout.removeAllViews();
        if (this.item == null ||
                this.item.buttonInfos == null ||
                this.item.buttonInfos.isEmpty()) {
            return;
        }

        int btnSize = this.item.buttonInfos.size();
        for (int i = 0; i < btnSize; i++) {
            ButtonInfo buttonInfo = this.item.buttonInfos.get(i);
            if (buttonInfo == null) {
                continue;
            }

            View btnView;
            if (hasCountdown(buttonInfo)) {
                // A countdown button hands its CountdownView back through putCountdown, which is
                // how the maps fill before startCountdowns reads them.
                btnView = ButtonInfo.generateBottomCountdownBtn(getContext(), buttonInfo, this::putCountdown);
            } else {
                btnView = ButtonInfo.generateBottomBtn(getContext(), buttonInfo);
            }

            if (btnView == null) {
                continue;
            }

            // Each listener captures its own ButtonInfo, so a tap reports the button that was
            // pressed.
            btnView.setOnClickListener(v -> onButtonClick(buttonInfo, v));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dp2px(28.0F));
            if (i < btnSize - 1) {
                params.rightMargin = ScreenUtils.dp2px(10.0F);
            }
            bottomButtonLayout.addView(btnView, params);
        }
    }

    private boolean hasCountdown(ButtonInfo buttonInfo) {
        // countDown holds an end timestamp in milliseconds (startCountdown compares it with
        // System.currentTimeMillis), so any positive value counts here, even one already in the
        // past.
        return buttonInfo != null && buttonInfo.countDown > 0;
    }

    private void onButtonClick(ButtonInfo buttonInfo, View view) {
        handleButtonClick(getContext(), buttonInfo);
    }

    private void putCountdown(CountdownView cv, ButtonInfo buttonInfo) {
        // A null view or ButtonInfo is not recorded, so that button's countdown is never started
        // or stopped by this class.
        if (cv == null || buttonInfo == null) {
            return;
        }
        if (this.countdownViews == null) {
            this.countdownViews = new ArrayMap<>();
        }
        if (this.countdownButtonInfos == null) {
            this.countdownButtonInfos = new ArrayMap<>();
        }
        this.countdownViews.put(buttonInfo.type, cv);
        this.countdownButtonInfos.put(buttonInfo.type, buttonInfo);
    }

    private void clearCountdowns() {
        if (this.countdownViews != null) {
            this.countdownViews.clear();
        }
        if (this.countdownButtonInfos != null) {
            this.countdownButtonInfos.clear();
        }
    }

    /**
     * The listener receives the button that was tapped, together with the item currently bound to
     * this row.
     */
    private void onStorageButtonClicked(ButtonInfo clickButtonInfo, ButtonInfo buttonInfo) {
        if (storageItemClickListener != null) {
            storageItemClickListener.onStorageItemClick(this.item, clickButtonInfo);
        }
    }

    private void handleButtonClick(Context context, ButtonInfo buttonInfo) {
        // ButtonInfo.onClick decides how the tap is handled; the lambda is the path by which it
        // reports back to this view.
        ButtonInfo.onClick(context, buttonInfo, (bi) -> this.onStorageButtonClicked(buttonInfo, bi));
    }

    @AfterViews
    protected void initClickListener() {
        // Set once the child views exist; a tap on the row outside its buttons opens the item
        // page.
        this.setOnClickListener(this::openItemUrl);
    }

    private void openItemUrl(View v) {
        // Nothing happens for a row with no bound item or an empty h5Url.
        if (this.item != null && !TextUtils.isEmpty(this.item.h5Url)) {
            Router.handleUrlWithContext(Uri.parse(item.h5Url), getContext());
        }
    }

    private void onCountdownEnd(CountdownView countdownView, ButtonInfo buttonInfo, CountdownView cv) {
        // The view is stopped and hidden before the listener is told which item and button
        // expired.
        countdownView.stop();
        countdownView.setVisibility(GONE);
        if (countDownEndListener != null) {
            countDownEndListener.onCountDownEnd(this.item, buttonInfo);
        }
    }

    public void setOnCountDownEndListener(CountDownEndListener listener) {
        this.countDownEndListener = listener;
    }

    private void resetCountdowns() {
        // Stopping must come before clearing: once the maps are cleared, the old views can no
        // longer be reached to stop them.
        stopAllCountdowns();
        clearCountdowns();
    }

    private void stopCountdown(CountdownView cv) {
        if (cv == null) {
            return;
        }
        cv.stop();
        // Removing the end listener keeps a stopped or reused CountdownView from reporting expiry
        // for a button it no longer belongs to.
        cv.setOnCountdownEndListener(null);
    }

    private void startCountdowns() {
        if (this.countdownViews == null ||
                this.countdownViews.isEmpty()) {
            return;
        }

        for (Map.Entry<String, CountdownView> entry : this.countdownViews.entrySet()) {
            String k = entry.getKey();
            CountdownView cv = entry.getValue();
            if (cv == null) {
                continue;
            }

            // A view with no matching ButtonInfo is stopped rather than started.
            if (this.countdownButtonInfos == null ||
                    this.countdownButtonInfos.isEmpty() ||
                    this.countdownButtonInfos.get(k) == null) {
                stopCountdown(cv);
                continue;
            }

            startCountdown(cv, this.countdownButtonInfos.get(k));
        }
    }

    private void startCountdown(CountdownView cv, ButtonInfo buttonInfo) {
        if (buttonInfo == null ||
                cv == null ||
                TextUtils.isEmpty(buttonInfo.type)) {
            return;
        }

        // Starts from a clean state, because startCountdowns runs both from bind and again on
        // every attach.
        stopCountdown(cv);

        long endTimestamp = buttonInfo.countDown;
        // Example: countDown 1,000,060,000 with the clock at 1,000,000,000 leaves 60,000 ms, so
        // the view shows and counts down one minute; at or past the end it is hidden instead.
        boolean isEnd = endTimestamp - System.currentTimeMillis() <= 0;

        if (isEnd) {
            cv.setVisibility(View.GONE);
        } else {
            cv.setVisibility(View.VISIBLE);
            // The clock is read a second time, so the duration passed may be a few milliseconds
            // shorter than the one tested above.
            cv.start(endTimestamp - System.currentTimeMillis());
            // cv1 is the view that fired; onCountdownEnd stops and hides the cv captured here.
            cv.setOnCountdownEndListener(cv1 -> onCountdownEnd(cv, buttonInfo, cv1));
        }
    }

    private void stopAllCountdowns() {
        if (this.countdownViews == null ||
                this.countdownViews.isEmpty()) {
            return;
        }

        for (Map.Entry<String, CountdownView> entry : this.countdownViews.entrySet()) {
            CountdownView cv = entry.getValue();
            stopCountdown(cv);
        }
    }

    @Override
    public void bind(StorageListBean item) {
        // Stored first, because addBottomButtons, the click handlers and the end callbacks all
        // read this field.
        this.item = item;
        // Any exception while binding is printed and swallowed, leaving the row partly filled; a
        // null item also ends up here at the first field access.
        try {
            if (item.goodsInfo != null) {
                // An empty cover leaves whatever image this recycled view showed before.
                if (!TextUtils.isEmpty(item.goodsInfo.cover)) {
                    coverImage.setUri(Uri.parse(item.goodsInfo.cover));
                }
                productNameText.setText(item.goodsInfo.goodsName);
            }

            if (item.icon != null && !TextUtils.isEmpty(item.icon.text)) {
                orderStatusText.setVisibility(View.VISIBLE);

                // Eight radii, an x and y value for each of the four corners, give the badge equal
                // rounded corners.
                float[] outerR = new float[]{cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                RoundRectShape rr = new RoundRectShape(outerR, null, null);
                ShapeDrawable shape = new ShapeDrawable(rr);
                if (!TextUtils.isEmpty(item.icon.bgColor)) {
                    try {
                        // Colors arrive without the leading '#', so "FF6600" becomes "#FF6600".
                        // SRC_IN paints the shape in that color. A malformed value throws and is
                        // only logged, and the shape then gets no color filter.
                        shape.setColorFilter(Color.parseColor("#" + item.icon.bgColor), PorterDuff.Mode.SRC_IN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(item.icon.textColor)) {
                    try {
                        orderStatusText.setTextColor(Color.parseColor("#" + item.icon.textColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                orderStatusText.setText(item.icon.text);
                orderStatusText.setBackground(shape);
            } else {
                orderStatusText.setVisibility(View.GONE);
            }
            sizeText.setText(item.text);
            priceText.setText(item.priceText);
            tipText.setText(item.tips);
            // With no tipsColor, the text keeps whatever color it already had, which on a recycled
            // row may come from an earlier item.
            if (!TextUtils.isEmpty(item.tipsColor)) {
                try {
                    tipText.setTextColor(Color.parseColor("#" + item.tipsColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tipText.setVisibility(TextUtils.isEmpty(item.tips) ? GONE : VISIBLE);

            // Runs on every bind, even when the new item has no buttons, so timers left from the
            // previous item stop.
            resetCountdowns();
            if (item.buttonInfos != null && !item.buttonInfos.isEmpty()) {
                bottomButtonLayout.setVisibility(VISIBLE);
                addBottomButtons();
                // Must come after addBottomButtons, which fills the maps that this reads.
                startCountdowns();
            } else {
                bottomButtonLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the recorded countdowns after reattaching. The remaining time is recomputed
        // from the end timestamp, so time spent detached is still counted.
        startCountdowns();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking while detached; the maps are kept so that the next attach can restart
        // them.
        stopAllCountdowns();
    }

    public void setOnStorageItemClickListener(StorageItemClickListener listener) {
        this.storageItemClickListener = listener;
    }

    public interface StorageItemClickListener {
        /**
         * Called with the bound item and the tapped button once ButtonInfo.onClick reports back.
         */
        void onStorageItemClick(StorageListBean listItem, ButtonInfo button);
    }

    public interface CountDownEndListener {
        /**
         * Called with the bound item and the button whose countdown ran out.
         */
        void onCountDownEnd(StorageListBean listItem, ButtonInfo button);
    }
}
