/*
 * Shows one price offer for a size as a coloured card with a title, a price and an optional tip
 * badge, and starts the buy flow when tapped. bindData takes the PriceItem from the bound item
 * along with the SizePrice it carries, formats the price, applies colours given as hex strings
 * without a leading '#', and sets the card width by rank. A tap copies the offer's stock id and
 * price into that SizePrice before passing both to BuySizeJumpHelper.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.BuySizeJumpHelper;
import com.quaronia.main.shop.enumerable.SkuBuySize;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_price_bid_item)
public class BuyPriceBidItemView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected AppCompatTextView titleView;

    @ViewById(R.id.tv_content)
    protected AppCompatTextView contentView;

    @ViewById(R.id.cardView)
    protected CardView cardView;

    @ViewById(R.id.cv_price_tip)
    protected CardView priceTipCard;

    @ViewById(R.id.tv_price_tip)
    protected TextView priceTipView;

    /**
     * Both are set by bindData and used by onItemClick. sizePrice is the PriceItem's own object,
     * so changes made to it on click are seen by anything else holding it.
     */
    private SkuBuySize.SizePrice sizePrice;
    private SkuBuySize.PriceItem priceItem;

    public BuyPriceBidItemView(Context context) {
        super(context);
    }

    public BuyPriceBidItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyPriceBidItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void afterViews() {
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        // Nothing happens before a bind, or when the bound item had no SizePrice.
        if (priceItem == null || sizePrice == null || getContext() == null) {
            return;
        }
        // The SizePrice takes this offer's stock id and price so the buy flow uses the offer that
        // was tapped. stockId must be a numeric string for parseLong.
        sizePrice.stockId = Long.parseLong(priceItem.stockId);
        sizePrice.price = priceItem.price;
        BuySizeJumpHelper.jumpToBuy(getContext(), priceItem, sizePrice);
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        this.priceItem = (SkuBuySize.PriceItem) this.data.getItem();
        this.sizePrice = priceItem.sizePrice;
        // Without a SizePrice, no text, colour or size is applied.
        if (sizePrice == null) {
            return;
        }

        // The price text shrinks from 11sp down to 9sp in 1sp steps so it fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contentView, 9, 11, 1, TypedValue.COMPLEX_UNIT_SP);
        titleView.setText(priceItem.text);
        String priceText = priceItem.price;
        // All-digit prices get a yuan sign, so "599" becomes "¥599". Text such as "599.5" or
        // "¥599" is shown as given. A null or empty price becomes "¥--" below.
        if (!TextUtils.isEmpty(priceText) && TextUtils.isDigitsOnly(priceText)) {
            priceText = "¥" + priceText;
        }

        if (TextUtils.isEmpty(priceText)) {
            priceText = "¥--";
        }
        contentView.setText(priceText);
        // Colours arrive without '#', so "FF5500" is parsed as "#FF5500".
        cardView.setCardBackgroundColor(Color.parseColor("#" + priceItem.bgColor));
        titleView.setTextColor(Color.parseColor("#" + priceItem.textColor));
        contentView.setTextColor(Color.parseColor("#" + priceItem.textColor));
        // Top-ranked offers wrap their content width, others fill the parent, and the height
        // always fills. Both the item and its card get the same width.
        int width = priceItem.isTopRank() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(new ViewGroup.LayoutParams(width,  ViewGroup.LayoutParams.MATCH_PARENT));
        this.cardView.getLayoutParams().width = width;
        // The badge shows only when tipIcon exists and has non-empty text. Its colours use the
        // same hex format without '#'.
        if (priceItem.tipIcon != null && !TextUtils.isEmpty(priceItem.tipIcon.text)) {
            this.priceTipCard.setVisibility(VISIBLE);
            this.priceTipCard.setCardBackgroundColor(Color.parseColor("#" + priceItem.tipIcon.bgColor));
            this.priceTipView.setText(priceItem.tipIcon.text);
            this.priceTipView.setTextColor(Color.parseColor("#" + priceItem.tipIcon.textColor));
        } else {
            this.priceTipCard.setVisibility(GONE);
        }
    }
}
