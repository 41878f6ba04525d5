/*
 * Shows one row of recent-deal data: the size label, the price with a ¥ unit, the deal count and a
 * strip of tappable activity icons. bindData reads the item from the inherited data holder and
 * proceeds only when it is a SkuDealData.LatestDealItem. DetailDealItemView_ fills the @ViewById
 * fields after inflation and then runs setupLayout, so bindData and setSmallTextSize need the view
 * to be built through it first.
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
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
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
@EViewGroup(R.layout.view_detail_deal_item)
public class DetailDealItemView extends BaseItemView {

    @ViewById(R.id.tv_deal_size)
    protected TextView sizeView;

    @ViewById(R.id.ll_icon)
    protected LinearLayout iconLayout;

    @ViewById(R.id.tv_deal_price)
    protected TextView priceView;

    @ViewById(R.id.tv_deal_price_unit)
    protected TextView priceUnitView;

    @ViewById(R.id.tv_deal_num)
    TextView dealNumView;

    /**
     * Holds the last item bound; each bindData that receives a LatestDealItem replaces it.
     */
    private SkuDealData.LatestDealItem dealItem;

    /**
     * 构造
     */
    public DetailDealItemView(Context context) {
        super(context);
    }

    /**
     * 打开运营链接
     */
    private void openActivityUrl(SkuDetail.ActivityIcon activityIcon, View v) {
        // Routes only when clickUrl is non-empty, so an icon without one does nothing on tap.
        if (!TextUtils.isEmpty(activityIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(activityIcon.clickUrl), getContext());
        }
    }

    @Override
    protected void bindData() {
        // Any other item type, or a null holder, leaves the row untouched.
        if (this.data != null && this.data.getItem() instanceof SkuDealData.LatestDealItem) {
            this.dealItem = (SkuDealData.LatestDealItem)this.data.getItem();
            if (this.dealItem != null) {
                //尺码名称
                this.sizeView.setText(this.dealItem.sizeLabel);
                TypefaceHelper.setSpannedText(this.dealItem.price, this.priceView);
                TypefaceHelper.setSpannedText("¥", this.priceUnitView);
                // Setting an empty string keeps a reused row from showing an older count.
                if (!TextUtils.isEmpty(this.dealItem.count)) {
                    this.dealNumView.setText(this.dealItem.count);
                } else {
                    this.dealNumView.setText("");
                }
                if (this.dealItem.icons != null && !this.dealItem.icons.isEmpty()) {
                    // Existing icons are removed first so that rebinding a reused row does not
                    // stack icons.
                    this.iconLayout.removeAllViews();
                    for (SkuDetail.ActivityIcon activityIcon : this.dealItem.icons) {
                        // Null entries are skipped; if every entry is null, the strip is still
                        // shown but holds no icons.
                        if (activityIcon == null) {
                            continue;
                        }
                        RemoteDraweeView remoteDraweeView = new RemoteDraweeView(this.getContext());
                        remoteDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                        // Icon sizes are halved before dp conversion, using float division: a
                        // width of 64 gives 32dp, and 33 gives 16.5dp.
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
                    // With no icons, the strip is cleared and hidden so it takes no space.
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
     * TextView.setTextSize(float) takes sp, so these four texts become 14sp and the icon strip is
     * unchanged. Call this only after binding, because the fields are null before then.
     */
    public void setSmallTextSize(){
        this.sizeView.setTextSize(14);
        this.priceView.setTextSize(14);
        this.priceUnitView.setTextSize(14);
        this.dealNumView.setTextSize(14);
    }

    public DetailDealItemView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public DetailDealItemView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }
}
