/*
 * Holds a friend-recommendation block made of a header title, a footer title and action, and a
 * list of RecommendFriend. The nested Pojo types are its JSON form, and fromPojo copies a parsed
 * Pojo into these flat fields.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendTpl4 implements Serializable {

    public String headerTitle = "";
    public String footerTitle = "";
    public String footerAction = "";

    public List<RecommendFriend> friends;

    @JsonObject
    public static class  Pojo {
        @JsonField(name = "header")
        public HeaderPojo header;
        @JsonField(name = "cards")
        public List<RecommendFriend.Pojo> cards;
        @JsonField(name = "footer")
        public FooterPojo footer;

        @JsonObject
        public static class HeaderPojo {
            @JsonField(name = "title")
            public String title = "";
        }

        @JsonObject
        public static class FooterPojo {
            @JsonField(name = "title")
            public String title = "";
            @JsonField(name = "click_action")
            public String clickAction = "";
        }
    }

    /**
     * pojo must be non-null. A missing header or footer keeps the "" defaults, but one that is
     * present has its values copied as they are, including null titles that came from JSON null.
     */
    public static RecommendTpl4 fromPojo(RecommendTpl4.Pojo pojo) {
        RecommendTpl4 recommendTpl4 = new RecommendTpl4();
        if (pojo.header != null) {
            recommendTpl4.headerTitle = pojo.header.title;
        }
        if (pojo.footer != null) {
            recommendTpl4.footerTitle = pojo.footer.title;
            recommendTpl4.footerAction = pojo.footer.clickAction;
        }
        // friends is always a new list, empty when cards is null; each card is converted by
        // RecommendFriend.valueOf in order.
        List<RecommendFriend> recommendFriends = new ArrayList<>();
        if (pojo.cards != null) {
            for (RecommendFriend.Pojo recommendFriendPojo : pojo.cards) {
                recommendFriends.add(RecommendFriend.valueOf(recommendFriendPojo));
            }
        }
        recommendTpl4.friends = recommendFriends;
        return recommendTpl4;
    }
}
