/*
 * Adds a title and a list of PayTypeItem entries to the fields inherited from BaseRespData; both
 * stay null when absent from the JSON.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PayTypeInfo extends BaseRespData {

    @JsonField(name = "pay_types")
    public List<PayTypeItem> payTypes;

    @JsonField(name = "pay_title")
    public String payTitle;

}
