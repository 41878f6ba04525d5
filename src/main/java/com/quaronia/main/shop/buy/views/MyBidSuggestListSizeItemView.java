/*
 * Renders one cell of a size grid from a MyBidSuggestListData.SizeItem in one of two modes. An
 * expanded item shows the more-sizes text, a count and an edit icon. Any other item shows its
 * size, tip text and max bid, plus a colored badge when sizeType is "stock". Each bind sets
 * visibility for both groups, so switching modes on the same view does not leave the other group
 * showing. onMeasure makes the cell height track its width.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.my_bid_suggest_list_size_item)
public class MyBidSuggestListSizeItemView extends RelativeLayout implements ViewWrapper.ViewBinder<MyBidSuggestListData.SizeItem> {

    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;

    @ViewById(R.id.tv_max_price)
    TextView maxPriceView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    @ViewById(R.id.tv_more_size)
    TextView moreSizeView;

    @ViewById(R.id.tv_size_num)
    TextView sizeNumView;

    @ViewById(R.id.iv_edit_icon)
    ImageView editIconView;

    @ViewById(R.id.tv_diff_price)
    TextView diffPriceView;

    /**
     * Last item passed to bind, including null.
     */
    MyBidSuggestListData.SizeItem sizeItem;

    /**
     * Only "stock" changes behavior, enabling the price badge code. It is set only by the
     * (Context, String) constructor; the other constructors leave it null, so the badge code is
     * skipped.
     */
    private String sizeType;

    public MyBidSuggestListSizeItemView(Context context, String sizeType) {
        super(context);
        this.sizeType = sizeType;
    }

    public MyBidSuggestListSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBidSuggestListSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When isExpand is true, the size, price and max price views are hidden and the other group shown;
     * otherwise the reverse. Any exception is printed and swallowed, leaving the cell partly
     * bound.
     */
    @Override
    public void bind(MyBidSuggestListData.SizeItem sizeItem) {
        try {
            // Stored before the null check, so binding null clears the stored item while leaving
            // every view as it was.
            this.sizeItem = sizeItem;
            if (sizeItem != null) {
                if (this.sizeItem.isExpand) {//更多尺码
                    moreSizeView.setVisibility(VISIBLE);
                    sizeNumView.setVisibility(VISIBLE);
                    editIconView.setVisibility(VISIBLE);

                    // An empty expandText keeps the size count text from the previous bind.
                    if (!TextUtils.isEmpty(this.sizeItem.expandText)) {
                        sizeNumView.setText(this.sizeItem.expandText);
                    }
                    sizeView.setVisibility(GONE);
                    priceView.setVisibility(GONE);
                    maxPriceView.setVisibility(GONE);
                    // The badge is hidden here only for "stock", the one type in which the other
                    // branch can show it.
                    if ("stock".equals(sizeType)) {
                        diffPriceView.setVisibility(GONE);
                    }

                } else {
                    // The expanded-mode views are hidden first, whatever the item's other fields
                    // hold.
                    moreSizeView.setVisibility(GONE);
                    sizeNumView.setVisibility(GONE);
                    editIconView.setVisibility(GONE);

                    // fontSize is parsed as a float text size, so non-numeric text throws
                    // NumberFormatException, caught below. An empty fontSize resets to 16 so an earlier
                    // size does not carry over.
                    if (!TextUtils.isEmpty(this.sizeItem.fontSize)) {
                        sizeView.setTextSize(Float.valueOf(this.sizeItem.fontSize));
                    } else {
                        sizeView.setTextSize(16);
                    }

                    // Each optional text hides its view when empty, so an earlier value is not
                    // left showing.
                    if (!TextUtils.isEmpty(this.sizeItem.size)) {
                        sizeView.setVisibility(VISIBLE);
                        sizeView.setText(this.sizeItem.size);
                    } else {
                        sizeView.setVisibility(GONE);
                    }

                    if (!TextUtils.isEmpty(this.sizeItem.tip)) {
                        priceView.setVisibility(VISIBLE);
                        priceView.setText(this.sizeItem.tip);
                    } else {
                        priceView.setVisibility(GONE);
                    }


                    if ("stock".equals(sizeType)) {
                        // The badge needs both a non-null icon and non-empty icon text; otherwise
                        // it is hidden.
                        if (sizeItem.icon == null || TextUtils.isEmpty(sizeItem.icon.text)) {
                            diffPriceView.setVisibility(GONE);
                        } else {
                            // Resource colors are the fallbacks used when the item gives no color
                            // of its own.
                            int defaultTextColor = ContextCompat.getColor(getContext(), R.color.white);
                            int defaultBgColor = ContextCompat.getColor(getContext(), R.color.sku_price_up);

                            int textColor = defaultTextColor;
                            int bgColor = defaultBgColor;
                            // textColor and bgColor are hex digits without '#', e.g. "FF3B30" becomes "#FF3B30".
                            // Malformed text makes Color.parseColor throw, caught below, and an
                            // empty value keeps the default color.
                            if (!TextUtils.isEmpty(this.sizeItem.icon.textColor)) {
                                textColor = Color.parseColor("#" + this.sizeItem.icon.textColor);
                            }

                            if (!TextUtils.isEmpty(this.sizeItem.icon.bgColor)) {
                                bgColor = Color.parseColor("#" + this.sizeItem.icon.bgColor);
                            }

                            // A fresh rounded background is built on each bind, so one cell's
                            // colors cannot reach another through a shared drawable.
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(bgColor);
                            gradientDrawable.setCornerRadius(ScreenUtils.dp2px(2.0f));
                            // setBackground replaces any background the layout gave this view.
                            diffPriceView.setBackground(gradientDrawable);
                            diffPriceView.setTextColor(textColor);
                            diffPriceView.setText(sizeItem.icon.text);
                            diffPriceView.setVisibility(VISIBLE);
                        }
                    }

                    // maxBid shows in its own view even when size and tip are empty.
                    if (!TextUtils.isEmpty(this.sizeItem.maxBid)) {
                        maxPriceView.setVisibility(VISIBLE);
                        maxPriceView.setText(this.sizeItem.maxBid);
                    } else {
                        maxPriceView.setVisibility(GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width plus a fixed extra
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int fixFix = ScreenUtils.dp2px(8.0f);
        // For a width of 300 px and a fixFix of 24 px, the height spec becomes 324 px. The height
        // also takes the width's mode, so an exact width gives an exact height, and the incoming
        // height spec is ignored.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width + fixFix, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
