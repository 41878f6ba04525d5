/*
 * Collects the inputs for buying one SKU in a single shared instance and opens either the bid
 * screen or the buy detail screen from them. Callers fill the parameters through
 * getInstance().reset().getParams() setters and then call openBid or openBuy. Each open first
 * copies the parameters into the freshly reset SkuBidManager or SkuBuyHelper state. It then starts
 * an activity from NiceApplication's current activity. Because the instance is shared, a later
 * reset or setter overwrites what an earlier caller stored.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.shop.bid.BidDetailActivity_;
import com.quaronia.main.shop.bid.v3.BidDetailV3Activity_;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBuySize.PriceItem;
import com.quaronia.main.shop.enumerable.SkuBuySize.SizePrice;
import com.quaronia.main.shop.enumerable.SkuDetail;

public class SkuBuyNavigator {

    private SkuBuyParams params;

    /**
     * Built eagerly; the private constructor keeps every caller on this one instance.
     */
    private static final SkuBuyNavigator instance = new SkuBuyNavigator();

    private SkuBuyNavigator() {
        this.params = new SkuBuyParams();
    }

    /**
     * The bid state is filled before the activity check, so with no current activity nothing opens
     * but the bid manager still holds the copied values. A version of exactly "v3" opens the V3
     * screen, which gets no channel. A null or any other version opens the older screen with the
     * channel passed through from().
     */
    private void startBidDetail(SkuBuyListener listener, String channel) {
        fillBidParams();
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            if ("v3".equals(getParams().getVersion())) {
                BidDetailV3Activity_.intent(activity).start();
            }else{
                BidDetailActivity_.intent(activity).from(channel).start();
            }
        }
    }

    private void startBuyDetail(SkuBuyListener listener, String channel) {
        fillBuyParams();
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(BuyDetailActivity.buildIntentWithIds(activity, channel, ""));
        }
    }

    private void fillBidParams() {
        // reset() runs first so nothing from a previous bid survives. A null SKU detail or size
        // price becomes an empty object, while the second-hand detail is copied as it is and may
        // stay null. The tab index always starts at 0.
        SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().reset().getRawData();
        SkuDetail skuDetail = getParams().getSkuDetail();
        rawData.setSkuDetail(skuDetail == null ? new SkuDetail() : skuDetail);
        SizePrice sizePrice = getParams().getSizePrice();
        rawData.setSizePrice(sizePrice == null ? new SizePrice() : sizePrice);
        SHSkuDetail shSkuDetail = getParams().getShDetail();
        rawData.setShSkuDetail(shSkuDetail);
        rawData.setTabIndex(0);
    }

    private void fillBuyParams() {
        // Same copy as fillBidParams, but into the reset buy info.
        SkuBuyHelper.BuyInfo buyInfo = SkuBuyHelper.getInstance().reset().getBuyInfo();
        SkuDetail skuDetail = getParams().getSkuDetail();
        buyInfo.setSkuDetail(skuDetail == null ? new SkuDetail() : skuDetail);
        SizePrice sizePrice = getParams().getSizePrice();
        buyInfo.setSizePrice(sizePrice == null ? new SizePrice() : sizePrice);
        SHSkuDetail shSkuDetail = getParams().getShDetail();
        buyInfo.setShSkuDetail(shSkuDetail);
        buyInfo.setChannel(getParams().getSkuId());
        buyInfo.setBatch(getParams().getChannel());
    }

    /**
     * Uses whatever parameters are set at this moment, so call reset() and the setters first or
     * stale values from an earlier caller are reused.
     */
    public void openBid(SkuBuyListener listener, String channel) {
        if (this.params == null) {
            return;
        }
        startBidDetail(listener, channel);
    }

    public void openBuy(SkuBuyListener listener, String channel) {
        if (this.params == null) {
            return;
        }
        startBuyDetail(listener, channel);
    }

    public static SkuBuyNavigator getInstance() {
        return instance;
    }

    /**
     * Replaces the parameters with an empty set and returns this, so the reset can be chained
     * straight into getParams().
     */
    public SkuBuyNavigator reset() {
        this.params = new SkuBuyParams();
        return this;
    }

    public SkuBuyParams getParams() {
        return params;
    }

    public interface SkuBuyListener {

        void onSuccess();

        void onCancel();

        void onError();

    }

    /**
     * Plain holder of the values copied into the bid or buy state; every field starts null until a
     * setter runs.
     */
    public static class SkuBuyParams {
        private SkuDetail skuDetail;
        private SizePrice sizePrice;
        private SHSkuDetail shDetail;
        private PriceItem priceItem;
        private String channel;
        private String skuId;
        private String version;

        public String getSkuId() {
            return skuId;
        }

        public String getVersion() {
            return version;
        }

        public String getChannel() {
            return channel;
        }

        public PriceItem getPriceItem() {
            return priceItem;
        }

        public SHSkuDetail getShDetail() {
            return shDetail;
        }

        public SizePrice getSizePrice() {
            return sizePrice;
        }

        public SkuDetail getSkuDetail() {
            return skuDetail;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setPriceItem(PriceItem priceItem) {
            this.priceItem = priceItem;
        }

        public void setShDetail(SHSkuDetail shDetail) {
            this.shDetail = shDetail;
        }

        public void setSizePrice(SizePrice sizePrice) {
            this.sizePrice = sizePrice;
        }

        public void setSkuDetail(SkuDetail skuDetail) {
            this.skuDetail = skuDetail;
        }
    }

}
