/*
 * Response body that carries the base response fields plus a data list of items. Each item has a
 * url and a list of action strings, and both levels are bound to JSON through their own mappers.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class NetTestInfo extends BaseResponsePojo {

    @JsonField(name = "data")
    public List<NetTestItemInfo> data;

    @JsonObject
    public static class NetTestItemInfo {
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "action")
        public List<String> actionList;
    }
}
