/*
 * Holds the trading page header response: banner cards, nested channel category cards, a sell-card
 * tag and a TradingConfig with titles and an icon string, along with the fields inherited from
 * BaseRespData.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellCardTag;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import java.util.List;

@JsonObject
public class TradingHead extends BaseRespData {
    @JsonField(name = "banner_list")
    public List<SkuDiscoverHeaderData.Card> bannerList;

    /**
     * Each inner list comes from one inner JSON array. An inner entry that is not an array is kept
     * as null.
     */
    @JsonField(name = "channel_list")
    public List<List<SkuDiscoverHeaderData.CategoryCard>> channelList;

    @JsonField(name = "sell_card_tag")
    public SellCardTag sellCardTag;

    @JsonField(name = "trading_config")
    public TradingConfig tradingConfig;

    /**
     * Three plain strings, each null when its key is missing or holds JSON null.
     */
    @JsonObject
    public static class TradingConfig {
        @JsonField(name = "trading_title")
        public String tradingTitle;
        @JsonField(name = "trading_icon")
        public String tradingIcon;
        @JsonField(name = "nav_title")
        public String navTitle;
    }
}
