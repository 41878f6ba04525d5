/*
 * Keeps the ranking response in its JSON form and builds app-level objects from it on demand. Each
 * getter converts once and caches the result in a private field. The process methods only call the
 * getters, so the conversion can happen early.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonObject
public class BrandRankListResult extends BaseNextKeyListPojo {
    @JsonField(name = "brand_info")
    public ShopBrand.Pojo brandInfo;
    @JsonField(name = "current_info")
    public BrandRank.Pojo currentInfo;
    @JsonField(name = "list")
    public List<BrandRank.Pojo> rankPojos;

    private List<BrandRank> ranks;
    private ShopBrand brand;
    private BrandRank currentRank;

    public ShopBrand getBrand() {
        if(brand != null){
            return brand;
        }
        // If valueOf gives null, the field stays null and the conversion runs again on the next
        // call.
        brand =  ShopBrand.valueOf(brandInfo);
        return brand;
    }

    public BrandRank getCurrentRank() {
        if(currentRank != null){
            return currentRank;
        }
        // With no current_info, fromPojo returns null, and it is called again on each call.
        currentRank =  BrandRank.fromPojo(currentInfo);
        return currentRank;
    }

    public List<BrandRank> getRanks() {
        if (ranks != null) {
            return ranks;
        }
        // Null or empty rows give an empty mutable list. It is cached, so later calls return the
        // same instance.
        if (rankPojos == null || rankPojos.size() == 0) {
            ranks = new ArrayList<>();
            return ranks;
        }
        List<BrandRank.Pojo> pojos = new ArrayList<>(rankPojos);
        // Rows parsed from non-object elements are null. They are removed from a copy, leaving
        // rankPojos unchanged, because RxJava rejects null items from fromIterable.
        pojos.removeAll(Collections.singleton(null));
        ranks = io.reactivex.Flowable.fromIterable(pojos).map(BrandRank::fromPojo).toList().blockingGet();
        return ranks;
    }

    /**
     * Builds the rank list from its pojos ahead of use, on the caller's (worker) thread.
     */
    public void processRankData() {
        getRanks();
    }

    /**
     * Builds the brand of the header ahead of use.
     */
    public void processHeaderData() {
        getBrand();
    }

    /**
     * Builds the current (owner's) rank ahead of use.
     */
    public void processOwnerData() {
        getCurrentRank();
    }
}
