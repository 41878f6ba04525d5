/*
 * Holds banner cards, a list of category-card lists and a sell-card tag on top of inherited
 * response fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class CardListTabHead extends BaseRespData {
    @JsonField(name = "banner_list")
    public List<SkuDiscoverHeaderData.Card> bannerList;
    /**
     * An outer entry is null when its JSON element was not an array.
     */
    @JsonField(name = "channel_list")
    public List<List<SkuDiscoverHeaderData.CategoryCard>> channelList;
    @JsonField(name = "sell_card_tag")
    public SellCardTag sellCardTag;
}
