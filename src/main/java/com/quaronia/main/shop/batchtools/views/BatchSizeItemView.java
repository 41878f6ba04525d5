/*
 * Displays one SkuBatchOperationInfo.SizePrice as a square cell. The cell shows either a single
 * "more" button or a size block. The size block shows the size with either a sale and bid price
 * pair, or one price plus an optional stock line. The selected flag switches the cell between a
 * dark and a light colour scheme. The annotated fields are filled by the BatchSizeItemView_
 * subclass, so instances should come from its factories.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_batch_buy_size_item)
public class BatchSizeItemView extends BaseItemView {
    @ViewById(R.id.rl_root)
    RelativeLayout rootLayout;
    @ViewById(R.id.ll_size)
    LinearLayout sizeLayout;
    @ViewById(R.id.tv_size)
    AppCompatTextView sizeText;
    @ViewById(R.id.tv_price)
    NiceEmojiTextView priceText;
    @ViewById(R.id.tv_sale_price)
    TextView salePriceText;
    @ViewById(R.id.tv_bid_price)
    TextView bidPriceText;
    @ViewById(R.id.tv_stock)
    NiceEmojiTextView stockText;
    @ViewById(R.id.tv_more_btn)
    TextView moreButton;

    public BatchSizeItemView(Context context) {
        super(context);
    }

    public BatchSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Square item: height follows width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width spec of EXACTLY 120px, both dimensions are measured against 120px. With
        // AT_MOST, the height gets the same limit as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void bindData() {
        // Nothing is changed here, so the views keep whatever an earlier bind left in them.
        if (data == null || data.getItem() == null) {
            return;
        }

        try {
            // An item of any other type throws ClassCastException. The catch below only logs it,
            // so the views may be left partly updated.
            SkuBatchOperationInfo.SizePrice sizePrice = (SkuBatchOperationInfo.SizePrice) data.getItem();

            // On this branch applyTheme is not called, so the root background keeps its previous
            // colour.
            if (sizePrice.showMore) {
                sizeLayout.setVisibility(GONE);
                moreButton.setVisibility(VISIBLE);
            } else {
                sizeLayout.setVisibility(VISIBLE);
                moreButton.setVisibility(GONE);
                applyTheme(sizePrice.selected);
                setTextOrHide(sizeText, sizePrice.size);
                // Exactly one of the two price modes is shown. Each branch hides the views
                // belonging to the other mode.
                if (sizePrice.showSaleAndBidPrice) {
                    stockText.setVisibility(GONE);
                    priceText.setVisibility(GONE);
                    setTextOrHide(salePriceText, sizePrice.salePrice);
                    setTextOrHide(bidPriceText, sizePrice.bidPrice);
                } else {
                    salePriceText.setVisibility(GONE);
                    bidPriceText.setVisibility(GONE);
                    setTextOrHide(priceText, sizePrice.price);
                    // The stock line appears only with a non-empty title. The count is appended
                    // directly after it, so "Stock:" and 12 give "Stock:12". The fixed locale
                    // keeps the digit formatting independent of the device.
                    if (TextUtils.isEmpty(sizePrice.stockTitle)) {
                        stockText.setVisibility(GONE);
                    } else {
                        stockText.setVisibility(VISIBLE);
                        stockText.setText(String.format(Locale.CHINA, "%s%d", sizePrice.stockTitle, sizePrice.stockNum));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives sizePrice.selected. When it is true, the root is black and the size and all three
     * price texts are white. When false, the root uses the f7f7f7 colour resource, the size is
     * black and the prices use black_text_color. The stock text is not recoloured.
     */
    private void applyTheme(boolean isSpecialSale) {
        Context context = getContext();
        // Returns without recolouring when there is no context.
        if (context == null) {
            return;
        }

        int rootColorId = isSpecialSale ? R.color.black : R.color.nice_color_f7f7f7;
        int sizeTitleId = isSpecialSale ? R.color.white : R.color.black;
        int priceId = isSpecialSale ? R.color.white : R.color.black_text_color;
        int rootBgColor = ContextCompat.getColor(context, rootColorId);
        int sizeTitleBgColor = ContextCompat.getColor(context, sizeTitleId);
        int priceBgColor = ContextCompat.getColor(context, priceId);
        rootLayout.setBackgroundColor(rootBgColor);
        sizeText.setTextColor(sizeTitleBgColor);
        priceText.setTextColor(priceBgColor);
        bidPriceText.setTextColor(priceBgColor);
        salePriceText.setTextColor(priceBgColor);
    }

    /**
     * A null view is ignored. Null or empty text hides the view rather than showing a blank.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }
}
