/*
 * JSON model holding two lists of Brand.Pojo and a next key, with brands and hotBrands derived
 * from them once parsing completes.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.Brand;

import io.reactivex.Flowable;

import java.util.Collections;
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

    @OnJsonParseComplete
    public void resolveBrands() {
        brands = Flowable.fromIterable(tags != null ? tags : Collections.<Brand.Pojo>emptyList())
                .map(Brand::valueOf).toList().blockingGet();
        hotBrands = Flowable.fromIterable(hotTags != null ? hotTags : Collections.<Brand.Pojo>emptyList())
                .map(Brand::valueOf).toList().blockingGet();
    }


}
