/*
 * Declares the config model: a response with "code" and "data", where data holds categories whose
 * option, default and list members are key/name items. The annotations name the JSON keys that the
 * mapper classes read and write. toJsonString flattens an entity into a lookup from each
 * category's option key to its default key.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject
public class TrendGoodsConfigV2 {

    private static final String TAG = TrendGoodsConfigV2.class.getSimpleName();

    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public TrendGoodsConfigEntity data;

    @JsonObject
    public static class TrendGoodsRequestConfig {
        @JsonField(name = "params")
        public List<TrendGoodsBasicItem> params;
    }

    @JsonObject
    public static class TrendGoodsConfigEntity {
        @JsonField(name = "float_bar")
        public List<TrendGoodsCategory> floatBar;

        @JsonField(name = "not_browse_count")
        public int notBrowseCount;
    }

    @JsonObject
    public static class TrendGoodsCategory {
        @JsonField(name = "option")
        public TrendGoodsBasicItem option;

        /**
         * "default" is a Java keyword, so the field carries another name and the annotation keeps
         * the JSON key.
         */
        @JsonField(name = "default")
        public TrendGoodsBasicItem defaultItem;

        @JsonField(name = "list")
        public List<TrendGoodsBasicItem> list;
    }

    @JsonObject
    public static class TrendGoodsBasicItem {

        @JsonField(name = "key")
        public String key;

        @JsonField(name = "name")
        public String name;
    }

    // Builds a JSON object mapping each category's option key to its default key.
    public static String toJsonString(TrendGoodsConfigEntity configEntity) {
        // A null entity gives null, not "{}".
        if (null == configEntity) {
            return null;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // For categories with option keys "a" and "b" and default keys "x" and "y", the
                // result is {"a":"x","b":"y"}. A repeated option key keeps the later default.
                for (TrendGoodsCategory category : configEntity.floatBar) {
                    jsonObject.put(category.option.key, category.defaultItem.key);
                }
            } catch (JSONException e) {
                // On a JSONException the stack trace is printed and the object built so far is
                // still returned.
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
