/*
 * Holds guide data read from JSON: a list of DetailGuideItem entries, the other_desc, end_jump and
 * toast_content strings, and an allow_guide flag. DetailGuideData$$JsonObjectMapper reads and
 * writes these public fields directly.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class DetailGuideData {
    @JsonField(name = "other_desc")
    public String otherDesc;

    @JsonField(name = "end_jump")
    public String endJump;

    @JsonField(name = "list")
    public List<DetailGuideItem> guideItems;

    @JsonField(name = "allow_guide", typeConverter = YesNoConverter.class)
    public boolean allowGuide;

    @JsonField(name = "toast_content")
    public String toastContent;
}
