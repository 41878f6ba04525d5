package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.Brand;

import io.reactivex.l_2;

import java.util.List;

@JsonObject
public class UserTagsResponse {
    @JsonField(name = "tags")
    public List<Brand.Pojo> tags;
    @JsonField(name = "hottags")
    public List<Brand.Pojo> hotTags;
    @JsonField(name = "nextkey")
    public String nextKey;

    public List<Brand> brands;

    public List<Brand> hotBrands;

    /**
     * Runs after every JSON field has been read, so brands and hotBrands always reflect the final
     * tags and hotTags. These derived lists are never serialized.
     */
    @OnJsonParseComplete
    public void resolveBrands() {
        brands = l_2.Y2(tags)
                .L3(Brand::valueOf).D7().blockingGet();
        hotBrands = l_2.Y2(hotTags)
                .L3(Brand::valueOf).D7().blockingGet();
    }


}
