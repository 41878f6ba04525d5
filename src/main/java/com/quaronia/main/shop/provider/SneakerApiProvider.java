/*
 * Wraps shop and payment endpoints as RxJava Singles and adds two local image helpers. Each
 * network method builds a listener whose onTransform turns the response into the result, fills a
 * parameter map or JSON object, starts the request through ApiTaskFactory and returns the listener
 * itself as the Single. The typed listeners reject any non-zero code; of the JSON listeners,
 * checkAuth returns the code and the other two reject non-zero codes. The small overloads forward
 * to checkAuth and getSkuSellSize with an empty optional argument. The image helpers run inside
 * Single.create and report only through the emitter: one center-crops a picture to a square JPEG
 * in the cache, the other finds the newest MediaStore image path.
 */
package com.quaronia.main.shop.provider;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.enumerable.PayDepositInfo;
import com.quaronia.main.shop.enumerable.PayOrderData;
import com.quaronia.main.shop.enumerable.QuickResellConfigData;
import com.quaronia.main.shop.enumerable.ScanBox;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SneakerApiProvider {

    /**
     * Tag for the single log line written by cropToSquare.
     */
    private static final String logTag = "l";

    /**
     * 检查出售权限
     *
     * @param saleId 发售id
     * @param stockInfoSource 库存信息来源
     */
    public static Single<Integer> checkAuth(String saleId, String stockInfoSource) {
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject jsonResult) throws Throwable {
                // The result is the raw "code" value rather than an error, so callers decide what
                // each number means; getInt throws if "code" is missing, which fails the
                // transform.
                return jsonResult.getInt("code");
            }
        };
        Map<String, String> data = new ArrayMap<>();
        try {
            // source is sent only when non-empty; checkAuthById passes "", so requests made
            // through it carry only id.
            if (!TextUtils.isEmpty(stockInfoSource)) {
                data.put("source", stockInfoSource);
            }
            data.put("id", saleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakersale/checkAuth", data, listener).load();
        return listener;
    }

    /**
     * 现货更新价格数据
     */
    public static Single<SellNowV2PriceDetailData> getFreshFeeDetail(String saleId,
                                                                     String sizeId,
                                                                     String salePrice,
                                                                     String isInstock,
                                                                     String isStorage,
                                                                     String isOffLineStock) {
        RxJsonTaskListener<SellNowV2PriceDetailData> listener = new RxJsonTaskListener<SellNowV2PriceDetailData>() {
            @Override
            public SellNowV2PriceDetailData onTransform(JSONObject jsonResult) throws Throwable {
                int code = jsonResult.getInt("code");
                if (code != 0) {
                    throw new IllegalAccessException("code=" + code);
                }
                // If parsing throws, the catch swallows it and the result stays null, so the
                // params step below is skipped and null is returned.
                JSONObject data = jsonResult.optJSONObject("data");
                SellNowV2PriceDetailData sellNowV2PriceDetailData = null;
                try {
                    sellNowV2PriceDetailData = LoganSquare.parse(data.toString(),
                            SellNowV2PriceDetailData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sellNowV2PriceDetailData != null) {
                    // params is read from the raw data object after parsing, not from the
                    // LoganSquare mapping.
                    sellNowV2PriceDetailData.params = data.optJSONObject("params");
                }
                return sellNowV2PriceDetailData;
            }
        };
        Map<String, String> params = new HashMap<>();
        try {
            // Every key is always sent, with null or empty inputs sent as "", and
            // is_immediate_sale is fixed to "yes". Note the mapping: isInstock goes under
            // stock_id, isStorage under storage_id and isOffLineStock under offline_sale_ids.
            params.put("id", TextUtils.isEmpty(saleId) ? "" : saleId);
            params.put("size_id", TextUtils.isEmpty(sizeId) ? "" : sizeId);
            params.put("is_immediate_sale", "yes");
            params.put("amount", TextUtils.isEmpty(salePrice) ? "" : salePrice);
            params.put("stock_id", TextUtils.isEmpty(isInstock) ? "" : isInstock);
            params.put("storage_id", TextUtils.isEmpty(isStorage) ? "" : isStorage);
            params.put("offline_sale_ids", TextUtils.isEmpty(isOffLineStock) ? "" : isOffLineStock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakersale/freshFeeList", params, listener).load();
        return listener;
    }

    /**
     * 订金支付信息
     *
     * @param payType 支付方式
     * @param saleId 寄售id
     */
    public static Single<PayDepositInfo> payDeposit(String saleId, PayActor.PayType payType) {
        RxApiTaskListener<PayDepositInfo, TypedResponsePojo<PayDepositInfo>> listener =
                new RxApiTaskListener<PayDepositInfo, TypedResponsePojo<PayDepositInfo>>(new ParameterizedType<TypedResponsePojo<PayDepositInfo>>() {
                }) {
                    @Override
                    public PayDepositInfo onTransform(TypedResponsePojo<PayDepositInfo> pojo) throws Throwable {
                        if (pojo.code != 0) {
                            throw new Exception("Error code : " + pojo.code);
                        }

                        return pojo.data;
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            // sale_id is put before the switch, so if the switch throws on a null payType the
            // catch keeps sale_id but pay_type is never added.
            params.put("sale_id", saleId);
            String payTypeStr = "";
            // ALIPAY sends "alipay" and WECHAT sends "wechat"; any other constant leaves pay_type
            // as "".
            switch (payType) {
                case ALIPAY:
                    payTypeStr = "alipay";
                    break;
                case WECHAT:
                    payTypeStr = "wechat";
                    break;
            }
            params.put("pay_type", payTypeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakerpay/payDeposit", params, listener).load();
        return listener;
    }

    /**
     * 支付信息
     *
     * @param purchaseId 购买id
     * @param payChannel 支付渠道类型
     * @param payType 支付方式
     * @param specifiedChannel 指定支付的渠道
     * @param params 额外的参数
     */
    public static Single<PayOrderData> payOrder(String
                                                        purchaseId, ArrayList<String> purchaseIds, String
                                                        payType, String payChannel, String pCredit, String
                                                        specifiedChannel, String params) {
        RxApiTaskListener<PayOrderData, TypedResponsePojo<PayOrderData>> listener =
                new RxApiTaskListener<PayOrderData, TypedResponsePojo<PayOrderData>>(new ParameterizedType<TypedResponsePojo<PayOrderData>>() {
                }) {
                    @Override
                    public PayOrderData onTransform(TypedResponsePojo<PayOrderData> pojo) throws Throwable {
                        if (pojo.code != 0) {
                            throw new Exception("Error code : " + pojo.code);
                        }

                        return pojo.data;
                    }
                };
        // The body starts from the extra params JSON when given, so its keys are kept and any key
        // also set below is overwritten. If params is not valid JSON the constructor throws, data
        // stays the empty object and the catch skips every later put.
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(params)) {
                data = new JSONObject(params);
            }
            // A non-empty id list is sent as a JSON array, e.g. ["a","b"]; otherwise the single
            // purchaseId string is used and the list is ignored.
            if (purchaseIds != null && !purchaseIds.isEmpty()) {
                JSONArray array = new JSONArray(purchaseIds);
                data.put("purchase_id", array);
            } else {
                data.put("purchase_id", purchaseId);
            }
            data.put("pay_type", payType);
            // pcredit and specified_channel are added only when non-empty, so blank values are
            // omitted rather than sent empty.
            if (!TextUtils.isEmpty(pCredit)) {
                data.put("pcredit", pCredit);
            }
            if (!TextUtils.isEmpty(specifiedChannel)) {
                data.put("specified_channel", specifiedChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // payChannel selects the endpoint, e.g. "nor" gives sneakerpay/payBidOrder and "auto"
        // gives Sneakerpay/generalPay. An unmatched value leaves queryPath null, and a null
        // payChannel throws NullPointerException from the string switch, outside the try, before
        // any request is made.
        String queryPath = null;
        switch (payChannel) {
            case "all":
                queryPath = "Sneakerpay/payOrder";
                break;
            case "nor":
                queryPath = "sneakerpay/payBidOrder";
                break;
            case "pre":
                queryPath = "sneakerpay/payBidDeposit";
                break;
            case "batch_revewal":
                queryPath = "/Sneakerpay/payBatchRenewal";
                break;
            case "delivery":
                queryPath = "Sneakerpay/payPostage";
                break;
            case "storage_renewal":
                queryPath = "Sneakerpay/payStorageRenewal";
                break;
            case "storage_back":
                queryPath = "Sneakerpay/payStorageBack";
                break;
            case "auto":
                queryPath = "Sneakerpay/generalPay";
                break;
        }
        // Unlike the other calls, the body here is passed as a JSONObject instead of a string map.
        ApiTaskFactory.get(queryPath, data, listener).load();
        return listener;
    }

    /**
     * 查询快速出售的配置
     */
    public static Single<QuickResellConfigData> getQuickResellConfig() {
        RxApiTaskListener<QuickResellConfigData, TypedResponsePojo<QuickResellConfigData>> listener = new RxApiTaskListener<QuickResellConfigData, TypedResponsePojo<QuickResellConfigData>>(new ParameterizedType<TypedResponsePojo<QuickResellConfigData>>() {
        }) {
            @Override
            public QuickResellConfigData onTransform(TypedResponsePojo<QuickResellConfigData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return pojo.data;
            }
        };
        // This endpoint takes no parameters, so the two-argument get is used.
        ApiTaskFactory.get("product/getQuickSaleConfig", listener).load();
        return listener;
    }

    /**
     * 获取 ScanBox 数据
     */
    public static Single<ScanBox> getScanBox() {
        RxApiTaskListener<ScanBox, TypedResponsePojo<ScanBox>> listener =
                new RxApiTaskListener<ScanBox, TypedResponsePojo<ScanBox>>(new ParameterizedType<TypedResponsePojo<ScanBox>>() {
                }) {
                    @Override
                    public ScanBox onTransform(TypedResponsePojo<ScanBox> pojo) throws Throwable {
                        if (pojo.code != 0) {
                            throw new Exception("Error code : " + pojo.code);
                        }
                        return pojo.data;
                    }
                };
        ApiTaskFactory.get("Sneakersale/scanBox", listener).load();
        return listener;
    }

    /**
     * 获取出售详情数据
     *
     * @param saleId 寄售id
     * @param sizeId 尺码id
     * @param isOfflineStock 是否为线下发售
     * @param stockId 库存id
     */
    public static Single<SkuSellInfo> getSkuSellInfo(long saleId,
                                                     long sizeId,
                                                     String isOfflineStock,
                                                     String stockId,
                                                     String deliveryId,
                                                     String deliveryBatch,
                                                     String storageId,
                                                     String showType,
                                                     String type) {
        RxApiTaskListener<SkuSellInfo, TypedResponsePojo<SkuSellInfo>> listener =
                new RxApiTaskListener<SkuSellInfo, TypedResponsePojo<SkuSellInfo>>(new ParameterizedType<TypedResponsePojo<SkuSellInfo>>() {
                }) {
                    @Override
                    public SkuSellInfo onTransform(TypedResponsePojo<SkuSellInfo> pojo) throws Throwable {
                        if (pojo.code != 0) {
                            throw new Exception("Error code : " + pojo.code);
                        }
                        return pojo.data;
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            // The numeric ids are sent as decimal strings, e.g. saleId 123 becomes "123".
            // is_offline_stock and stock_id are always put even when null, while the five later
            // fields are added only when non-empty.
            params.put("id", String.valueOf(saleId));
            params.put("size_id", String.valueOf(sizeId));
            params.put("is_offline_stock", isOfflineStock);
            params.put("stock_id", stockId);
            if (!TextUtils.isEmpty(deliveryId)) {
                // Argument names differ from the keys: deliveryId goes under resale_id,
                // deliveryBatch under batch, showType under default_select_tab_type and type under
                // sale_source.
                params.put("resale_id", deliveryId);
            }
            if (!TextUtils.isEmpty(deliveryBatch)) {
                params.put("batch", deliveryBatch);
            }
            if (!TextUtils.isEmpty(storageId)) {
                params.put("storage_id", storageId);
            }
            if (!TextUtils.isEmpty(showType)) {
                params.put("default_select_tab_type", showType);
            }
            if (!TextUtils.isEmpty(type)) {
                params.put("sale_source", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakerbid/saleConfig2", params, listener).load();
        return listener;
    }

    /**
     * 获取出售尺码及价格信息
     *
     * @param stockId 库存id
     */
    public static Single<SkuSellSize> getSkuSellSize(long stockId, String sizeTabType) {
        RxApiTaskListener<SkuSellSize, TypedResponsePojo<SkuSellSize.Pojo>> listener =
                new RxApiTaskListener<SkuSellSize, TypedResponsePojo<SkuSellSize.Pojo>>(new ParameterizedType<TypedResponsePojo<SkuSellSize.Pojo>>() {
                }) {
                    @Override
                    public SkuSellSize onTransform(TypedResponsePojo<SkuSellSize.Pojo> pojo) throws Throwable {
                        if (pojo.code != 0) {
                            throw new Exception("Error code : " + pojo.code);
                        }
                        // The response is read as SkuSellSize.Pojo and converted with
                        // SkuSellSize.fromPojo, so the Single's type differs from the type parsed
                        // from the response.
                        return SkuSellSize.fromPojo(pojo.data);
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            // size_tab_type is sent only when non-empty; getSkuSellSizeById passes "", so only id
            // is sent there.
            if (!TextUtils.isEmpty(sizeTabType)) {
                params.put("size_tab_type", sizeTabType);
            }
            params.put("id", String.valueOf(stockId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakersale/priceInfosV1", params, listener).load();
        return listener;
    }

    /**
     * 校验 app response，返回 data 中的 result
     */
    public static Single<String> validateAppResponse(String session) {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject jsonResult) throws Throwable {
                int code = jsonResult.getInt("code");
                // A non-zero code fails with IllegalAccessException carrying the code.
                if (code != 0) {
                    throw new IllegalAccessException("code=" + code);
                }
                JSONObject data = jsonResult.optJSONObject("data");
                // optString gives "" when data has no result field, so a missing result arrives as
                // an empty string, not an error.
                return data.optString("result");
            }
        };
        Map<String, String> params = new HashMap<>();
        try {
            // The session value is sent under the key "response".
            params.put("response", session);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakerpay/validateAppResponse", params, listener).load();
        return listener;
    }

    public static Single<Integer> checkAuthByNumericId(long saleId) {
        // The long id is sent as its decimal string, e.g. 42 becomes "42".
        return checkAuthById(String.valueOf(saleId));
    }

    public static Single<Integer> checkAuthById(String saleId) {
        // Passing "" makes checkAuth leave out the source parameter.
        return checkAuth(saleId, "");
    }

    public static Single<Uri> cropToSquareAsync(Uri data) {
        // The crop runs only when the Single is subscribed, on whatever thread subscribes; an
        // exception thrown by cropToSquare reaches the subscriber as an error through
        // Single.create.
        return Single.create(emitter -> SneakerApiProvider.cropToSquare(data, emitter));
    }

    private static void cropToSquare(Uri data, SingleEmitter emitter) throws Exception {
        // The screen width in pixels is used as both the maximum width and height when decoding
        // the bitmap below.
        int bundleSizeValue = ScreenUtils.getScreenWidthPx();
        File originFile = UriUtils.uri2File(data);
        int[] size = ImageUtils.getSize(originFile);
        // When the file's own dimensions are already equal, the original Uri is emitted unchanged
        // and nothing is decoded or written.
        if (size[0] == size[1]) {
            emitter.onSuccess(data);
            return;
        }
        Bitmap bitmap = ImageUtils.getBitmap(originFile, bundleSizeValue, bundleSizeValue);
        int imageSize = 0;
        int top = 0;
        int left = 0;

        // The square side is the shorter edge and the offset centers it on the longer one. For
        // 1080x720, imageSize is 720 and left is (1080-720)/2 = 180 with top 0; for 720x1080, top
        // is 180 with left 0.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            imageSize = bitmap.getHeight();
            left = (bitmap.getWidth() - imageSize) / 2;
        }
        if (bitmap.getHeight() > bitmap.getWidth()) {
            imageSize = bitmap.getWidth();
            top = (bitmap.getHeight() - imageSize) / 2;
        }
        // Neither branch sets imageSize when the decoded bitmap's width equals its height, so that
        // case is reported as an error instead of clipping a zero-size region.
        if (imageSize == 0) {
            emitter.onError(new Exception("imageSize is 0"));
            return;
        }

        Log.i(logTag, "imageSize : " + imageSize + " Left : " + left + " Top : " + top);

        bitmap = ImageUtils.clip(bitmap, left, top, imageSize, imageSize, true);
        File child = StorageUtils.getCacheDir(ApiConfig.getAppContext(), "photo");
        // The cropped image is written to the "photo" cache folder under a name built from the
        // current time in milliseconds; a file already using that name is deleted first.
        File file = new File(child, System.currentTimeMillis() + ".jpg");

        if (file.exists()) {
            file.delete();
        }
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        // Success is judged by whether the file exists after saving, and the emitted Uri points to
        // that cached file, not to the source.
        if (file.exists()) {
            emitter.onSuccess(Uri.fromFile(file));
        } else {
            emitter.onError(new Exception("create new file error"));
        }
    }

    public static Single<String> getLatestImagePath(Context context) {
        // Like cropToSquareAsync, the query runs on the subscribing thread and reports through the
        // emitter.
        return Single.create(emitter -> SneakerApiProvider.queryLatestImagePath(context, emitter));
    }

    private static void queryLatestImagePath(Context context, SingleEmitter emitter) throws Exception {
        Cursor cursor = null;
        String filePath = null;
        try {
            String col = MediaStore.Images.Media._ID;
            String dataCol = MediaStore.Images.Media.DATA;
            String dateCol = MediaStore.Images.Media.DATE_ADDED;
            String[] projection = new String[] {col, dataCol };
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // limit=0,1 is appended as the encoded query of the images URI to ask for one row; the
            // code reads only the first row either way.
            String query = uri.buildUpon().encodedQuery("limit=0,1").build().toString();
            cursor = context.getContentResolver()
                    .query(Uri.parse(query), projection, null, null,
                            String.format("%s DESC", dateCol));
            if (cursor != null && cursor.moveToFirst()) {
                // Only the file path column is read; the _ID column is fetched but unused.
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(dataCol));
            }
        } catch (Exception ex) {
            // A failing query is only printed, leaving filePath null so it surfaces later as the
            // "File path is empty" error.
            ex.printStackTrace();
        } finally {
            try {
                // The cursor is closed in finally before anything is emitted, whether the query
                // succeeded or not.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null cursor, an empty result or an empty path all end in onError; only a non-empty
        // path is emitted.
        if (TextUtils.isEmpty(filePath)) {
            emitter.onError(new Exception("File path is empty"));
        } else {
            emitter.onSuccess(filePath);
        }
    }

    public static Single<SkuSellSize> getSkuSellSizeById(long stockId) {
        // Passing "" makes getSkuSellSize leave out size_tab_type, so the request carries only the
        // stock id.
        return getSkuSellSize(stockId, "");
    }
}
