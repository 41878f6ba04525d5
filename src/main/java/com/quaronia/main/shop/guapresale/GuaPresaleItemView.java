/*
 * Renders one presale goods row: an image with rounded left corners, the name, an optional price
 * with its label, the SKU text, a row of colored tag chips and a price-tip bar made of one or two
 * joined segments. bindData reads a GoodInfo from the bound item, fills the fixed views, then
 * rebuilds both dynamic layouts from scratch through bindTipItems and bindPriceTips. Colors arrive
 * as hex text without the leading '#'; any value Color.parseColor rejects is printed and the
 * default look stays. setupViews runs once the child views are found, setting the image rounding
 * and the two separate click targets.
 */
package com.quaronia.main.shop.guapresale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_gua_presale)
public class GuaPresaleItemView extends BaseItemView {
    @ViewById(R.id.img)
    protected SquareDraweeView img;

    @ViewById(R.id.tv_product_name)
    protected TextView productName;

    @ViewById(R.id.tv_label)
    protected TextView labelView;

    @ViewById(R.id.tv_price)
    protected TextView priceView;

    @ViewById(R.id.tv_sku)
    TextView skuView;

    @ViewById(R.id.ll_tip)
    LinearLayout tipLayout;

    @ViewById(R.id.ll_tip_price)
    LinearLayout tipPriceLayout;

    /**
     * Item currently bound; set by bindData and read by the click handlers and the tip builders,
     * and the builders assume it is non-null.
     */
    private GoodInfo goodInfo;
    /**
     * Spacing values passed through ScreenUtils.dp2px once per view: 3 for segment padding and
     * chip gaps, 1 for compact chip vertical padding, 5 for roomy chips, 2 for corner radii.
     */
    private int smallPadding = ScreenUtils.dp2px(3);
    private int tinyPadding = ScreenUtils.dp2px(1);
    private int largePadding = ScreenUtils.dp2px(5);
    private int cornerRadius = ScreenUtils.dp2px(2);

    public GuaPresaleItemView(Context context) {
        super(context);
    }

