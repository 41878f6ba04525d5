package com.quaronia.main.shop.sell.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AdjustGoatPriceData;
import com.quaronia.main.data.enumerable.OfferGoatPubData;
import com.quaronia.main.data.enumerable.SellDetailV2Data;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 报价相关接口
 */
public interface SellOfferApi {

    /**
     * 获取报价需要的配置
     */
    @FormUrlEncoded
    @POST("Sneakersale/offerConfig")
    @NotNull
    Observable<HttpResult<SellDetailV2Data>> fetchOfferConfig(
            @Field("goods_id") @NotNull String goodsId,
            @Field("size_id") @NotNull String skuId
    );


    /**
     * 获取报价调整的调整配置
     */
    @FormUrlEncoded
    @POST("Sneakersale/offerAdjustConfig")
    @NotNull
    Observable<HttpResult<AdjustGoatPriceData>> fetchAdjustConfig(
            @Field("goods_id") @NotNull String goodsId,
            @Field("size_id") @NotNull String skuId,
            @Field("sale_id") @NotNull String saleId
    );

    /**
     * 发布报价
     */
    @FormUrlEncoded
    @POST("Sneakersale/offerPub")
    @NotNull
    Observable<HttpResult<OfferGoatPubData>> submitOffer(
            @Field("goods_id") @NotNull String goodsId,
            @Field("size_id") @NotNull String skuId,
            @Field("price") @NotNull String price
    );
}
