/*
 * Shows one size cell in the sell-size grid and turns a tap on it into the next selling step. bind
 * fills the size, price, stock and tip labels from a SkuSellSize.SizePrice. The price prefix and
 * the click route both read type and needUploadImage, so setType and setNeedUploadImage are called
 * before bind. A tap does one of two things. For items with buttons, it flips the item's flag and
 * posts a SizePriceEvent. Otherwise it stores the size price in the SellSubmitHelper singleton and
 * opens the pre-upload screen, a confirm dialog or a detail screen.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.SizePriceEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sell.SellDetailActivity_;
import com.quaronia.main.shop.sell.SellDetailV2Activity;
import com.quaronia.main.shop.sellsize.SellPreUploadActivity_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_sell_size_item)
public class SellSizeSizeItemView extends RelativeLayout implements ViewWrapper.ViewBinder<SkuSellSize.SizePrice> {

    @ViewById(R.id.tv_size)
    protected AppCompatTextView sizeText;
    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceText;
    @ViewById(R.id.tv_stock)
    protected NiceEmojiTextView stockText;
    @ViewById(R.id.tv_top_right_tips)
    protected TextView topRightTipsText;
    @ViewById(R.id.tv_price_desc)
    protected TextView priceDescText;

    /**
     * Item from the last bind; onItemClick does nothing while it is null.
     */
    private SkuSellSize.SizePrice sizePrice;
    /**
     * Sale type set by the parent view; "goat_sale" switches the price to a $ prefix and the V2
     * detail screen, "direct_sale" can route to pre-upload, and "storage_sale" can route to the
     * confirm dialog.
     */
    private String type;
    private boolean needUploadImage;
    /**
     * Size-label gravity as read from the layout in initViews; bind restores it for non-special
     * items because special items force CENTER on this reused view.
     */
    private int defaultSizeGravity;

    public SellSizeSizeItemView(Context context) {
        super(context);
    }

    public SellSizeSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellSizeSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isGoatSale() {
        return "goat_sale".equals(type);
    }

    /**
     * Any exception, for example from a null skuDetail, stops filling at that key and returns the
     * entries added so far.
     */
    private Map<String, String> buildTrackParams(SkuDetail skuDetail) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", skuDetail.id + "");
            params.put("category_id", skuDetail.categoryId + "");
            params.put("goods_size", sizePrice.size + "");
            params.put("sale_type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reads the SKU and size price back from the helper before reset() clears its params, then
     * writes them back with the size id derived from type, so the next screen starts from fresh
     * params that still carry the selection.
     */
    private void openDetail() {
        final SkuDetail skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        final SkuSellSize.SizePrice sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        SellSubmitHelper.getInstance().getParams().setSizeId(SkuSellSize.saleTypeToSizeId(type));
        String defaultSaleType = "";

        // With a null size price the storage id stays unset and the default tab stays the empty
        // string.
        if (sizePrice != null) {
            if (!TextUtils.isEmpty(sizePrice.storageId)) {
                SellSubmitHelper.getInstance().getParams().setStorageId(sizePrice.storageId);
            }
            defaultSaleType = sizePrice.defaultSelectTabType;
        }

        Context context = getContext();
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildTrackParams(skuDetail));
            // goat_sale starts the V2 screen with string ids, using "0" for a missing SKU or size
            // price; other types pass only the default tab to the older screen.
            if ("goat_sale".equals(type)) {
                SellDetailV2Activity.start(context, String.valueOf(skuDetail != null ? skuDetail.id : 0L),
                        String.valueOf(sizePrice != null ? sizePrice.sizeId : 0L));
            } else {
                context.startActivity(SellDetailActivity_.intentBuilder(context)
                        .defaultSelectTabType(defaultSaleType)
                        .get());
            }
        }
    }

    /**
     * Unlike openDetail, this returns before reset() when the SKU or the size price is missing, so
     * the helper keeps its params in that case.
     */
    private void openPreUpload() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final SkuDetail skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        final SkuSellSize.SizePrice sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
        if (skuDetail == null || sizePrice == null) {
            return;
        }

        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        SellSubmitHelper.getInstance().getParams().setSizeId(SkuSellSize.saleTypeToSizeId(type));
        String id = String.valueOf(skuDetail.id);
        String priceId = String.valueOf(sizePrice.sizeId);
        SellPreUploadActivity_.intentBuilder(context)
                .goodsId(id)
                .sizeId(priceId)
                .start();
    }

    /**
     * Positive action of the confirm dialog: opens the item's jumpUrl through Router; the clicked
     * view is ignored.
     */
    private void onDetailClick(SkuSellSize.SizePrice sizePrice, View v) {
        Router.openUrl(sizePrice.jumpUrl, this.getContext());
    }

    /**
     * The title and negative text are fixed; the content and positive text come from the item,
     * which onItemClick has checked are non-empty. The negative button and an outside touch only
     * close the dialog.
     */
    private void showConfirmDialog(SkuSellSize.SizePrice sizePrice) {
        AlertDialogHelper.builder(getContext())
                .setTitle("温馨提示")
                .setContent(sizePrice.dialogContent)
                .setPositiveText(sizePrice.dialogButtonText)
                .setNegativeText("取消")
                .setCancelOnTouchOutside(true)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(v -> onDetailClick(sizePrice, v))
                .show();
    }

    private void onItemClick(View v) {
        if (this.sizePrice == null || getContext() == null) {
            return;
        }

        // Items that carry buttons never navigate. flag is set to the opposite of the current
        // selected state and the item is posted on EventBus; the view's selection is not changed
        // here and follows flag on the next bind.
        if (sizePrice.buttons != null && !sizePrice.buttons.isEmpty()) {
            sizePrice.flag = !isSelected();
            EventBus.getDefault().post(new SizePriceEvent(this.sizePrice));
            return;
        }

        SkuSellLogHelper.logSelectSize(this.getContext(), false, this.sizePrice.size);
        // Stored before branching because openDetail and openPreUpload read this item back from
        // the helper.
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        // Pre-upload needs both the parent's needUploadImage flag and direct_sale; with
        // direct_sale and no flag the tap falls through to openDetail.
        if (needUploadImage && "direct_sale".equals(type)) {
            this.openPreUpload();
        } else {
            if ("storage_sale".equals(type)) {
                // A storage sale with no available stock asks for confirmation only when both
                // dialog content and button text are present; if either is empty it opens the
                // detail as usual.
                if (!this.sizePrice.storageAvailableStock
                        && !TextUtils.isEmpty(this.sizePrice.dialogContent)
                        && !TextUtils.isEmpty(this.sizePrice.dialogButtonText)) {
                    this.showConfirmDialog(this.sizePrice);
                    return;
                }
            }
            this.openDetail();
        }
    }

    /**
     * Runs once after inflation has bound the label fields. It records the layout's size gravity
     * before any bind can overwrite it, and makes a tap anywhere on the cell call onItemClick.
     */
    @AfterViews
    protected void initViews() {
        sizeText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
        defaultSizeGravity = sizeText.getGravity();
        this.setOnClickListener(this::onItemClick);
    }

    // Square item: the height follows the width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void bind(SkuSellSize.SizePrice sizePriceItem) {
        this.sizePrice = sizePriceItem;
        try {
            // A fontSize of 0 means unset and becomes 16 sp. That value is the top of the autosize
            // range, so a non-special label autosizes between 8 and 16 sp in 1 sp steps.
            int fontSize = this.sizePrice.fontSize;
            if (fontSize == 0) {
                fontSize = 16;
            }
            // Special items turn autosize off and show a fixed 12 sp bold centered label.
            // Non-special items restore font, gravity and autosize, because a recycled cell may
            // last have shown a special item.
            if (this.sizePrice.special) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(sizeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                this.sizeText.setTextSize(12.0f);
                this.sizeText.setTypeface(Typeface.DEFAULT_BOLD);
                this.sizeText.setGravity(Gravity.CENTER);
            } else {
                this.sizeText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
                this.sizeText.setGravity(defaultSizeGravity);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(sizeText, 8, fontSize, 1, TypedValue.COMPLEX_UNIT_SP);
            }
            this.sizeText.setText(this.sizePrice.size);

            // price must be a numeric string such as "12" or "12.5"; an empty price
            // counts as 0.
            double price = 0;
            // Double.parseDouble throws on non-numeric text. The catch at the end then skips every
            // later step, so the price, stock and tip labels keep what a previous bind left.
            if (!TextUtils.isEmpty(this.sizePrice.price)) {
                price = Double.parseDouble(this.sizePrice.price);
            }

            // A zero or empty price shows a dash placeholder ("$--" or "¥--") in the main color
            // and normal weight.
            if (price == 0) {
                this.priceText.setText(this.isGoatSale() ? "$--" : "¥--");
                this.priceText.setTextColor(getResources().getColor(R.color.main_color));
                this.priceText.setTypeface(null, Typeface.NORMAL);
            } else {
                // The raw string is shown, not the parsed number: "299" becomes "¥299", or "$299" for
                // goat_sale.
                this.priceText.setText(String.format(this.isGoatSale() ? "$%s" : "¥%s", this.sizePrice.price));
                // Non-zero prices are dark grey for goat_sale and red otherwise; both are bold.
                int color = this.isGoatSale() ? Color.parseColor("#333333") : Color.parseColor("#ED1C24");
                this.priceText.setTextColor(color);
                this.priceText.setTypeface(null, Typeface.BOLD);
            }
            this.priceText.setTextSize(this.isGoatSale() ? 14.0f : 11.0f);

            // Selection comes from the item's flag, which onItemClick flips for items with
            // buttons.
            this.setSelected(this.sizePrice.flag);
            if (TextUtils.isEmpty(this.sizePrice.storageTips)) {
                this.stockText.setVisibility(View.GONE);
            } else {
                this.stockText.setVisibility(View.VISIBLE);
                this.stockText.setText(this.sizePrice.storageTips);
            }

            // The top-right tip and the RMB line show only for goat_sale and only when their text
            // is non-empty; every other type hides both.
            if (isGoatSale()) {
                if (TextUtils.isEmpty(this.sizePrice.priceTimely)) {
                    this.topRightTipsText.setVisibility(View.GONE);
                } else {
                    this.topRightTipsText.setVisibility(View.VISIBLE);
                    this.topRightTipsText.setText(this.sizePrice.priceTimely);
                }
                if (TextUtils.isEmpty(this.sizePrice.rmbPrice)) {
                    this.priceDescText.setVisibility(View.GONE);
                } else {
                    this.priceDescText.setVisibility(View.VISIBLE);
                    this.priceDescText.setText(this.sizePrice.rmbPrice);
                }
            } else {
                this.topRightTipsText.setVisibility(View.GONE);
                this.priceDescText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by bind for the currency and by onItemClick for the route; set it before bind.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only takes effect in onItemClick, and only together with the direct_sale type.
     */
    public void setNeedUploadImage(boolean needUploadImage) {
        this.needUploadImage = needUploadImage;
    }
}
