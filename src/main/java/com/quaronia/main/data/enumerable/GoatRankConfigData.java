/*
 * Declares the fields of a response that carries a title, a "default_search" hint string and a
 * "tab_list" of TabBean entries, each holding content, tips and type strings, on top of the fields
 * of BaseRespData.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class GoatRankConfigData extends BaseRespData {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "default_search")
    public String defaultSearchHint;

    @JsonField(name = "tab_list")
    public List<TabBean> tabList;

    @JsonObject
    public static class TabBean {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "type")
        public String type;
    }

}
