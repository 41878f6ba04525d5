/*
 * Holds one page of discovered SKUs as parsed from JSON, plus the fields inherited from
 * BaseNextKeyListPojo; after parsing, buildDetails turns the raw pojos into SkuDetail objects held
 * in details.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.GuideSkuData;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuDiscoverListData extends BaseNextKeyListPojo {

    @JsonField(name = "cell_style")
    public String cellStyle;

    @JsonField(name = "guide_item")
    public GuideSkuData guideItem;

    @JsonField(name = "guide_tip")
    public String guideTip;

    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle;

    @JsonField(name = "list")
    public List<SkuDetail.Pojo> pojos;

    /**
     * Not mapped to JSON; set only by buildDetails and left null when pojos is null or empty.
     */
    public List<SkuDetail> details;

    @OnJsonParseComplete
    public void buildDetails() {
        // One SkuDetail per pojo, in the same order; an empty list leaves details untouched.
        if (pojos != null && pojos.size() > 0) {
            details = new ArrayList<>();
            for (SkuDetail.Pojo pojo : pojos) {
                SkuDetail detail = SkuDetail.fromPojo(pojo);
                details.add(detail);
            }
        }
    }

    /**
     * Exact, case-sensitive match; a null cellStyle gives false.
     */
    public boolean isHorCellStyle() {
        return "hor_cell_style".equals(cellStyle);
    }
}
