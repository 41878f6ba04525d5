/*
 * A response whose only own field is the string id. All other fields are inherited from
 * BaseRespData.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CardBookPubData extends BaseRespData {
    @JsonField(name = "id")
    public String id;
}
