/*
 * Recommendation page model holding SHSkuDetail entries in "list", optional banners and a style
 * flag, plus the fields inherited from BaseNextKeyListPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.DiscoverData;

import java.util.List;

@JsonObject
public class RecommendUsedSkuListData extends BaseNextKeyListPojo {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "list")
    public List<SHSkuDetail> usedSkuList;

    @JsonField(name = "banner_list")
    public List<DiscoverData.DiscoverCard> bannerList;

    /**
     * Starts true, so a response without "new_style" is treated as set. The mapper overwrites it
     * only when the key is present.
     */
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle = true;
}
