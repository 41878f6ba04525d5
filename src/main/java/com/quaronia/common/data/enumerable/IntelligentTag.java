/*
 * Serializable tag model whose fields map one to one onto JSON keys through
 * IntelligentTag$$JsonObjectMapper. The icon_pic key lands in intelligPic, and YesNoConverter
 * turns is_personal into a boolean.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.Serializable;

@JsonObject
public class IntelligentTag implements Serializable {

    @JsonField(name = "tag_id")
    public String tagId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "sense")
    public String sense;

    @JsonField(name = "tag_type")
    public String tagType;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "icon_pic")
    public String intelligPic;

    @JsonField(name = "is_personal",typeConverter = YesNoConverter.class)
    public boolean  isPersonal;

    /**
     * A primitive, so it stays 0 when show_num is missing.
     */
    @JsonField(name = "show_num")
    public int show_num;
}
