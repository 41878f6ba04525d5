/*
 * Declares the Retrofit endpoints for order taking: price detail, pending and own order lists,
 * examine config and submission, apply config, bar-code lookup, notice counts and order
 * submission. Each call returns an RxJava Observable, so nothing is sent until a caller
 * subscribes. Most calls are form-encoded POSTs whose fields come from the @Field names. The two
 * submit calls instead send a caller-built RequestBody as is. Some calls wrap their result in
 * HttpResult, while getPriceDetail and both submit calls return the raw response text, which the
 * caller has to parse itself.
 */
package com.quaronia.main.shop.orderreceive.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.OrderOutPendingCountData;
import com.quaronia.main.data.enumerable.OrderOutTakingListData;
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalBarCodeData;
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalPublishConfig;
import com.quaronia.main.data.enumerable.OrderReceiveDetailData;
import com.quaronia.main.data.enumerable.OrderReceiveListData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderReceiveApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root rather than against
     * the base URL's path.
     */
    @FormUrlEncoded
    @POST("/orderTaking/getPriceDetail")
    @NotNull
    Observable<String> getPriceDetail(@Field("goods_id") @NotNull String goodsId, @Field("size_id") @NotNull String sizeId, @Field("amount") @NotNull String amount);

    /**
     * nextKey is the paging cursor sent as "nextkey", and type and key further filter the pending
     * list.
     */
    @FormUrlEncoded
    @POST("orderTaking/pendingList")
    @NotNull
    Observable<HttpResult<OrderReceiveListData>> getPendingList(@Field("nextkey") @NotNull String nextKey, @Field("type") @NotNull String type, @Field("key") @NotNull String key);

    @FormUrlEncoded
    @POST("orderTaking/examineConfig")
    @NotNull
    Observable<HttpResult<OrderReceiveAppraisalPublishConfig>> getExamineConfig(@Field("order_id") @NotNull String orderId);

    @FormUrlEncoded
    @POST("orderTaking/applyConfig")
    @NotNull
    Observable<HttpResult<OrderReceiveDetailData>> getApplyConfig(@Field("goods_id") @NotNull String goodsId, @Field("size_id") @NotNull String sizeId);

    /**
     * Not form-encoded, so the caller builds the whole body, including its content type.
     */
    @POST("orderTaking/examineSubmit")
    @NotNull
    Observable<String> submitExamine(@Body @NotNull RequestBody body);

    @FormUrlEncoded
    @POST("orderTaking/barCode")
    @NotNull
    Observable<HttpResult<OrderReceiveAppraisalBarCodeData>> getBarCode(@Field("w_code") @NotNull String wCode);

    /**
     * Takes no parameters, so the POST carries no form fields.
     */
    @POST("ordertaking/getNoticeNums")
    @NotNull
    Observable<HttpResult<OrderOutPendingCountData>> getNoticeNums();

    /**
     * Pages through the caller's own list by type, using the same nextkey cursor as
     * getPendingList.
     */
    @FormUrlEncoded
    @POST("ordertaking/getMyList")
    @NotNull
    Observable<HttpResult<OrderOutTakingListData>> getMyList(@Field("type") @NotNull String type, @Field("nextkey") @NotNull String nextKey);

    /**
     * The caller builds the whole body, and the reply comes back unparsed as a String.
     */
    @POST("orderTaking/submit")
    @NotNull
    Observable<String> submitOrder(@Body @NotNull RequestBody body);
}
