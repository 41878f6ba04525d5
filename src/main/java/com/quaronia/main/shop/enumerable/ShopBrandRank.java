/*
 * The plain, non-JSON form of a brand rank entry. fromPojo builds it from the parsed Pojo and
 * converts brand_info through ShopBrand.fromPojo.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class ShopBrandRank {
    public String rank;
    public ShopBrand brand;

    public static ShopBrandRank fromPojo(Pojo pojo) {
        // A null Pojo yields null; getRankItems in ShopBrandRankListResult removes nulls before
        // calling this.
        if (pojo == null) {
            return null;
        }
        ShopBrandRank brandRank = new ShopBrandRank();
        // brandInfo may be null here; ShopBrand.fromPojo decides what that produces.
        brandRank.brand = ShopBrand.fromPojo(pojo.brandInfo);
        brandRank.rank = pojo.rank;
        return brandRank;
    }

    /**
     * The JSON form read and written by ShopBrandRank$Pojo$$JsonObjectMapper.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "rank")
        public String rank;

        @JsonField(name = "brand_info")
        public ShopBrand.Pojo brandInfo;
    }
}
