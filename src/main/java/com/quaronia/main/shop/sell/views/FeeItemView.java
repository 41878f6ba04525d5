/*
 * Displays one fee line: a title and an amount text that follows the current price. bind shows the
 * fee at price 0, bindWithPrice and updatePrice show it at a given price, and onEvent redraws it
 * on the main thread whenever a PriceValue event arrives while the view is attached. formatPrice
 * builds the text from the fee's own content when present; otherwise it writes a sign and ¥ by fee
 * type, then the computed fee to one decimal place. Child views are injected by
 * AndroidAnnotations, so instances are created through FeeItemView_.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.PriceChangeType;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import app.events.PriceValue;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_fee_item)
public class FeeItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<SkuSellInfo.Fee> {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.tv_num)
    protected NiceEmojiTextView numView;

    /**
     * Null until a bind call, and formatPrice returns "??" while it is null.
     */
    private SkuSellInfo.Fee fee;

    private String formatAmount(double amount) {
        // One decimal place in the default locale. For example, 12.34 becomes "12.3".
        return String.format("%.1f", amount);
    }

    @AfterViews
    protected void init() {
        // The minimum height is 25dp converted to pixels.
        int height = ScreenUtils.dp2px(25);
        this.setMinimumHeight(height);
    }

    @Override
    public void bind(SkuSellInfo.Fee value) {
        this.fee = value;
        // A null value or views that are not yet injected throw here; the error is logged, and the
        // text may be left half set.
        try {
            this.titleView.setText(value.title);
            this.numView.setText(this.formatPrice(0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String formatPrice(double price) {
        if (fee == null) {
            return "??";
        }

        // Fixed content from the fee overrides any price calculation.
        if (!TextUtils.isEmpty(fee.content)) {
            return fee.content;
        }

        StringBuilder sb = new StringBuilder();
        // Other fee types get no sign and no currency prefix, only the number. For example,
        // DECREASE with a computed fee of 5 gives "- ¥5.0".
        if (fee.feeType == PriceChangeType.DECREASE) {
            sb.append("- ¥");
        } else if (fee.feeType == PriceChangeType.INCREASE) {
            sb.append("+ ¥");
        }
        // The amount is whatever computeFeeOrZero returns for the given price, formatted by
        // formatAmount.
        sb.append(this.formatAmount(fee.computeFeeOrZero(price)));
        return sb.toString();
    }

    public void bindWithPrice(SkuSellInfo.Fee value, double amount) {
        this.fee = value;
        try {
            this.titleView.setText(value.title);
            this.numView.setText(this.formatPrice(amount));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updatePrice(double price) {
        try {
            this.numView.setText(this.formatPrice(price));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs for each PriceValue posted on the default EventBus, delivered on the main thread so it
     * can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PriceValue value) {
        if (value != null) {
            this.numView.setText(this.formatPrice(value.amount));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view can be attached more than once, and EventBus throws on a second register call for
        // the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen and lets
        // the bus release it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public FeeItemView(Context context) {
        super(context);
    }

    public FeeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public FeeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
