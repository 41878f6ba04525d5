/*
 * Builds the requests for purchase, sale and after-sale order endpoints. Each Single method
 * creates a listener whose onTransform checks that the response code is 0 and returns the raw
 * JSON, the typed data or a message. It dispatches the listener through ApiTaskFactory, passing
 * either a JSONObject of parameters or a string map through the Request builder. It then returns
 * the listener itself as the Single. Completable methods pass an RxOkTaskListener and cast what
 * load() returns. No state is shared, so methods can be called in any order.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.data.enumerable.DefectUserInfo;
import com.quaronia.main.data.enumerable.PicItem;
import com.quaronia.main.data.enumerable.SellPreUploadConfig;
import com.quaronia.main.shop.enumerable.MyBulkPurchaseData;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.shop.enumerable.NullSafeText;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.main.shop.purchase.MyPurchaseActivity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SneakerOrderApi {

    /**
     * 售后服务
     */
    public static Single<JSONObject> submitAfterSale(final String orderId,
                                                     final AfterSaleConfig.GoodsPicsInfo goodsPicsInfo,
                                                     final AfterSaleConfig.GoodsPicsInfo problemPicsInfo,
                                                     final AfterSaleConfig.GoodsPicsInfo defectsInfoVideos,
                                                     final String defectDesc,
                                                     final int defectReasonId,
                                                     final DefectUserInfo userInfo) {
        // A response whose code is not 0 becomes an ApiRequestException carrying the server's code
        // and msg. A missing code reads as 0 through optInt and counts as success, and on success
        // the whole JSON object is passed on.
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject obj) throws Throwable {
                if (obj.optInt("code") != 0) {
                    throw new ApiRequestException(obj.optInt("code"), obj.optString("msg"));
                }
                return obj;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("order_id", orderId);
            // startVideo stays 0, so the video loop covers every entry; i is shared by the three
            // loops and each for resets it.
            int startVideo = 0;
            int i = 0;
            if (goodsPicsInfo != null && goodsPicsInfo.pics != null && goodsPicsInfo.pics.size() != 0) {
                JSONObject goodsPics = new JSONObject();

                while(i < goodsPicsInfo.pics.size()) {
                    PicItem item = goodsPicsInfo.pics.get(i);
                    // Slots whose key starts with "other" are sent only when the user supplied a
                    // picture; every other key is attempted, and putOpt drops it only if key or
                    // userPic is null. Example: front="a.jpg", other1="", side="" gives
                    // {"front":"a.jpg","side":""}.
                    boolean isOtherKeyType = !TextUtils.isEmpty(item.key) && item.key.startsWith("other");
                    if ((!isOtherKeyType) || !TextUtils.isEmpty(item.userPic)) {
                        goodsPics.putOpt(item.key, item.userPic);
                    }
                    ++i;
                }
                params.putOpt("goods_info_pics", goodsPics);
            }
            if (problemPicsInfo != null && problemPicsInfo.pics != null && !problemPicsInfo.pics.isEmpty()) {
                JSONObject defectsInfoPics = new JSONObject();
                for(i = 0; i < problemPicsInfo.pics.size(); ++i) {
                    PicItem item = problemPicsInfo.pics.get(i);

                    // Same rule as for goods pictures: empty "other" slots are left out of
                    // defects_info_pics.
                    boolean isOtherKeyType = !TextUtils.isEmpty(item.key) && item.key.startsWith("other");
                    if ((!isOtherKeyType) || !TextUtils.isEmpty(item.userPic)) {
                        defectsInfoPics.putOpt(item.key, item.userPic);
                    }
                }
                params.putOpt("defects_info_pics", defectsInfoPics);
            }
            if (defectsInfoVideos != null && defectsInfoVideos.pics != null && !defectsInfoVideos.pics.isEmpty()) {
                JSONObject videos = new JSONObject();
                for(i = startVideo; i < defectsInfoVideos.pics.size(); ++i) {
                    PicItem item = defectsInfoVideos.pics.get(i);
                    // Videos are not filtered by key; only putOpt's null check removes an entry.
                    videos.putOpt(item.key, item.userPic);
                }
                params.putOpt("defects_info_videos", videos);
            }
            params.putOpt("defect_desc", defectDesc);
            // defect_reason_id is always sent, 0 included.
            params.putOpt("defect_reason_id", defectReasonId);
            // The contact block is sent only when both mobile and username are non-empty; time is
            // added only when present.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.mobile) && !TextUtils.isEmpty(userInfo.username)) {
                JSONObject object = new JSONObject();
                object.putOpt("username", userInfo.username);
                object.putOpt("mobile", userInfo.mobile);
                if (!TextUtils.isEmpty(userInfo.time)) {
                    object.putOpt("time", userInfo.time);
                }
                params.putOpt("defects_user_infos", object);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever parameters
            // were put before it.
            e.printStackTrace();
        }
        // This ApiTaskFactory.get overload takes the endpoint and the JSONObject of parameters
        // directly instead of a Request from the builder.
        ApiTaskFactory.get("Sneakerpurchase/afterSalePub", params, listener).load();
        return listener;
    }

    /**
     * 检测库存
     */
    public static Completable preCheckStock(String saleId) {
        // sale_id is put even when null, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("sale_id", saleId);
        // RxOkTaskListener serves calls where only completion or failure matters; the object
        // load() returns is cast to Completable.
        return (Completable) ApiTaskFactory
                .get("Sneakersale/preCheckStock", params, new RxOkTaskListener())
                .load();
    }

    /**
     * 关闭交易
     */
    public static Single<JSONObject> closeOrder(String id, String closeOrderType) {
        // Same code check as submitAfterSale: non-zero codes fail with the server's code and msg.
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject obj) throws Throwable {
                if (obj.optInt("code") != 0) {
                    throw new ApiRequestException(obj.optInt("code"), obj.optString("msg"));
                }
                return obj;
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Each of the six known closeOrderType values selects one endpoint; equals is called on
        // the constant, so a null type matches no branch.
        String api = "";
        // 未付款关闭  "Sneakersale/close"
        if ("unpayed_close".equals(closeOrderType)) {
            api = "Sneakersale/close";

        } else if ("unsend_close".equals(closeOrderType)) {   // 提交寄件单后关闭卖家关闭 “Sneakersale/breakOrder”
            api = "Sneakersale/breakOrder";

        } else if ("pass_close".equals(closeOrderType)) {   // pass商品下架
            api = "Sneakersale/offline";

        } else if ("goat_pass_close".equals(closeOrderType)) {  // goat pass商品下架
            api = "Sneakersale/offerCancel";

        } else if ("goat_unpayed_close".equals(closeOrderType)) {
            api = "Sneakersale/offerClose";

        } else if ("goat_unsend_close".equals(closeOrderType)) {
            api = "Sneakersale/offerBreak";
        }

        // The endpoint chosen above goes into api(), with the id map as data.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(params)
                .get(), listener)
                .load();
        return listener;
    }

    public static Completable confirmReceipt(String purchaseId) {
        Map<String, String> params = new HashMap<>();
        params.put("purchase_id", purchaseId);
        // Completes when the receipt confirmation is accepted; only purchase_id is sent.
        return (Completable) ApiTaskFactory.get("Sneakerpurchase/confirmReceipt", params, new RxOkTaskListener()).load();
    }

    public static Completable closePurchase(final String id, final boolean isDelete, final String status) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Deleting sends only the id to Sneakerpurchase/del; closing also sends status to
        // Sneakerpurchase/close.
        if (!isDelete) {
            params.put("status", status);
        }
        return (Completable) ApiTaskFactory.get(isDelete ? "Sneakerpurchase/del" : "Sneakerpurchase/close", params, new RxOkTaskListener()).load();
    }

    /**
     * 删除订单
     */
    public static Single<JSONObject> deleteOrder(final String orderId, String orderType) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject obj) throws Throwable {
                if (obj.optInt("code") != 0) {
                    throw new ApiRequestException(obj.optInt("code"), obj.optString("msg"));
                }
                return obj;
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // A null or empty orderType is sent as "", so order_type is always present.
        params.put("order_type", TextUtils.isEmpty(orderType) ? "" : orderType);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakersale/delOrder")
                .data(params)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 售后服务配置
     */
    public static Single<AfterSaleConfig> getAfterSaleConfig(String orderId) {
        RxApiTaskListener<AfterSaleConfig, TypedResponsePojo<AfterSaleConfig>> listener =
                new RxApiTaskListener<AfterSaleConfig, TypedResponsePojo<AfterSaleConfig>>(new ParameterizedType<TypedResponsePojo<AfterSaleConfig>>() {
                }) {
                    @Override
                    public AfterSaleConfig onTransform(TypedResponsePojo<AfterSaleConfig> obj) throws Throwable {
                        // Non-zero codes raise a plain Exception holding only the code, so the
                        // server's msg is not carried, unlike the ApiRequestException used by the
                        // JSON listeners.
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code : " + obj.code);
                        }
                    }
                };

        final JSONObject params = new JSONObject();
        try {
            // putOpt skips a null orderId, so the request can go out with no order_id.
            params.putOpt("order_id", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakerpurchase/afterSaleConfig", params, listener).load();
        return listener;
    }

    /**
     * 直接出售配置
     */
    public static Single<SellPreUploadConfig> getDirectSaleConfig(String goodsId,
                                                                  String sizeId,
                                                                  String stockId,
                                                                  String saleId) {
        RxApiTaskListener<SellPreUploadConfig, TypedResponsePojo<SellPreUploadConfig>> listener =
                new RxApiTaskListener<SellPreUploadConfig, TypedResponsePojo<SellPreUploadConfig>>(new ParameterizedType<TypedResponsePojo<SellPreUploadConfig>>() {
                }) {
                    @Override
                    public SellPreUploadConfig onTransform(TypedResponsePojo<SellPreUploadConfig> obj) throws Throwable {
                        // Returns the typed config only for code 0, otherwise fails with the code
                        // in the message.
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code : " + obj.code);
                        }
                    }
                };

        final JSONObject params = new JSONObject();
        try {
            // goods_id is put as given and omitted by putOpt when null; size, stock and sale ids
            // are added only when non-empty.
            params.putOpt("goods_id", goodsId);
            if (!TextUtils.isEmpty(sizeId)) {
                params.putOpt("size_id", sizeId);
            }
            if (!TextUtils.isEmpty(stockId)) {
                params.putOpt("stock_id", stockId);
            }
            if (!TextUtils.isEmpty(saleId)) {
                params.putOpt("sale_id", saleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakersale/directConfig", params, listener).load();
        return listener;
    }

    /**
     * 获取批量采购订单
     */
    public static Single<MyBulkPurchaseData> getSummaryList(String nextKey, String key) {
        RxApiTaskListener<MyBulkPurchaseData, TypedResponsePojo<MyBulkPurchaseData>> listener =
                new RxApiTaskListener<MyBulkPurchaseData, TypedResponsePojo<MyBulkPurchaseData>>(new ParameterizedType<TypedResponsePojo<MyBulkPurchaseData>>() {
                }) {
                    @Override
                    public MyBulkPurchaseData onTransform(TypedResponsePojo<MyBulkPurchaseData> obj) throws Throwable {
                        // Same code rule as the other typed listeners: data for 0, an Exception
                        // naming the code otherwise.
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code " + obj.code);
                        }
                    }
                };
        Map<String, String> data = new ArrayMap<>();
        // nextkey and key go into the string map unchanged, null included.
        data.put("nextkey", nextKey);
        data.put("key", key);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("summary_common/getlist")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    /**
     * 获取七鱼订单
     */
    public static Single<QyOrderListData> getQiyuOrderList(final String nextKey, String key) {
        RxApiTaskListener<QyOrderListData, TypedResponsePojo<QyOrderListData>> listener =
                new RxApiTaskListener<QyOrderListData, TypedResponsePojo<QyOrderListData>>(new ParameterizedType<TypedResponsePojo<QyOrderListData>>() {
                }) {
                    @Override
                    public QyOrderListData onTransform(TypedResponsePojo<QyOrderListData> obj) throws Throwable {
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code " + obj.code);
                        }
                    }
                };
        Map<String, String> data = new ArrayMap<>();
        data.put("nextkey", nextKey);
        // The key argument is sent under the name type.
        data.put("type", key);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerpurchase/getQiYuOrderList")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    /**
     * 获取我的购买订单列表
     */
    public static Single<MyPurchaseListData> getMyPurchaseList(final String nextKey, MyPurchaseActivity.PurchaseTab tab) {
        RxApiTaskListener<MyPurchaseListData, TypedResponsePojo<MyPurchaseListData>> listener =
                new RxApiTaskListener<MyPurchaseListData, TypedResponsePojo<MyPurchaseListData>>(new ParameterizedType<TypedResponsePojo<MyPurchaseListData>>() {
                }) {
                    @Override
                    public MyPurchaseListData onTransform(TypedResponsePojo<MyPurchaseListData> obj) throws Throwable {
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code " + obj.code);
                        }
                    }
                };
        Map<String, String> data = new ArrayMap<>();
        data.put("nextkey", nextKey);
        // The tab is turned into the status value by PurchaseTab.toValue.
        data.put("status", MyPurchaseActivity.PurchaseTab.toValue(tab));

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerpurchase/list")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    /**
     * 获取我的出售订单列表
     */
    public static Single<MySaleListData> getMySaleList(final String nextKey, final String saleType) {
        RxApiTaskListener<MySaleListData, TypedResponsePojo<MySaleListData>> listener =
                new RxApiTaskListener<MySaleListData, TypedResponsePojo<MySaleListData>>(new ParameterizedType<TypedResponsePojo<MySaleListData>>() {
                }) {
                    @Override
                    public MySaleListData onTransform(TypedResponsePojo<MySaleListData> obj) throws Throwable {
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code " + obj.code);
                        }
                    }
                };
        Map<String, String> data = new ArrayMap<>();
        data.put("nextkey", nextKey);
        // saleType is sent under the name status.
        data.put("status", saleType);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("sneakersale/getSalelist")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    /**
     * 获取订单消息
     */
    public static Single<OrderMessageListData> getOrderNotices(final String nextKey) {
        RxApiTaskListener<OrderMessageListData, TypedResponsePojo<OrderMessageListData>> listener =
                new RxApiTaskListener<OrderMessageListData, TypedResponsePojo<OrderMessageListData>>(new ParameterizedType<TypedResponsePojo<OrderMessageListData>>() {
                }) {
                    @Override
                    public OrderMessageListData onTransform(TypedResponsePojo<OrderMessageListData> obj) throws Throwable {
                        if (obj.code == 0) {
                            return obj.data;
                        } else {
                            throw new Exception("Error code " + obj.code);
                        }
                    }
                };
        Map<String, String> data = new ArrayMap<>();
        // Only the paging key is sent; no filter applies to the notice list.
        data.put("nextkey", nextKey);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerorder/noticelists")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    public static Completable postJson(String api, String paramsJson) {
        // Parses paramsJson first; a parse failure is printed and leaves params null.
        JSONObject params = null;
        try {
            params = new JSONObject(paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null rather than a Completable when api is empty or paramsJson did not parse, so
        // callers must check the result before subscribing.
        if (TextUtils.isEmpty(api) || params == null) {
            return null;
        }

        return (Completable) ApiTaskFactory.get(api, params, new RxOkTaskListener()).load();
    }

    public static Single<JSONObject> submitAfterDirect(String saleId,
                                                       String goodsId,
                                                       String sizeId,
                                                       String stockId,
                                                       AfterSaleConfig.GoodsPicsInfo goodsPicInfo) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject obj) throws Throwable {
                if (obj.optInt("code") != 0) {
                    throw new ApiRequestException(obj.optInt("code"), obj.optString("msg"));
                }
                return obj;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("sale_id", saleId);
            // Goods, size and stock ids pass through NullSafeText.nullToEmpty, while sale_id is
            // put as given and putOpt omits it when null.
            params.putOpt("goods_id", NullSafeText.nullToEmpty(goodsId));
            params.putOpt("size_id", NullSafeText.nullToEmpty(sizeId));
            params.putOpt("stock_id", NullSafeText.nullToEmpty(stockId));
            if (goodsPicInfo != null && goodsPicInfo.pics != null && !goodsPicInfo.pics.isEmpty()) {
                JSONObject goodsPics = new JSONObject();
                for (int i = 0; i < goodsPicInfo.pics.size(); i++) {
                    PicItem item = goodsPicInfo.pics.get(i);
                    // Same rule as submitAfterSale: an "other" slot is sent only with a picture,
                    // other keys whenever putOpt accepts them.
                    boolean isOtherKeyType = !TextUtils.isEmpty(item.key) && item.key.startsWith("other");
                    if ((!isOtherKeyType) || !TextUtils.isEmpty(item.userPic)) {
                        goodsPics.putOpt(item.key, item.userPic);
                    }
                }
                params.putOpt("goods_info_pics", goodsPics);
            }
        } catch (JSONException e) {
            // The request is still sent after a JSONException, with the parameters put so far.
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakersale/afterDirectPub", params, listener).load();
        return listener;
    }

    public static Single<String> urgeOrder(String urgeId, String urgeType) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject obj) throws Throwable {
                // Success needs code 0 and a data object; the returned text is data.msg, or ""
                // when that field is missing. Otherwise the top-level code and msg form the
                // ApiRequestException, so code 0 without data still fails.
                if (obj.optInt("code") == 0 && obj.optJSONObject("data") != null) {
                    return obj.optJSONObject("data").optString("msg");
                } else {
                    throw new ApiRequestException(obj.optInt("code"), obj.optString("msg"));
                }
            }
        };
        Map<String, String> data = new HashMap<>();
        // urge_id and type are put as given, null included.
        data.put("urge_id", urgeId);
        data.put("type", urgeType);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerpurchase/urge")
                .data(data)
                .get(), listener).load();
        return listener;
    }
}
