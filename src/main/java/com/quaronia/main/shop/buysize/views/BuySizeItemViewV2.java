/*
 * A square grid cell that shows one SizePrice taken from BaseItemView's data, with an auto-sized
 * size label and the price. bindData reads the item and sets the cell's selected state from
 * isDefault. A tap opens the jump URL, buys through the first jump button, or shows tips. With no
 * jump button, it toggles isDefault and posts a BuySizePriceEvent on the default EventBus so
 * listeners can update the selection.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.BuySizePriceEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buysize.BuySizeJumpHelper;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * BuySizeItemViewV2
 * 购买尺码列表子Item
 */
@EViewGroup(R.layout.view_buy_size_item_v2)
public class BuySizeItemViewV2 extends BaseItemView {

    @ViewById(R.id.root)
    protected RelativeLayout rootLayout;
    @ViewById(R.id.tv_size)
    protected AppCompatTextView sizeText;
    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceText;

    private SkuBuySize.SizePrice sizePrice;

    /**
     * Captured in setupViews so that normal sizes get the layout's gravity back after a special
     * size has centred the label.
     */
    private int defaultSizeGravity;

    public BuySizeItemViewV2(Context context) {
        super(context);
    }

    public BuySizeItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuySizeItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        Typeface typeface =
                ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        if (typeface != null) {
            sizeText.setTypeface(typeface);
        }
        defaultSizeGravity = sizeText.getGravity();
        this.setOnClickListener(this::handleClick);
    }

    @Override
    protected void bindData() {
        // With no data or no item, the cell keeps whatever it showed before and sizePrice is left
        // unchanged.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }

        sizePrice = (SkuBuySize.SizePrice) this.data.getItem();

        this.setSelected(sizePrice.isDefault);

        // A fontSize of 0 means unset and becomes 16; for example, a long label then shrinks from
        // 16sp down to 8sp in 1sp steps to fit.
        int size = sizePrice.fontSize == 0 ? 16 : sizePrice.fontSize;
        sizeText.setTypeface(Typeface.DEFAULT_BOLD);
        if (sizePrice.isSpecialSize) {
            // Auto-sizing is switched off first, because the view ignores setTextSize while
            // auto-sizing is active.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(sizeText,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            sizeText.setTextSize(12);
            sizeText.setGravity(Gravity.CENTER);
        } else {
            sizeText.setGravity(defaultSizeGravity);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(sizeText, 8, size, 1,
                    TypedValue.COMPLEX_UNIT_SP);
        }
        sizeText.setText(sizePrice.size);
        priceText.setText(sizePrice.price);

        // bgColor holds a hex colour without '#'. Here it is parsed without a guard, so it must
        // be valid.
        if (!TextUtils.isEmpty(sizePrice.bgColor)) {
            rootLayout.setBackgroundColor(Color.parseColor("#" + sizePrice.bgColor));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is measured with the width's spec, so with an exact width the cell is as tall
        // as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void handleClick(View v) {
        if (sizePrice == null || getContext() == null) {
            return;
        }

        if (!TextUtils.isEmpty(sizePrice.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(sizePrice.jumpUrl), getContext());
        } else if (sizePrice.jumpButton != null && !sizePrice.jumpButton.isEmpty() &&
                sizePrice.jumpButton.get(0) != null && sizePrice.canClick) {

            SkuBuySize.PriceItem item = sizePrice.jumpButton.get(0);

            SkuBuySize.SizePrice clone;
            try {
                clone = sizePrice.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                clone = sizePrice;
            }
            clone.stockId = Long.parseLong(item.stockId);
            clone.price = item.price;

            BuySizeJumpHelper.jumpToBuy(getContext(), item, clone);

            // After a jump-button purchase the item is no longer the default, and the event tells
            // listeners about the change.
            sizePrice.isDefault = false;

            EventBus.getDefault().post(new BuySizePriceEvent(sizePrice));
        } else if (sizePrice.jumpButton != null && !sizePrice.jumpButton.isEmpty() &&
                sizePrice.jumpButton.get(0) != null) {
            ToastUtils.show(sizePrice.tips);
        } else {
            // Tapping toggles the default: the new isDefault is the opposite of the current
            // selected state. The event is posted even when canClick is false, and in that case
            // the tips are also shown when present.
            sizePrice.isDefault = !this.isSelected();
            EventBus.getDefault().post(new BuySizePriceEvent(sizePrice));
            if (!sizePrice.canClick && !TextUtils.isEmpty(sizePrice.tips)) {
                ToastUtils.show(sizePrice.tips);
            }
        }
    }
}
