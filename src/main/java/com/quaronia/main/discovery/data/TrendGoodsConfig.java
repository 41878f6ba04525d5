/*
 * Models the trend goods configuration response, its data entity, the sort settings and the
 * request parameters, annotated so LoganSquare maps them through the matching mapper classes. Two
 * factories produce request params. toRequestParams copies sort and filter from a received entity.
 * createDefaultRequestParams builds a fixed sort and takes the filter from the current user.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

/**
 * 动态的配置信息
 */
@JsonObject
public class TrendGoodsConfig {
    private static final String TAG = TrendGoodsConfig.class.getSimpleName();

    @JsonField(name = "code")
    public int code;

    @JsonField(name = "data")
    public TrendGoodsConfigEntity data;

    @JsonObject
    public static class TrendGoodsConfigEntity {
        // 排序方式
        @JsonField(name = "sort_by")
        public TrendGoodsSort sortBy;

        // 过滤内容
        @JsonField(name = "filter")
        public String filter;

        /**
         * Parsed and serialized with the entity but not carried over into request params.
         */
        @JsonField(name = "not_browse_count")
        public int notBrowseCount;
    }

    /**
     * 构造TrendGoodsConfigRequestParams对象
     */
    public static TrendGoodsConfigRequestParams toRequestParams(TrendGoodsConfigEntity entity) {
        // A null entity gives null params rather than defaults; callers wanting defaults use
        // createDefaultRequestParams.
        TrendGoodsConfigRequestParams params = null;
        if (entity != null) {
            params = new TrendGoodsConfigRequestParams();
            // The sort object is shared, not copied, so changing params.sortBy also changes the
            // entity's sort.
            params.sortBy = entity.sortBy;
            params.filter = entity.filter;
        }
        return params;
    }

    /**
     * 创建默认的请求参数对象
     */
    public static TrendGoodsConfigRequestParams createDefaultRequestParams() {
        TrendGoodsConfigRequestParams params = new TrendGoodsConfigRequestParams();
        TrendGoodsSort sortBy = new TrendGoodsSort();
        // Fixed default sort, which serializes as {"attr":"decr","option":"time"} because the sort
        // mapper writes attr first.
        sortBy.sortOption = "time";
        sortBy.sortAttr = "decr";
        params.sortBy = sortBy;
        // Reads the filter from the user returned by Me.getCurrentUser() at call time, so it
        // reflects that user's value when the params are built.
        params.filter = Me.getCurrentUser().trendGoodsFilter;
        return params;
    }

    /**
     * 构造动态请求参数
     */
    @JsonObject
    public static class TrendGoodsConfigRequestParams {
        // 排序方式
        @JsonField(name = "sort_by")
        public TrendGoodsSort sortBy;

        // 过滤内容
        @JsonField(name = "filter")
        public String filter;
    }

    /**
     * 排序相关的配置
     */
    @JsonObject
    public static class TrendGoodsSort {
        /**
         * The JSON key is option rather than the field name; sortAttr below likewise maps to attr.
         */
        @JsonField(name = "option")
        public String sortOption;

        @JsonField(name = "attr")
        public String sortAttr;
    }
}
