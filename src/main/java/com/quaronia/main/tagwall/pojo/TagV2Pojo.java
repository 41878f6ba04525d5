/*
 * Holder for a tag in its second JSON shape, which adds ext_point_info and is_personal.
 * TagV2Pojo$$JsonObjectMapper fills and reads these public fields by their JSON keys.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class TagV2Pojo {
    @JsonField(name = "name")
    public String name;

    @JsonField(name = "bid")
    public long bid;

    /**
     * Read and written through YesNoConverter; it is false when the key is missing.
     */
    @JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
    public boolean isPersonal;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "picture")
    public String picture;

    @JsonField(name = "sense")
    public String sense;

    /**
     * Kept as raw text, without parsing.
     */
    @JsonField(name = "ext_point_info")
    public String extPointInfo;
}
