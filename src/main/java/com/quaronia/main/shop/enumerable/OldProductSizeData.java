/*
 * Holds the size entries read from the "list" key, each with an id, a size and a checked flag that
 * the JSON mappers do not touch.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class OldProductSizeData {
    @JsonField(name = "list")
    public List<SizeList> sizeList;

    @JsonObject
    public static class SizeList {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "size")
        public String size;
        public boolean checked;
    }
}
