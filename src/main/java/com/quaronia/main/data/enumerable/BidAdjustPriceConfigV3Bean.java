/*
 * Holds a bid price configuration as public fields that the generated mapper fills from their JSON
 * keys, calling OnJsonParseComplete afterwards. That hook derives goodsInfo from goodsInfoPojo,
 * and getDefaultTimeItem reads a default time entry out of the nested time limit config.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.List;

@JsonObject
public class BidAdjustPriceConfigV3Bean {
    @JsonField(name = "common")
    public SkuBidInfo.CommonInfo commonInfo;

    @JsonField(name = "goods_info")
    public SkuDetail.Pojo goodsInfoPojo;
    /**
     * Has no JsonField annotation, so the mapper neither reads nor writes it; only
     * OnJsonParseComplete sets it, and it stays null on a bean built by hand or parsed without
     * goods_info.
     */
    public SkuDetail goodsInfo;

    //是否支持调整价格
    @JsonField(name = "enable_adjust_price", typeConverter = YesNoConverter.class)
    public boolean enableAdjustPrice;

    @JsonField(name = "auto_adjust_tip")
    public String autoAdjustTip;

    @JsonField(name = "rule_config")
    public BidRulerConfigV3Bean ruleConfig;

    @JsonField(name = "select_bid_stock")
    public BidDetailConfigV3Bean.BidTypeConfig bidTypeConfig;

    @JsonField(name = "time_limit")
    public BidDetailConfigV3Bean.TimeLimitConfig timeLimitConfig;

    @JsonField(name = "info")
    public String bidTips;

    @JsonField(name = "unique_token")
    public String uniqueToken;

    @JsonField(name = "price_list")
    public List<BidDetailConfigV3Bean.BidBean> priceInfoList;
    @JsonField(name = "size_info")
    public SkuBuySize.SizePrice sizeInfo;
    @JsonField(name = "orgin_price")
    public String originalPrice;

    @JsonField(name = "sale_id")
    public String saleId;

    @JsonField(name = "is_honest_account", typeConverter = YesNoConverter.class)
    public boolean isHonestAccount;

    @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
    public boolean needDeposit;

    @JsonField(name = "support_price_jiao", typeConverter = YesNoConverter.class)
    public boolean supportPriceJiao;

    /**
     * Read with getValueAsInt, so it stays 0 when the key is absent and becomes 0 for a
     * non-numeric value.
     */
    @JsonField(name = "max_decimal_price")
    public int maxDecimalPrice;


    /**
     * Walks timeLimitConfig.timeLimit.defaultItem and returns null when either of the first two
     * links is missing, so an absent time_limit gives null rather than an exception.
     */
    public SkuBidInfo.TimeItem getDefaultTimeItem() {
        if (timeLimitConfig != null && timeLimitConfig.timeLimit != null) {
            return timeLimitConfig.timeLimit.defaultItem;
        }
        return null;
    }

    @OnJsonParseComplete
    public void OnJsonParseComplete() {

        if (goodsInfoPojo != null) {
            goodsInfo = SkuDetail.fromPojo(goodsInfoPojo);
        }
    }
}
