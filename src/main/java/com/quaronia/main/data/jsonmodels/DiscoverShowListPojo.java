/*
 * Parses a paged discover response whose "data" carries a flat "shows" list of Show.Pojo, a raw
 * "corner" object and a "show_pub" switch. Unlike the column-two model, each show is read directly
 * rather than wrapped with push text.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonconverters.JSONObjectConverter;

@JsonObject
public class DiscoverShowListPojo {

    @JsonField(name = "data")
    public ShowListEntity showList;

    @JsonObject
    public static class ShowListEntity extends BaseNextKeyListPojo {

        @JsonField(name = "corner", typeConverter = JSONObjectConverter.class)
        public JSONObject corner;

        /**
         * Starts empty, so a response without "shows" yields an empty list rather than null.
         */
        @JsonField(name = "shows")
        public List<Show.Pojo> shows = new ArrayList<>();

        @JsonField(name = "show_pub", typeConverter = YesNoConverter.class)
        public boolean showPub = false;

    }
}
