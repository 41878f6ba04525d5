/*
 * Turns a parsed FeedMiniCard.Pojo into a FeedMiniCard whose CardItem entries copy each ItemPojo
 * field one to one. Both converters catch every exception, print it, and return whatever was
 * filled in before it was thrown.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class FeedMiniCard {
    public String title;
    public List<CardItem> items;

    /**
     * items is a non-null list whenever pojo is non-null; a null pojo fails at the title read, so
     * the card comes back with both title and items null.
     */
    public static FeedMiniCard fromPojo(Pojo pojo) {
        FeedMiniCard miniCard = new FeedMiniCard();

        try {
            miniCard.title = pojo.title;
            miniCard.items = new ArrayList<>();

            if (pojo.tags != null) {
                // Each entry maps to one CardItem, so the list size is kept: a null entry fails
                // inside fromItemPojo and becomes a CardItem with null strings and showNum 0.
                for (ItemPojo itemPojo : pojo.tags) {
                    miniCard.items.add(fromItemPojo(itemPojo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return miniCard;
    }

    /**
     * Copies the seven fields in order; a null itemPojo leaves every field at its default.
     */
    public static CardItem fromItemPojo(ItemPojo itemPojo) {
        CardItem cardItem = new CardItem();

        try {
            cardItem.backgroundUrl = itemPojo.backgroundUrl;
            cardItem.iconPath = itemPojo.iconPath;
            cardItem.name = itemPojo.name;
            cardItem.description = itemPojo.description;
            cardItem.showNum = itemPojo.showNum;
            cardItem.actionUrl = itemPojo.actionUrl;
            cardItem.statId = itemPojo.statId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardItem;
    }

    public static final class CardItem {
        public String backgroundUrl;
        public String iconPath;
        public String name;
        public String description;
        public int showNum;
        public String actionUrl;
        public String statId;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "tags")
        public List<ItemPojo> tags;
    }

    @JsonObject
    public static class ItemPojo {
        @JsonField(name = "backgroud_url")
        public String backgroundUrl;

        @JsonField(name = "icon_path")
        public String iconPath;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "show_num")
        public int showNum;

        @JsonField(name = "action_url")
        public String actionUrl;

        @JsonField(name = "stat_id")
        public String statId;
    }
}
