/*
 * Declares a response model that adds a "data" object to BaseResponsePojo's fields, holding
 * recommend_user_list and recommend_tag_list. Each JsonField name is the exact key its mapper
 * reads and writes, and an absent key leaves the field null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.feed.data.RecommendTagList;
import com.quaronia.main.feed.data.RecommendUserList;

@JsonObject
public class RefreshCuratedPojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public DataEntity data;

    @JsonObject
    public static class DataEntity {
        @JsonField(name = "recommend_user_list")
        public RecommendUserList.Pojo recommendUserList;
        @JsonField(name = "recommend_tag_list")
        public RecommendTagList.Pojo recommendTagList;
    }
}
