/*
 * Fills the bid header with the cover image and size from commonInfo.stockInfo, and the price rows
 * from stockInfo.priceInfos of the bound SkuBidInfo. setPriceInfo lets a host replace the price
 * rows later without rebinding.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 商品出价header
 */
@EViewGroup(R.layout.view_bid_detail_header)
public class BidDetailHeaderView extends BaseItemView {

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeText;
    @ViewById(R.id.view_price_info)
    protected PriceInfoView priceInfoView;

    private SkuBidInfo skuBidInfo;

    public BidDetailHeaderView(Context context) {
        super(context);
    }

    public BidDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        this.skuBidInfo = (SkuBidInfo) data.getItem();
        try {
            // Cover and size are skipped when commonInfo or its stockInfo is missing; a blank
            // cover leaves whatever image was set before.
            if (skuBidInfo.commonInfo != null && skuBidInfo.commonInfo.stockInfo != null) {
                SkuBuyInfo.StockSkuInfo stockInfo = skuBidInfo.commonInfo.stockInfo;
                if (!TextUtils.isEmpty(stockInfo.cover)) {
                    coverView.setUri(Uri.parse(stockInfo.cover));
                }

                sizeText.setText(stockInfo.size);
            }

            // Prices come from the top-level stockInfo, not commonInfo's; if it is null the
            // exception is logged, and the cover and size already set stay.
            priceInfoView.setData(skuBidInfo.stockInfo.priceInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPriceInfo(List<SkuBidInfo.PriceInfo> priceInfos) {
        // Null until the views are bound, so early calls are ignored.
        if (priceInfoView != null) {
            priceInfoView.setData(priceInfos);
        }
    }
}
