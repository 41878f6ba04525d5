/*
 * Parses a paged list of stickers in which each entry has an info block (id, name, intro,
 * discovery picture) and a list of example shows that carry only an id and a 210-sized picture
 * link. The nesting runs response "data", then "pasters", then each sticker's "info" and "shows".
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class PasterListsPojo extends BaseResponsePojo {
    @JsonObject
    public static class SimpleStickerInfoPojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "intro")
        public String intro;

        @JsonField(name = "discovery_pic")
        public String discoveryPic;
    }

    @JsonObject
    public static class SimpleStickerShowItemPojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "pic_210_url")
        public String pic210Url;
    }

    /**
     * Groups one sticker's info with its example shows; "shows" has no initializer, so it is null
     * when the key is missing.
     */
    @JsonObject
    public static class SimpleStickerPojo {
        @JsonField(name = "info")
        public SimpleStickerInfoPojo info;

        @JsonField(name = "shows")
        public List<SimpleStickerShowItemPojo> shows;
    }

    /**
     * Paging fields come from BaseNextKeyListPojo; "pasters" has no initializer and stays null if
     * absent.
     */
    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        @JsonField(name = "pasters")
        public List<SimpleStickerPojo> pasters;
    }

    @JsonField(name = "data")
    public DataEntity data;
}
