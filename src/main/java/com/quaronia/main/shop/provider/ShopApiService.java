/*
 * Declares the HTTP endpoints the shop module calls, as a Retrofit interface in which each method
 * describes one POST request and the type its reply is read into. A caller gets an implementation
 * from a Retrofit instance, calls a method to get an RxJava Observable, and subscribes to it. With
 * Retrofit's RxJava 2 adapter the request goes out on subscription, and again on each new
 * subscription. Data is sent in one of three ways: form fields taken from a HashMap, single named
 * form fields, or a prebuilt okhttp RequestBody passed through unchanged. Most replies arrive as
 * HttpResult around a shop model, while three methods return the body as a String. The interface
 * holds no state of its own.
 */
package com.quaronia.main.shop.provider;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.EventNotificationData;
import com.quaronia.main.data.enumerable.PreSellHomeData;
import com.quaronia.main.data.enumerable.ResaleRecord;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.shop.enumerable.Address;
import com.quaronia.main.shop.enumerable.AddressConf;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.ArtSizeData;
import com.quaronia.main.shop.enumerable.AuctionListData;
import com.quaronia.main.shop.enumerable.BiddingBtnData;
import com.quaronia.main.shop.enumerable.BindPreSellInviteCodeData;
import com.quaronia.main.shop.enumerable.CardBookDetail;
import com.quaronia.main.shop.enumerable.CardBookList;
import com.quaronia.main.shop.enumerable.CardBookPubData;
import com.quaronia.main.shop.enumerable.CardBookSearchCard;
import com.quaronia.main.shop.enumerable.CardListTabHead;
import com.quaronia.main.shop.enumerable.ConfirmCard;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.enumerable.CouponTabData;
import com.quaronia.main.shop.enumerable.FeeData;
import com.quaronia.main.shop.enumerable.HotSearch;
import com.quaronia.main.shop.enumerable.LaunchDialogData;
import com.quaronia.main.shop.enumerable.MyStorageListData;
import com.quaronia.main.shop.enumerable.PayTypeInfo;
import com.quaronia.main.shop.enumerable.PurchasePrePub;
import com.quaronia.main.shop.enumerable.SkuBriefInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.shop.enumerable.SkuRecordData;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.enumerable.StorageOfferConfig;
import com.quaronia.main.shop.enumerable.TradingListData;
import com.quaronia.main.shop.enumerable.WantedListData;
import com.quaronia.main.shop.enumerable.art.ArtHome;
import com.quaronia.main.shop.enumerable.art.SkuDetailListData;
import com.quaronia.main.shop.enumerable.art.TradingHead;
import com.quaronia.main.shop.enumerable.faticket.FaticketHome;
import com.quaronia.main.shop.enumerable.faticket.FaticketOrder;
import com.quaronia.main.shop.enumerable.faticket.FaticketPriceTrend;
import com.quaronia.main.shop.enumerable.faticket.FaticketPurchaseConfig;
import com.quaronia.main.shop.enumerable.faticket.FaticketSalePurchaseList;
import com.quaronia.main.shop.enumerable.faticket.FaticketSellConfig;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation at runtime, so the annotations are the whole contract. A
 * changed path string, field name or return type changes what is sent or how the reply is parsed,
 * and nothing checks it against the server at compile time. A path with a leading slash resolves
 * from the host root and drops any path in the base URL, while a path without one is appended to
 * the base URL's path. For a base URL ending in a segment such as api/, "/Product/x" and
 * "Product/x" reach different addresses.
 */
public interface ShopApiService {

    /**
     * The RequestBody is sent exactly as built, so its content type and encoding come from the
     * caller that creates it, not from this declaration.
     */
    @POST("/Product/listTabBody")
    Observable<HttpResult<SkuDetailListData>> getSkuListTabBody(@Body RequestBody body);

