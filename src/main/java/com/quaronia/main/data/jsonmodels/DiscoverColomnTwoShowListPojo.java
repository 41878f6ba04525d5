/*
 * Declares the response model: a BaseResponsePojo whose data field holds a ShowListEntity, which
 * carries a corner object, a show_pub flag and a timeline of DiscoverShowPojo items. The JsonField
 * names here are the keys the three mappers read and write.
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

import com.quaronia.common.data.jsonconverters.JSONObjectConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 二列发现列表实体
 */
@JsonObject
public class DiscoverColomnTwoShowListPojo extends BaseResponsePojo {


    @JsonField(name = "data")
    public ShowListEntity data;


    @JsonObject
    public static class ShowListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "corner", typeConverter = JSONObjectConverter.class)
        public JSONObject corner;

        /**
         * YesNoConverter turns show_pub into a boolean, and the field stays false when the key is
         * absent.
         */
        @JsonField(name = "show_pub", typeConverter = YesNoConverter.class)
        public boolean showPub = false;

        /**
         * Starts as an empty list, but the mapper replaces it with null when timeline is present
         * but not an array.
         */
        @JsonField(name = "timeline")
        public List<DiscoverShowPojo> timeline = new ArrayList<>();
    }


    @JsonObject
    public static class DiscoverShowPojo {

        @JsonField(name = "show")
        public Show.Pojo show;

        @JsonField(name = "ctype")
        public String ctype;

        @JsonField(name = "push_word")
        public String pushWord;
    }

}
