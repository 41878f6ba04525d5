/*
 * Shows one selling-price option for a size as a tappable card. On tap, it hands the chosen size
 * and stock to SellSubmitHelper and opens the next screen. bindData reads a SkuSellSize.PriceItem
 * from the bound data and keeps it and its sizePrice in the two fields. It then picks a layout by
 * the item's index: index 1 uses the single layout with fixed span sizes, and any other index uses
 * the multi layout, whose price text auto-sizes before its spans are applied. onItemClick needs
 * both fields, copies the item's price onto the shared sizePrice, then opens either the pre-upload
 * screen or the sell-detail screen.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sell.SellDetailActivity_;
import com.quaronia.main.shop.sellsize.SellPreUploadActivity_;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//区域出售尺码价格
@EViewGroup(R.layout.view_sell_price_item)
public class SellPriceItemView extends BaseItemView {

    /**
     * Both set only in bindData. selectedSizePrice is the price item's own sizePrice object, so
     * changes made on click show up wherever that object is held.
     */
    private SkuSellSize.PriceItem selectedPriceItem;
    private SkuSellSize.SizePrice selectedSizePrice;

    /**
     * Its background takes the item's bgColor on each bind that reaches the layout step.
     */
    @ViewById(R.id.cardView)
    protected CardView cardView;
    /**
     * Single group: shown only for index 1, with price spans drawn at fixed sizes.
     */
    @ViewById(R.id.ll_single)
    protected LinearLayout singleLayout;
    @ViewById(R.id.tv_price_single_label)
    protected TextView singlePriceLabel;
    @ViewById(R.id.tv_price_single)
    protected TextView singlePrice;
    @ViewById(R.id.tv_type_single)
    protected TextView singleType;
    @ViewById(R.id.line_single)
    protected View singleLine;

    /**
     * Multi group: shown for every index other than 1, with auto-sized type and price text.
     */
    @ViewById(R.id.ll_multi)
    protected LinearLayout multiLayout;
    @ViewById(R.id.tv_price_label)
    protected TextView priceLabel;
    @ViewById(R.id.tv_price)
    protected AppCompatTextView price;
    @ViewById(R.id.tv_type)
    protected AppCompatTextView priceType;
    @ViewById(R.id.line)
    protected View priceLine;

    /**
     * Tip badge, visible only while the item carries a tipIcon with non-empty text.
     */
    @ViewById(R.id.cv_price_tip)
    protected CardView tipCard;
    @ViewById(R.id.tv_price_tip)
    protected TextView tipText;


    public SellPriceItemView(Context context) {
        super(context);
    }

    public SellPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellPriceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the child views are bound; the click target is this whole view, not one child.
     */
    @AfterViews
    protected void initListeners() {
        setOnClickListener(this::onItemClick);
    }

    /**
     * If skuDetail or selectedSizePrice is null, the put that reads it throws and the exception is
     * printed. The map then comes back holding only the keys put before that point. sale_type may
     * hold a null remark, which HashMap accepts.
     */
    private Map<String, String> buildAnalyticsParams(SkuDetail skuDetail) {
        Map<String, String> analyticsParams = new HashMap<>();
        try {
            analyticsParams.put("goods_id", "" + skuDetail.id);
            analyticsParams.put("category_id", "" + skuDetail.categoryId);
            analyticsParams.put("goods_size", "" + selectedSizePrice.size);
            analyticsParams.put("sale_type", selectedPriceItem.remark);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return analyticsParams;
    }

    //打开出售详情
    private void openSellDetail() {
        // Goods and size are read before reset() and written back after it, so the new params
        // carry the same goods and size plus this item's stockId.
        SkuDetail skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        SkuSellSize.SizePrice sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        SellSubmitHelper.getInstance().getParams().setStockId(selectedPriceItem.stockId);
        Context context = getContext();
        if (context != null) {
            // The analytics extras are set before startActivity, so they are in place when the
            // detail screen starts.
            SceneModuleConfig.setEnterExtras(buildAnalyticsParams(skuDetail));
            // The detail screen opens on the tab named by the size's defaultSelectTabType.
            context.startActivity(SellDetailActivity_.intentBuilder(context).defaultSelectTabType(sizePrice.defaultSelectTabType).get());
        }
    }

    //打开上传
    private void openSellPreUpload() {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        SkuDetail skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        SkuSellSize.SizePrice sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
        // This path stops without calling reset() when either params value is missing, so the
        // params stay as they were.
        if (skuDetail == null || sizePrice == null) {
            return;
        }
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        SellSubmitHelper.getInstance().getParams().setStockId(selectedPriceItem.stockId);
        // Ids go to the screen as strings, e.g. id 1024 becomes "1024".
        String goodsId = String.valueOf(skuDetail.id);
        String sizeId = String.valueOf(sizePrice.sizeId);
        SellPreUploadActivity_.intentBuilder(context).goodsId(goodsId).sizeId(sizeId).start();
    }

    /**
     * Ignored until bindData has set an item with a sizePrice. The params get this size (with
     * this item's price) before either screen opens, because both open methods read it back.
     */
    private void onItemClick(View view) {
        if (this.selectedPriceItem == null || this.selectedSizePrice == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Overwrites the size's price with this option's price, so the params, and any other
        // holder of this object, see the price that was tapped.
        this.selectedSizePrice.price = this.selectedPriceItem.price;
        // 选择尺码
        SkuSellLogHelper.logSelectSize(context, false, this.selectedSizePrice.size);
        SellSubmitHelper.getInstance().getParams().setSizePrice(selectedSizePrice);
        // Only a selected item whose remark is exactly "direct_sale" goes to pre-upload. An
        // unselected item or a null remark falls to the detail screen, and the null remark is safe
        // because equals is called on the literal.
        if (selectedPriceItem.selected && "direct_sale".equals(selectedPriceItem.remark)) {
            this.openSellPreUpload();
        } else {
            this.openSellDetail();
        }
    }

    /**
     * Writes "¥"+price as plain text first so the auto-size set in bindData can fit it. After 20
     * ms it reads the fitted text size in pixels and re-applies the text with spans: the symbol 12
     * px smaller, the number at that size. For price "399" fitted at 48 px, "¥" covers 0–1 at 36
     * px and "399" covers 1–4 at 48 px. An empty or null price shows "--".
     */
    private void showSpannedPrice() {
        String price = !TextUtils.isEmpty(selectedPriceItem.price) ? selectedPriceItem.price : "--";

        this.price.setText(String.format("%s%s", "¥", price));

        // A final copy, so the Runnable can capture the text being displayed.
        final String text = price;
        this.price.postDelayed(new Runnable() {
            @Override
            public void run() {
                int size = (int) SellPriceItemView.this.price.getTextSize();
                
                Log.d("---------- size:" + size);

                SpannableString spannableString = new SpannableString("¥" + text);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
                    @Override
                    public void updateDrawState(TextPaint ds) { // 表示更改这部分字体的样式
                        ds.setTextSize(size - 12);
                        super.updateDrawState(ds);
                    }
                }, 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
                    @Override
                    public void updateDrawState(TextPaint ds) { // 表示更改这部分字体的样式
                        ds.setTextSize(size);
                        super.updateDrawState(ds);
                    }
                }, "¥".length(), "¥".length() + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The view was set INVISIBLE in bindData and is shown only here, once the spans
                // are in place.
                SellPriceItemView.this.price.setText(spannableString);
                SellPriceItemView.this.price.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    /**
     * Uses the same symbol/number split as showSpannedPrice, but at fixed sizes: 16 sp for "¥" and
     * 20 sp for the number. Because nothing needs fitting first, it applies at once with no delay;
     * for "1299" the spans cover 0–1 and 1–5.
     */
    private void applySinglePriceSpans() {
        String price = !TextUtils.isEmpty(selectedPriceItem.price) ? selectedPriceItem.price : "--";
        SpannableString spannableString = new SpannableString("¥" + price);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) { // 表示更改这部分字体的样式
                ds.setTextSize(ScreenUtils.sp2px(16));
                super.updateDrawState(ds);
            }
        }, 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) { // 表示更改这部分字体的样式
                ds.setTextSize(ScreenUtils.sp2px(20));
                super.updateDrawState(ds);
            }
        }, "¥".length(), "¥".length() + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.singlePrice.setText(spannableString);
    }

    @Override
    protected void bindData() {
        // Nothing is bound without an item. An item with no sizePrice is stored but ignored on
        // click and leaves the views untouched.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }

        // The item must be a SkuSellSize.PriceItem; any other type throws ClassCastException here.
        selectedPriceItem = (SkuSellSize.PriceItem) data.getItem();
        selectedSizePrice = selectedPriceItem.sizePrice;
        if (selectedSizePrice == null) {
            return;
        }

        // bgColor and textColor are hex digits without the '#', e.g. "FF5A00" becomes "#FF5A00".
        // Color.parseColor throws IllegalArgumentException on anything it can't parse.
        cardView.setCardBackgroundColor(Color.parseColor("#" + selectedPriceItem.bgColor));
        // An index above 3 (e.g. 4) gets a fixed 102 dp width, and lower indices fill the parent's
        // width; the height always matches the parent.
        int width = selectedPriceItem.index > 3 ? ScreenUtils.dp2px(102) : ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // Each branch sets the visibility of both layouts, so a rebind with a different index
        // shows only the matching one.
        if(selectedPriceItem.index == 1){
            singleLayout.setVisibility(View.VISIBLE);
            multiLayout.setVisibility(View.GONE);
            singlePriceLabel.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            singlePrice.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            singleType.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            singleLine.setBackgroundColor(Color.parseColor("#" + selectedPriceItem.textColor));

            singleType.setText(selectedPriceItem.text);
            applySinglePriceSpans();
        } else {
            singleLayout.setVisibility(View.GONE);
            multiLayout.setVisibility(View.VISIBLE);

            priceLabel.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            price.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            priceType.setTextColor(Color.parseColor("#" + selectedPriceItem.textColor));
            priceLine.setBackgroundColor(Color.parseColor("#" + selectedPriceItem.textColor));

            // Type text auto-sizes from 8 sp up to 18 sp for index 2 or below, or up to 14 sp
            // above 2, in 2 sp steps; unit 2 is TypedValue.COMPLEX_UNIT_SP.
            int maxType = selectedPriceItem.index > 2 ? 14 : 18;
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(priceType, 8, maxType, 2, 2);

            priceType.setText(selectedPriceItem.text);

            // The price maximum is 20 sp for index 2 or below and 18 sp above, e.g. index 3 gives
            // 9–18 sp in 1 sp steps.
            int maxPrice = selectedPriceItem.index <= 2 ? 20 : 18;

            // Hidden until the delayed task in showSpannedPrice has styled the fitted text.
            this.price.setVisibility(View.INVISIBLE);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(price, 9, maxPrice, 1, 2);
            showSpannedPrice();
        }
        // The badge is shown or hidden on every bind that gets this far, so its state doesn't
        // carry over from an earlier item.
        if(selectedPriceItem.tipIcon != null && !TextUtils.isEmpty(selectedPriceItem.tipIcon.text)){
            tipCard.setVisibility(View.VISIBLE);
            tipCard.setCardBackgroundColor(Color.parseColor("#" + selectedPriceItem.tipIcon.bgColor));
            tipText.setText(selectedPriceItem.tipIcon.text);
            tipText.setTextColor(Color.parseColor("#" + selectedPriceItem.tipIcon.textColor));
        }else{
            tipCard.setVisibility(View.GONE);
        }
    }
}
