/*
 * One horizontally listed related product on the detail page, bound through
 * ViewWrapper.ItemBinder. bind stores the SkuDetail, then bindSku shows the cover, name and a
 * styled price and sends a goodsExpose impression event. A tap, set up in initClick after the
 * views exist, records the scene module and goods extras in SceneModuleConfig and then routes to
 * the product's link. The exposure event and the click extras use the same keys, and both include
 * relSkuId. setRelSkuId must therefore be called before bind for the exposure to carry it.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.ui.CustomTypefaceSpan2;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情页 推荐项
 */
@EViewGroup(R.layout.view_detail_relate_item)
public class DetailRelateSkuItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuDetail> {
    @ViewById(R.id.sdv_cover)
    protected RemoteDraweeView picView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.tv_price)
    protected TextView priceView;
    private SkuDetail sku;
    /**
     * Defaults to an empty string, so the map value is never null unless setRelSkuId is given
     * null.
     */
    public String relSkuId = "";

    public DetailRelateSkuItemView(Context context) {
        super(context);
    }

    public DetailRelateSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailRelateSkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21 (Lollipop), hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailRelateSkuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void onItemClick(View v) {
        if (sku != null && !TextUtils.isEmpty(sku.linkUrl)) {
            // Module and extras are stored first, so they are already set when Router handles the
            // link.
            SceneModuleConfig.setCurrentModule("goods_profile_recommend_goods_card");
            SceneModuleConfig.setEnterExtras(getExtrasForEnterGoods());
            Router.handleUrlWithContext(Uri.parse(sku.linkUrl), getContext());
        }
    }

    private void reportExpose() {
        Map<String, String> params = new HashMap<>();
        try {
            // Values become strings by concatenation, so a null object field becomes the text
            // "null".
            params.put("goods_id", "" + this.sku.id);
            params.put("sku", "" + this.sku.sku);
            params.put("brand_id", "" + this.sku.getBrand().id);
            params.put("category_id", "" + this.sku.categoryId);
            params.put("rel_goods_id", this.relSkuId);
            params.put("type", "horizontal");
            // If any put throws, this call is skipped and nothing is logged for this bind.
            ImpressLogAgent.onXLogEvent("goodsExpose", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> getExtrasForEnterGoods() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", "" + this.sku.id);
            params.put("sku", "" + this.sku.sku);
            params.put("brand_id", "" + this.sku.getBrand().id);
            params.put("category_id", "" + this.sku.categoryId);
            params.put("rel_goods_id", this.relSkuId);
            params.put("type", "horizontal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private void bindSku() {
        // A null item leaves the previous cover, name and price on screen and sends no impression.
        if (this.sku == null) {
            return;
        }
        String pic = this.sku.cover;
        if (!TextUtils.isEmpty(pic)) {
            this.picView.setUri(Uri.parse(pic));
        }
        this.nameView.setText(this.sku.name);
        this.priceView.setText(this.formatPrice(this.sku.price));
        // Sent on every bind, so binding the same item again reports it again.
        this.reportExpose();
    }

    @Override
    public void bind(SkuDetail data) {
        this.sku = data;
        this.bindSku();
    }

    public SpannableString formatPrice(String price) {
        // An empty or null price falls back to "--", shown as "¥--".
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }

        // Example: price "199" gives "¥199"; the yen sign (0..1) is 12sp, the digits (1..4) 14sp,
        // and one typeface span then covers all four characters.
        SpannableString span = new SpannableString("¥" + price);
        span.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 1, 1 + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // ResourcesCompat.getFont loads the bundled roboto_black font resource for the span.
        Typeface typeFace = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        span.setSpan(new CustomTypefaceSpan2(typeFace, true, null), 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    @AfterViews
    protected void initClick() {
        // Set once after the views are bound; the handler reads sku at tap time, so taps before
        // bind do nothing.
        this.setOnClickListener(v -> onItemClick(v));
    }

    public void setRelSkuId(String relSkuId) {
        this.relSkuId = relSkuId;
    }

}
