/*
 * Price card for one SkuBuySize.PriceItem, built on BaseItemView. bindData takes the item from
 * data, colours the card, sizes it by top rank, and shows one of two layouts: the ll_single group
 * for rank 1 and the ll_multi group for any other rank. Each layout shows a price whose ¥ sign is
 * drawn at 12sp and whose amount is drawn at 16sp. A tip badge appears only when the item's
 * tipIcon has text. A click copies the bound item's stock id and price into its SizePrice and
 * passes both to BuySizeJumpHelper.jumpToBuy, so clicks do nothing until bindData has stored an
 * item that has a SizePrice.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.BuySizeJumpHelper;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_price_item)
public class BuyPriceItemView extends BaseItemView {

    @ViewById(R.id.cardView)
    protected CardView cardView;
    /**
     * After bindData exactly one of llSingle and llMulti is visible; rank decides which.
     */
    @ViewById(R.id.ll_single)
    protected LinearLayout llSingle;
    @ViewById(R.id.tv_price_single)
    protected TextView tvPriceSingle;
    @ViewById(R.id.tv_type_single)
    protected TextView tvTypeSingle;
    @ViewById(R.id.line_single)
    protected View lineSingle;
    @ViewById(R.id.ll_multi)
    protected LinearLayout llMulti;
    @ViewById(R.id.tv_price)
    protected TextView tvPrice;
    @ViewById(R.id.tv_type)
    protected TextView tvType;
    @ViewById(R.id.line)
    protected View line;

    @ViewById(R.id.cv_price_tip)
    protected CardView cvPriceTip;
    @ViewById(R.id.tv_price_tip)
    protected TextView tvPriceTip;

    @ViewById(R.id.tv_top_tips_single)
    TextView tvTopTipsSingle;
    @ViewById(R.id.tv_top_tips)
    TextView tvTopTips;
    /**
     * Set by bindData and read by the click handler. sizePrice is the same object as
     * priceItem.sizePrice, not a separate copy.
     */
    private SkuBuySize.PriceItem priceItem;
    private SkuBuySize.SizePrice sizePrice;

    public BuyPriceItemView(Context context) {
        super(context);
    }

    public BuyPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyPriceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void initClickListener() {
        setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                // Clicks before a successful bind are ignored.
                if (priceItem == null || sizePrice == null || getContext() == null) {
                    return;
                }
                // Writes into the SizePrice shared with priceItem, so the chosen stock id and
                // price travel inside it to jumpToBuy. stockId is a string parsed as a decimal
                // long.
                sizePrice.stockId = Long.parseLong(priceItem.stockId);
                sizePrice.price = priceItem.price;
                BuySizeJumpHelper.jumpToBuy(getContext(), priceItem, sizePrice);
            }
        });
    }

    @Override
    protected void bindData() {
        // Without an item, the method returns and leaves the views as they were last bound.
        if (data == null || data.getItem() == null) {
            return;
        }
        priceItem = (SkuBuySize.PriceItem) data.getItem();
        sizePrice = priceItem.sizePrice;
        // Returns before any styling. The click handler also ignores an item whose SizePrice is
        // null.
        if (sizePrice == null) {
            return;
        }

        try {
            // Colours arrive as hex digits without '#', so "FFEEDD" becomes "#FFEEDD". A value
            // parseColor rejects throws, and the exception is caught so that binding continues.
            cardView.setCardBackgroundColor(Color.parseColor("#" + priceItem.bgColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // top-ranked items wrap their content, the others fill the row
        int width = priceItem.isTopRank() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams
                .MATCH_PARENT;
        // The view and its card get the same width, so the card follows the item's top-rank
        // choice.
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        cardView.getLayoutParams().width = width;

        // Only rank 1 uses the single layout; every other value, including 0, uses the multi
        // layout.
        if (priceItem.rank == 1) {
            llSingle.setVisibility(VISIBLE);
            llMulti.setVisibility(GONE);

            // One try block covers all four colour calls, so a bad textColor stops at the first
            // call and every view keeps its earlier colour.
            try {
                tvTopTipsSingle.setTextColor(Color.parseColor("#" + priceItem.textColor));
                tvPriceSingle.setTextColor(Color.parseColor("#" + priceItem.textColor));
                tvTypeSingle.setTextColor(Color.parseColor("#" + priceItem.textColor));
                lineSingle.setBackgroundColor(Color.parseColor("#" + priceItem.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvTypeSingle.setText(priceItem.text);
            bindSinglePrice();
        } else {
            llSingle.setVisibility(GONE);
            llMulti.setVisibility(VISIBLE);

            try {
                tvTopTips.setTextColor(Color.parseColor("#" + priceItem.textColor));
                tvPrice.setTextColor(Color.parseColor("#" + priceItem.textColor));
                tvType.setTextColor(Color.parseColor("#" + priceItem.textColor));
                line.setBackgroundColor(Color.parseColor("#" + priceItem.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Lets the type label shrink from 14sp to as small as 12sp, in 1sp steps, to fit. Only
            // the multi layout does this.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvType, 12, 14, 1, TypedValue
                            .COMPLEX_UNIT_SP);
            tvType.setText(priceItem.text);
            bindMultiPrice();
        }

        SkuDetail.ActivityIcon activityIcon = priceItem.tipIcon;
        // A null icon or empty text hides the badge, so a reused view does not keep an earlier
        // tip.
        if (activityIcon == null || TextUtils.isEmpty(activityIcon.text)) {
            cvPriceTip.setVisibility(View.GONE);
        } else {
            cvPriceTip.setVisibility(View.VISIBLE);
            // bgColor and textColor each have their own try block, so a bad value in one still
            // lets the text and the other colour apply.
            try {
                cvPriceTip.setCardBackgroundColor(Color.parseColor("#" + priceItem.tipIcon.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvPriceTip.setText(priceItem.tipIcon.text);
            try {
                tvPriceTip.setTextColor(Color.parseColor("#" + priceItem.tipIcon.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindMultiPrice() {
        if (TextUtils.isEmpty(priceItem.topText)) {
            tvTopTips.setVisibility(GONE);
        } else {
            tvTopTips.setVisibility(VISIBLE);
            tvTopTips.setText(priceItem.topText);
        }

        // An empty price shows as "¥--". The ¥ sign sits at index 0, so the amount spans 1 to
        // price.length()+1. For example, "199" gives "¥199", with the amount at 1..4.
        String price = TextUtils.isEmpty(priceItem.price) ? "--" : priceItem.price;
        // currency sign drawn smaller than the amount
        SpannableString spannableString = new SpannableString("¥" + price);
        // Each span sets the text size before calling super, so the bold style is applied on top
        // of the new size. This span covers only the ¥ sign.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(12.0f));
                super.updateDrawState(ds);
            }
        }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the amount pick up its 16sp
        // size.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(16.0f));
                super.updateDrawState(ds);
            }
        }, 1, price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPrice.setText(spannableString);
        tvPrice.setVisibility(VISIBLE);
    }

    /**
     * Does the same as bindMultiPrice for the rank-1 views, with the same 12sp/16sp split, but
     * leaves the visibility of tvPriceSingle unchanged.
     */
    private void bindSinglePrice() {
        if (TextUtils.isEmpty(priceItem.topText)) {
            tvTopTipsSingle.setVisibility(GONE);
        } else {
            tvTopTipsSingle.setVisibility(VISIBLE);
            tvTopTipsSingle.setText(priceItem.topText);
        }

        String price = TextUtils.isEmpty(priceItem.price) ? "--" : priceItem.price;
        // currency sign drawn smaller than the amount
        SpannableString spannableString = new SpannableString("¥" + price);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(12.0f));
                super.updateDrawState(ds);
            }
        }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(16.0f));
                super.updateDrawState(ds);
            }
        }, 1, price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPriceSingle.setText(spannableString);
    }
}
