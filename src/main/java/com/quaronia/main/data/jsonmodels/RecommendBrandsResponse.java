/*
 * Holds the recommend-brands response: four fields bound to JSON, plus brands, which is not a JSON
 * field and is built from tags once parsing ends.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.Brand;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

@JsonObject
public class RecommendBrandsResponse {
    @JsonField(name = "recommend_expert")
    public String recommendExpert;

    @JsonField(name = "recommend_mobile_friend")
    public String recommendMobileFriend;

    @JsonField(name = "required")
    public String required;

    @JsonField(name = "tags")
    public List<Brand.Pojo> tags;

    public List<Brand> brands;

    @OnJsonParseComplete
    public void buildBrands() {
        // Maps each Brand.Pojo through Brand.valueOf in order and blocks on the calling thread for
        // the list, so three pojos give three Brands; when tags is null, brands becomes an empty
        // list.
        this.brands = Flowable.fromIterable(this.tags != null ? this.tags : Collections.<Brand.Pojo>emptyList()).map(new Function<Brand.Pojo, Brand>() {
            @Override
            public Brand apply(Brand.Pojo pojo) {
                return Brand.valueOf(pojo);
            }
        }).toList().blockingGet();
    }
}
