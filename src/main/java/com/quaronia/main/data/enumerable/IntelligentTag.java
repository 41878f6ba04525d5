/*
 * A tag suggestion parsed by LoganSquare from JSON, with id, name, description, sense, show count,
 * type and icon; it implements Serializable so it can be passed whole through Java serialization.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class IntelligentTag implements Serializable {

    @JsonField(name = "tag_id")
    public String tagId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "sense")
    public String sense;

    @JsonField(name = "show_num")
    public int showNum;

    @JsonField(name = "tag_type")
    public String tagType;

    @JsonField(name = "icon_pic")
    public String iconPic;

    /**
     * is_personal is converted to a boolean by YesNoConverter.
     */
    @JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
    public boolean personal;
}
