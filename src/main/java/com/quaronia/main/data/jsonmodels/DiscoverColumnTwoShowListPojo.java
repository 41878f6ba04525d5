/*
 * Parses a paged discover response whose "data" holds a "timeline" of entries, each pairing a show
 * with its push text and a content type, along with a raw "corner" object and a "show_pub" switch.
 * The response code comes from BaseResponsePojo and the paging fields from BaseNextKeyListPojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonconverters.JSONObjectConverter;

@JsonObject
public class DiscoverColumnTwoShowListPojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public ShowListEntity showList;

    @JsonObject
    public static class ShowListEntity extends BaseNextKeyListPojo {

        /**
         * Kept as an untyped JSONObject through the converter, so callers read its keys by hand.
         */
        @JsonField(name = "corner", typeConverter = JSONObjectConverter.class)
        public JSONObject corner;

        /**
         * Starts as an empty list, so it is not null when the response leaves out "timeline".
         */
        @JsonField(name = "timeline")
        public List<DiscoverShowPojo> timeline = new ArrayList<>();

        /**
         * YesNoConverter turns the wire value into a boolean; the field stays false when the key
         * is absent.
         */
        @JsonField(name = "show_pub", typeConverter = YesNoConverter.class)
        public boolean showPub = false;

    }

    @JsonObject
    public static class DiscoverShowPojo {

        @JsonField(name = "show")
        public Show.Pojo show;

        @JsonField(name = "push_word")
        public String pushWord;

        @JsonField(name = "ctype")
        public String ctype;
    }
}
