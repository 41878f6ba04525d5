/*
 * Card for one second-hand SKU showing a cover image, the size, the price with a smaller currency
 * sign, a sold mask and a row of activity icons. bind stores the SKU, and refreshViews fills every
 * view from it and sends a goods_display event through ImpressLogAgent on each bind. Tapping the
 * card sends goods_click, then opens the SKU's detailUrl, or a URI from Router.secondhandDetailUri
 * when that is empty. Tapping an icon opens that icon's own clickUrl. sku stays null until the
 * first bind.
 */
package com.quaronia.main.shop.detail.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_used_sku_item)
public class DetailUsedSkuItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SHSkuDetail> {

    @ViewById(R.id.sdv_cover)
    protected RemoteDraweeView cover;
    @ViewById(R.id.tv_size)
    protected TextView sizeText;
    @ViewById(R.id.tv_price)
    protected TextView priceText;
    @ViewById(R.id.view_mask)
    protected View maskView;
    @ViewById(R.id.ll_icon)
    protected LinearLayout iconContainer;

    /**
     * The last bound SKU, read by the click handling and by both logging methods.
     */
    private SHSkuDetail sku;

    public DetailUsedSkuItemView(Context context) {
        super(context);
    }

    public DetailUsedSkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUsedSkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public DetailUsedSkuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void setupClickListener() {
        // Set once the views are bound. The listener reads sku at tap time, so it follows later
        // binds.
        this.setOnClickListener(v -> openDetail(v));
    }

    private void openDetail(View view) {
        // A tap before any bind does nothing and logs nothing.
        if (sku == null || sku == null) {
            return;
        }

        // The click is logged before navigation, and a logging failure is caught inside so
        // navigation still happens.
        logClickEvent();
        if (!TextUtils.isEmpty(sku.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
        } else {
            // The fallback route is built from the SKU itself, with an empty second argument.
            Uri uri = Router.secondhandDetailUri(sku, "");
            Router.handleUrlWithContext(uri, getContext());
        }
    }

    private void openIconLink(SkuDetail.ActivityIcon icon, View view) {
        // An icon with no clickUrl can still be tapped but does nothing.
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getContext());
        }
    }

    private void logClickEvent() {
        try {
            // Nothing is logged when there is no current activity.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "product_detail_sec_hand");
            params.put("page_level", "level_one");
            params.put("sale_id", sku.skuId);
            ImpressLogAgent.onActionEvent(activity, "goods_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same parameters as the click event under goods_display. refreshViews calls it, so
     * it fires again on every bind and rebind.
     */
    private void logDisplayEvent() {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "product_detail_sec_hand");
            params.put("page_level", "level_one");
            params.put("sale_id", sku.skuId);
            ImpressLogAgent.onActionEvent(activity, "goods_display", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindActivityIcons(List<SkuDetail.ActivityIcon> icons) {
        // Cleared first so icons from an earlier SKU do not pile up when the card is reused.
        this.iconContainer.removeAllViews();
        if (icons == null || icons.isEmpty()) {
            this.iconContainer.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < icons.size(); i++) {
            SkuDetail.ActivityIcon icon = icons.get(i);
            // Entries that are null or have no image URL are skipped, but they still count toward
            // the index i used below.
            if (icon == null || TextUtils.isEmpty(icon.icon)) {
                continue;
            }
            RemoteDraweeView iconView = new RemoteDraweeView(getContext());
            iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // The size is half the icon's declared width and height, each passed through
            // ScreenUtils.dp2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(icon.width / 2),
                    ScreenUtils.dp2px(icon.height / 2));
            // Only the entry at the last index of the input list gets no right gap, and the others
            // get 4dp. If that last entry was skipped, the last icon drawn keeps its 4dp gap.
            layoutParams.rightMargin = (i == icons.size() - 1) ? 0 : ScreenUtils.dp2px(4.0f);
            iconView.setLayoutParams(layoutParams);
            iconView.setUri(Uri.parse(icon.icon));
            iconView.setOnClickListener(v -> openIconLink(icon, v));
            this.iconContainer.addView(iconView);
        }
        // Shown whenever the input list is non-empty, even if every entry was skipped.
        this.iconContainer.setVisibility(View.VISIBLE);
    }

    private void refreshViews() {
        if (sku == null) {
            return;
        }

        String cover320 = sku.getPreferredCover320();
        // With no cover URL the previous image is left unchanged.
        if (!TextUtils.isEmpty(cover320)) {
            cover.setUri(Uri.parse(cover320));
        }

        sizeText.setText(sku.sizeText);
        priceText.setText(formatPrice(sku.price));
        // The mask covers the card only when the SKU is sold.
        maskView.setVisibility(sku.isSold() ? View.VISIBLE : View.GONE);
        bindActivityIcons(sku.icons);
        logDisplayEvent();
    }

    @Override
    public void bind(SHSkuDetail sku) {
        this.sku = sku;
        refreshViews();
    }

    public SpannableString formatPrice(String priceString) {
        // The currency sign is one character, so it sits at index 0 and the price starts at index
        // 1. For example, "199" gives "¥199", with "¥" at 12sp and "199" (indices 1 to 4) at 20sp.
        SpannableString spannableString = new SpannableString("¥" + priceString);
        AbsoluteSizeSpan yuanSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0f));
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(20.0f));
        spannableString.setSpan(yuanSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(priceSizeSpan, 1, priceString.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
