/*
 * JSON model for a list of SHSkuDetail entries with a title, area tip, two counts, a new_style
 * flag and an optional ClickTip. It extends BaseNextKeyListPojo, so the inherited fields are
 * parsed and written with it.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class SHSkuDetailListData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<SHSkuDetail> skuDetails;

    /**
     * Starts true, so a response without new_style reads as true; only a present key changes it.
     */
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle = true;

    @JsonField(name = "area_tip")
    public String areaTip;

    @JsonField(name = "sec_sale_num")
    public long secSaleNum;

    @JsonField(name = "right_item")
    public ClickTip rightItem;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "second_hand_count")
    public String secondHandCount;


    @JsonObject
    public static class ClickTip {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "url")
        public String url;

    }
}
