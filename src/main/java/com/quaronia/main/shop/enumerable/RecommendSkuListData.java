/*
 * Model for a recommended-SKU page. Its mapper fills the JSON fields, and skuDetails is derived
 * afterwards from skuList and newStyle. skuDetails has no JsonField annotation, so it is never
 * read from or written to JSON.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.DiscoverData;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class RecommendSkuListData extends BaseNextKeyListPojo {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "list")
    public List<SkuDetail.Pojo> skuList;

    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle;

    @JsonField(name = "button", typeConverter = YesNoConverter.class)
    public boolean button;

    @JsonField(name = "banner_list")
    public List<DiscoverData.DiscoverCard> bannerList;

    public List<SkuDetail> skuDetails;

    /**
     * Turns each parsed pojo into a SkuDetail, handing on the style flag.
     */
    @OnJsonParseComplete
    public void buildSkuDetails() {
        // A fresh list is made on every call, so skuDetails is empty, not null, when the list is
        // missing or empty.
        skuDetails = new ArrayList<>();
        if (skuList != null && !skuList.isEmpty()) {
            for (SkuDetail.Pojo pojo : skuList) {
                if (pojo == null) {
                    continue;
                }
                // This writes into the parsed pojo itself before conversion. For [p1, null, p2]
                // with newStyle true, both p1 and p2 get newStyle true and skuDetails holds two
                // entries.
                pojo.newStyle = newStyle;
                skuDetails.add(SkuDetail.fromPojo(pojo));
            }
        }
    }
}
