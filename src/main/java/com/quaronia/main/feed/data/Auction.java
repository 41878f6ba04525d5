/*
 * Holds auction card data. Pojo mirrors the JSON object and is filled by its mapper. Auction
 * carries a smaller set, with user in place of userInfo and no buyer count.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

public final class Auction {
    public String actionUrl;
    public String tradeDesc;
    public String cardTitle;
    public String tradeDetailUrl;
    public String tradeTime;
    public User user;

    @JsonObject
    public static class Pojo {
        @JsonField(name = "action_url")
        public String actionUrl;
        /**
         * Because this is a primitive, an absent key reads as 0 rather than null.
         */
        @JsonField(name = "want_buy_people_num")
        public int wantBuyPeopleNum;
        @JsonField(name = "trade_desc")
        public String tradeDesc;
        @JsonField(name = "card_title")
        public String cardTitle;
        @JsonField(name = "trade_detail_url")
        public String tradeDetailUrl;
        @JsonField(name = "trade_time")
        public String tradeTime;
        @JsonField(name = "user_info")
        public User userInfo;
    }
}
