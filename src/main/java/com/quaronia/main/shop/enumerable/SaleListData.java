/*
 * Holds a list of MyBidSuggestListData.GoodsList items, an optional More block and the nav_title,
 * search_placehold, tip and title strings, on top of the fields from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SaleListData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<MyBidSuggestListData.GoodsList> list;

    @JsonField(name = "more")
    public More more;

    @JsonField(name = "nav_title")
    public String navTitle;

    @JsonField(name = "search_placehold")
    public String searchPlacehold;

    @JsonField(name = "tip")
    public String tip;

    @JsonField(name = "title")
    public String title;

    @JsonObject
    public static class More {
        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "name")
        public String name;
    }
}
