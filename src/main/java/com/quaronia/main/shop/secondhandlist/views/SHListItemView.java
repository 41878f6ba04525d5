/*
 * Shows one second-hand product tile. bindData takes an SHSkuDetail from the base item's data and
 * fills the cover, size, ¥-prefixed price, sold mask and a row of clickable activity icons,
 * keeping the item in skuDetail. A tile click reads skuDetail to set scene extras, routes to the
 * item's detail page and sends analytics. The goods_click and goods_display events fire only when
 * the view was built with sourceFrom "from_detail", while the purchase-process event fires on
 * every click.
 */
package com.quaronia.main.shop.secondhandlist.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_list_item)
public class SHListItemView extends BaseItemView {

    @ViewById(R.id.sdv_cover)
    protected RemoteDraweeView coverImage;

    @ViewById(R.id.tv_size)
    protected TextView sizeText;

    @ViewById(R.id.tv_price)
    protected TextView priceText;

    @ViewById(R.id.view_mask)
    protected View maskView;

    @ViewById(R.id.ll_icon)
    protected LinearLayout iconLayout;

    /**
     * Set by bindData and read by the click handler and the loggers; it stays null until an
     * SHSkuDetail has been bound, and until then clicks do nothing.
     */
    private SHSkuDetail skuDetail;

    // "from_detail" enables the detail-page click and display logging
    private String sourceFrom = "";

    /**
     * This constructor and the AttributeSet ones leave sourceFrom empty, so detail-page logging
     * stays off for those instances.
     */
    public SHListItemView(Context context) {
        super(context);
    }

    public SHListItemView(Context context, String sourceFrom) {
        super(context);
        this.sourceFrom = sourceFrom;
    }

    public SHListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs once the child views have been looked up, so the listener goes onto a ready view; the
     * lambda only forwards to openDetail.
     */
    @AfterViews
    protected void initClickListener() {
        setOnClickListener(view -> {
            openDetail(view);
        });
    }

    private void openDetail(View view) {
        // Before any successful bindData there is nothing to open, so the click is ignored.
        if (skuDetail == null) return;
        // The extras are stored before routing: sale_id is the skuId, and type is added only when
        // tag is non-empty.
        SceneModuleConfig.setEnterExtras(buildExtras(skuDetail.skuId, skuDetail.tag));
        // A non-empty detailUrl from the item wins; otherwise the route is built from the item
        // itself with the list's source tag.
        if (!TextUtils.isEmpty(skuDetail.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuDetail.detailUrl), getContext());
        } else {
            Router.handleUrlWithContext(Router.secondhandDetailUri(skuDetail, "second_hand_list_detail"), getContext());
        }
        // Purchase-process logging is unconditional, and logDetailClick then checks sourceFrom on
        // its own.
        logPurchaseProcess();
        logDetailClick();
    }

    /**
     * HashMap accepts null values, so a null saleId is still stored under sale_id; the catch only
     * prints and returns whatever was already added.
     */
    private static Map<String, String> buildExtras(String saleId, String type) {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("sale_id", saleId);
            if (!TextUtils.isEmpty(type)) {
                extras.put("type", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    @Override
    protected void bindData() {
        // A null item or any other item type is skipped, leaving the previous binding and
        // skuDetail as they were.
        if (data == null || !(data.getItem() instanceof SHSkuDetail)) {
            return;
        }
        skuDetail = (SHSkuDetail) data.getItem();
        if (skuDetail == null) return;
        String coverUrl = skuDetail.getPreferredCover320();
        // With no cover URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(coverUrl)) {
            coverImage.setUri(Uri.parse(coverUrl));
        }
        sizeText.setText(skuDetail.sizeText);
        priceText.setText(formatPrice(skuDetail.price));
        // Sold items get the overlay; otherwise it is hidden, which clears any earlier state.
        maskView.setVisibility(skuDetail.isSold() ? VISIBLE : GONE);
        showActivityIcons(skuDetail.icons);
        // A display event goes out on each bind when sourceFrom is from_detail.
        logDetailDisplay();
    }

    /**
     * Builds "¥" + price with the symbol at 12sp and the rest at 20sp. For "199" the text is
     * "¥199", with span 0–1 small and 1–4 large. An empty or null price becomes "¥--", with the
     * large span over the dashes.
     */
    public SpannableString formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        SpannableString priceStr = new SpannableString("\u00A5" + price);
        priceStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20.0F)), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceStr;
    }

    private void showActivityIcons(List<SkuDetail.ActivityIcon> icons) {
        // Old icons are cleared first so rebinding never stacks them; a null or empty list hides
        // the row.
        iconLayout.removeAllViews();
        if (icons == null || icons.isEmpty()) {
            iconLayout.setVisibility(GONE);
            return;
        }

        for (int i = 0; i < icons.size(); i++) {
            SkuDetail.ActivityIcon icon = icons.get(i);
            // Null entries and entries without an image URL are skipped, but the row is still made
            // visible after the loop even if every entry was skipped.
            if (icon == null || TextUtils.isEmpty(icon.icon)) {
                continue;
            }
            RemoteDraweeView draweeView = new RemoteDraweeView(getContext());
            draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // Width and height are halved before dp conversion, so an icon declared 80×32 is laid
            // out at 40×16 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(icon.width >> 1), ScreenUtils.dp2px(icon.height >> 1));
            // The icon at the last list index gets no right margin and every other icon gets 4dp;
            // the check uses the position in icons, not among the icons actually added.
            layoutParams.rightMargin = i == icons.size() - 1 ? 0 : ScreenUtils.dp2px(4.0F);
            draweeView.setLayoutParams(layoutParams);
            draweeView.setUri(Uri.parse(icon.icon));
            draweeView.setOnClickListener(view -> {
                onIconClick(icon, view);
            });
            iconLayout.addView(draweeView);
        }
        iconLayout.setVisibility(VISIBLE);
    }

    private void onIconClick(SkuDetail.ActivityIcon icon, View view) {
        // An icon without a clickUrl takes the click but does nothing.
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getContext());
        }
    }

    private void logDetailClick() {
        // Sends goods_click only for views built with from_detail and only while a current
        // activity exists; any exception is printed and swallowed.
        if (!"from_detail".equals(sourceFrom)) return;
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> data = new HashMap<>();
                data.put("function_tapped", "product_detail_sec_hand");
                data.put("page_level", "level_two");
                data.put("sale_id", skuDetail.skuId);
                ImpressLogAgent.onActionEvent(activity, "goods_click", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logDetailDisplay() {
        // Same gating as logDetailClick, but with goods_display; skuDetail is non-null here
        // because bindData returns earlier otherwise.
        if (!"from_detail".equals(sourceFrom)) return;
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> data = new HashMap<>();
                data.put("function_tapped", "product_detail_sec_hand");
                data.put("page_level", "level_two");
                data.put("sale_id", skuDetail.skuId);
                ImpressLogAgent.onActionEvent(activity, "goods_display", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context rather than the current activity and has no sourceFrom check,
     * so it runs on every tile click.
     */
    private void logPurchaseProcess() {
        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> data = new HashMap<>();
                data.put("function_tapped", "second_hand_goods_list");
                data.put("from", "second_hand_list_detail");
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
