/*
 * Declares Retrofit endpoints for the Goat search, rank lists, market config and price compare.
 * Each method POSTs to a path relative to the client's base URL and returns an Observable of
 * HttpResult wrapping that call's data type.
 */
package com.quaronia.main.shop.goat.rank.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.GoatQueryPriceData;
import com.quaronia.main.data.enumerable.GoatRankConfigData;
import com.quaronia.main.data.enumerable.GoatRankListData;
import com.quaronia.main.data.enumerable.GoatSearchData;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoatRankApi {

    /**
     * Search sends its paging value as the field nextKey, while both rank lists below send theirs
     * as nextkey.
     */
    @NotNull
    @POST("goods/goatsearch")
    @FormUrlEncoded
    Observable<HttpResult<GoatSearchData>> searchGoat(@Field("key") @NotNull String key, @Field("nextKey") @NotNull String nextKey);

    @NotNull
    @POST("goods/goatdiffpriceranklist")
    @FormUrlEncoded
    Observable<HttpResult<GoatRankListData>> listDiffPriceRank(@Field("nextkey") @NotNull String nextkey, @Field("version") @NotNull String version);

    @NotNull
    @POST("goods/goatsaleranklist")
    @FormUrlEncoded
    Observable<HttpResult<GoatRankListData>> listSaleRank(@Field("nextkey") @NotNull String nextkey, @Field("version") @NotNull String version);

    @NotNull
    @POST("goods/goatmarket")
    Observable<HttpResult<GoatRankConfigData>> goatMarketConfig();

    /**
     * The parameter named key is sent as the form field goods_id.
     */
    @NotNull
    @POST("goods/goatPriceCompare")
    @FormUrlEncoded
    Observable<HttpResult<GoatQueryPriceData>> queryPriceCompare(@Field("goods_id") @NotNull String key);

}
