/*
 * Holds one sub-tab of an art home tab: its id, its title and a checked flag that is read through
 * YesNoConverter.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class TrendSubTab {
    /**
     * Primitive, so it stays false when the key is missing.
     */
    @JsonField(name = "checked", typeConverter = YesNoConverter.class)
    public boolean checked;
    @JsonField(name = "sub_tab_id")
    public String subTabId;
    @JsonField(name = "title")
    public String title;
}
