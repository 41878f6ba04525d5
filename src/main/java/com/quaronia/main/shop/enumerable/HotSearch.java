/*
 * Response model holding a list of HotKey entries and a tips string, on top of BaseRespData's
 * fields. The JsonField names are the keys its generated mapper matches.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class HotSearch extends BaseRespData {

    /**
     * 热门搜索关键字
     */
    @JsonField(name = "hot_keys")
    public List<HotKey> hotKeys;

    /**
     * 搜索提示
     */
    @JsonField(name = "search_tips")
    public String searchTips;

    @JsonObject
    public static class HotKey {
        @JsonField(name = "content")
        public String content;
    }
}
