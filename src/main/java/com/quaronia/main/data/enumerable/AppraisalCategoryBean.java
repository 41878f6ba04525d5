/*
 * Declares the category list bean: a BaseNextKeyListPojo subclass that adds a list of category
 * entries. Each entry has a flag converted by YesNoConverter, a name, a code and an image, all
 * bound to JSON keys by LoganSquare annotations.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class AppraisalCategoryBean extends BaseNextKeyListPojo {

    @JsonField(name = "category_list")
    public List<CategoryItemBean> list;

    @JsonObject
    public static class CategoryItemBean {
        /**
         * A primitive, so it reads false whenever the key is missing.
         */
        @JsonField(name = "research_brand", typeConverter = YesNoConverter.class)
        public boolean toResearchBrand;

        @JsonField(name = "category_name")
        public String categoryName;

        @JsonField(name = "category_code")
        public String categoryKey;

        @JsonField(name = "category_img")
        public String categoryImg;
    }

}
