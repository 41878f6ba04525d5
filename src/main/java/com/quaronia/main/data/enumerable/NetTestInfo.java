/*
 * Response model that adds a data list of test items, each a url with its action strings, to the
 * base response fields it inherits.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class NetTestInfo extends BaseResponsePojo {

    @JsonField(name = "data")
    public List<NetTestItemInfo> items;

    @JsonObject
    public static class NetTestItemInfo {

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "action")
        public List<String> actions;

    }
}
