/*
 * Holds a titled list of express options. Each option has an id, title, price, styled content, a
 * link and two boolean flags whose JSON form is handled by converters, and the paired mapper
 * classes fill and write these public fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.CheckTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * 物流列表
 */
@JsonObject
public class ExpressTypeData {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "list")
    public List<ExpressType> list;

    @JsonObject
    public static class ExpressType {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "content")
        public StringWithStyle content;

        /**
         * Stays false when the key is absent, because the mapper assigns it only when "is_check"
         * appears.
         */
        @JsonField(name = "is_check", typeConverter = YesNoConverter.class)
        public boolean isCheck;
        @JsonField(name = "type",typeConverter = CheckTypeConverter.class)
        public boolean checkType;
        @JsonField(name = "link_url")
        public String linkUrl;
    }
}
