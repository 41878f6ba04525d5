/*
 * Holds brand tag search results: recommended tags and recommended point tags plus two
 * identifiers. fromPojo converts them from the JSON-mapped Pojo.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌搜索结果
 */

public class BrandSearchResult {

    public String id;
    public String statId;
    public List<Brand> recTags;
    public List<Brand> recPointTags;

    /**
     * Returns null for a null pojo. A null or empty tag list on the pojo leaves the matching field
     * null, not an empty list.
     */
    public static BrandSearchResult fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        } else {
            BrandSearchResult brandSearchResult = new BrandSearchResult();
            brandSearchResult.id = pojo.id;
            brandSearchResult.statId = pojo.statId;

            if (pojo.recTags != null && pojo.recTags.size() > 0) {
                List<Brand> brands = new ArrayList<>(pojo.recTags.size());
                for (Brand.Pojo tag : pojo.recTags) {
                    brands.add(Brand.valueOf(tag));
                }
                brandSearchResult.recTags = brands;
            }

            if (pojo.recPointTags != null && pojo.recPointTags.size() > 0) {
                List<Brand> brands = new ArrayList<>(pojo.recPointTags.size());
                for (Brand.Pojo tag : pojo.recPointTags) {
                    // Every point tag is typed CUSTOM_GEOLOCATION before conversion, whatever type
                    // it came with. This also writes into the pojo's own element.
                    tag.type = Brand.Type.CUSTOM_GEOLOCATION;
                    brands.add(Brand.valueOf(tag));
                }
                brandSearchResult.recPointTags = brands;
            }

            return brandSearchResult;
        }
    }


    /**
     * Wire form read by the generated mapper. The JSON names are the snake_case ones given here,
     * and BaseRespData supplies the shared response fields.
     */
    @JsonObject
    public static class Pojo extends BaseRespData {

        @JsonField(name = "id")
        public String id;
        @JsonField(name = "stat_id")
        public String statId;
        @JsonField(name = "rec_tags")
        public List<Brand.Pojo> recTags;
        @JsonField(name = "rec_point_tags")
        public List<Brand.Pojo> recPointTags;

    }
}
