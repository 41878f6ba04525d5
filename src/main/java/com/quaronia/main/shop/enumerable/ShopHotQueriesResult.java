/*
 * JSON model of hot search queries and a search tip, whose annotated public fields the two mapper
 * classes read and write directly.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShopHotQueriesResult {

    /**
     * Null when the JSON value is absent or not an array.
     */
    @JsonField(name = "hot_keys")
    public List<Key> hotKeys;

    @JsonField(name = "search_tips")
    public String searchTips;

    @JsonObject
    public static class Key {

        @JsonField(name = "content")
        public String content;
    }
}
