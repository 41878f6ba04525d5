/*
 * Plain holder for one tag, with the annotations binding each public field to its JSON key.
 * TagPojo$$JsonObjectMapper reads and writes these fields directly.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class TagPojo {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "bid")
    public long bid;

    /**
     * Goes through YesNoConverter in both directions instead of being read as a plain JSON
     * boolean.
     */
    @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
    public boolean isLike;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "picture")
    public String picture;

    @JsonField(name = "sense")
    public String sense;
}
