/*
 * Plain data holder whose public fields map to the JSON names in their annotations; ids holds
 * IdsBean entries, each pairing a type string with an id string. Every field is a reference type,
 * so any field left unset is null and is left out when written.
 */
package com.quaronia.main.shop.enumerable.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SendMultipleGoodsIdsRequest {
    @JsonField(name = "address_id")
    public String addressId;

    @JsonField(name = "express_company")
    public String expressCompany;

    @JsonField(name = "express_number")
    public String expressNumber;

    @JsonField(name = "ids")
    public List<IdsBean> ids;

    @JsonField(name = "warehouse")
    public String warehouse;

    @JsonObject
    public static class IdsBean {
        @JsonField(name = "type")
        public String itemType;
        @JsonField(name = "id")
        public String itemId;
    }
}
