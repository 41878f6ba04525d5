/*
 * Shows one product card built from a ProductData item: its image, name, brand, a price with two
 * text sizes, size, an optional price tip and a row of colored tip labels. bindData fills the
 * fixed views and then rebuilds the tip row by calling addTipView once per tip. Each addTipView
 * call adds an estimate of that label's width to usedTipWidth. After the last tip, that total is
 * compared with maxTipWidth, which the constructor computes once from the screen width. If the
 * total reaches the limit, every label is shrunk.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_high_low_sku_product)
public class HighLowSkuProductItemView extends BaseItemView {
    @ViewById(R.id.img)
    SquareDraweeView image;
    @ViewById(R.id.tv_product_name)
    NiceEmojiTextView productName;
    @ViewById(R.id.tv_product_brand_name)
    NiceEmojiTextView brandName;
    @ViewById(R.id.txt_price)
    TextView priceText;
    @ViewById(R.id.tv_size)
    TextView sizeText;
    @ViewById(R.id.tv_price_tip)
    TextView priceTipText;
    @ViewById(R.id.linear_container)
    LinearLayout tipContainer;

    /**
     * Horizontal padding and margin between tip labels; half of it is used as their vertical
     * padding.
     */
    private int tipSpacing = ScreenUtils.dp2px(4);
    private int itemPadding = ScreenUtils.dp2px(12);
    private int maxTipWidth = 0;
    private int usedTipWidth = 0;

    public HighLowSkuProductItemView(Context context) {
        this(context, null);
    }

    public HighLowSkuProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighLowSkuProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same 12dp padding goes on all four sides, and the tip width limit below subtracts it
        // again.
        setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        setBackgroundResource(R.drawable.background_round_white_corner_4dp);
        // This is half of the screen width left after three paddings, minus this card's left and
        // right padding. For example, with a 1080px screen and 36px padding: (1080 - 108) / 2 - 72
        // = 414px.
        maxTipWidth = (ScreenUtils.getScreenWidthPx() - itemPadding * 3) / 2 - itemPadding * 2;
    }

    /**
     * Builds one pill-shaped label and appends it to tipContainer. It adds the label's estimated
     * width (text, horizontal padding and right margin) to usedTipWidth, so the caller must reset
     * usedTipWidth before the first tip. idx and size only decide whether this label is the last
     * one. bgColor and fontColor are hex strings without the '#'; Color.parseColor throws
     * IllegalArgumentException if either is malformed.
     */
    private void addTipView(int idx, int size, SHSkuDetail.TipItem tipItem) {
        TextView textView = new TextView(getContext());
        // The eight values are x/y radius pairs for the four corners, 8px each. The SRC_IN filter
        // then tints the whole shape with bgColor.
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, null, null));
        background.setColorFilter(Color.parseColor("#" + tipItem.bgColor), PorterDuff.Mode.SRC_IN);
        textView.setBackground(background);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#" + tipItem.fontColor));
        // The text size is set before measureText below, so the estimate is taken at 10sp.
        textView.setTextSize(10);
        textView.setPadding(tipSpacing, tipSpacing / 2, tipSpacing, tipSpacing / 2);
        textView.setText(tipItem.desc);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = tipSpacing;
        // The float sum is narrowed back into the int field. For example, 60px of text plus 2 *
        // 12px of padding adds 84.
        usedTipWidth += textView.getPaint().measureText(tipItem.desc) + tipSpacing * 2;
        // Only non-last labels get a right margin, so the last label adds no trailing space to the
        // estimate.
        if (idx < size - 1) {
            params.rightMargin = tipSpacing;
            usedTipWidth += tipSpacing;
        }
        tipContainer.addView(textView, params);
    }

    @Override
    protected void bindData() {
        // If the item is null, the method returns early and the views keep whatever an earlier
        // binding put in them.
        ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) data.getItem();
        if (productData == null) {
            return;
        }
        image.setUri(Uri.parse(productData.imageUrl));
        productName.setText(productData.name);
        brandName.setText(productData.brandName);
        // The brand is hidden when it is null or empty.
        brandName.setVisibility(TextUtils.isEmpty(productData.brandName) ? GONE : VISIBLE);
        if (productData.detail != null) {
            if (!TextUtils.isEmpty(productData.detail.priceTips)) {
                priceTipText.setText(productData.detail.priceTips);
                priceTipText.setVisibility(VISIBLE);
            } else {
                priceTipText.setVisibility(GONE);
            }
            priceText.setText(formatPrice(productData.detail.price));
            sizeText.setText(productData.detail.size);
            // This view can be bound again, so old labels are removed first; otherwise tips would
            // pile up across bindings.
            tipContainer.removeAllViews();
            if (productData.detail.tipsList != null) {
                // The total must start from zero for each binding, because addTipView only adds to
                // it.
                usedTipWidth = 0;
                int tipSize = productData.detail.tipsList.size();
                for (int i = 0; i < tipSize; i++) {
                    addTipView(i, tipSize, productData.detail.tipsList.get(i));
                }
                // Shrink the tips when they do not fit into the available width
                if (usedTipWidth >= maxTipWidth) {
                    // Only the text size shrinks; padding, margins and the 10sp-based total stay
                    // unchanged.
                    for (int i = 0; i < tipContainer.getChildCount(); i++) {
                        ((TextView) tipContainer.getChildAt(i)).setTextSize(8);
                    }
                }
            }
        } else {
            // Without detail, the price, size and tips are all cleared so no earlier values
            // remain.
            priceTipText.setVisibility(GONE);
            priceText.setText(null);
            sizeText.setText(null);
            tipContainer.removeAllViews();
        }
    }

    /**
     * 价格会显示两号字
     *
     * @param price price
     * @return SpannableString
     */
    public SpannableString formatPrice(String price) {
        // price must not be null, because price.length() is read below. For "199", the result is
        // "¥199", with [0,1) at 11sp and [1,4) at 12sp.
        String newPrice = "¥" + price;
        SpannableString spannable = new SpannableString(newPrice);
        // AbsoluteSizeSpan with one argument takes pixels, so the sp sizes are converted first.
        AbsoluteSizeSpan spanPrimary = new AbsoluteSizeSpan(ScreenUtils.sp2px(11));
        spannable.setSpan(spanPrimary, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan spanSecondary = new AbsoluteSizeSpan(ScreenUtils.sp2px(12));
        spannable.setSpan(spanSecondary, 1, price.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
