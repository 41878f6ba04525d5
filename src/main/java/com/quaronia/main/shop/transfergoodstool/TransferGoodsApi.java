/*
 * Wraps the transfer-goods server endpoints as static calls that each build a parameter set, start
 * a request through ApiTaskFactory and hand back the listener itself as a Single, or the cast
 * load() result as a Completable. Each Single method pairs a listener with either a string
 * ArrayMap or a JSONObject of parameters. Most use an RxApiTaskListener, whose onTransform unwraps
 * the data field of a typed response; publishSingle uses an RxJsonTaskListener for the raw JSON.
 * load() is invoked before the listener is returned. joinSizeIds is the shared helper that turns
 * selected size items into the size_ids string sent by saveImportSizes, publishSingle and
 * saveGoodsSizes.
 */
package com.quaronia.main.shop.transfergoodstool;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.TransferGoodsBatchImportResult;
import com.quaronia.main.data.enumerable.TransferGoodsIdentifyResultData;
import com.quaronia.main.data.enumerable.TransferGoodsManageListBean;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.data.enumerable.TransferGoodsPriceInfoData;
import com.quaronia.main.shop.enumerable.MyTransferGoodsSearchData;
import com.quaronia.main.shop.enumerable.TransferGoodsInfo;
import com.quaronia.main.shop.enumerable.TransferGoodsSizeListInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求货功能接口封装
 */
public class TransferGoodsApi {

