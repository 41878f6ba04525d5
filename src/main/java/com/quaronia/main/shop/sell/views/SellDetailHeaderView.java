/*
 * Binds the header of a sell detail screen from a SkuSellInfo item and the current submission
 * parameters held by the SellSubmitHelper singleton: cover image, size label, tip line, price rows
 * and flaw-check links. bindData is the entry point. It fills the views, picks a price list from
 * the sell type and delivery index, then calls setPriceList and updateTipViews. The bound item is
 * kept in sellInfo, which the two click handlers read later to post a FlawMaterialsEvent or route
 * the tip link.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.FlawMaterialsEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.views.PriceInfoView;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SkuSizeTextHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_sell_detail_header)
public class SellDetailHeaderView extends BaseItemView {
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView cover;

    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeText;

    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipText;

    @ViewById(R.id.tv_check_before)
    protected NiceEmojiTextView checkBeforeText;

    @ViewById(R.id.tv_check_after)
    protected NiceEmojiTextView checkAfterText;

    @ViewById(R.id.view_price_info)
    protected PriceInfoView priceInfoView;

    /**
     * Item from the last bindData call. It is null until then, which is why updateTipViews and
     * both click handlers check it.
     */
    private SkuSellInfo sellInfo;

    public SellDetailHeaderView(Context context) {
        super(context);
    }

    public SellDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows either a trailing arrow on the tip text (batch mode) or a single underlined flaw link.
     * In batch mode the two check views keep whatever visibility they had. Otherwise the flaw text
     * goes into checkBeforeText when descBehind is true and into checkAfterText when it is false,
     * so at most one is visible. With no tipsInfo or an empty flawText, both are hidden.
     */
    private void updateTipViews() {
        if (sellInfo != null && sellInfo.enableBatch) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.live_arrow_icon_black);
            tipText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Clears any arrow left by an earlier batch-mode bind, since the same view can be
            // bound again.
            tipText.setCompoundDrawablePadding(0);
            tipText.setCompoundDrawables(null, null, null, null);
            if (sellInfo != null && sellInfo.tipsInfo != null && sellInfo.tipsInfo.descBehind && !TextUtils.isEmpty(sellInfo.tipsInfo.flawText)) {
                checkBeforeText.setVisibility(View.VISIBLE);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sellInfo.tipsInfo.flawText);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // Underlines the whole string; the inclusive flags also let the span cover text
                // later inserted at either end.
                spanBuilder.setSpan(underlineSpan, 0, spanBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                checkBeforeText.setText(spanBuilder);
            } else {
                checkBeforeText.setVisibility(View.GONE);
            }
            if (sellInfo != null && sellInfo.tipsInfo != null && !sellInfo.tipsInfo.descBehind && !TextUtils.isEmpty(sellInfo.tipsInfo.flawText)) {
                checkAfterText.setVisibility(View.VISIBLE);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sellInfo.tipsInfo.flawText);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spanBuilder.setSpan(underlineSpan, 0, spanBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                checkAfterText.setText(spanBuilder);
            } else {
                checkAfterText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any exception thrown inside the try block, for example from a null detail or a null futures
     * or immediateSale block, is caught and printed. The remaining steps of that bind are then
     * skipped.
     */
    @Override
    protected void bindData() {
        // The cast runs before the try block, so an item that is not a SkuSellInfo throws
        // ClassCastException out of this method instead of being caught.
        sellInfo = (SkuSellInfo) data.getItem();
        try {
            SkuDetail detail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
            SkuSellSize.SizePrice sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
            // Cover precedence is the sale goods cover, then detail getCoverUrl(), then detail cover.
            // If all three are empty, the previous image stays.
            if (sellInfo.sale != null && sellInfo.sale.goodsInfo != null
                    && !TextUtils.isEmpty(sellInfo.sale.goodsInfo.cover)) {
                cover.setUri(Uri.parse(sellInfo.sale.goodsInfo.cover));
            } else if (!TextUtils.isEmpty(detail.getCoverUrl())) {
                this.cover.setUri(Uri.parse(detail.getCoverUrl()));
            } else if (!TextUtils.isEmpty(detail.cover)) {
                this.cover.setUri(Uri.parse(detail.cover));
            }
            // With no size selected, the size text keeps whatever it showed before.
            if (sizePrice != null) {
                this.sizeText.setText(SkuSizeTextHelper.sellSizeLabel(getContext(), sizePrice));
            }
            if (sellInfo.tipsInfo != null && !TextUtils.isEmpty(sellInfo.tipsInfo.description)) {
                this.tipText.setText(sellInfo.tipsInfo.description);
                this.tipText.setVisibility(VISIBLE);
                // addRule replaces the existing BELOW anchor, so rebinding moves the price block
                // between two positions: under the tip row with a 28dp gap, or under the size text
                // with a 16dp gap.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) priceInfoView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_tip);
                layoutParams.topMargin = ScreenUtils.dp2px(28);
            } else {
                this.tipText.setVisibility(GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) priceInfoView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_size);
                layoutParams.topMargin = ScreenUtils.dp2px(16);
            }

            // A negative delivery index skips both the price list and updateTipViews, leaving them
            // as last bound.
            int selectDelivery = SellSubmitHelper.getInstance().getParams().getDeliveryType();
            if (selectDelivery >= 0) {
                // 计算结果
                List<SkuBidInfo.PriceInfo> priceInfios = sellInfo.sale != null ? sellInfo.sale.priceInfos : null;
                SellSubmitHelper.SellParams.SellType sellType = SellSubmitHelper.getInstance().getParams().getSellType();
                if (sellType != null) {
                    // Delivery index per sell type: NONE maps 0 to sale, 1 to futures and 2 to
                    // immediate sale; FUTURES maps 0 to futures and 1 to immediate sale; STORAGE
                    // and STOCK map 0 to sale and 1 to immediate sale.
                    switch (sellType) {
                        case NONE:
                            switch (selectDelivery) {
                                case 0:
                                    priceInfios = sellInfo.sale != null ? sellInfo.sale.priceInfos : null;
                                    break;
                                case 1:
                                    priceInfios = sellInfo.futures.priceInfos;
                                    break;
                                case 2:
                                    priceInfios = sellInfo.immediateSale.priceInfos;
                                    break;
                            }
                            break;
                        case FUTURES:
                            switch (selectDelivery) {
                                case 0:
                                    priceInfios = sellInfo.futures.priceInfos;
                                    break;
                                case 1:
                                    priceInfios = sellInfo.immediateSale.priceInfos;
                                    break;
                            }
                            break;
                        case STORAGE:
                        case STOCK:
                            switch (selectDelivery) {
                                case 0:
                                    priceInfios = sellInfo.sale != null ? sellInfo.sale.priceInfos : null;
                                    break;
                                case 1:
                                    priceInfios = sellInfo.immediateSale.priceInfos;
                                    break;
                            }
                            break;
                    }
                    // A stock id equal to "65" overrides the choice above with the immediate-sale
                    // list; TextUtils.equals treats a null id as no match.
                    if (TextUtils.equals(SellSubmitHelper.getInstance().getParams().getStockId(), "65")) {
                        priceInfios = sellInfo.immediateSale.priceInfos;
                    }
                }

                setPriceList(priceInfios);
                updateTipViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both flaw links post the same event carrying the materials list; nothing is posted when that
     * list is null.
     */
    @Click({R.id.tv_check_before, R.id.tv_check_after})
    protected void onCheckTipClick() {
        if (sellInfo != null && sellInfo.tipsInfo != null && sellInfo.tipsInfo.flawMaterials != null) {
            EventBus.getDefault().post(new FlawMaterialsEvent(sellInfo.tipsInfo.flawMaterials));
        }
    }

    /**
     * Opens tipsInfo.linkUrl through Router with this view's context; a missing or empty URL does
     * nothing.
     */
    @Click(R.id.tv_tip)
    protected void onTipLinkClick() {
        if (sellInfo != null) {
            if (sellInfo != null && sellInfo.tipsInfo != null && !TextUtils.isEmpty(sellInfo.tipsInfo.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(sellInfo.tipsInfo.linkUrl), getContext());
            }
        }
    }

    /**
     * Public so callers can replace the price rows directly; the null check covers calls made
     * before the child views are bound.
     */
    public void setPriceList(List<SkuBidInfo.PriceInfo> priceList) {
        if (priceInfoView != null) {
            priceInfoView.setData(priceList);
        }
    }
}
