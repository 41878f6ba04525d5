/*
 * A paged brand ranking: the raw Pojo entries and a total string, plus BaseNextKeyListPojo's
 * fields. getRankItems converts list into ShopBrandRank objects once and caches them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonObject
public class ShopBrandRankListResult extends BaseNextKeyListPojo {

    @JsonField(name = "list")
    public List<ShopBrandRank.Pojo> list;

    @JsonField(name = "total")
    public String total;

    /**
     * Cache built on the first getRankItems call. It has no JsonField, so the mapper neither reads
     * nor writes it.
     */
    private List<ShopBrandRank> rankItems;

    public List<ShopBrandRank> getRankItems() {
        // Once built, the same list is returned, so later changes to list are not reflected.
        if (rankItems != null) {
            return rankItems;
        }
        if (list == null || list.size() == 0) {
            rankItems = new ArrayList<>();
        } else {
            // Filters a copy so list itself keeps its nulls. RxJava rejects null elements, and
            // fromPojo returns null only for null input, so removing nulls first keeps the stream
            // from failing.
            List<ShopBrandRank.Pojo> pojos = new ArrayList<>(list);
            pojos.removeAll(Collections.singleton(null));
            // blockingGet returns once the iterable is drained; with no scheduler set, it all runs
            // on the calling thread.
            rankItems = io.reactivex.Flowable.fromIterable(pojos).map(ShopBrandRank::fromPojo).toList().blockingGet();
        }
        return rankItems;
    }
}
