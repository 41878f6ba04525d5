/*
 * Holds fields filled from JSON by its LoganSquare mapper, where each @JsonField names the key
 * that is read and written. YesNoConverter turns five keys into booleans, and three nested static
 * classes model the price entries and the auto-adjust settings. After parsing, onJsonParseComplete
 * derives skuDetail from goods_info, and the two show methods reduce loaded fields to yes/no
 * checks.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class SkuPriceAdjustInfo {
    /**
     * The mapper calls this only after every field is read, so goodsInfoPojo is settled by then.
     * When goods_info is absent or not an object, skuDetail stays null.
     */
    @OnJsonParseComplete
    public void onJsonParseComplete() {
        if (goodsInfoPojo != null) {
            skuDetail = SkuDetail.fromPojo(goodsInfoPojo);
        }
    }

    /**
     * The five converter-backed booleans default to false when their key is missing.
     */
    @JsonField(name = "is_auto_adjust_price", typeConverter = YesNoConverter.class)
    public boolean initAutoAdjustPrice;
    @JsonField(name = "auto_adjust_config")
    public AutoAdjustConfig autoAdjustConfig;
    @JsonField(name = "auto_adjust_tip")
    public String autoAdjustTip;
    @JsonField(name = "enable_adjust_price", typeConverter = YesNoConverter.class)
    public boolean canAdjustPrice;
    /**
     * Defaults to 0 when the key is absent.
     */
    @JsonField(name = "max_decimal_price")
    public int maxDecimalPrice;
    @JsonField(name = "orgin_price")
    public String originalPrice;
    @JsonField(name = "price_list")
    public List<PriceItem> priceList;
    @JsonField(name = "rule_config")
    public BidOfferConfigBean.TabBean.RuleConfig ruleConfig;
    @JsonField(name = "size_info")
    public SkuBuySize.SizePrice sizePrice;
    @JsonField(name = "support_price_jiao", typeConverter = YesNoConverter.class)
    public boolean supportPriceJiao;
    @JsonField(name = "time_limit")
    public SkuBidInfo.TimeLimit timeLimit;
    @JsonField(name = "tips")
    public StringWithStyle tips;
    @JsonField(name = "trade_record")
    public SkuDetail.TradeRecord tradeRecord;
    @JsonField(name = "price_info")
    public BidOfferConfigBean.TabBean.PriceInfoBean priceInfo;
    @JsonField(name = "tips_new")
    public BidOfferConfigBean.TabBean.BidTipsBean bidTips;
    @JsonField(name = "goods_info")
    public SkuDetail.Pojo goodsInfoPojo;
    public SkuDetail skuDetail;
    @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
    public boolean needDeposit;
    @JsonField(name = "deposit")
    public SkuSellInfo.Deposit deposit;
    @JsonField(name = "is_honest_account", typeConverter = YesNoConverter.class)
    public boolean isHonestAccount;
    /**
     * Read from the key list. AutoAdjustConfig also has a list key, but each one is handled by its
     * own mapper, so they do not clash.
     */
    @JsonField(name = "list")
    public List<SkuSellInfo.Fee> feeList;

    @JsonObject
    public static class PriceItem {
        @JsonField(name = "desc")
        public String desc;
        /**
         * Both keys are accepted on input, and only title is written.
         */
        @JsonField(name = {"title", "text"})
        public String title;
        @JsonField(name = "unit")
        public String unit;
        @JsonField(name = "value")
        public String value;
    }


    @JsonObject
    public static class AutoAdjustConfig {
        @JsonField(name = "select_index")
        public int initIndex;
        @JsonField(name = "list")
        public List<AutoAdjustItem> autoAdjustItemList;
        /**
         * Returns -1 for a missing list to tell it apart from an empty one, which gives 0; a list
         * of three items gives 3.
         */
        public int getItemCount() {
            return this.autoAdjustItemList == null ? -1 : this.autoAdjustItemList.size();
        }
        @JsonField(name = "old_fixed_price")
        public String oldFixedPrice;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "tip")
        public String tip;
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class AutoAdjustItem {
        @JsonField(name = "auto_adjust_type")
        public String type;

        @JsonField(name = "tip")
        public String tip;

        @JsonField(name = "title")
        public String title;


    }

    /**
     * True only when the config exists and its list has at least one entry. Null entries still
     * count, so a list of [null] gives true.
     */
    public boolean showAutoAdjustEntrance() {
         return autoAdjustConfig != null
                && autoAdjustConfig.autoAdjustItemList != null && !autoAdjustConfig.autoAdjustItemList.isEmpty();
    }

    /**
     * Reads the isShow flag of the trade record, and a missing trade_record gives false.
     */
    public boolean showRecordEntrance() {
        return tradeRecord != null && tradeRecord.isShow;
    }
}
