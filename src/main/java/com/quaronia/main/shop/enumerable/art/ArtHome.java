/*
 * Holds the art home response that its generated mapper decodes: tabs, banner cards, a nested list
 * of channel category cards and a sell-card tag, next to the fields inherited from BaseRespData.
 * Each list is null when its key is missing or is not an array.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellCardTag;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import java.util.List;

/**
 * 艺术品首页内容数据
 */
@JsonObject
public class ArtHome extends BaseRespData {
    @JsonField(name = "tab_list")
    public List<TabData> tabList;

    @JsonField(name = "banner_list")
    public List<SkuDiscoverHeaderData.Card> bannerList;

    /**
     * Each inner list comes from one inner JSON array. An inner entry that was not an array is
     * kept as a null inner list.
     */
    @JsonField(name = "channel_list")
    public List<List<SkuDiscoverHeaderData.CategoryCard>> channelList;

    @JsonField(name = "sell_card_tag")
    public SellCardTag sellCardTag;

    @JsonObject
    public static class TabData {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "search_word")
        public String searchWord;
        @JsonField(name = "sub_category_id")
        public String subCategoryId;
        @JsonField(name = "sub_tab")
        public List<TrendSubTab> subTab;
    }
}
