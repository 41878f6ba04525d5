/*
 * Renders one latest-deal row: the buyer avatar, the relative purchase time, the size label, the
 * price and a strip of clickable activity icons. bindData acts only when the bound item is a
 * SkuDealData.LatestDealItem. The fields are marked for injection from view_sku_record_item, and
 * SkuRecordItemView_ does the inflation and lookup. An icon click passes its URL to Router.
 */
package com.quaronia.main.shop.record;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_record_item)
public class SkuRecordItemView extends BaseItemView {
    @ViewById(R.id.iv_profile)
    protected RemoteDraweeView profileView;
    @ViewById(R.id.tv_deal_time)
    protected TextView dealTimeView;
    @ViewById(R.id.tv_deal_size)
    protected TextView dealSizeView;
    @ViewById(R.id.tv_deal_price)
    protected TextView dealPriceView;
    @ViewById(R.id.ll_icon)
    protected LinearLayout iconLayout;

    public SkuRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SkuRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuRecordItemView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        SkuDealData.LatestDealItem dealItem = null;
        // instanceof also rejects a null item. Any other item binds nothing, so a reused row keeps
        // whatever the previous bind put in it.
        if (data != null && data.getItem() instanceof SkuDealData.LatestDealItem) {
            dealItem = (SkuDealData.LatestDealItem) data.getItem();
        }
        if (dealItem != null) {
            // A null or empty avatar hides the image rather than loading an empty URI.
            if (!TextUtils.isEmpty(dealItem.avatar)) {
                profileView.setVisibility(View.VISIBLE);
                profileView.setUri(Uri.parse(dealItem.avatar));
            } else {
                profileView.setVisibility(View.GONE);
            }
            // purchaseTime counts seconds and is multiplied by 1000 below. Zero or negative hides
            // the time and moves the size label to the left, centered vertically. Each branch
            // first removes the rules the other branch adds, because a reused row keeps its
            // LayoutParams from the last bind.
            if (dealItem.purchaseTime <= 0) {
                dealTimeView.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).removeRule(RelativeLayout.CENTER_IN_PARENT);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                // Seconds become milliseconds for formatting against the current clock; for
                // example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
                dealTimeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), dealItem.purchaseTime * 1000L, System.currentTimeMillis()));
                dealTimeView.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                ((RelativeLayout.LayoutParams) dealSizeView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            dealSizeView.setText(dealItem.sizeLabel);
            dealPriceView.setText(dealItem.price);
            List<SkuDetail.ActivityIcon> icons = dealItem.icons;
            // The old icons are cleared first so they don't pile up when a row is bound again. A
            // null or empty list hides the strip entirely.
            if (icons != null && !icons.isEmpty()) {
                iconLayout.removeAllViews();
                for (final SkuDetail.ActivityIcon activityIcon : icons) {
                    // Null entries are skipped, so the strip may end up showing fewer icons than
                    // the list holds.
                    if (activityIcon == null) {
                        continue;
                    }
                    RemoteDraweeView icon = new RemoteDraweeView(this.getContext());
                    icon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    // The icon's width and height values are halved and then read as dp; for
                    // example, a width of 64 gives 32 dp before conversion to pixels.
                    int width = ScreenUtils.dp2px(activityIcon.width / 2);
                    int height = ScreenUtils.dp2px(activityIcon.height / 2);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    // An 8 dp left margin separates each icon from the view before it.
                    layoutParams.leftMargin = ScreenUtils.dp2px(8.0f);
                    icon.setLayoutParams(layoutParams);
                    icon.setUri(Uri.parse(activityIcon.icon));
                    // The lambda captures this loop's icon, so each view opens its own click URL.
                    icon.setOnClickListener(view -> onActivityIconClick(activityIcon, view));
                    iconLayout.addView(icon);
                }
                iconLayout.setVisibility(View.VISIBLE);
            } else {
                iconLayout.removeAllViews();
                iconLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * An icon with a null or empty clickUrl ignores the tap.
     */
    private void onActivityIconClick(SkuDetail.ActivityIcon icon, View view) {
        if (!TextUtils.isEmpty(icon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getContext());
        }
    }

}
