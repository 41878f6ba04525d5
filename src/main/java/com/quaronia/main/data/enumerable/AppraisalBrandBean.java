/*
 * A list-page response holding a hot brand list and a full brand list, plus the fields inherited
 * from BaseNextKeyListPojo. BrandItemBean describes one brand entry.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class AppraisalBrandBean extends BaseNextKeyListPojo {

    @JsonField(name = "hot_brand_list")
    public List<BrandItemBean> hotBrandList;

    @JsonField(name = "brand_list")
    public List<BrandItemBean> list;

    /**
     * One brand entry. classifyTitle has no JsonField annotation, so the mapper never reads or
     * writes it. It is set only by code that holds the object.
     */
    @JsonObject
    public static class BrandItemBean {

        @JsonField(name = "brand_id")
        public String brandId;

        @JsonField(name = "brand_img")
        public String brandImg;

        @JsonField(name = "brand_name")
        public String brandName;

        /**
         * The yes/no converter maps this JSON value to a boolean and back.
         */
        @JsonField(name = "has_series",typeConverter = YesNoConverter.class)
        public boolean hasSeries;

        //客户端字段
        public String classifyTitle;
    }
}