    /**
     * 批量导入识别
     *
     * @param id   批量导入id
     * @param text 导入的文本
     * @return 识别结果
     */
    public static Single<TransferGoodsIdentifyResultData> submitBatchImport(String id, String text) {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<TransferGoodsIdentifyResultData>, which erasure would otherwise lose,
        // so the response can be parsed into that exact type; every typed call below repeats this
        // pattern with its own result type.
        RxApiTaskListener<TransferGoodsIdentifyResultData, TypedResponsePojo<TransferGoodsIdentifyResultData>> listener = new RxApiTaskListener<TransferGoodsIdentifyResultData, TypedResponsePojo<TransferGoodsIdentifyResultData>>(new ParameterizedType<TypedResponsePojo<TransferGoodsIdentifyResultData>>() {
        }) {
            @Override
            public TransferGoodsIdentifyResultData onTransform(TypedResponsePojo<TransferGoodsIdentifyResultData> typedResponsePojo) {
                // Hands on the data field as parsed, with no check of code.
                return typedResponsePojo.data;
            }
        };
        Map<String, String> para = new ArrayMap<>();
        // Null or empty id and text are both sent as "", so the map never holds a null value for
        // these two keys.
        para.put("import_id", TextUtils.isEmpty(id) ? "" : id);
        para.put("text", TextUtils.isEmpty(text) ? "" : text);
        // The same listener is given to the request as its response handler and then returned as
        // the Single, so the caller observes the result of exactly this request.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/batchImport")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 我的求货搜索列表
     *
     * @param nextKey 分页key
     * @param key     关键字
     * @param type    类型
     */
    public static Single<MyTransferGoodsSearchData> searchMyGoods(String nextKey, String key, String type) {
        RxApiTaskListener<MyTransferGoodsSearchData, TypedResponsePojo<MyTransferGoodsSearchData>> listener = new RxApiTaskListener<MyTransferGoodsSearchData, TypedResponsePojo<MyTransferGoodsSearchData>>(new ParameterizedType<TypedResponsePojo<MyTransferGoodsSearchData>>() {
        }) {
            @Override
            public MyTransferGoodsSearchData onTransform(TypedResponsePojo<MyTransferGoodsSearchData> myTransferGoodsSearchPojo) throws Throwable {
                // A non-zero code becomes an exception carrying it, for example code 1 gives
                // "Error code 1", instead of the data being returned.
                if (myTransferGoodsSearchPojo.code != 0) {
                    throw new Exception("Error code " + myTransferGoodsSearchPojo.code);
                }
                return myTransferGoodsSearchPojo.data;
            }
        };
        Map<String, String> para = new ArrayMap<>();
        // Unlike the other ArrayMap calls, these three values go in as given, so a null nextKey,
        // key or type is stored as a null value; nextkey carries the paging key.
        para.put("nextkey", nextKey);
        para.put("key", key);
        para.put("type", type);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/searchList")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货.获取鞋码列表
     *
     * @param id       id
     * @param originId 商品id
     * @param type     为 batchImport 时获取批量导入的鞋码信息
     */
    public static Single<TransferGoodsInfo> fetchGoodsSizeInfo(String id, String originId, String type) {
        RxApiTaskListener<TransferGoodsInfo, TypedResponsePojo<TransferGoodsInfo>> listener = new RxApiTaskListener<TransferGoodsInfo, TypedResponsePojo<TransferGoodsInfo>>(new ParameterizedType<TypedResponsePojo<TransferGoodsInfo>>() {
        }) {
            @Override
            public TransferGoodsInfo onTransform(TypedResponsePojo<TransferGoodsInfo> TypedResponsePojo) throws Throwable {
                if (TypedResponsePojo.code != 0) {
                    throw new Exception("Error code " + TypedResponsePojo.code);
                }
                return TypedResponsePojo.data;
            }
        };

        // Only the exact string "batchImport" selects the import size endpoint; any other type,
        // including null, uses the normal size endpoint, since equals is called on the literal.
        String api = "batchImport".equals(type) ? "transfergoods/getImportGoodsSizeInfo" : "transfergoods/getGoodsSizeInfo";

        // putOpt skips a pair whose name or value is null, so a null id or originId leaves that
        // key out of the body instead of sending it.
        JSONObject para = new JSONObject();
        try {
            para.putOpt("id", id);
            para.putOpt("goods_id", originId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货管理列表
     *
     * @param type    关键字
     * @param nextKey 分页key
     */
    public static Single<TransferGoodsManageListBean> fetchManageList(String type, String nextKey) {
        RxApiTaskListener<TransferGoodsManageListBean, TypedResponsePojo<TransferGoodsManageListBean>> listener = new RxApiTaskListener<TransferGoodsManageListBean, TypedResponsePojo<TransferGoodsManageListBean>>(new ParameterizedType<TypedResponsePojo<TransferGoodsManageListBean>>() {
        }) {
            @Override
            public TransferGoodsManageListBean onTransform(TypedResponsePojo<TransferGoodsManageListBean> goodsListTypedResponsePojo) {
                return goodsListTypedResponsePojo.data;
            }
        };

        Map<String, String> para = new ArrayMap<>();
        // The type argument is sent under the key name "key", not "type".
        para.put("key", type);
        // nextKey is sent as given, so a null paging key is stored as a null value.
        para.put("nextkey", nextKey);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/managelist")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货.批量导入模式更新鞋码
     *
     * @param id            id
     * @param originGoodsId 商品id
     * @param newSizeList   要提交鞋码的list
     */
    public static Single<TransferGoodsOrderItemBean> saveImportSizes(String id, String originGoodsId, List<TransferGoodsInfo.SizeItem> newSizeList) {
        RxApiTaskListener<TransferGoodsOrderItemBean, TypedResponsePojo<TransferGoodsOrderItemBean>> listener = new RxApiTaskListener<TransferGoodsOrderItemBean, TypedResponsePojo<TransferGoodsOrderItemBean>>(new ParameterizedType<TypedResponsePojo<TransferGoodsOrderItemBean>>() {
        }) {
            @Override
            public TransferGoodsOrderItemBean onTransform(TypedResponsePojo<TransferGoodsOrderItemBean> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };

        JSONObject para = new JSONObject();
        try {
            // id is normalised to "" so it is always present, while goods_id is still dropped by
            // putOpt when originGoodsId is null.
            para.putOpt("id", TextUtils.isEmpty(id) ? "" : id);
            para.putOpt("goods_id", originGoodsId);
            // size_ids is the comma-joined string from joinSizeIds; a null or empty list gives "",
            // which putOpt still adds because it is not null.
            para.putOpt("size_ids", joinSizeIds(newSizeList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/saveImportGoodsSizeInfo")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 发布单个求货
     *
     * @param goodsId     商品id
     * @param newSizeList 要提交鞋码的list
     */
    public static Single<JSONObject> publishSingle(String goodsId, List<TransferGoodsInfo.SizeItem> newSizeList) {
        // Works on the raw JSON response rather than a typed pojo, so the whole object is returned
        // to the caller once its code is 0.
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject response) throws Throwable {
                // getInt throws JSONException when code is missing or not numeric, so such a
                // response is rejected as well as one with a non-zero code.
                if (response.getInt("code") != 0) {
                    throw new Exception("Error code : " + response.getInt("code"));
                }
                return response;
            }
        };
        // No id is sent here, only goods_id and the joined size ids.
        JSONObject para = new JSONObject();
        try {
            para.putOpt("goods_id", goodsId);
            para.putOpt("size_ids", joinSizeIds(newSizeList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/singlePub")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货.更新鞋码
     *
     * @param id          id
     * @param goodsId     商品id
     * @param newSizeList 要提交鞋码的list
     */
    public static Single<TransferGoodsOrderItemBean> saveGoodsSizes(String id, String goodsId, List<TransferGoodsInfo.SizeItem> newSizeList) {
        RxApiTaskListener<TransferGoodsOrderItemBean, TypedResponsePojo<TransferGoodsOrderItemBean>> listener = new RxApiTaskListener<TransferGoodsOrderItemBean, TypedResponsePojo<TransferGoodsOrderItemBean>>(new ParameterizedType<TypedResponsePojo<TransferGoodsOrderItemBean>>() {
        }) {
            @Override
            public TransferGoodsOrderItemBean onTransform(TypedResponsePojo<TransferGoodsOrderItemBean> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };

        JSONObject para = new JSONObject();
        try {
            // Same parameter shape as saveImportSizes; only the endpoint differs.
            para.putOpt("id", TextUtils.isEmpty(id) ? "" : id);
            para.putOpt("goods_id", goodsId);
            para.putOpt("size_ids", joinSizeIds(newSizeList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/saveGoodsSizeInfo")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 批量导入发布
     *
     * @param id 批量导入id
     */
    public static Single<TransferGoodsBatchImportResult> publishImport(String id) {
        RxApiTaskListener<TransferGoodsBatchImportResult, TypedResponsePojo<TransferGoodsBatchImportResult>> listener = new RxApiTaskListener<TransferGoodsBatchImportResult, TypedResponsePojo<TransferGoodsBatchImportResult>>(new ParameterizedType<TypedResponsePojo<TransferGoodsBatchImportResult>>() {
        }) {
            @Override
            public TransferGoodsBatchImportResult onTransform(TypedResponsePojo<TransferGoodsBatchImportResult> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };

        Map<String, String> para = new ArrayMap<>();
        // A null or empty batch id is sent as "" so import_id is always present.
        para.put("import_id", TextUtils.isEmpty(id) ? "" : id);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/importPub")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }


    /**
     * 获取鞋码 与 价格列表
     *
     * @param originId 商品id
     */
    public static Single<TransferGoodsSizeListInfo> fetchSizeInfoWithPrice(String originId) {
        RxApiTaskListener<TransferGoodsSizeListInfo, TypedResponsePojo<TransferGoodsSizeListInfo>> listener = new RxApiTaskListener<TransferGoodsSizeListInfo, TypedResponsePojo<TransferGoodsSizeListInfo>>(new ParameterizedType<TypedResponsePojo<TransferGoodsSizeListInfo>>() {
        }) {
            @Override
            public TransferGoodsSizeListInfo onTransform(TypedResponsePojo<TransferGoodsSizeListInfo> TypedResponsePojo) throws Throwable {
                if (TypedResponsePojo.code != 0) {
                    throw new Exception("Error code " + TypedResponsePojo.code);
                }
                return TypedResponsePojo.data;
            }
        };

        JSONObject para = new JSONObject();
        try {
            // Only goods_id is sent; a null originId leaves the JSON body with no keys.
            para.putOpt("goods_id", originId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/getGoodsSizeInfoWithPrice")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货.获取鞋码价格
     *
     * @param id      id
     * @param goodsId 商品id
     * @param sizeId  鞋码id
     */
    public static Single<TransferGoodsPriceInfoData> fetchSizePrice(String id, String goodsId, String sizeId) {
        RxApiTaskListener<TransferGoodsPriceInfoData, TypedResponsePojo<TransferGoodsPriceInfoData>> listener = new RxApiTaskListener<TransferGoodsPriceInfoData, TypedResponsePojo<TransferGoodsPriceInfoData>>(new ParameterizedType<TypedResponsePojo<TransferGoodsPriceInfoData>>() {
        }) {
            @Override
            public TransferGoodsPriceInfoData onTransform(TypedResponsePojo<TransferGoodsPriceInfoData> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };

        Map<String, String> para = new ArrayMap<>();
        // All three values fall back to "" so every key is sent even when an argument is null or
        // empty.
        para.put("id", TextUtils.isEmpty(id) ? "" : id);
        para.put("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId);
        para.put("size_id", TextUtils.isEmpty(sizeId) ? "" : sizeId);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("transfergoods/getGoodsSizePrice")
                .data(para)
                .get(), listener)
                .load();
        return listener;
    }

    /**
     * 求货.删除
     */
    public static Completable deleteGoods(String id) {
        Map<String, String> para = new ArrayMap<>();
        // The put is wrapped in a catch that only prints, and the request is made either way.
        try {
            para.put("id", TextUtils.isEmpty(id) ? "" : id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the get overload that takes the api, params and listener directly; the result of
        // load() is cast to Completable, so callers only learn whether the delete completed or
        // failed, with no response body.
        return (Completable) ApiTaskFactory.get("transfergoods/del", para, new RxOkTaskListener())
                .load();
    }

    /**
     * 删除批量导入的求货
     */
    public static Completable deleteImportGoods(String id) {
        Map<String, String> para = new ArrayMap<>();
        try {
            para.put("id", TextUtils.isEmpty(id) ? "" : id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same flow as deleteGoods, against the import delete endpoint.
        return (Completable) ApiTaskFactory.get("transfergoods/importdel", para, new RxOkTaskListener())
                .load();
    }

    /**
     * 将鞋码id以逗号拼接
     */
    public static String joinSizeIds(List<TransferGoodsInfo.SizeItem> itemList) {
        // Items that are null or have null params are skipped; the appended flag writes a comma
        // only before the second and later ids kept, so a skipped first item leaves no leading
        // comma. Example: sizeIds 38, then a null item, then an item with null params, then 40
        // give "38,40". A null or empty list returns "".
        StringBuilder sizeIdsBuilder = new StringBuilder();
        if (itemList != null && !itemList.isEmpty()) {
            int count = itemList.size();
            boolean appended = false;
            for (int i = 0; i < count; i++) {
                TransferGoodsInfo.SizeItem sizeItem = itemList.get(i);
                if (sizeItem != null && sizeItem.params != null) {
                    if (appended) {
                        sizeIdsBuilder.append(",");
                    }
                    sizeIdsBuilder.append(sizeItem.params.sizeId);
                    appended = true;
                }
            }
        }
        return sizeIdsBuilder.toString();
    }
}
