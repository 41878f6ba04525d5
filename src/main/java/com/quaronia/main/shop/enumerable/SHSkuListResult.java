/*
 * Adds a new_style flag, a list of SHSkuDetail items and a title to whatever BaseNextKeyListPojo
 * carries.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SHSkuListResult extends BaseNextKeyListPojo {
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle = true;

    @JsonField(name = "list")
    public List<SHSkuDetail> skuDetails;

    @JsonField(name = "title")
    public String title;
}
