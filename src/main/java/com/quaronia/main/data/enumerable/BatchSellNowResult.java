/*
 * Adds a "link" string to the BaseRespData response fields, and each field is read from the same
 * JSON object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class BatchSellNowResult extends BaseRespData {
    @JsonField(name = "link")
    public String link;
}
