/*
 * Shows one recent-deal row with the buyer avatar, deal time, size, price with a currency unit, an
 * optional RMB price and tappable activity icons. bindData reads the item from the inherited data
 * holder, binds it only when it is a SkuDealData.LatestDealItem, and shows or hides each optional
 * part according to its field. The @ViewById fields must be filled before bindData or
 * setSmallTextSize runs. setupLayout sets the padding and minimum height after binding.
 */
package com.quaronia.main.shop.detail.views;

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
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 最近交易item
 */
@EViewGroup(R.layout.view_detail_deal_user_item)
public class DetailDealUserItemView extends BaseItemView {

    @ViewById(R.id.iv_profile)
    protected RemoteDraweeView profileImage;

    @ViewById(R.id.tv_deal_time)
    protected TextView timeView;

    @ViewById(R.id.tv_deal_size)
    protected TextView sizeView;

    @ViewById(R.id.tv_deal_price)
    protected TextView priceView;

    @ViewById(R.id.tv_deal_price_unit)
    protected TextView priceUnitView;

    @ViewById(R.id.ll_icon)
    protected LinearLayout iconLayout;

    @ViewById(R.id.tv_rmb_price)
    protected TextView rmbPriceView;

    private SkuDealData.LatestDealItem dealItem;

    /**
     * 构造
     */
    public DetailDealUserItemView(Context context) {
        super(context);
    }

    /**
     * 打开运营链接
     */
    private void openActivityUrl(SkuDetail.ActivityIcon activityIcon, View v) {
        // Nothing happens on tap unless the icon carries a non-empty clickUrl.
        if (!TextUtils.isEmpty(activityIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(activityIcon.clickUrl), getContext());
        }
    }

    @Override
    protected void bindData() {
        // Any other item type, or a null holder, leaves every view unchanged.
        if (this.data != null && this.data.getItem() instanceof SkuDealData.LatestDealItem) {
            this.dealItem = (SkuDealData.LatestDealItem) this.data.getItem();
            if (this.dealItem != null) {
                //头像
                if (!TextUtils.isEmpty(this.dealItem.avatar)) {
                    this.profileImage.setVisibility(View.VISIBLE);
                    this.profileImage.setUri(Uri.parse(this.dealItem.avatar));
                } else {
                    // With no avatar the image is set to GONE, which frees its space.
                    this.profileImage.setVisibility(View.GONE);
                }
                //交易时间
                if (!TextUtils.isEmpty(this.dealItem.latestDesc)) {
                    // latestDesc is used when present. Otherwise a positive purchaseTime is
                    // treated as seconds and multiplied by 1000 for the millisecond-based
                    // formatter, so 1,000 becomes 1,000,000. When neither applies the text is not
                    // touched, and a reused row keeps what it showed before.
                    this.timeView.setText(this.dealItem.latestDesc);
                }else if(dealItem.purchaseTime > 0) {
                    this.timeView.setText(AppUtils.formatRelativeTime(
                            NiceApplication.getApplication(),
                            dealItem.purchaseTime * 1000, System.currentTimeMillis()));
                }
                //尺码名称
                this.sizeView.setText(this.dealItem.sizeLabel);
                //价格
                TypefaceHelper.setSpannedText(this.dealItem.price, this.priceView);
                // An empty currency falls back to ¥.
                TypefaceHelper.setSpannedText(TextUtils.isEmpty(dealItem.currency) ? "¥" : dealItem.currency, this.priceUnitView);
                // The RMB price is hidden when empty and shown with its text otherwise.
                if(TextUtils.isEmpty(dealItem.rmbPrice)) {
                    rmbPriceView.setVisibility(View.GONE);
                }else {
                    rmbPriceView.setVisibility(View.VISIBLE);
                    rmbPriceView.setText(dealItem.rmbPrice);
                }

                if (this.dealItem.icons != null && !this.dealItem.icons.isEmpty()) {
                    // Cleared first so a reused row does not collect icons from earlier binds;
                    // null entries are skipped.
                    this.iconLayout.removeAllViews();
                    for (SkuDetail.ActivityIcon activityIcon : this.dealItem.icons) {
                        if (activityIcon == null) {
                            continue;
                        }
                        RemoteDraweeView remoteDraweeView = new RemoteDraweeView(this.getContext());
                        remoteDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                        // Each icon is half the given width and height in dp, so 80 by 40 becomes
                        // 40dp by 20dp, and it gets an 8dp left margin.
                        int w = ScreenUtils.dp2px(activityIcon.width / 2.0f);
                        int h = ScreenUtils.dp2px(activityIcon.height / 2.0f);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                        layoutParams.leftMargin = ScreenUtils.dp2px(8.0f);
                        remoteDraweeView.setLayoutParams(layoutParams);
                        remoteDraweeView.setUri(Uri.parse(activityIcon.icon));
                        remoteDraweeView.setOnClickListener(v -> this.openActivityUrl(activityIcon, v));
                        this.iconLayout.addView(remoteDraweeView);
                    }
                    this.iconLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no icons, the strip is emptied and hidden.
                    this.iconLayout.removeAllViews();
                    this.iconLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @AfterViews
    protected void setupLayout() {
        this.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), 0);
        this.setMinimumHeight(ScreenUtils.dp2px(40.0f));
    }

    /**
     * Sets the size, price, unit and time texts to 14sp, since setTextSize takes sp; the RMB price
     * keeps its size. The fields must be bound first.
     */
    public void setSmallTextSize(){
        this.sizeView.setTextSize(14);
        this.priceView.setTextSize(14);
        this.priceUnitView.setTextSize(14);
        this.timeView.setTextSize(14);
    }

    public DetailDealUserItemView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public DetailDealUserItemView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }
}
