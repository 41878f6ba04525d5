/*
 * Holds one flag, hasSeries, whose JSON value is converted by YesNoConverter and which stays false
 * when the key is absent.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class AppraisalCheckSeriesBean {
    @JsonField(name = "hasSeries", typeConverter = YesNoConverter.class)
    public boolean hasSeries;
}
