/*
 * JSON model for search suggestions: the "list" array maps to itemList, each SuggestItem carries
 * one "content" string, and the paging fields come from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SearchSuggestData extends BaseNextKeyListPojo {

    /**
     * 结果集
     */
    @JsonField(name = "list")
    public List<SuggestItem> itemList;

    @JsonObject
    public static class SuggestItem {

        /**
         * 结果集内容
         */
        @JsonField(name = "content")
        public String content;
    }
}
