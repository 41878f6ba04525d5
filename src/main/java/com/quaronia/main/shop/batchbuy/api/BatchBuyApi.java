/*
 * Retrofit declarations of the batch-buy endpoints, each sent as a POST and returned as an RxJava
 * Observable that issues the request when subscribed. Most endpoints send form-encoded fields,
 * while prepublish and publish send a RequestBody the caller builds whole. Responses typed as
 * HttpResult are converted into models, and the String ones are left for the caller to interpret.
 */
package com.quaronia.main.shop.batchbuy.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.BatchBuyOfferDetailConfig;
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig;
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailDealRecord;
import com.quaronia.main.shop.enumerable.PackBuyMyListData;
import com.quaronia.main.shop.enumerable.PackBuySaleListData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface. Every field is marked not-null except slice in fetchConfig; Retrofit leaves a
 * null field value out of the form, so that field can be skipped. The two body endpoints carry no
 * FormUrlEncoded annotation, because a Body parameter cannot be combined with form encoding.
 */
public interface BatchBuyApi {

    /**
     * 求购详情：成交记录  /packbuy/dealRecord
     */
    @FormUrlEncoded
    @POST("packbuy/dealRecord")
    @NotNull
    Observable<HttpResult<BatchBuyOrderDetailDealRecord>> fetchDealRecord(@Field("id") @NotNull String batchId,
                                                                                             @Field("nextkey") @NotNull String key
    );

    /**
     * 根据id返回出售单数据   接口： /packbuy/saleInfoById
     */
    @FormUrlEncoded
    @POST("packbuy/saleInfoById")
    @NotNull
    Observable<HttpResult<PackBuySaleListData.ListItem>> fetchSaleInfo(@Field("id") @NotNull String batchId);

    /**
     * 获取"我的"batbuy列表  接口  Packbuy/myList
     */
    @FormUrlEncoded
    @POST("Packbuy/myList")
    @NotNull
    Observable<HttpResult<PackBuyMyListData>> fetchMyList(@Field("nextkey") @NotNull String nextKey);

    /**
     * 创建集中卖单 发布前   接口  packbuy/prepub
     */
    @POST("packbuy/prepub")
    @NotNull
    Observable<String> prepublish(@Body() @NotNull RequestBody body);

    /**
     * 拉取集中求购单配置  /packbuy/config
     */
    @FormUrlEncoded
    @POST("packbuy/config")
    @NotNull
    Observable<String> fetchConfig(@Field("id") @NotNull String key, @Field("slice") @Nullable String path);

    /**
     *  出售详情 接口  packbuy/saleDetail
     */
    @FormUrlEncoded
    @POST("packbuy/saleDetail")
    @NotNull
    Observable<HttpResult<BatchBuyOrderDetailConfig>> fetchSaleDetail(@Field("id") @NotNull String key);

    /**
     *  集中卖  发版  接口  packbuy/pub
     */
    @POST("packbuy/pub")
    @NotNull
    Observable<String> publish(@Body() @NotNull RequestBody body);

    /**
     * 我的售出
     */
    @FormUrlEncoded
    @POST("packbuy/saleList")
    @NotNull
    Observable<HttpResult<PackBuySaleListData>> fetchSaleList(@Field("nextkey")@NotNull String key);

   /**
     *  提醒 接口  packbuy/remind
     */
    @FormUrlEncoded
    @POST("packbuy/remind")
    @NotNull
    Observable<String> remind(@Field("id")@NotNull String batchId,@Field("source") @NotNull String key,
                      @Field("value") @NotNull String value);

    /**
     * 集中卖详情，求购
     */
    @FormUrlEncoded
    @POST("packbuy/purchaseDetail")
    @NotNull
    Observable<HttpResult<BatchBuyOfferDetailConfig>> fetchPurchaseDetail(@Field("id")@NotNull String batchId);
}
