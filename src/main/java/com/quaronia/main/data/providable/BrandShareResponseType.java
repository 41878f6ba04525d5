/*
 * Type token that lets LoganSquare parse a response into TypedResponsePojo of
 * BrandAccountRecommendDetailsInfo; BrandShareListener builds a new one for each parse and passes
 * itself in.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.enumerable.BrandAccountRecommendDetailsInfo;

class BrandShareResponseType extends ParameterizedType<TypedResponsePojo<BrandAccountRecommendDetailsInfo>> {
    final BrandShareListener brandShareListener;

    BrandShareResponseType(BrandShareListener brandShareListener) {
        this.brandShareListener = brandShareListener;
    }
}
