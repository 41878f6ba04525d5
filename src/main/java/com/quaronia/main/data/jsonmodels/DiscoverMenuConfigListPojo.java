/*
 * Declares the discovery menu configuration response. It has the base response fields plus a
 * "data" object holding a button list, a message count and a version string, each tied to its JSON
 * key by LoganSquare annotations.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.discovery.data.DiscoverMenuConfig;

import java.util.List;

@JsonObject
public class DiscoverMenuConfigListPojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public DataEntity data;

    @JsonObject
    public static class DataEntity {
        @JsonField(name = "msg_count")
        public int msgCount;

        @JsonField(name = "buttons")
        public List<DiscoverMenuConfig.Pojo> buttons;

        @JsonField(name = "version")
        public String version;
    }
}
