/*
 * Declares the JSON shape that the two FilterConfigList mappers read and write: an object whose
 * "list" key holds filter entries, each with an index, an id and a selected flag.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class FilterConfigList {

    @JsonField(name = "list")
    public List<FilterConfig> filterConfigs;

    @JsonObject
    public static class FilterConfig {

        @JsonField(name = "index")
        public int index;

        @JsonField(name = "id")
        public String id;

        /**
         * Read and written through YesNoConverter instead of as a plain JSON boolean.
         */
        @JsonField(name = "selected", typeConverter = YesNoConverter.class)
        public boolean selected;
    }

}
