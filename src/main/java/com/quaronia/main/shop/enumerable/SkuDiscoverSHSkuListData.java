/*
 * Holds a SKU list page: a string-to-string "button" map, a yes/no style flag and a list of
 * SHSkuDetail, on top of the fields from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class SkuDiscoverSHSkuListData extends BaseNextKeyListPojo {

    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle = true;

    @JsonField(name = "list")
    public List<SHSkuDetail> skuDetails;

    @JsonField(name = "button")
    public HashMap<String, String> button;
}
