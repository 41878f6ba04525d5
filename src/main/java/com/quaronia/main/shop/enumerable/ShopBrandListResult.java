/*
 * A paged brand list: adds "brand_list" entries of ShopBrand.Pojo to the fields that
 * BaseNextKeyListPojo carries.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class ShopBrandListResult extends BaseNextKeyListPojo {

    @JsonField(name = "brand_list")
    public List<ShopBrand.Pojo> brandList;

}
