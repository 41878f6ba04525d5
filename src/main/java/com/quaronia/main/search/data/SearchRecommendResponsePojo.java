/*
 * LoganSquare mapping of the recommendation response: the base response fields plus a "data"
 * object holding a "next_key" string and the "recommends" records as SearchResultItemData.Pojo
 * entries.
 */
package com.quaronia.main.search.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class SearchRecommendResponsePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public SearchResultDataPojo data;

    @JsonObject
    public static class SearchResultDataPojo {
        @JsonField(name = "next_key")
        public String nextKey;
        @JsonField(name = "recommends")
        public List<SearchResultItemData.Pojo> recommends;
    }
}
