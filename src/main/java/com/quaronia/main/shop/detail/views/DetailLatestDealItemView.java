/*
 * Shows one recent deal as a row: when it happened relative to now, the size label, the price and
 * an optional activity icon. setData stores the item and refreshes the views. The subclass fills
 * in the four view fields and calls applyPadding after inflation, so setData relies on that having
 * happened first. Tapping a shown icon routes its clickUrl through Router.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;

import unnamed.DisplayUtils;
import com.facebook.drawee.drawable.ScalingUtils;

import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
public class DetailLatestDealItemView extends RelativeLayout implements ViewWrapper.Binder<SkuDealData.LatestDealItem> {

    protected TextView dealTimeView;
    protected TextView dealSizeView;
    protected TextView dealPriceView;
    protected RemoteDraweeView iconView;

    private SkuDealData.LatestDealItem dealItem;

    public DetailLatestDealItemView(Context context) {
        super(context);
    }

    public DetailLatestDealItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailLatestDealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void applyPadding() {
        this.setPadding(DisplayUtils.dp2px(16.0F), 0, DisplayUtils.dp2px(16.0F), 0);
        this.setMinimumHeight(DisplayUtils.dp2px(40.0F));
    }


    @Override
    public void setData(SkuDealData.LatestDealItem data) {
        this.dealItem = data;
        this.updateViews();
    }

    /**
     * A null item leaves the views showing whatever they held before.
     */
    private void updateViews() {
        if (dealItem != null) {
            // purchaseTime is multiplied by 1000 to turn seconds into milliseconds for comparison
            // with the current clock.
            this.dealTimeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), dealItem.purchaseTime * 1000L, System.currentTimeMillis()));
            this.dealSizeView.setText(dealItem.sizeLabel);
            this.dealPriceView.setText(String.valueOf(dealItem.price));
            final SkuDetail.ActivityIcon icon = dealItem.icon;
            if (icon != null && !TextUtils.isEmpty(icon.icon)) {
                this.iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // The cast holds because the icon's parent is this RelativeLayout. The icon is
                // sized at half its given width and height, read as dp; a 64 by 32 icon becomes
                // 32dp by 16dp.
                LayoutParams layoutParams = (LayoutParams) this.iconView.getLayoutParams();
                layoutParams.width = DisplayUtils.dp2px(icon.width / 2);
                layoutParams.height = DisplayUtils.dp2px(icon.height / 2);
                this.iconView.setLayoutParams(layoutParams);
                this.iconView.setUri(Uri.parse(icon.icon));
                this.iconView.setOnClickListener(v -> onIconClicked(icon, v));
                this.iconView.setVisibility(VISIBLE);
            } else {
                // Hiding matters when setData is called again with an item that has no icon, since
                // the earlier icon would otherwise stay visible.
                this.iconView.setVisibility(GONE);
            }
        }
    }

    private void onIconClicked(SkuDetail.ActivityIcon activityIcon, View v) {
        // A null or empty clickUrl makes a tap do nothing.
        if (!TextUtils.isEmpty(activityIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(activityIcon.clickUrl), this.getContext());
        }
    }
}
