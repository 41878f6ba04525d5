/*
 * Sends the shop's storage and consignment-sale requests, one static method per server endpoint,
 * with no state shared between calls. Each method first builds a listener whose onTransform turns
 * the response body into the result. It then fills a parameter map or JSONObject, passes both to
 * ApiTaskFactory.get(...) and calls load(). Finally it returns that listener as a Single, or, for
 * closeGather, the object load() returns cast to Completable. Typed methods have the body parsed
 * into a TypedResponsePojo and return its data field. The JSON-based methods read the code field
 * themselves and throw ApiRequestException when it is non-zero. getApplyList and searchApplyList
 * only fix the req_type passed to getApplyGoodsList.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.BindGoodsExpressConfig;
import com.quaronia.main.shop.enumerable.MyPromiseSellListData;
import com.quaronia.main.shop.enumerable.MyStorageListData;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;
import com.quaronia.main.shop.enumerable.PromiseSellApplyListData;
import com.quaronia.main.shop.enumerable.PromiseSellApplyResult;
import com.quaronia.main.shop.enumerable.PromiseSellHeadTabConfig;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;
import com.quaronia.main.shop.enumerable.SkuSendMultipleGoodsInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData;
import com.quaronia.main.shop.enumerable.request.SendMultipleGoodsIdsRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromiseSellRequests {

    /**
     * A null or empty applyId is sent as an empty apply_id value rather than being left out of the
     * request.
     */
    public static Completable closeGather(String applyId) {
        Map<String, String> options = new ArrayMap<>();
        options.put("apply_id", TextUtils.isEmpty(applyId) ? "" : applyId);
        // The cast requires load() to return an object that is a Completable; any other return
        // type fails here with a ClassCastException.
        return (Completable) ApiTaskFactory.get("StorageGather/close", options, new RxOkTaskListener())
                .load();
    }

    /**
     * Keeps the raw JSON body instead of a typed pojo and checks the code itself before handing
     * the body back.
     */
    public static Single<JSONObject> breakApplyStorage(String id) {
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                // optInt gives 0 for a missing code, so a body without one counts as success; a
                // body with code 2 and msg "x" instead throws ApiRequestException(2, "x") carrying
                // both values.
                if (jsonObject.optInt("code") != 0) {
                    throw new ApiRequestException(jsonObject.optInt("code"), jsonObject.optString("msg"));
                }
                return jsonObject;
            }
        };
        // id is put in unchanged, without the empty-string guard that closeGather applies to its
        // id.
        Map<String, String> options = new HashMap<>();
        options.put("id", id);
        ApiTaskFactory
                .get(
                        ApiTaskFactory.Request
                                .builder()
                                .api("Sneakerstorage/breakApplyStorage")
                                .data(options)
                                .get(),
                        listener
                )
                .load();
        return listener;
    }

    /**
     * Builds one IdsBean per goods entry in input order, copying itemId and sending remark as
     * itemType. An empty list gives an empty list, and a null list throws NullPointerException
     * from the for-each.
     */
    private static List<SendMultipleGoodsIdsRequest.IdsBean> toIdsBeans(List<WaitBindGoodsListData.BindGoodsInfo> goodsInfos) {
        List<SendMultipleGoodsIdsRequest.IdsBean> data = new ArrayList<>();
        for (WaitBindGoodsListData.BindGoodsInfo goods : goodsInfos) {
            SendMultipleGoodsIdsRequest.IdsBean bean = new SendMultipleGoodsIdsRequest.IdsBean();
            bean.itemId = goods.itemId;
            bean.itemType = goods.remark;
            data.add(bean);
        }
        return data;
    }

    /**
     * 获取 head tab config
     *
     * @param gatherType
     * @return
     */
    public static Single<PromiseSellHeadTabConfig> getHeadTabConfig(String gatherType) {
        // The empty anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<PromiseSellHeadTabConfig> for parsing. onTransform returns only data
        // and does not check the response code, unlike getSendExpressInfo and getApplyConfig.
        RxApiTaskListener<PromiseSellHeadTabConfig,
                TypedResponsePojo<PromiseSellHeadTabConfig>> listener
                = new RxApiTaskListener<PromiseSellHeadTabConfig, TypedResponsePojo<PromiseSellHeadTabConfig>>(
                new ParameterizedType<TypedResponsePojo<PromiseSellHeadTabConfig>>() {
                }) {
            @Override
            public PromiseSellHeadTabConfig onTransform(TypedResponsePojo<PromiseSellHeadTabConfig> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // gatherType goes in as given under the key type, so a null argument is passed through
        // rather than replaced.
        options.put("type", gatherType);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/listHeadTab")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取我的发售数据
     *
     * @param nextKey
     * @return
     */
    public static Single<PromiseSellHomeData> getHomeData(String nextKey) {
        // Like getHeadTabConfig, this returns the parsed data field without looking at the code.
        RxApiTaskListener<PromiseSellHomeData, TypedResponsePojo<PromiseSellHomeData>> listener
                = new RxApiTaskListener<PromiseSellHomeData, TypedResponsePojo<PromiseSellHomeData>>(
                new ParameterizedType<TypedResponsePojo<PromiseSellHomeData>>() {
                }) {
            @Override
            public PromiseSellHomeData onTransform(TypedResponsePojo<PromiseSellHomeData> bindGoodsExpressConfigTypedResponsePojo) {
                return bindGoodsExpressConfigTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // A null or empty nextKey is sent as an empty string, so the nextkey key is always
        // present.
        options.put("nextkey", TextUtils.isEmpty(nextKey) ? "" : nextKey);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/index")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取发货信息
     *
     * @return
     */
    public static Single<SkuSendMultipleGoodsInfo> getSendExpressInfo() {
        // Takes no arguments, so the request is built without a data(...) call.
        RxApiTaskListener<SkuSendMultipleGoodsInfo,
                TypedResponsePojo<SkuSendMultipleGoodsInfo>> listener
                = new RxApiTaskListener<SkuSendMultipleGoodsInfo, TypedResponsePojo<SkuSendMultipleGoodsInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuSendMultipleGoodsInfo>>() {
                }) {
            @Override
            public SkuSendMultipleGoodsInfo onTransform(TypedResponsePojo<SkuSendMultipleGoodsInfo> skuSendMultipleGoodsInfoTypedResponsePojo) throws Throwable {
                // Any non-zero code becomes a plain Exception whose message holds the number, e.g.
                // code 3 gives "Error code : 3". Only code 0 lets data through as the result.
                if (skuSendMultipleGoodsInfoTypedResponsePojo.code != 0) {
                    throw new Exception("Error code : " + skuSendMultipleGoodsInfoTypedResponsePojo.code);
                }
                return skuSendMultipleGoodsInfoTypedResponsePojo.data;
            }
        };
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("Sneakersale/getSendExpressInfo")
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取申请仓储的信息
     *
     * @param id
     * @param messageId
     * @return
     */
    public static Single<SkuStorageApplyInfo> getApplyConfig(String id, String messageId) {
        // Applies the same non-zero code check as getSendExpressInfo before returning data.
        RxApiTaskListener<SkuStorageApplyInfo,
                TypedResponsePojo<SkuStorageApplyInfo>> listener
                = new RxApiTaskListener<SkuStorageApplyInfo, TypedResponsePojo<SkuStorageApplyInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuStorageApplyInfo>>() {
                }) {
            @Override
            public SkuStorageApplyInfo onTransform(TypedResponsePojo<SkuStorageApplyInfo> skuStorageApplyInfoTypedResponsePojo) throws Throwable {
                if (skuStorageApplyInfoTypedResponsePojo.code != 0) {
                    throw new Exception("Error code : " + skuStorageApplyInfoTypedResponsePojo.code);
                }
                return skuStorageApplyInfoTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // id is always sent. messageid is added only when non-empty, so an empty or null messageId
        // leaves the key out entirely instead of sending a blank value.
        try {
            options.put("id", id);
            if (!TextUtils.isEmpty(messageId)) {
                options.put("messageid", messageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the shorter ApiTaskFactory.get overload that takes the api name and map directly
        // instead of a built Request.
        ApiTaskFactory.get("Sneakerstorage/applyConfig", options, listener).load();
        return listener;
    }

    /**
     * 获取绑定物流信息
     *
     * @param expressNumber
     * @return
     */
    public static Single<BindGoodsExpressConfig> getBindGoodsExpressConfig(String expressNumber) {
        // Returns data without checking the response code.
        RxApiTaskListener<BindGoodsExpressConfig,
                TypedResponsePojo<BindGoodsExpressConfig>> listener
                = new RxApiTaskListener<BindGoodsExpressConfig, TypedResponsePojo<BindGoodsExpressConfig>>(
                new ParameterizedType<TypedResponsePojo<BindGoodsExpressConfig>>() {
                }) {
            @Override
            public BindGoodsExpressConfig onTransform(TypedResponsePojo<BindGoodsExpressConfig> bindGoodsExpressConfigTypedResponsePojo) {
                return bindGoodsExpressConfigTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // expressNumber is sent unchanged as express_number, with no empty or null guard.
        options.put("express_number", expressNumber);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("/Sneakersale/sendExpressConfig")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取我的承售列表
     *
     * @param nextKey
     * @param gatherType
     * @return
     */
    public static Single<MyPromiseSellListData> getMyPromiseSellList(String nextKey, String gatherType) {
        // Returns data without checking the response code.
        RxApiTaskListener<MyPromiseSellListData, TypedResponsePojo<MyPromiseSellListData>> listener
                = new RxApiTaskListener<MyPromiseSellListData, TypedResponsePojo<MyPromiseSellListData>>(new ParameterizedType<TypedResponsePojo<MyPromiseSellListData>>() {
        }) {
            @Override
            public MyPromiseSellListData onTransform(TypedResponsePojo<MyPromiseSellListData> myPromiseSellListDataTypedResponsePojo) {
                return myPromiseSellListDataTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // Both values are put in as given. A null nextKey is therefore not turned into an empty
        // string as getHomeData does.
        options.put("nextkey", nextKey);
        options.put("gather_type", gatherType);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/list")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取承售申请页面数据
     *
     * @param applyId 申请id
     * @param batchId 批次id
     * @return
     */
    public static Single<PromiseSellApplyDetailData> getApplyDetail(String applyId, String batchId) {
        // Returns data without checking the response code.
        RxApiTaskListener<PromiseSellApplyDetailData, TypedResponsePojo<PromiseSellApplyDetailData>> listener
                = new RxApiTaskListener<PromiseSellApplyDetailData, TypedResponsePojo<PromiseSellApplyDetailData>>(new ParameterizedType<TypedResponsePojo<PromiseSellApplyDetailData>>() {
        }) {
            @Override
            public PromiseSellApplyDetailData onTransform(TypedResponsePojo<PromiseSellApplyDetailData> promiseSellApplyDetailDataTypedResponsePojo) {
                return promiseSellApplyDetailDataTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        // Null or empty ids become empty strings, so both apply_id and batch_id are always
        // present.
        options.put("apply_id", TextUtils.isEmpty(applyId) ? "" : applyId);
        options.put("batch_id", TextUtils.isEmpty(batchId) ? "" : batchId);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/detail")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取我的仓储列表
     *
     * @param nextKey
     * @param type
     * @param messageId
     * @return
     */
    public static Single<MyStorageListData> getMyStorageList(String nextKey, String type, String messageId) {
        // Returns data without checking the response code.
        RxApiTaskListener<MyStorageListData, TypedResponsePojo<MyStorageListData>> listener
                = new RxApiTaskListener<MyStorageListData, TypedResponsePojo<MyStorageListData>>(new ParameterizedType<TypedResponsePojo<MyStorageListData>>() {
        }) {
            @Override
            public MyStorageListData onTransform(TypedResponsePojo<MyStorageListData> myStorageListDataTypedResponsePojo) {
                return myStorageListDataTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        options.put("nextkey", nextKey);
        options.put("type", type);
        // messageid is always put here, even when null or empty. getApplyConfig instead omits the
        // key when messageId is empty.
        options.put("messageid", messageId);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("Sneakerstorage/list")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * Loads the list of BindGoodsInfo entries, the type sendMultipleGoods takes. The gatherType
     * argument is sent under the key type, not gather_type as in getMyPromiseSellList.
     */
    public static Single<WaitBindGoodsListData> getWaitBindGoodsList(String nextKey, String gatherType) {
        RxApiTaskListener<WaitBindGoodsListData, TypedResponsePojo<WaitBindGoodsListData>> listener
                = new RxApiTaskListener<WaitBindGoodsListData, TypedResponsePojo<WaitBindGoodsListData>>(new ParameterizedType<TypedResponsePojo<WaitBindGoodsListData>>() {
        }) {
            @Override
            public WaitBindGoodsListData onTransform(TypedResponsePojo<WaitBindGoodsListData> waitBindGoodsListDataTypedResponsePojo) {
                return waitBindGoodsListDataTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        options.put("nextkey", nextKey);
        options.put("type", gatherType);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("/Sneakersale/getSendList")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 批量发货
     *
     * @param goodsInfos    待绑定的 goods
     * @param expressCompany    物流 company
     * @param expressNumber 物流单号
     * @param addressId     地址id
     */
    public static Single<JSONObject> sendMultipleGoods(List<WaitBindGoodsListData.BindGoodsInfo> goodsInfos, String expressCompany, String expressNumber, String addressId) {
        // Checks the code as breakApplyStorage does: a missing or zero code returns the whole
        // body, and any other code throws ApiRequestException with msg.
        RxJsonTaskListener<JSONObject> httpApiRequest = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                if (jsonObject.optInt("code") != 0) {
                    throw new ApiRequestException(jsonObject.optInt("code"), jsonObject.optString("msg"));
                }
                return jsonObject;
            }
        };
        // Fields are set on a SendMultipleGoodsIdsRequest and serialized, so the JSON key names
        // sent come from that class's LoganSquare mapping rather than from this method.
        SendMultipleGoodsIdsRequest request = new SendMultipleGoodsIdsRequest();
        request.addressId = addressId;
        request.expressCompany = expressCompany;
        request.expressNumber = expressNumber;
        // warehouse is fixed to "sh" for every call, whatever goods are passed.
        request.warehouse = "sh";
        request.ids = toIdsBeans(goodsInfos);

        // options starts as an empty object. If serialization or parsing throws, the exception is
        // only printed and the request still goes out with no fields.
        JSONObject options = new JSONObject();
        try {
            // The pojo is turned into a string and then parsed back into a JSONObject, the form
            // passed to data(...) below.
            String s = LoganSquare.serialize(request);
            options = new JSONObject(s);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(
                ApiTaskFactory.Request
                        .builder()
                        .api("Sneakersale/multiSellerSend")
                        .data(options)
                        .get(),
                httpApiRequest)
                .load();
        return httpApiRequest;
    }

    /**
     * 获取 商品列表
     *
     * @param key
     * @param reqType
     * @param nextKey
     * @return
     */
    public static Single<PromiseSellApplyListData> getApplyGoodsList(String key, String reqType, String nextKey) {
        // All three arguments go in unchanged. req_type is what separates getApplyList, which
        // passes "list", from searchApplyList, which passes "search".
        RxApiTaskListener<PromiseSellApplyListData, TypedResponsePojo<PromiseSellApplyListData>> listener
                = new RxApiTaskListener<PromiseSellApplyListData, TypedResponsePojo<PromiseSellApplyListData>>(new ParameterizedType<TypedResponsePojo<PromiseSellApplyListData>>() {
        }) {
            @Override
            public PromiseSellApplyListData onTransform(TypedResponsePojo<PromiseSellApplyListData> promiseSellApplyListDataTypedResponsePojo) {
                return promiseSellApplyListDataTypedResponsePojo.data;
            }
        };
        Map<String, String> options = new ArrayMap<>();
        options.put("nextkey", nextKey);
        options.put("key", key);
        options.put("req_type", reqType);
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/goodsList")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 提交承售申请
     *
     * @param applyId     申请id
     * @param batchId     批次id
     * @param applySizes  商品各个尺码提交的数量
     * @param useAgreedPrice
     * @return
     */
    public static Single<PromiseSellApplyResult> submitPromiseSellApply(String applyId, String batchId, List<PromiseSellApplyDetailData.ApplySizeInfo> applySizes, String useAgreedPrice) {
        // Returns data without checking the response code.
        RxApiTaskListener<PromiseSellApplyResult, TypedResponsePojo<PromiseSellApplyResult>> listener
                = new RxApiTaskListener<PromiseSellApplyResult, TypedResponsePojo<PromiseSellApplyResult>>(new ParameterizedType<TypedResponsePojo<PromiseSellApplyResult>>() {
        }) {
            @Override
            public PromiseSellApplyResult onTransform(TypedResponsePojo<PromiseSellApplyResult> promiseSellApplyResultTypedResponsePojo) {
                return promiseSellApplyResultTypedResponsePojo.data;
            }
        };
        // A failure part-way through building leaves options holding only the keys added before
        // it, and the request is still sent.
        JSONObject options = new JSONObject();
        try {
            options.put("apply_id", TextUtils.isEmpty(applyId) ? "" : applyId);
            options.put("batch_id", TextUtils.isEmpty(batchId) ? "" : batchId);
            JSONArray params = new JSONArray();
            // A null or empty applySizes still sends params as an empty array, so the key is
            // always present.
            if (applySizes != null && !applySizes.isEmpty()) {
                for (PromiseSellApplyDetailData.ApplySizeInfo applySize : applySizes) {
                    JSONObject param = new JSONObject();
                    // Ids and amounts are sent as strings, e.g. sizeId 12 with amount 3 becomes
                    // {"size_id":"12","amount":"3"}.
                    param.put("size_id", String.valueOf(applySize.sizeId));
                    param.put("amount", String.valueOf(applySize.amount));
                    params.put(param);
                }
            }
            options.put("params", params);
            // average_price has not been set earlier, so accumulate stores a non-null value as a
            // plain field just as put would. A second accumulate on the key would turn it into an
            // array.
            options.accumulate("average_price", useAgreedPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("StorageGather/save")
                        .data(options)
                        .get(),
                listener)
                .load();
        return listener;
    }

    /**
     * 获取 商品列表
     *
     * @param key
     * @param nextKey
     * @return
     */
    public static Single<PromiseSellApplyListData> getApplyList(String key, String nextKey) {
        // The request is identical to searchApplyList apart from req_type, which is "list" here.
        return getApplyGoodsList(key, "list", nextKey);
    }

    /**
     * 搜索 商品列表
     *
     * @param key
     * @param nextKey
     * @return
     */
    public static Single<PromiseSellApplyListData> searchApplyList(String key, String nextKey) {
        // The request is identical to getApplyList apart from req_type, which is "search" here.
        return getApplyGoodsList(key, "search", nextKey);
    }

}
