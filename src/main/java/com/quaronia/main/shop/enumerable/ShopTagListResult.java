/*
 * Holds one page of shop tags read from the "list" key, together with the fields inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class ShopTagListResult extends BaseNextKeyListPojo {

    @JsonField(name = "list")
    public List<ShopTag.Pojo> tags;
}