    public GuaPresaleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuaPresaleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends the right price-tip segment to tipPriceLayout, or nothing when rightTip or its desc
     * is missing. hasRadius is true when no left segment exists, so all corners round; false
     * rounds only the right side so it joins a left segment. goodInfo.underList is read without a
     * check, so callers must have seen it non-null, as bindPriceTips does.
     */
    private void addPriceTip(boolean hasRadius) {
        if (goodInfo.underList.rightTip == null || TextUtils.isEmpty(goodInfo.underList.rightTip.desc)) {
            return;
        }
        TextView tipView = new TextView(getContext());
        tipView.setSingleLine();
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTextSize(11);
        tipView.setIncludeFontPadding(false);
        tipView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        tipView.setText(goodInfo.underList.rightTip.desc);
        tipPriceLayout.addView(tipView);

        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right, bottom-left;
        // {0,0,r,r,r,r,0,0} rounds only the right edge, matching the left segment's
        // {r,r,0,0,0,0,r,r} so the two read as one pill.
        float[] rightRadii;
        if (hasRadius) {
            rightRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else {
            rightRadii = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};

        }
        GradientDrawable rightBg = new GradientDrawable();
        rightBg.setCornerRadii(rightRadii);
        // The stored value gets '#' prepended, so "FF6600" becomes "#FF6600"; an unparseable value
        // throws, is printed, and leaves the segment without a stroke.
        if (!TextUtils.isEmpty(goodInfo.underList.rightTip.borderColor)) {
            try {
                rightBg.setStroke(ScreenUtils.dp2px(0.5f), Color.parseColor("#" + goodInfo.underList.rightTip.borderColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(goodInfo.underList.rightTip.bgColor)) {
            try {
                rightBg.setColor(Color.parseColor("#" + goodInfo.underList.rightTip.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rightBg.setShape(GradientDrawable.RECTANGLE);
        tipView.setBackground(rightBg);
        if (!TextUtils.isEmpty(goodInfo.underList.rightTip.fontColor)) {
            try {
                tipView.setTextColor(Color.parseColor("#" + goodInfo.underList.rightTip.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one tag chip from tipItem and appends it to tipLayout; i and size give its place in
     * the list so gaps go only between chips.
     */
    private void addTipItem(int i, int size, SHSkuDetail.TipItem tipItem) {
        LinearLayout.LayoutParams layoutParams;
        TextView tipView = new TextView(getContext());
        GradientDrawable rightBg = new GradientDrawable();
        rightBg.setShape(GradientDrawable.RECTANGLE);
        rightBg.setCornerRadius(cornerRadius);
        if (!TextUtils.isEmpty(tipItem.borderColor)) {
            try {
                rightBg.setStroke(ScreenUtils.dp2px(0.5f), Color.parseColor("#" + tipItem.borderColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(tipItem.bgColor)) {
            try {
                rightBg.setColor(Color.parseColor("#" + tipItem.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipView.setBackground(rightBg);
        tipView.setSingleLine();
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(tipItem.fontColor)) {
            try {
                tipView.setTextColor(Color.parseColor("#" + tipItem.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Chips shrink to 8sp text with 3/1 padding when a price-tip bar is also present, and use
        // 11sp with 5 on every side otherwise.
        if (goodInfo.underList != null) {
            tipView.setTextSize(8);
            tipView.setPadding(smallPadding, tinyPadding, smallPadding, tinyPadding);
        } else {
            tipView.setTextSize(11);
            tipView.setPadding(largePadding, largePadding, largePadding, largePadding);
        }
        tipView.setText(tipItem.desc);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every chip but the last gets a right margin: with size 3, chips 0 and 1 get smallPadding
        // and chip 2 gets none, so no trailing gap remains.
        if (i < (size - 1)) {
            layoutParams.rightMargin = smallPadding;
        }
        tipLayout.addView(tipView, layoutParams);
    }

    /**
     * A row tap opens goodInfo.link when present, otherwise a sneaker detail URI built from a
     * non-zero id; with neither, the tap does nothing.
     */
    private void onItemClick(View v) {
        if (this.goodInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(this.goodInfo.link)) {
            Router.handleUrlWithContext(Uri.parse(this.goodInfo.link), this.getContext());
        } else if (this.goodInfo.id != 0) {
            Router.handleUrlWithContext(Router.sneakerDetailByIdUri(this.goodInfo.id + ""), this.getContext());
        }
    }

    /**
     * Image taps go by id only and do not read link, so an item with a link but id 0 does nothing
     * here while a row tap still opens it.
     */
    private void onImageClick(View v) {
        if (this.goodInfo == null) {
            return;
        }
        if (this.goodInfo.id != 0) {
            Router.handleUrlWithContext(Router.sneakerDetailByIdUri(this.goodInfo.id + ""), this.getContext());
        }
    }

    /**
     * Clears old chips first, since the view is reused across items and chips are added rather
     * than replaced; a null or empty tipList leaves the row empty.
     */
    private void bindTipItems() {
        tipLayout.removeAllViews();
        List<SHSkuDetail.TipItem> tips = goodInfo.tipList;
        if (tips == null || tips.isEmpty()) {
            return;
        }
        for (int i = 0; i < tips.size(); i++) {
            addTipItem(i, tips.size(), tips.get(i));
        }
    }

    /**
     * Builds the price-tip bar: with a left tip it adds the left segment and, when the right tip
     * has text, the right one with squared inner corners; without a left tip the right tip stands
     * alone fully rounded. A null underList leaves the bar empty.
     */
    private void bindPriceTips() {
        tipPriceLayout.removeAllViews();
        if (goodInfo.underList == null) {
            return;
        }

        if (goodInfo.underList.leftTip != null && !TextUtils.isEmpty(goodInfo.underList.leftTip.desc)) {
            TextView tipView = new TextView(getContext());
            tipView.setSingleLine();
            tipView.setEllipsize(TextUtils.TruncateAt.END);
            tipView.setTextSize(11);
            tipView.setIncludeFontPadding(false);
            tipView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
            tipView.setText(goodInfo.underList.leftTip.desc);
            tipPriceLayout.addView(tipView);

            float[] rightRadii;
            // The right segment is added after the left view is already in the layout, so their
            // order in tipPriceLayout is left then right even though left styling finishes
            // afterwards.
            if (goodInfo.underList.rightTip != null && !TextUtils.isEmpty(goodInfo.underList.rightTip.desc)) {
                rightRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
                addPriceTip(false);
            } else {
                rightRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            }
            GradientDrawable rightBg = new GradientDrawable();
            rightBg.setCornerRadii(rightRadii);
            if (!TextUtils.isEmpty(goodInfo.underList.leftTip.borderColor)) {
                try {
                    rightBg.setStroke(ScreenUtils.dp2px(0.5f), Color.parseColor("#" + goodInfo.underList.leftTip.borderColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(goodInfo.underList.leftTip.bgColor)) {
                try {
                    rightBg.setColor(Color.parseColor("#" + goodInfo.underList.leftTip.bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rightBg.setShape(GradientDrawable.RECTANGLE);
            tipView.setBackground(rightBg);
            if (!TextUtils.isEmpty(goodInfo.underList.leftTip.fontColor)) {
                try {
                    tipView.setTextColor(Color.parseColor("#" + goodInfo.underList.leftTip.fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            addPriceTip(true);
        }
    }

    @Override
    protected void bindData() {
        try {
            // The item is cast to GoodInfo; any other type throws ClassCastException, which the
            // catch below prints along with every other binding failure.
            this.goodInfo = (GoodInfo) this.data.getItem();
            if (this.goodInfo == null) {
                return;
            }
            this.img.setUri(Uri.parse(this.goodInfo.imageUrl));
            this.productName.setText(this.goodInfo.name);
            // Price and label show or hide together, so an empty price never leaves a bare label.
            if (!TextUtils.isEmpty(this.goodInfo.price)) {
                this.priceView.setText(this.goodInfo.price);
                this.labelView.setVisibility(VISIBLE);
                this.priceView.setVisibility(VISIBLE);
            } else {
                this.labelView.setVisibility(GONE);
                this.priceView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(goodInfo.sku)) {
                skuView.setText(goodInfo.sku);
            } else {
                // Cleared explicitly so a reused view does not keep the previous item's SKU.
                skuView.setText("");
            }
            bindTipItems();
            bindPriceTips();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void setupViews() {
        // This local 4dp radius shadows the 2dp field; fromCornersRadii takes top-left, top-right,
        // bottom-right, bottom-left, so only the image's left corners round.
        float cornerRadius = ScreenUtils.dp2px(4);
        RoundingParams rp = RoundingParams.fromCornersRadii(cornerRadius, 0, 0, cornerRadius);
        img.getHierarchy().setRoundingParams(rp);
        // Row and image have their own listeners: taps on the image reach onImageClick, taps
        // elsewhere reach onItemClick.
        setOnClickListener(v -> onItemClick(v));
        img.setOnClickListener(v -> onImageClick(v));
    }

}