    /**
     * Has no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("/Product/listTabHeadV2")
    Observable<HttpResult<SkuDiscoverHeaderData>> getSkuDiscoverHeader();

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException when
     * building the request if the map holds a null key or a null value, so absent values must be
     * left out of the map rather than put in as null.
     */
    @FormUrlEncoded
    @POST("/Product/getShareInfo")
    Observable<HttpResult<SkuShareInfo>> getShareInfo(@FieldMap HashMap<String, String> params);

    @POST("/art/homeBanner")
    Observable<HttpResult<ArtHome>> getArtHomeBanner();

    @FormUrlEncoded
    @POST("/art/homeList")
    Observable<HttpResult<SkuDetailListData>> getArtHomeList(@FieldMap HashMap<String, String> params);

    @POST("/trading/listTabHead")
    Observable<HttpResult<TradingHead>> getTradingListTabHead();

    @FormUrlEncoded
    @POST("/entrustauction/auctionlist")
    Observable<HttpResult<AuctionListData>> getAuctionList(@Field("nextkey") String nextkey);

    /**
     * Reads into ArtHome, the same model getArtHomeBanner uses, so changing ArtHome affects both
     * replies.
     */
    @POST("/entrustauction/listTabHead")
    Observable<HttpResult<ArtHome>> getAuctionListTabHead();

