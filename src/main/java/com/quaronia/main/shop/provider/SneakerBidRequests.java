/*
 * Wraps the shop's bid, purchase, coupon, payment and sale-list endpoints as RxJava Singles. Each
 * static method builds an RxApiTaskListener and gives it a ParameterizedType token that fixes the
 * TypedResponsePojo shape to parse. It then either assembles a JSONObject or string map of
 * parameters or forwards one the caller built. It hands both to ApiTaskFactory and calls load()
 * before returning the listener as the Single. The listener's onTransform emits the data field
 * when the response code is 0 and throws otherwise. Apart from the arguments, the only input any
 * method reads is the stored flag that picks the size-price endpoint.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean;
import com.quaronia.main.data.enumerable.BidOfferConfigBean;
import com.quaronia.main.shop.enumerable.BidV3CouponConfig;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.enumerable.ExpressTypeData;
import com.quaronia.main.shop.enumerable.FeeData;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.MySaleListConfig;
import com.quaronia.main.shop.enumerable.PayTypeInfo;
import com.quaronia.main.shop.enumerable.SaleListData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuConfirmOrderTabConfig;
import com.quaronia.main.shop.enumerable.SkuPackagingSalesTip;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request builders with no fields, so nothing is cached between calls and each
 * call gets its own listener.
 */
public class SneakerBidRequests {


