/*
 * Text-only price card for a SkuBuySize.PriceItem, built on BaseItemView. bindData sets the title
 * through TypefaceHelper, colours the card and title from hex strings, sets the width by top rank,
 * and shows the tip badge only when tipIcon has text. A click copies the item's stock id and price
 * into its SizePrice and opens the buy flow through BuySizeJumpHelper.jumpToBuy. The click does
 * nothing until bindData has stored an item that has a SizePrice.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.shop.buysize.BuySizeJumpHelper;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations fills the fields below in BuyPriceTextItemView_, which then calls
 * initClickListener. Instances should come from that subclass.
 */
@EViewGroup(R.layout.view_buy_price_text_item)
public class BuyPriceTextItemView extends BaseItemView {

    @ViewById(R.id.cardView)
    protected CardView cardView;
    @ViewById(R.id.tv_title)
    protected AppCompatTextView tvTitle;
    @ViewById(R.id.cv_price_tip)
    protected CardView cvPriceTip;
    @ViewById(R.id.tv_price_tip)
    protected TextView tvPriceTip;


    /**
     * Stored by bindData for the click handler. sizePrice is the same object as
     * priceItem.sizePrice.
     */
    private SkuBuySize.PriceItem priceItem;
    private SkuBuySize.SizePrice sizePrice;

    public BuyPriceTextItemView(Context context) {
        super(context);
    }

    public BuyPriceTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyPriceTextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void initClickListener() {
        // Called from BuyPriceTextItemView_ once the child views are assigned.
        setOnClickListener(this::onItemClick);
    }

    /**
     * Ignored until an item with a SizePrice is bound. Copies the item's stock id, parsed from a
     * string to a long, and its price into its SizePrice before opening the buy flow.
     */
    private void onItemClick(View view) {
        if (priceItem == null || sizePrice == null || getContext() == null) {
            return;
        }

        this.sizePrice.stockId = Long.parseLong(priceItem.stockId);
        this.sizePrice.price = priceItem.price;
        BuySizeJumpHelper.jumpToBuy(getContext(), priceItem, sizePrice);
    }

    @Override
    protected void bindData() {
        // Returns without changing the views when no item is bound.
        if (data == null || data.getItem() == null) {
            return;
        }
        priceItem = (SkuBuySize.PriceItem) data.getItem();
        sizePrice = this.priceItem.sizePrice;
        // The click handler also ignores an item whose SizePrice is null.
        if (sizePrice == null) {
            return;
        }
        // Sets the title text before its colour.
        TypefaceHelper.setSpannedText(priceItem.text, tvTitle);
        // Hex colours come without '#'. There is no try block here, so a value parseColor rejects
        // throws out of bindData and the steps after it do not run.
        cardView.setCardBackgroundColor(Color.parseColor("#" + this.priceItem.bgColor));

        tvTitle.setTextColor(Color.parseColor("#" + this.priceItem.textColor));

        // top-ranked items wrap their content, the others fill the row
        int width = this.priceItem.isTopRank() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // The view and its card share one width: wrap content for top-ranked items, and fill the
        // row otherwise.
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        cardView.getLayoutParams().width = width;

        SkuDetail.ActivityIcon activityIcon = priceItem.tipIcon;
        // A null icon or empty text hides the badge, so a reused view drops an earlier tip.
        if (activityIcon == null || TextUtils.isEmpty(activityIcon.text)) {
            this.cvPriceTip.setVisibility(View.GONE);
        } else {
            this.cvPriceTip.setVisibility(View.VISIBLE);
            this.cvPriceTip.setCardBackgroundColor(Color.parseColor("#" + this.priceItem.tipIcon.bgColor));
            this.tvPriceTip.setText(this.priceItem.tipIcon.text);
            this.tvPriceTip.setTextColor(Color.parseColor("#" + this.priceItem.tipIcon.textColor));
        }
    }
}