    @FormUrlEncoded
    @POST("/entrustauction/listTabBody")
    Observable<HttpResult<SkuDetailListData>> getAuctionListTabBody(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/entrustauction/auctionprecheck")
    Observable<HttpResult<BiddingBtnData>> checkAuctionBidding(@Field("id") String auctionId);

    @FormUrlEncoded
    @POST("/trading/activityList")
    Observable<HttpResult<TradingListData>> getTradingActivityList(@Field("nextkey") String nextkey);

    /**
     * Has no leading slash, unlike /Product/listTabBody, so it resolves against the base URL's
     * path rather than the host root.
     */
    @FormUrlEncoded
    @POST("Product/newWantDetailV1")
    Observable<HttpResult<WantedListData>> getWantDetail(@FieldMap HashMap<String, String> params);

    /**
     * The caller supplies the whole path. With encoded = true it is inserted without
     * percent-encoding, so "a/b" keeps its slash and adds a path segment, and any reserved
     * characters must already be encoded by the caller. Whatever endpoint the path names, the
     * reply is always read as SkuRecordData.
     */
    @FormUrlEncoded
    @POST("/{path}")
    Observable<HttpResult<SkuRecordData>> postDynamicRecord(@Path(value = "path", encoded = true) String path,
                                                            @FieldMap HashMap<String, String> params);

    /**
     * Both price lookups here read into the nested Pojo types rather than into the outer
     * SkuSellSize and SkuBuySize classes.
     */
    @FormUrlEncoded
    @POST("Sneakersale/priceInfosV2")
    Observable<HttpResult<SkuSellSize.Pojo>> getPriceInfos(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Sneakerpurchase/priceInfosV3")
    Observable<HttpResult<SkuBuySize.Pojo>> getPriceInfosV3(@FieldMap HashMap<String, String> params);

    @POST("/Sneakerpurchase/pub")
    Observable<HttpResult<SkuBuyResult>> publishPurchase(@Body RequestBody body);

    @POST("/Sneakerpurchase/prepub")
    Observable<HttpResult<PurchasePrePub>> prepublishPurchase(@Body RequestBody body);

    @FormUrlEncoded
    @POST("user/bindInviteCode")
    Observable<HttpResult<BindPreSellInviteCodeData>> bindInviteCode(@Field("code") String code);

    /**
     * Both header lines are attached to every getArea request. max-age=86400 is 86400 seconds, one
     * day. forceCacheOnNet is not a standard HTTP header, so HTTP itself gives it no meaning.
     */
    @FormUrlEncoded
    @POST("address/getArea")
    @Headers({
            "Cache-Control: max-age=86400",
            "forceCacheOnNet:true"
    })
    Observable<HttpResult<Address>> getArea(@Field("ver") String ver);

    @FormUrlEncoded
    @POST("Product/newWant")
    Observable<HttpResult<EmptyData>> addNewWant(@FieldMap HashMap<String, String> stringStringHashMap);

    /**
     * Declared as String rather than HttpResult, so the reply is not unwrapped into a model object
     * and the caller reads the body itself.
     */
    @FormUrlEncoded
    @POST("/sneakersale/resaleRemind")
    Observable<String> remindResale(@Field("value") String resalePrice);

    /**
     * Uses forceCacheOffline where getArea uses forceCacheOnNet; these are two distinct custom
     * header names, so the choice between them matters when editing.
     */
    @FormUrlEncoded
    @POST("sneakersale/getResaleListV1")
    @Headers({
            "Cache-Control: max-age=86400",
            "forceCacheOffline:true"
    })
    Observable<HttpResult<PreSellHomeData>> getResaleList(@Field("nextkey") String nextKey);


    /**
     * The card book endpoints from here on mix styles: detail, search, delete and the lists send
     * form maps, while confirmCard and publishCardBook send a prebuilt RequestBody.
     */
    @FormUrlEncoded
    @POST("/cardbook/detail")
    Observable<HttpResult<CardBookDetail>> getCardBookDetail(@FieldMap HashMap<String, String> stringStringHashMap);

    @POST("/card/listTabBody")
    Observable<HttpResult<SkuDetailListData>> getCardListTabBody(@Body RequestBody body);

    @POST("/card/listTabHead")
    Observable<HttpResult<CardListTabHead>> getCardListTabHead(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/cardbook/searchCard")
    Observable<HttpResult<CardBookSearchCard>> searchCardBook(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/cardbook/del")
    Observable<HttpResult<EmptyData>> deleteCardBook(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/feed/cardBook")
    Observable<HttpResult<CardBookList>> getCardBookList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/cardbook/recommend")
    Observable<HttpResult<CardBookList>> getRecommendCardBooks(@FieldMap HashMap<String, String> stringStringHashMap);

    @POST("/cardbook/confirmCard")
    Observable<HttpResult<ConfirmCard>> confirmCard(@Body RequestBody body);

    @POST("/cardbook/pub")
    Observable<HttpResult<CardBookPubData>> publishCardBook(@Body RequestBody body);

    /**
     * Only the part after /sneakerbid/ comes from the caller, unencoded, so a value containing
     * slashes reaches deeper paths under sneakerbid. The reply is a raw String, as with
     * remindResale.
     */
    @POST("/sneakerbid/{path}")
    Observable<String> postBidPath(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    /**
     * The faticket lookups that take ticketType all send it as the single form field ticket_type,
     * and a null value leaves that field out.
     */
    @FormUrlEncoded
    @POST("/faticket_home/index")
    Observable<HttpResult<FaticketHome>> getFaticketHome(@Field("ticket_type") String ticketType);

    @FormUrlEncoded
    @POST("/faticket_home/priceTrend")
    Observable<HttpResult<FaticketPriceTrend>> getFaticketPriceTrend(@Field("ticket_type") String ticketType);

    @FormUrlEncoded
    @POST("/faticket_sale/config")
    Observable<HttpResult<FaticketSellConfig>> getFaticketSellConfig(@Field("ticket_type") String ticketType);

    @FormUrlEncoded
    @POST("/faticket_purchase/order")
    Observable<HttpResult<FaticketOrder>> createFaticketOrder(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/faticket_purchase/getlist")
    Observable<HttpResult<FaticketSalePurchaseList>> getFaticketPurchaseList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/faticket_purchase/config")
    Observable<HttpResult<FaticketPurchaseConfig>> getFaticketPurchaseConfig(@Field("ticket_type") String ticketType);

    /**
     * Returns EmptyData, so the caller can learn the outcome only from the HttpResult wrapper.
     */
    @FormUrlEncoded
    @POST("/faticket_sale/pub")
    Observable<HttpResult<EmptyData>> publishFaticketSale(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/faticket_sale/getlist")
    Observable<HttpResult<FaticketSalePurchaseList>> getFaticketSaleList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/faticket_home/sign")
    Observable<HttpResult<FaticketHome.SignConfig>> getFaticketSignConfig(@Field("ticket_type") String ticketType);

    @FormUrlEncoded
    @POST("/Sneakersecsale/signTagMarked")
    Observable<HttpResult<EmptyData>> markSignTag(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("address/discernAddress")
    Observable<HttpResult<AddressItemData>> discernAddress(@Field("address") String address);

    @POST("/Sneakersecsale/config")
    Observable<HttpResult<SkuSecSellInfo>> getSecSellConfig(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/artnotice/messageList")
    Observable<HttpResult<EventNotificationData>> getArtNoticeMessages(@Field("nextkey") String nextkey);

    @FormUrlEncoded
    @POST("Sneakergrowth/adAlertList")
    Observable<HttpResult<LaunchDialogData>> getAdAlertList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakergrowth/adMarked")
    Observable<HttpResult<EmptyData>> markAdRead(@FieldMap HashMap<String, String> stringStringHashMap);

    /**
     * Like remindResale, this returns the body as a String and does not unwrap an HttpResult.
     */
    @FormUrlEncoded
    @POST("Sneakerpurchase/config")
    Observable<String> getPurchaseConfig(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Product/artSizeList")
    Observable<HttpResult<ArtSizeData>> getArtSizeList(@FieldMap HashMap<String, String> stringStringHashMap);

    /**
     * Sends no fields, so the POST carries an empty body.
     */
    @POST("address/discernAddressConf")
    Observable<HttpResult<AddressConf>> getAddressConf();

    @POST("/Sneakerorder/briefInfo")
    Observable<HttpResult<SkuBriefInfo>> getSkuBriefInfo(@Body RequestBody req);

    @FormUrlEncoded
    @POST("/Product/hotSearch")
    Observable<HttpResult<HotSearch>> getHotSearch(@FieldMap HashMap<String, String> stringStringHashMap);

    @POST("/Sneakerpurchase/freshFeeList")
    Observable<HttpResult<FeeData>> getFreshFeeList(@Body RequestBody req);

    @FormUrlEncoded
    @POST("Sneakerstorage/list")
    Observable<HttpResult<MyStorageListData>> getStorageList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakerstorage/offerConfig")
    Observable<HttpResult<StorageOfferConfig>> getStorageOfferConfig(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakerstorage/offerPub")
    Observable<HttpResult<EmptyData>> publishStorageOffer(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakerstorage/offerDetail")
    Observable<HttpResult<StorageListBean>> getStorageOfferDetail(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakerstorage/offerCancel")
    Observable<HttpResult<EmptyData>> cancelStorageOffer(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("/Sneakerpay/config2")
    Observable<HttpResult<PayTypeInfo>> getPayConfig(@FieldMap HashMap<String, String> stringStringHashMap);

    /**
     * The path is lowercase sneakercoupon, while couponListV1 and historyList use Sneakercoupon.
     * Retrofit sends each path exactly as written, so the casing must match what the server
     * accepts.
     */
    @FormUrlEncoded
    @POST("sneakercoupon/tabRead")
    Observable<HttpResult<EmptyData>> markCouponTabRead(@Field("coupon_type") String couponType);

    @FormUrlEncoded
    @POST("Sneakercoupon/couponListV1")
    Observable<HttpResult<CouponList>> getCouponList(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("Sneakercoupon/historyList")
    Observable<HttpResult<CouponList>> getCouponHistory(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("sneakersale/resaleRecord")
    Observable<HttpResult<ResaleRecord>> getResaleRecord(@FieldMap HashMap<String, String> stringStringHashMap);

    @FormUrlEncoded
    @POST("sneakercoupon/userGive")
    Observable<HttpResult<EmptyData>> giveCoupon(@FieldMap HashMap<String, String> stringStringHashMap);

    /**
     * Has no parameters, so the POST goes out with an empty body, like getSkuDiscoverHeader and
     * getAddressConf.
     */
    @POST("sneakercoupon/tablist")
    Observable<HttpResult<CouponTabData>> getCouponTabs();


}