    /**
     * 竞价预下单页
     *
     * @param id             商品 id
     * @param saleId         售卖 id
     * @param sizeId         sizeId
     * @param price          出价
     * @param timeLimitId    时间限制 id
     * @param stockIds       库存 ids
     * @param firstRequest   是否首次请求
     * @param stockLimit     limit
     */
    public static Single<BidDetailConfigV3Bean> getBidDetailConfig(String id, String saleId, String sizeId,
                                                                   String price, String timeLimitId,
                                                                   List<String> stockIds, boolean firstRequest, String stockLimit) {
        // The empty anonymous ParameterizedType subclass keeps the full generic type,
        // TypedResponsePojo<BidDetailConfigV3Bean>, for parsing. Every method below repeats this
        // pattern with its own payload type.
        RxApiTaskListener<BidDetailConfigV3Bean, TypedResponsePojo<BidDetailConfigV3Bean>> listener =
                new RxApiTaskListener<BidDetailConfigV3Bean, TypedResponsePojo<BidDetailConfigV3Bean>>(new ParameterizedType<TypedResponsePojo<BidDetailConfigV3Bean>>() {
                }) {
                    @Override
                    public BidDetailConfigV3Bean onTransform(TypedResponsePojo<BidDetailConfigV3Bean> origin) throws Throwable {
                        // Code 0 is the only success value. Any other code, e.g. 4003, becomes an
                        // Exception with the message "Error code : 4003", so the Single fails
                        // instead of emitting data.
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        JSONObject request = new JSONObject();
        // A JSONException from any put is only logged. Fields added before it stay, and the
        // request is still sent with them.
        try {
            request.put("id", id);
            request.put("size_id", sizeId);
            // Optional fields are left out entirely when null or empty rather than sent blank. id
            // and size_id are always put.
            if (!TextUtils.isEmpty(saleId)) {
                request.put("sale_id", saleId);
            }
            if (!TextUtils.isEmpty(price)) {
                request.put("price", price);
            }
            if (!TextUtils.isEmpty(timeLimitId)) {
                request.put("time_limit_id", timeLimitId);
            }

            // The boolean is sent as text: true gives "yes", false gives "no".
            request.put("first_request", firstRequest ? "yes" : "no");
            JSONArray jsonArray = new JSONArray();
            // stock_ids is always present. A null or empty list yields [], and ["12","15"] yields
            // ["12","15"] in the same order.
            if (stockIds != null && !stockIds.isEmpty()) {
                for (String stockId : stockIds) {
                    jsonArray.put(stockId);
                }
            }
            request.put("stock_ids", jsonArray);
            if (!TextUtils.isEmpty(stockLimit)) {
                request.put("stock_limit", stockLimit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // load() is invoked before the listener is returned. The listener is also the Single the
        // caller subscribes to for the transformed result.
        ApiTaskFactory.get("Sneakerbid/configV3", request, listener).load();
        return listener;
    }

    /**
     * 竞价可使用优惠券列表
     */
    public static Single<BidV3CouponConfig> getBidCouldUseCouponList(String goodsId, String saleId, String maxPrice, String bidPrice, List<String> stockIds) {
        RxApiTaskListener<BidV3CouponConfig, TypedResponsePojo<BidV3CouponConfig>> listener = new RxApiTaskListener<BidV3CouponConfig, TypedResponsePojo<BidV3CouponConfig>>(new ParameterizedType<TypedResponsePojo<BidV3CouponConfig>>() {
        }) {
            @Override
            public BidV3CouponConfig onTransform(TypedResponsePojo<BidV3CouponConfig> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };

        JSONObject request = new JSONObject();
        try {
            // goods_id, max_price and bid_price are put unconditionally; only sale_id is dropped
            // when empty.
            request.put("goods_id", goodsId);
            if (!TextUtils.isEmpty(saleId)) {
                request.put("sale_id", saleId);
            }
            request.put("max_price", maxPrice);
            request.put("bid_price", bidPrice);
            JSONArray jsonArray = new JSONArray();
            // An empty list needs no special case: null or empty both leave stock_ids as an empty
            // array.
            if (stockIds != null) {
                for (String id : stockIds) {
                    jsonArray.put(id);
                }
            }
            request.put("stock_ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakercoupon/getBidCouldUseCouponList", request, listener).load();
        return listener;
    }

    /**
     * Tab
     */
    public static Single<SkuConfirmOrderTabConfig> getPurchaseTab(long id, String size_id, String type, long stock_id,
                                                                  String price, String batch) {

        RxApiTaskListener<SkuConfirmOrderTabConfig, TypedResponsePojo<SkuConfirmOrderTabConfig>> listener =
                new RxApiTaskListener<SkuConfirmOrderTabConfig, TypedResponsePojo<SkuConfirmOrderTabConfig>>(new ParameterizedType<TypedResponsePojo<SkuConfirmOrderTabConfig>>() {
                }) {
                    @Override
                    public SkuConfirmOrderTabConfig onTransform(TypedResponsePojo<SkuConfirmOrderTabConfig> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        // This endpoint takes a string map, not JSON, so the long ids are converted to decimal
        // text, e.g. 1024L becomes "1024".
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("type", type);
            params.put("size_id", size_id);
            params.put("stock_id", String.valueOf(stock_id));
            params.put("price", price);
            // batch is the only optional key. type, size_id and price are put even when null.
            if (!TextUtils.isEmpty(batch)) {
                params.put("batch", batch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakerpurchase/getPurchaseTab", params, listener).load();
        return listener;
    }

    /**
     * Forwards a JSONObject the caller assembled. No fields are added or checked here.
     */
    public static Single<ExpressTypeData> getExpressTypes(JSONObject request) {
        RxApiTaskListener<ExpressTypeData, TypedResponsePojo<ExpressTypeData>> listener =
                new RxApiTaskListener<ExpressTypeData, TypedResponsePojo<ExpressTypeData>>(new ParameterizedType<TypedResponsePojo<ExpressTypeData>>() {
                }) {
                    @Override
                    public ExpressTypeData onTransform(TypedResponsePojo<ExpressTypeData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        ApiTaskFactory.get("Sneakerpurchase/expressType", request, listener).load();
        return listener;
    }

    /**
     * Same pass-through shape as getExpressTypes, aimed at the fee-list endpoint.
     */
    public static Single<FeeData> getFreshFeeList(JSONObject request) {
        RxApiTaskListener<FeeData, TypedResponsePojo<FeeData>> listener =
                new RxApiTaskListener<FeeData, TypedResponsePojo<FeeData>>(new ParameterizedType<TypedResponsePojo<FeeData>>() {
                }) {
                    @Override
                    public FeeData onTransform(TypedResponsePojo<FeeData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        ApiTaskFactory.get("Sneakerpurchase/freshFeeList", request, listener).load();
        return listener;
    }

    /**
     * Unlike the pass-through methods, this writes batch and tab into the caller's JSONObject, so
     * those keys remain on it after the call.
     */
    public static Single<CouponList> getValidCardList(JSONObject request, String batch, boolean useStampFee) {
        RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>> listener =
                new RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>>(new ParameterizedType<TypedResponsePojo<CouponList>>() {
                }) {
                    @Override
                    public CouponList onTransform(TypedResponsePojo<CouponList> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };
        try {
            // batch is only ever added, never removed. A request object reused after a call with
            // batch "7" still carries batch "7" when the next batch is empty.
            if (!TextUtils.isEmpty(batch)) {
                request.put("batch", batch);
            }
            // tab is always set, replacing any earlier value: "stamp_fee" when useStampFee is
            // true, otherwise "coupon_fee".
            request.put("tab", useStampFee ? "stamp_fee" : "coupon_fee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakercoupon/validCardList", request, listener).load();
        return listener;
    }

    /**
     * Like getValidCardList, this writes into the caller's JSONObject, but it adds only batch and
     * no tab.
     */
    public static Single<CouponList> getValidDiscountList(JSONObject request, String batch) {
        RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>> listener =
                new RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>>(new ParameterizedType<TypedResponsePojo<CouponList>>() {
                }) {
                    @Override
                    public CouponList onTransform(TypedResponsePojo<CouponList> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        if (!TextUtils.isEmpty(batch)) {
            try {
                request.put("batch", batch);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ApiTaskFactory.get("Sneakercoupon/validDiscountList", request, listener).load();
        return listener;
    }

    /**
     * pay config
     */
    public static Single<PayTypeInfo> getPayTypeConfig(String goodsId, String payMoney, String stockId,
                                                       String fenqiId, String needStorage, boolean isGoodsPayment) {
        // Passes a null type, so the seven-argument version derives type from isGoodsPayment
        // alone.
        return getPayTypeConfig(goodsId, payMoney, stockId, fenqiId, needStorage, isGoodsPayment, null);
    }


    public static Single<PayTypeInfo> getPayTypeConfig(String goodsId, String payMoney, String stockId,
                                                       String fenqiId, String needStorage, boolean isGoodsPayment, String type) {
        RxApiTaskListener<PayTypeInfo, TypedResponsePojo<PayTypeInfo>> listener = new RxApiTaskListener<PayTypeInfo,
                TypedResponsePojo<PayTypeInfo>>(new ParameterizedType<TypedResponsePojo<PayTypeInfo>>() {
        }) {

            @Override
            public PayTypeInfo onTransform(TypedResponsePojo<PayTypeInfo> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            // goods_id and fenqi_id are optional. pay_money and stock_id are put even when null.
            if (!TextUtils.isEmpty(goodsId)) {
                params.put("goods_id", goodsId);
            }
            params.put("pay_money", payMoney);
            params.put("stock_id", stockId);
            if (!TextUtils.isEmpty(fenqiId)) {
                params.put("fenqi_id", fenqiId);
            }
            // A null or empty needStorage is sent as "no"; any other text is sent unchanged.
            params.put("need_storage", TextUtils.isEmpty(needStorage) ? "no" : needStorage);
            // An explicit type overrides isGoodsPayment. With a null type, true gives
            // "goods_payment" and false gives "other". A non-empty type such as "abc" is sent as
            // "abc" whatever the flag says.
            if (TextUtils.isEmpty(type)) {
                params.put("type", isGoodsPayment ? "goods_payment" : "other");
            } else {
                params.put("type", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakerpay/config2", params, listener).load();
        return listener;

    }


    public static Single<SkuBidInfo> getSkuBidInfo(long id, long sizeId, String saleId, String batch) {
        // Passes an empty initPrice, which makes the longer overload leave the price key out.
        return getSkuBidInfo(id, sizeId, saleId, batch, "");
    }

    /**
     * 出价信息
     */
    public static Single<SkuBidInfo> getSkuBidInfo(long id, long sizeId, String saleId, String batch, String initPrice) {
        RxApiTaskListener<SkuBidInfo, TypedResponsePojo<SkuBidInfo>> listener = new RxApiTaskListener<SkuBidInfo, TypedResponsePojo<SkuBidInfo>>(new ParameterizedType<TypedResponsePojo<SkuBidInfo>>() {
        }) {
            @Override
            public SkuBidInfo onTransform(TypedResponsePojo<SkuBidInfo> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("size_id", String.valueOf(sizeId));
            // sale_id and batch are put as given, even when null or empty; price is the only
            // optional key.
            params.put("sale_id", saleId);
            params.put("batch", batch);
            if (!TextUtils.isEmpty(initPrice)) {
                params.put("price", initPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakerbid/config2", params, listener).load();
        return listener;
    }

    /**
     * bid tab
     */
    public static Single<BidOfferConfigBean> getBidOfferConfig(String id, String size_id, String type, String stock_id) {

        RxApiTaskListener<BidOfferConfigBean, TypedResponsePojo<BidOfferConfigBean>> listener = new RxApiTaskListener<BidOfferConfigBean, TypedResponsePojo<BidOfferConfigBean>>(new ParameterizedType<TypedResponsePojo<BidOfferConfigBean>>() {
        }) {
            @Override
            public BidOfferConfigBean onTransform(TypedResponsePojo<BidOfferConfigBean> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", id);
            params.put("size_id", size_id);
            // type is omitted when empty, while id, size_id and stock_id are always put.
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            params.put("stock_id", stock_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakerbid/getBidTab", params, listener).load();
        return listener;

    }

    /**
     * Another pass-through: the caller's JSONObject goes to the fresh-tip endpoint unchanged.
     */
    public static Single<SkuPackagingSalesTip> getPackagingSalesTip(JSONObject request) {
        RxApiTaskListener<SkuPackagingSalesTip, TypedResponsePojo<SkuPackagingSalesTip>> listener =
                new RxApiTaskListener<SkuPackagingSalesTip, TypedResponsePojo<SkuPackagingSalesTip>>(new ParameterizedType<TypedResponsePojo<SkuPackagingSalesTip>>() {
                }) {
                    @Override
                    public SkuPackagingSalesTip onTransform(TypedResponsePojo<SkuPackagingSalesTip> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        ApiTaskFactory.get("Sneakerpurchase/freshTipList", request, listener).load();
        return listener;
    }

    public static Single<SkuBuySize> getBuySizePriceInfos(long goodsId) {
        // Each shorter overload fills its missing arguments with "". The four-argument version
        // treats "" as absent, so getBuySizePriceInfos(42) sends only id=42.
        return getBuySizePriceInfos("", goodsId);
    }

    public static Single<SkuBuySize> getBuySizePriceInfos(String buttonType, long goodsId) {
        return getBuySizePriceInfos(buttonType, goodsId, "");
    }

    public static Single<SkuBuySize> getBuySizePriceInfos(String buttonType, long goodsId, String defaultSizeId) {
        return getBuySizePriceInfos(buttonType, goodsId, defaultSizeId, "");
    }

    public static Single<SkuBuySize> getBuySizePriceInfos(String buttonType, long goodsId, String defaultSizeId, String scene) {
        // Unlike the other methods, the parsed type, SkuBuySize.Pojo, differs from the emitted
        // type, SkuBuySize.
        RxApiTaskListener<SkuBuySize, TypedResponsePojo<SkuBuySize.Pojo>> listener =
                new RxApiTaskListener<SkuBuySize, TypedResponsePojo<SkuBuySize.Pojo>>(new ParameterizedType<TypedResponsePojo<SkuBuySize.Pojo>>() {
                }) {
                    @Override
                    public SkuBuySize onTransform(TypedResponsePojo<SkuBuySize.Pojo> origin) throws Throwable {
                        if (origin.code == 0) {
                            // The wire pojo is converted with SkuBuySize.fromPojo before it is
                            // emitted.
                            return SkuBuySize.fromPojo(origin.data);
                        } else {
                            // Here the message is only the code digits, e.g. "4003", without the
                            // "Error code : " prefix used elsewhere. Code that inspects message
                            // text must allow for both forms.
                            throw new Exception(String.valueOf(origin.code));
                        }
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(goodsId));
            if (!TextUtils.isEmpty(scene)) {
                params.put("scene", scene);
            }
            if (!TextUtils.isEmpty(buttonType)) {
                params.put("button_type", buttonType);
            }
            if (!TextUtils.isEmpty(defaultSizeId)) {
                params.put("default_size_id", defaultSizeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is chosen per call from the stored boolean KEY_IS_BUY_SIZE_V2. true selects
        // priceInfosV2, and false or an unset key selects priceInfosV1. The parameters are
        // identical either way.
        String api = LocalDataPrvdr.getBoolean("KEY_IS_BUY_SIZE_V2", false) ? "Sneakerpurchase/priceInfosV2" :
                "Sneakerpurchase/priceInfosV1";
        ApiTaskFactory.get(api, params, listener).load();
        return listener;
    }

    /**
     * 获取竞价直发列表
     *
     * @param api       接口
     * @param params    参数
     */
    public static Single<MyBidSuggestListData> getBidDirectDeliveryList(String api, String params, String nextKey, String search, String anchorDay) {
        // The list methods from here on pass ApiTaskFactory a Request built with the builder
        // instead of a path plus parameters.
        RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>> listener =
                new RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>>(new ParameterizedType<TypedResponsePojo<MyBidSuggestListData>>() {
                }) {
                    @Override
                    public MyBidSuggestListData onTransform(TypedResponsePojo<MyBidSuggestListData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code " + origin.code);
                        }
                    }
                };
        Map<String, String> param = new ArrayMap<>();
        try {
            // nextkey and search are always put. params and anchorDay are added only when
            // non-empty.
            param.put("nextkey", nextKey);
            param.put("search", search);
            if (!TextUtils.isEmpty(params)) {
                param.put("params", params);
            }
            if (!TextUtils.isEmpty(anchorDay)) {
                // anchorDay travels under the key source, not under a key of its own name.
                param.put("source", anchorDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty api falls back to Sneakerbid/bidDirectDelivery. A non-empty api replaces
        // the path but keeps the same parameters.
        if (TextUtils.isEmpty(api)) {
            api = "Sneakerbid/bidDirectDelivery";
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(param).get(), listener).load();
        return listener;
    }

    public static Single<MyBidSuggestListData> getBidSuggestList(String nextKey, String count, String type) {
        RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>> listener =
                new RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>>(new ParameterizedType<TypedResponsePojo<MyBidSuggestListData>>() {
                }) {
                    @Override
                    public MyBidSuggestListData onTransform(TypedResponsePojo<MyBidSuggestListData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code " + origin.code);
                        }
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            // count is sent under the key search. All three values are put even when null.
            params.put("nextkey", nextKey);
            params.put("search", count);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/bidSuggest").data(params).get(), listener).load();
        return listener;
    }

    public static Single<MyBidSuggestListData> getMySaleList(String nextKey, String source) {
        RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>> listener =
                new RxApiTaskListener<MyBidSuggestListData, TypedResponsePojo<MyBidSuggestListData>>(new ParameterizedType<TypedResponsePojo<MyBidSuggestListData>>() {
                }) {
                    @Override
                    public MyBidSuggestListData onTransform(TypedResponsePojo<MyBidSuggestListData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code " + origin.code);
                        }
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
            // source is sent under the key type.
            params.put("type", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/mySaleList").data(params).get(), listener).load();
        return listener;
    }

    public static Single<MySaleListConfig> getMySaleListConfig() {
        RxApiTaskListener<MySaleListConfig, TypedResponsePojo<MySaleListConfig>> listener =
                new RxApiTaskListener<MySaleListConfig, TypedResponsePojo<MySaleListConfig>>(new ParameterizedType<TypedResponsePojo<MySaleListConfig>>() {
                }) {
                    @Override
                    public MySaleListConfig onTransform(TypedResponsePojo<MySaleListConfig> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code " + origin.code);
                        }
                    }
                };
        // No parameters: the builder gets only the api path before get().
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/mySaleListConfig").get(), listener).load();
        return listener;
    }

    public static Single<SaleListData> getSaleList() {
        RxApiTaskListener<SaleListData, TypedResponsePojo<SaleListData>> listener =
                new RxApiTaskListener<SaleListData, TypedResponsePojo<SaleListData>>(new ParameterizedType<TypedResponsePojo<SaleListData>>() {
                }) {
                    @Override
                    public SaleListData onTransform(TypedResponsePojo<SaleListData> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code " + origin.code);
                        }
                    }
                };
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/saleList").get(), listener).load();
        return listener;
    }
}
