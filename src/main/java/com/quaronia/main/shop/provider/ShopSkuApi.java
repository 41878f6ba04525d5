/*
 * Wraps shop and product endpoints as static calls. Each call builds a request body, attaches a
 * response listener, starts the task through ApiTaskFactory and then returns. Most methods hand
 * back the listener itself as an RxJava Single; its onTransform turns the parsed TypedResponsePojo
 * or raw JSONObject into the caller's value. One-shot actions return the Completable that load()
 * yields for an RxOkTaskListener, and the honest-account calls report through a JsonResultCallback
 * instead. Paged lists pass nextkey in, and an empty nextkey marks the first page, which some
 * methods use to add header rows, enable caching or post EventBus events. The class holds no
 * state; the discover list alone reaches the shared guide-image prefetch helpers.
 */
package com.quaronia.main.shop.provider;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.BidAdjustPriceConfigV3Bean;
import com.quaronia.main.data.enumerable.GuideSkuData;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.SkuDealActionData;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.helpers.events.CountTextEvent;
import com.quaronia.main.helpers.events.SkuItemEvent;
import com.quaronia.main.shop.enumerable.BrandRankListResult;
import com.quaronia.main.shop.enumerable.DetailGuideData;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.QuoteEntity;
import com.quaronia.main.shop.enumerable.RecommendSkuListData;
import com.quaronia.main.shop.enumerable.RecommendUsedSkuListData;
import com.quaronia.main.shop.enumerable.SHSkuConfig;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SHSkuListResult;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;
import com.quaronia.main.shop.enumerable.ShopEvaluateListResult;
import com.quaronia.main.shop.enumerable.ShopFilterConfigResult;
import com.quaronia.main.shop.enumerable.ShopRelateShowListResult;
import com.quaronia.main.shop.enumerable.ShopSkuListResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.shop.enumerable.SkuCategoryListData;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntity;
import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetailPriceTrendData;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.shop.enumerable.SkuDiscoverListData;
import com.quaronia.main.shop.enumerable.SkuDiscoverSHSkuListData;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.enumerable.SkuOwnShareInfo;
import com.quaronia.main.shop.enumerable.SkuPostListInfo;
import com.quaronia.main.shop.enumerable.SkuPriceAdjustResult;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.shop.enumerable.SkuRankData;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.enumerable.SkuRecordDataEntity;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.enumerable.SkuReplyCommentEntity;
import com.quaronia.main.shop.enumerable.SnkrsShareInfo;
import com.quaronia.main.shop.enumerable.SortType;
import com.quaronia.main.shop.enumerable.UgcEntity;
import com.quaronia.main.shop.enumerable.UserListResult;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.shop.enumerable.UserWantData;
import com.quaronia.main.shop.enumerable.WantOwnDetailData;
import com.quaronia.main.shop.guapresale.GuaPresaleListData;
import com.quaronia.main.shop.honestaccount.data.DepositRecord;
import com.quaronia.main.shop.honestaccount.data.DepositRecordEntity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品相关接口
 */
public class ShopSkuApi {

    /**
     * 预售列表
     */
    public static Single<GuaPresaleListData> getPresaleList(String nextkey) {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<GuaPresaleListData> at runtime so the response can be parsed into it.
        // onTransform then only has to unwrap the payload.
        RxApiTaskListener<GuaPresaleListData, TypedResponsePojo<GuaPresaleListData>> listener = new RxApiTaskListener<GuaPresaleListData, TypedResponsePojo<GuaPresaleListData>>(
                new ParameterizedType<TypedResponsePojo<GuaPresaleListData>>() {
                }) {
            @Override
            public GuaPresaleListData onTransform(TypedResponsePojo<GuaPresaleListData> pojo) throws Throwable {
                // Any code other than 0 becomes an Exception whose message carries the code, so
                // code 7 gives "Error code 7". Only a code-0 response ever yields pojo.data.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        // An ArrayMap body is used where every value is a plain string. Other methods in this
        // class use a JSONObject when they need nested objects or arrays.
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The task is built from the endpoint path and the params, and load() is called on it
        // before returning. The same listener object is the Single the caller receives, so the
        // transformed result flows straight to its subscribers.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("sneakersale/getresaleList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 求购改价前校验价格
     */
    public static Single<Integer> recheckBidPriceV3(String bidId, String saleId, String price, List<String> stockIds) {
        // This listener's result is the response code itself rather than a payload, so a caller
        // sees 0 on success.
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) {
                int code = object.optInt("code");
                String msg = object.optString("msg");
                object.optString("data");
                // A nonzero code is pushed to onError as an ApiRequestException, and onTransform
                // still returns that code afterwards.
                if (code != 0) {
                    // For codes 206311 and 206307, when the response also has a data object, the
                    // exception message is that object's JSON text instead of msg. This carries
                    // the structured data through the message. Every other failure carries msg
                    // unchanged.
                    if ((code == 206311 || code == 206307) && object.optJSONObject("data") != null) {
                        onError(new ApiRequestException(code, object.optJSONObject("data").toString()));
                    } else {
                        onError(new ApiRequestException(code, msg));
                    }
                }
                return code;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        JSONObject params = null;
        try {
            params = new JSONObject();
            // putOpt ignores null values, so a null price or bidId leaves the key out of the body
            // rather than failing.
            params.putOpt("price", price);
            params.putOpt("bid_id", bidId);
            // sale_id is sent only for a non-empty saleId; a null or "" saleId omits the key.
            if (!TextUtils.isEmpty(saleId)) {
                params.putOpt("sale_id", saleId);
            }
            // stock_ids goes out as a JSON array in list order, with duplicates kept, so ["a","b"]
            // is sent as ["a","b"]. A null or empty list leaves the key out entirely.
            if (stockIds != null && !stockIds.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String stockId : stockIds) {
                    array.put(stockId);
                }
                params.put("stock_ids", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is passed even if it was only partly filled, since a JSONException above is
        // only printed.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/reCheckBidPriceV3").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 保证金充值方式
     */
    public static void getRechargeTypes(final JsonResultCallback callback) {
        // The callback receives the whole JSON result with no check of its code field, so callers
        // decide success themselves. A null callback turns both paths into no-ops.
        ApiTaskFactory.get("honest_deposit/rechargeTypes", new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String apiPath, JSONObject result) {
                // If callback.onSuccess throws, the exception is routed into this listener's
                // onError and so reaches callback.onError. A failure in the success handler is
                // therefore reported rather than lost.
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        }).load();
    }

    /**
     * 出售改价前校验价格
     */
    public static Single<Integer> recheckSalePrice(double price, String json) {
        // This works like the V3 bid check, except that only code 206311 with a data object
        // switches the error message to the data object's JSON text.
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) {
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if (code != 0) {
                    if (code == 206311 && object.optJSONObject("data") != null) {
                        onError(new ApiRequestException(code, object.optJSONObject("data").toString()));
                    } else {
                        onError(new ApiRequestException(code, msg));
                    }
                }
                return code;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        JSONObject params = null;
        try {
            // The caller's JSON string is the base body. The id and price keys written next
            // replace any keys of the same name it already had.
            params = new JSONObject(json);
            // The price is formatted with exactly two decimals under Locale.US so the decimal
            // separator is always a dot, whatever the device locale. For example, 1299.5 becomes
            // "1299.50" and 99.999 rounds to "100.00".
            String priceText = String.format(Locale.US, "%.2f", Double.valueOf(price));
            // id is copied from the body's own sneaker_id; optString yields "" when sneaker_id is
            // missing, so id is then sent as "".
            params.putOpt("id", params.optString("sneaker_id"));
            params.putOpt("price", priceText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersale/reCheckSalePrice").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 最新上线列表
     */
    public static Single<RecommendSkuListData> getLatestOnlineList(String nextkey, SkuFilterParam param, String tab) {
        // There is no code check here: onTransform returns pojo.data for any response code, so
        // callers must cope with whatever data a failed response carries.
        RxApiTaskListener<RecommendSkuListData, TypedResponsePojo<RecommendSkuListData>> listener = new RxApiTaskListener<RecommendSkuListData, TypedResponsePojo<RecommendSkuListData>>(
                new ParameterizedType<TypedResponsePojo<RecommendSkuListData>>() {
                }) {
            @Override
            public RecommendSkuListData onTransform(TypedResponsePojo<RecommendSkuListData> pojo) {
                return pojo.data;
            }
        };
        // With Android's org.json, put with a null value removes the key, so a null nextkey simply
        // leaves nextkey out of the body.
        JSONObject data = new JSONObject();
        try {
            data.put("nextkey", nextkey);
            // The filter fields from param are written after nextkey, into the same object.
            SkuFilterParam.fillJson(data, param);
            // tab is added only when it is non-empty.
            if (!TextUtils.isEmpty(tab)) {
                data.put("tab", tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/latestOnlineList").data(data).get(), listener)
                .load();
        return listener;
    }

    /**
     * 添加拥有
     */
    public static Single<JSONObject> addNewHave(String goodsId, String stockDesc, String price, String stockId) {
        // On code 0 the listener resolves with the whole response object. Any other code throws an
        // Exception with no message, and a response without code makes getInt throw a
        // JSONException.
        final RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject object) throws Throwable {
                if (object.getInt("code") == 0) {
                    return object;
                } else {
                    throw new Exception();
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", goodsId);
            // The size_id key is filled from stockDesc as given.
            params.put("size_id", stockDesc);
            params.put("price", price);
            // have_id is always present in the body; a null or empty stockId is sent as "".
            params.put("have_id", TextUtils.isEmpty(stockId) ? "" : stockId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newHave").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 系列商品列表
     */
    public static Single<ListPage<SkuDetail>> getListBySeries(String source, final String nextkey, String key) {
        // This listener converts each raw item of ShopSkuListResult into a SkuDetail and wraps the
        // list with paging data.
        final RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>> listener = new RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            // The list-level newStyle flag is copied onto every item pojo before conversion, so
            // each SkuDetail carries the same flag as its page.
            private SkuDetail toSkuDetail(TypedResponsePojo<ShopSkuListResult> pojo, SkuDetail.Pojo pojo1) throws Exception {
                pojo1.newStyle = pojo.data.newStyle;
                return SkuDetail.fromPojo(pojo1);
            }

            @Override
            public ListPage<SkuDetail> onTransform(final TypedResponsePojo<ShopSkuListResult> pojo) {
                // blockingGet runs the conversion synchronously inside onTransform and keeps the
                // server's order. An exception thrown by SkuDetail.fromPojo escapes onTransform.
                List<SkuDetail> list = Flowable.fromIterable(pojo.data.skuDetails).map(pojo2 -> toSkuDetail(pojo, pojo2)).toList().blockingGet();
                // The page records the nextkey this request used, the next cursor from the
                // response and the response's buttons. hasGuide mirrors newStyle.
                ListPage<SkuDetail> listPage = new ListPage<>(list, nextkey, pojo.data.next, pojo.data.buttons);
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }
        };
        JSONObject data = new JSONObject();
        try {
            // source is optional; when it is empty the key is left out.
            if (!TextUtils.isEmpty(source)) {
                data.put("source", source);
            }
            data.put("nextkey", nextkey);
            data.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/listBySeries").data(data).get(), listener).load();
        return listener;
    }

    /**
     * 添加想要
     */
    public static Single<Integer> addNewWant(String goodsId, String sizeId, String price, String hasMideSize, String stockId) {
        // The listener resolves with 0 for code 0; any other code throws a message-less Exception.
        final RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) throws Throwable {
                if (object.getInt("code") == 0) {
                    return 0;
                } else {
                    throw new Exception();
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", goodsId);
            params.put("size_ids", sizeId);
            // act carries the price only when hasMideSize equals "yes". Calling "yes".equals keeps
            // a null hasMideSize on the false branch instead of throwing. has_mide_size itself is
            // always written.
            if ("yes".equals(hasMideSize)) {
                params.put("act", price);
            }
            params.put("has_mide_size", hasMideSize);
            // sale_id is taken from stockId; a null stockId removes the key through put.
            params.put("sale_id", stockId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newWant").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取用户拥有的鞋
     */
    public static Single<UserOwnData> getUserOwnList(long uid, String nextKey) {
        final RxApiTaskListener<UserOwnData, TypedResponsePojo<UserOwnData>> listener = new RxApiTaskListener<UserOwnData, TypedResponsePojo<UserOwnData>>(
                new ParameterizedType<TypedResponsePojo<UserOwnData>>() {
                }) {
            @Override
            public UserOwnData onTransform(TypedResponsePojo<UserOwnData> pojo) throws Throwable {
                // Nonzero codes throw, so only code 0 delivers the UserOwnData.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };

        Map<String, String> params = new ArrayMap<String, String>();
        try {
            // The long uid is sent as its decimal string, for example 1024 becomes "1024".
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newHaveList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 发布、想要、拥有、寄存、出售时搜索商品
     */
    public static Single<ListPage<IndexedItem>> searchPublishSku(long brandId, String key, final String nextkey,
            PublishSkuSearchActivity.SearchType searchType, String saleType) {
        // api starts empty and is filled by the switch below, after the parameters are built.
        String api = "";
        final RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<ShopSkuListResult>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<ShopSkuListResult> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // Every item becomes an IndexedItem tagged 0 that holds a SkuDetail, in server
                // order.
                List<IndexedItem> list = Flowable.fromIterable(pojo.data.skuDetails).map(pojo1 -> toIndexedItem(pojo1)).toList().blockingGet();
                // The tip row, tagged 3, is inserted at index 0 only on the first page (empty
                // nextkey), only when at least one item came back and only when tip is non-empty.
                // Later pages and empty results never get it.
                if (TextUtils.isEmpty(nextkey) && list.size() > 0 && !TextUtils.isEmpty(pojo.data.tip)) {
                    list.add(0, new IndexedItem<>(3, pojo.data.tip));
                }
                ListPage<IndexedItem> listPage = new ListPage<>(list, nextkey, pojo.data.next);
                // tabs and currentTab are copied onto the page unchanged.
                listPage.tabs = pojo.data.tabs;
                listPage.currentTab = pojo.data.currentTab;
                return listPage;
            }

            private IndexedItem toIndexedItem(SkuDetail.Pojo pojo) throws Exception {
                return new IndexedItem<>(0, SkuDetail.fromPojo(pojo));
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("key", key);
            params.put("nextkey", nextkey);
            // Each search type adds its own marker. PUBLISH adds brand_id and source "publish".
            // WANT, OWN and STORAGE_APPLY add want_have_type "want", "have" or "apply_storage".
            // SALE adds type, but only for a non-empty saleType.
            if (searchType == PublishSkuSearchActivity.SearchType.PUBLISH) {
                // A non-negative brandId is sent as its number and a negative one as "", so 12
                // gives "12" and -1 gives "". The cast to Object gives both branches one type for
                // String.valueOf.
                params.put("brand_id", String.valueOf(brandId >= 0L ? (Object) Long.valueOf(brandId) : ""));
                params.put("source", "publish");
            }
            if (searchType == PublishSkuSearchActivity.SearchType.WANT) {
                params.put("want_have_type", "want");
            }
            if (searchType == PublishSkuSearchActivity.SearchType.OWN) {
                params.put("want_have_type", "have");
            }
            if (searchType == PublishSkuSearchActivity.SearchType.STORAGE_APPLY) {
                params.put("want_have_type", "apply_storage");
            }
            if (searchType == PublishSkuSearchActivity.SearchType.SALE && !TextUtils.isEmpty(saleType)) {
                params.put("type", saleType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PUBLISH goes to Product/search. WANT, OWN and STORAGE_APPLY share
        // Product/wantHaveListTab. SALE uses Product/secondHandProductListTab. A new search type
        // needs an entry both here and in the parameter block above.
        switch (searchType) {
            case PUBLISH:
                api = "Product/search";
                break;
            case WANT:
            case OWN:
            case STORAGE_APPLY:
                api = "Product/wantHaveListTab";
                break;
            case SALE:
                api = "Product/secondHandProductListTab";
                break;
            default:
                break;
        }
        // key and nextkey are always in the map, so the chosen endpoint always receives them, even
        // when they are null.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取拥有分享信息
     */
    public static Single<SkuOwnShareInfo> getOwnShareInfo(String src, long uid) {
        final RxApiTaskListener<SkuOwnShareInfo, TypedResponsePojo<SkuOwnShareInfo>> listener = new RxApiTaskListener<SkuOwnShareInfo, TypedResponsePojo<SkuOwnShareInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuOwnShareInfo>>() {
                }) {
            @Override
            public SkuOwnShareInfo onTransform(TypedResponsePojo<SkuOwnShareInfo> pojo) throws Throwable {
                // The failure message format here is "Error code : " plus the code, with a colon,
                // unlike the plain "Error code " used by some methods.
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("src", src);
            // uid is sent as its decimal string next to the caller's src.
            params.put("uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/getNewShareInfo").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取分类商品列表
     */
    public static Single<SkuCategoryListData> getClassifiedGoodsList(final String key, String nextkey, String tab, final SkuFilterParam param, String... categoryIdsArray) {
        final RxApiTaskListener<SkuCategoryListData, TypedResponsePojo<SkuCategoryListData>> listener = new RxApiTaskListener<SkuCategoryListData, TypedResponsePojo<SkuCategoryListData>>(
                new ParameterizedType<TypedResponsePojo<SkuCategoryListData>>() {
                }) {
            @Override
            public SkuCategoryListData onTransform(TypedResponsePojo<SkuCategoryListData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                if (pojo.data != null) {
                    // The request key is stamped onto the result as sourceName so the data records
                    // which key produced it; a null data is returned untouched.
                    pojo.data.sourceName = key;
                }
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            // Empty and null ids are dropped, so ("12", "", null, "7") becomes ["12","7"].
            // category_ids is always sent, as an empty array when nothing remains or when
            // categoryIdsArray itself is null.
            JSONArray categoryIds = new JSONArray();
            if (categoryIdsArray != null) {
                for (String cs : categoryIdsArray) {
                    if (!TextUtils.isEmpty(cs)) {
                        categoryIds.put(cs);
                    }
                }
            }
            params.putOpt("category_ids", categoryIds);
            // putOpt skips null values, so a null key, nextkey or tab is simply left out.
            params.putOpt("key", key);
            params.putOpt("nextkey", nextkey);
            params.putOpt("tab", tab);
            // Filter fields are added last, after the fixed keys.
            SkuFilterParam.fillJson(params, param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/classifiedGoodsList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 各尺码价格信息
     */
    public static Single<SkuBuySize.SizePriceList> getPriceInfos(long goodsId, String type) {
        final RxApiTaskListener<SkuBuySize.SizePriceList, TypedResponsePojo<SkuBuySize.SizePriceList>> listener = new RxApiTaskListener<SkuBuySize.SizePriceList, TypedResponsePojo<SkuBuySize.SizePriceList>>(
                new ParameterizedType<TypedResponsePojo<SkuBuySize.SizePriceList>>() {
                }) {
            @Override
            public SkuBuySize.SizePriceList onTransform(TypedResponsePojo<SkuBuySize.SizePriceList> pojo)
                    throws Throwable {
                // Only code 0 yields the size price list; any other code throws with the code in
                // the message.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // goodsId is sent as its decimal string under id, next to type.
            params.put("id", String.valueOf(goodsId));
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/priceInfos").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 同步到拥有
     */
    public static Completable syncToHave(boolean isSync) {
        JSONObject data = new JSONObject();
        try {
            // The boolean is sent as the strings "yes" or "no" rather than as a JSON boolean.
            data.put("is_sync", isSync ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The object that load() returns is cast to Completable. This relies on a task built with
        // an RxOkTaskListener returning one, and the same cast pattern is used by every
        // Completable method here.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/syncToHave").data(data).get(), new RxOkTaskListener()).load();
    }

    /**
     * 价格趋势图数据
     */
    public static Single<SkuDetailPriceTrendData> getPriceTrendV1(long goodsId, String sizeId, String stockType, int dateCount, String newType) {
        final RxApiTaskListener<SkuDetailPriceTrendData, TypedResponsePojo<SkuDetailPriceTrendData>> listener = new RxApiTaskListener<SkuDetailPriceTrendData, TypedResponsePojo<SkuDetailPriceTrendData>>(
                new ParameterizedType<TypedResponsePojo<SkuDetailPriceTrendData>>() {
                }) {
            @Override
            public SkuDetailPriceTrendData onTransform(TypedResponsePojo<SkuDetailPriceTrendData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            // goodsId is stringified, dateCount goes out under limit (30 becomes "30") and newType
            // under type.
            params.put("goods_id", String.valueOf(goodsId));
            params.put("size_id", sizeId);
            params.put("stock_type", stockType);
            params.put("type", newType);
            params.put("limit", String.valueOf(dateCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/priceTrendV1").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 取消拥有
     */
    public static Single<UserOwnData> removeNewHave(String id, String sizeId, String goodsId) {
        final RxApiTaskListener<UserOwnData, TypedResponsePojo<UserOwnData>> listener = new RxApiTaskListener<UserOwnData, TypedResponsePojo<UserOwnData>>(
                new ParameterizedType<TypedResponsePojo<UserOwnData>>() {
                }) {
            @Override
            public UserOwnData onTransform(TypedResponsePojo<UserOwnData> pojo) throws Throwable {
                // Only code 0 yields data; the result type is UserOwnData, the same as the
                // owned-list call.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // All three keys use put, so a null value leaves that key out of the body.
            params.put("id", id);
            params.put("size_id", sizeId);
            params.put("goods_id", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newUnHave").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 用户报价列表
     */
    public static Single<QuoteEntity> getUserMarket(long id, String nextkey) {
        final RxApiTaskListener<QuoteEntity, TypedResponsePojo<QuoteEntity>> listener = new RxApiTaskListener<QuoteEntity, TypedResponsePojo<QuoteEntity>>(
                new ParameterizedType<TypedResponsePojo<QuoteEntity>>() {
                }) {
            @Override
            public QuoteEntity onTransform(TypedResponsePojo<QuoteEntity> pojo) throws Throwable {
                // Only code 0 yields the QuoteEntity.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // The long id is stringified next to the paging cursor.
            params.put("id", String.valueOf(id));
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/userMarket").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 取消想要
     */
    public static Completable removeNewWant(String id, String sizeId, String goodsId, String saleId) {
        JSONObject params = new JSONObject();
        try {
            // All four identifiers are written with put, so any null argument drops its key from
            // the body.
            params.put("id", id);
            params.put("size_id", sizeId);
            params.put("goods_id", goodsId);
            params.put("sale_id", saleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newUnWant")
                .data(params).get(), new RxOkTaskListener()).load();
    }

    /**
     * 二手商品相关推荐
     */
    public static Single<ListPage<IndexedItem>> getRelatedSHSkuRecommend(SHSkuDetail detail, final String nextkey) {
        final RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SHSkuListResult>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SHSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<SHSkuListResult>>() {
                }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<SHSkuListResult> pojo) {
                // A null pojo produces a null result instead of a page.
                if (pojo == null) {
                    return null;
                }
                List<IndexedItem> list = new ArrayList<>();
                // On the first page only, a non-empty title becomes a leading row tagged 1, ahead
                // of the items.
                if (TextUtils.isEmpty(nextkey) && !TextUtils.isEmpty(pojo.data.title)) {
                    list.add(new IndexedItem<>(1, pojo.data.title));
                }
                // Items tagged 2 keep their SHSkuDetail as is. A null or empty skuDetails leaves
                // just the title row, or an empty list.
                if (pojo.data.skuDetails != null && !pojo.data.skuDetails.isEmpty()) {
                    list.addAll(Flowable.fromIterable(pojo.data.skuDetails).map(detail1 -> toIndexedItem(detail1)).toList()
                            .blockingGet());
                }
                ListPage<IndexedItem> listPage = new ListPage<>(list, nextkey, pojo.data.next);
                // hasGuide follows the response's newStyle flag.
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }

            private IndexedItem toIndexedItem(SHSkuDetail detail) throws Exception {
                return new IndexedItem<>(2, detail);
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextkey);
            // A null detail sends sale_id as "" rather than skipping the request.
            params.put("sale_id", detail == null ? "" : detail.skuId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/relatedrecommend").data(params)
                .get(), listener).load();
        return listener;
    }

    /**
     * 取消关注商品
     */
    public static Completable unfollow(long goodsId) {
        JSONObject params = new JSONObject();
        try {
            // The goods id is sent as a string, as in follow.
            params.put("id", String.valueOf(goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/unfollow")
                .data(params).get(), new RxOkTaskListener()).load();
    }

    /**
     * 选择榜单偏好
     */
    public static Single<Boolean> chooseRankLikeConfig(String name) {
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject object) throws Throwable {
                // The result is true only for code 0. A response without code makes getInt throw
                // instead of returning false.
                return object.getInt("code") == 0;
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("choose_like", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This uses the path-and-data overload of ApiTaskFactory.get rather than the Request
        // builder.
        ApiTaskFactory.get("product/chooseNewRankLikeConfig", data, listener).load();

        return listener;
    }

    /**
     * 相关推荐商品
     */
    public static Single<ListPage<SkuDetail>> getRelatedRecommend(long goodsId, final String nextkey, String source) {
        final RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>> listener = new RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            // As in getListBySeries, each item pojo takes the list's newStyle flag before
            // conversion.
            private SkuDetail toSkuDetail(TypedResponsePojo<ShopSkuListResult> pojo, SkuDetail.Pojo pojo1) throws Exception {
                pojo1.newStyle = pojo.data.newStyle;
                return SkuDetail.fromPojo(pojo1);
            }

            @Override
            public ListPage<SkuDetail> onTransform(final TypedResponsePojo<ShopSkuListResult> pojo) {
                List<SkuDetail> list = Flowable.fromIterable(pojo.data.skuDetails).map(pojo2 -> toSkuDetail(pojo, pojo2)).toList().blockingGet();
                // The page carries this request's nextkey and the response's next cursor, with no
                // buttons.
                ListPage<SkuDetail> listPage = new ListPage<>(list, nextkey, pojo.data.next);
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // source is left out when empty, which is what the two-argument overload's "" leads
            // to.
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
            params.put("nextkey", nextkey);
            // goodsId goes into the JSON body as a string, not a number.
            params.put("goods_id", String.valueOf(goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/relatedRecommend").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 加入诚信账户
     */
    public static void joinHonestAccount(String name, String shopLink, String wechat, final JsonResultCallback callback) {
        // The callback handling matches getRechargeTypes: the raw result goes to onSuccess without
        // a code check, and a throw from onSuccess is rerouted to onError.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String apiPath, JSONObject result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            // All three fields use put, so a null argument leaves its key out.
            params.put("name", name);
            params.put("shop_link", shopLink);
            params.put("wechat", wechat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request uses the path-and-data overload of ApiTaskFactory.get.
        ApiTaskFactory.get("honest_account/join", params, listener).load();
    }

    /**
     * 推荐列表
     */
    public static Single<RecommendSkuListData> getRecommendList(String source, String recommendId, String nextkey, String tab, final SkuFilterParam param) {
        RxApiTaskListener<RecommendSkuListData, TypedResponsePojo<RecommendSkuListData>> listener = new RxApiTaskListener<RecommendSkuListData, TypedResponsePojo<RecommendSkuListData>>(
                new ParameterizedType<TypedResponsePojo<RecommendSkuListData>>() {
                }) {
            // No code check: pojo.data is returned for any code.
            @Override
            public RecommendSkuListData onTransform(TypedResponsePojo<RecommendSkuListData> pojo) {
                return pojo.data;
            }
        };

        JSONObject data = new JSONObject();
        try {
            // source is optional, while recommend_id, nextkey and tab are always passed to put, so
            // a null among them drops that key.
            if (!TextUtils.isEmpty(source)) {
                data.put("source", source);
            }
            data.put("recommend_id", recommendId);
            data.put("nextkey", nextkey);
            data.put("tab", tab);
            // Filter fields are written after the fixed keys into the same body.
            SkuFilterParam.fillJson(data, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/recommendList").data(data).get(), listener)
                .load();
        return listener;
    }

    /**
     * 同意协议
     */
    public static Single<Integer> agreeProtocol(String type) {
        final RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) throws Throwable {
                // The listener resolves with 0 for code 0 and throws a message-less Exception
                // otherwise.
                if (object.getInt("code") == 0) {
                    return 0;
                } else {
                    throw new Exception();
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // type is the only parameter.
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerpurchase/agreeProtocol").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 商品相关动态
     */
    public static Single<ListPage<Show>> getRelatedPosts(long goodsId, final String nextkey, String type, String source) {
        final RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopRelateShowListResult>> listener = new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopRelateShowListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopRelateShowListResult>>() {
                }) {
            @Override
            public ListPage<Show> onTransform(TypedResponsePojo<ShopRelateShowListResult> pojo) {
                // Three outcomes are possible. Data with a null postList gives an empty list that
                // still carries postCount and next. Data with posts gives the mapped list. A null
                // pojo or null data gives an empty page with count 0 and next "".
                if (pojo != null && pojo.data != null) {
                    if (pojo.data.postList == null) {
                        return new ListPage<>(new ArrayList<Show>(), pojo.data.postCount, nextkey, pojo.data.next);
                    }
                    // Each item is unwrapped to its Show, in server order.
                    List<Show> list = Flowable.fromIterable(pojo.data.postList).map(entity -> toShow(entity)).toList().blockingGet();
                    return new ListPage<>(list, pojo.data.postCount, nextkey, pojo.data.next);
                }
                return new ListPage<>(new ArrayList<Show>(), 0, nextkey, "");
            }

            // Only the show field of each item is kept; any other fields of the wrapper are
            // dropped.
            private Show toShow(ShopRelateShowListResult.ItemEntity entity) throws Exception {
                return entity.show;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextkey);
            params.put("goods_id", String.valueOf(goodsId));
            // type is always written, while source is added only when non-empty.
            params.put("type", type);
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/relatedPost").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 通知支付动作完成
     */
    public static Completable notifyPay(String type, String payType, String src, String id) {
        // Payment notification fields go in a flat string map; a null value is stored in the map
        // as given.
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("type", type);
            params.put("pay_type", payType);
            params.put("src", src);
            params.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is marked priority(10), as the comment like and delete calls are.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("sneakerpay/notify").data(params).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 商品相关动态详情列表
     */
    public static Single<ListPage<Show>> getRelatedPostDetail(long goodsId, final String nextkey, String category, String sortType) {
        final RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopRelateShowListResult>> listener = new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopRelateShowListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopRelateShowListResult>>() {
                }) {
            @Override
            public ListPage<Show> onTransform(TypedResponsePojo<ShopRelateShowListResult> pojo) {
                // The same three-way fallback as getRelatedPosts applies: null postList, posts
                // present, or no data at all.
                if (pojo != null && pojo.data != null) {
                    if (pojo.data.postList == null) {
                        return new ListPage<>(new ArrayList<Show>(), pojo.data.postCount, nextkey, pojo.data.next);
                    }
                    List<Show> list = Flowable.fromIterable(pojo.data.postList).map(entity -> toShow(entity)).toList().blockingGet();
                    return new ListPage<>(list, pojo.data.postCount, nextkey, pojo.data.next);
                }
                return new ListPage<>(new ArrayList<Show>(), 0, nextkey, "");
            }

            private Show toShow(ShopRelateShowListResult.ItemEntity entity) throws Exception {
                return entity.show;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextkey);
            params.put("goods_id", String.valueOf(goodsId));
            // category is always written and sort_type only when non-empty.
            params.put("category", category);
            if (!TextUtils.isEmpty(sortType)) {
                params.put("sort_type", sortType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/relatedPostDetail").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 添加想要
     */
    public static Single<Long> addWant(long goodsId, DetailSize size, String comment) {
        final RxJsonTaskListener<Long> listener = new RxJsonTaskListener<Long>() {
            @Override
            public Long onTransform(JSONObject object) throws Throwable {
                // optInt treats a missing code as 0, so that response takes the success branch.
                // getJSONObject then throws if data is absent, and cid defaults to 0 when data has
                // no cid.
                int code = object.optInt("code");
                if (code == 0) {
                    return object.getJSONObject("data").optLong("cid", 0L);
                } else {
                    // Failures carry both the code and the server's msg in an ApiRequestException.
                    throw new ApiRequestException(code, object.optString("msg"));
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", String.valueOf(goodsId));
            // The size's parameter map is copied into a nested object under params, so
            // {"size":"42"} becomes "params":{"size":"42"}. A null size or null map still sends an
            // empty object.
            JSONObject sizeJson = new JSONObject();
            if (size != null && size.params != null) {
                for (Map.Entry<String, String> entry : size.params.entrySet()) {
                    sizeJson.put(entry.getKey(), entry.getValue());
                }
            }
            params.put("params", sizeJson);
            params.put("comment", comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/want").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 评论回复列表
     */
    public static Single<ListPage<SkuReplyComment>> getReplyList(long goodsId, final String nextkey, long commentId, int limit) {
        final RxApiTaskListener<ListPage<SkuReplyComment>, TypedResponsePojo<SkuReplyCommentEntity>> listener = new RxApiTaskListener<ListPage<SkuReplyComment>, TypedResponsePojo<SkuReplyCommentEntity>>(
                new ParameterizedType<TypedResponsePojo<SkuReplyCommentEntity>>() {
                }) {
            @Override
            public ListPage<SkuReplyComment> onTransform(TypedResponsePojo<SkuReplyCommentEntity> pojo)
                    throws Throwable {
                // Only code 0 yields a page, built from commentList with this request's nextkey
                // and the response's next.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return new ListPage<>(pojo.data.commentList, nextkey, pojo.data.next);
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            params.put("nextkey", nextkey);
            // commentId is stringified even when it is 0.
            params.put("comment_id", String.valueOf(commentId));
            // limit is sent only when positive; 0 or a negative value leaves the key out.
            if (limit > 0) {
                params.put("limit", String.valueOf(limit));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/getReplyList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 点赞 / 取消点赞
     */
    public static Completable likeComment(SkuComment comment) {
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            // Only the comment id is sent; which action applies depends on the endpoint chosen
            // below.
            params.put("comment_id", String.valueOf(comment.commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String action = "Product/likeComment";
        // The endpoint follows the comment's current state: a liked comment is sent to
        // unlikeComment and an unliked one to likeComment. Pass the state before the toggle.
        if (comment.liked) {
            action = "Product/unlikeComment";
        }
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(action).data(params).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 系列二手商品列表
     */
    public static Single<ListPage<SHSkuDetail>> getSHSkuListBySeries(final String nextkey, String key, String seriesId) {
        final RxApiTaskListener<ListPage<SHSkuDetail>, TypedResponsePojo<SkuDiscoverSHSkuListData>> listener = new RxApiTaskListener<ListPage<SHSkuDetail>, TypedResponsePojo<SkuDiscoverSHSkuListData>>(
                new ParameterizedType<TypedResponsePojo<SkuDiscoverSHSkuListData>>() {
                }) {
            @Override
            public ListPage<SHSkuDetail> onTransform(TypedResponsePojo<SkuDiscoverSHSkuListData> pojo) {
                // There is no code check, and the page is built straight from skuDetails and
                // button, with hasGuide taken from newStyle.
                ListPage<SHSkuDetail> listPage = new ListPage<>(pojo.data.skuDetails, nextkey, pojo.data.next, pojo.data.button);
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("series_id", seriesId);
            params.put("key", key);
            params.put("nextkey", nextkey);
            // type is fixed to "Used" for this endpoint.
            params.put("type", "Used");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/secsearchlistseries").data(params)
                .get(), listener).load();
        return listener;
    }

    /**
     * 回复点赞 / 取消点赞
     */
    public static Completable likeReplyComment(SkuReplyComment comment) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("comment_id", String.valueOf(comment.commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same toggle rule as likeComment applies, read from isLike: true unlikes and false
        // likes.
        String action = comment.isLike ? "Product/unlikeComment" : "Product/likeComment";
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(action).data(params).priority(10)
                .get(), new RxOkTaskListener()).load();
    }

    /**
     * 二手商品搜索
     */
    public static Single<ListPage<SHSkuDetail>> searchSHSkuList(String key, final String nextkey, String tab,
            SkuFilterParam param, String... categoryIdsArray) {
        final RxApiTaskListener<ListPage<SHSkuDetail>, TypedResponsePojo<SkuDiscoverSHSkuListData>> listener = new RxApiTaskListener<ListPage<SHSkuDetail>, TypedResponsePojo<SkuDiscoverSHSkuListData>>(
                new ParameterizedType<TypedResponsePojo<SkuDiscoverSHSkuListData>>() {
                }) {
            @Override
            public ListPage<SHSkuDetail> onTransform(TypedResponsePojo<SkuDiscoverSHSkuListData> pojo) {
                // As in the series variant, the page uses skuDetails and button directly, without
                // a code check.
                ListPage<SHSkuDetail> listPage = new ListPage<>(pojo.data.skuDetails, nextkey, pojo.data.next, pojo.data.button);
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("key", key);
            params.put("nextkey", nextkey);
            params.put("tab", tab);
            JSONArray categoryIds = new JSONArray();
            // Unlike getClassifiedGoodsList, category_ids is sent only when the varargs array is
            // non-null. Empty and null entries are still dropped, and an all-empty array sends [].
            if (categoryIdsArray != null) {
                for (String cs : categoryIdsArray) {
                    if (!TextUtils.isEmpty(cs)) {
                        categoryIds.put(cs);
                    }
                }
                params.put("category_ids", categoryIds);
            }
            // type is written after the filter fields, so the body always ends with type "Used"
            // whatever fillJson wrote.
            SkuFilterParam.fillJson(params, param);
            params.put("type", "Used");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/secsearchlist").data(params).get(),
                listener).load();
        return listener;
    }

    /**
     * 按评论 id 点赞 / 取消点赞
     */
    public static Completable likeCommentById(boolean liked, long commentId) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("comment_id", String.valueOf(commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // liked is the current state: true unlikes and false likes.
        String action = liked ? "Product/unlikeComment" : "Product/likeComment";
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(action).data(params).priority(10)
                .get(), new RxOkTaskListener()).load();
    }

    /**
     * 二手商品详情配置
     */
    public static Single<SHSkuConfig> getSHSkuConfig(SHSkuDetail detail) {
        final RxApiTaskListener<SHSkuConfig, TypedResponsePojo<SHSkuConfig>> listener = new RxApiTaskListener<SHSkuConfig, TypedResponsePojo<SHSkuConfig>>(
                new ParameterizedType<TypedResponsePojo<SHSkuConfig>>() {
                }) {
            @Override
            public SHSkuConfig onTransform(TypedResponsePojo<SHSkuConfig> pojo) throws Throwable {
                // Failures use the response's alertMsg as the ApiRequestException message.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // A null detail sends sale_id as "".
            params.putOpt("sale_id", detail == null ? "" : detail.skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/secdetail").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 二手商品列表
     */
    public static Single<SHSkuDetailListData> getSHSkuList(SkuDetail detail, SkuBuySize.SizePrice sizePrice, String type, String nextkey) {
        final RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>> listener = new RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>>(
                new ParameterizedType<TypedResponsePojo<SHSkuDetailListData>>() {
                }) {
            @Override
            public SHSkuDetailListData onTransform(TypedResponsePojo<SHSkuDetailListData> pojo) throws Throwable {
                // A nonzero code throws an ApiRequestException with the code and alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // goods_id is the detail's numeric id, or "" when detail is null.
            params.putOpt("goods_id", detail == null ? "" : Long.valueOf(detail.id));
            Object sizeId;
            // A missing sizePrice or a negative sizeId sends size_id as ""; sizeId 5 goes out as
            // the number 5 and -1 as "".
            if (sizePrice != null && sizePrice.sizeId >= 0L) {
                sizeId = sizePrice.sizeId;
            } else {
                sizeId = "";
            }
            params.putOpt("size_id", sizeId);
            params.putOpt("nextkey", nextkey);
            // stock_id and price come from sizePrice, or "" when sizePrice is null.
            params.putOpt("stock_id", sizePrice == null ? "" : Long.valueOf(sizePrice.stockId));
            params.putOpt("price", sizePrice != null ? sizePrice.price : "");
            params.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/seclist").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 二手商品列表（带筛选）
     */
    public static Single<SHSkuDetailListData> getSHSkuListV1(String goodsId, String sizeId, String from, String tab, SkuFilterParam param,
            String nextkey) {
        final RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>> listener = new RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>>(
                new ParameterizedType<TypedResponsePojo<SHSkuDetailListData>>() {
                }) {
            @Override
            public SHSkuDetailListData onTransform(TypedResponsePojo<SHSkuDetailListData> pojo) throws Throwable {
                // Only code 0 yields data; otherwise the ApiRequestException carries alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // Every fixed key uses putOpt, so null arguments are left out before the filter fields
            // are added.
            params.putOpt("goods_id", goodsId);
            params.putOpt("size_id", sizeId);
            params.putOpt("nextkey", nextkey);
            params.putOpt("from", from);
            params.putOpt("tab", tab);
            SkuFilterParam.fillJson(params, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/seclistv1").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 发售日历列表
     */
    public static Single<SaleCalendarSaleData> getSaleCalendarList(String year, String month, SkuFilterParam param) {
        final RxApiTaskListener<SaleCalendarSaleData, TypedResponsePojo<SaleCalendarSaleData>> listener = new RxApiTaskListener<SaleCalendarSaleData, TypedResponsePojo<SaleCalendarSaleData>>(
                new ParameterizedType<TypedResponsePojo<SaleCalendarSaleData>>() {
                }) {
            @Override
            public SaleCalendarSaleData onTransform(TypedResponsePojo<SaleCalendarSaleData> pojo) {
                // No code check: pojo.data is returned for any code.
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("year", year);
            params.put("month", month);
            // Filter fields are merged only for a non-null param, with null passed as the third
            // mergeJson argument.
            if (param != null) {
                SkuFilterParam.mergeJson(params, param, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersale/saleCalendarList").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 获取分享信息
     */
    public static Single<SkuShareInfo> getShareInfo(long goodsId, String src, String haveId) {
        final RxApiTaskListener<SkuShareInfo, TypedResponsePojo<SkuShareInfo>> listener = new RxApiTaskListener<SkuShareInfo, TypedResponsePojo<SkuShareInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuShareInfo>>() {

                }) {
            @Override
            public SkuShareInfo onTransform(final TypedResponsePojo<SkuShareInfo> pojo) throws Throwable {
                // Only code 0 yields the share info.
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return pojo.data;
            }
        };

        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("id", String.valueOf(goodsId));
            params.put("src", src);
            // have_id is added only when non-empty.
            if (!TextUtils.isEmpty(haveId)) {
                params.put("have_id", String.valueOf(haveId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/getShareInfo").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 获取筛选条件
     */
    public static Single<ShopFilterConfigResult> getFilterConfig() {
        final RxApiTaskListener<ShopFilterConfigResult, TypedResponsePojo<ShopFilterConfigResult>> listener = new RxApiTaskListener<ShopFilterConfigResult, TypedResponsePojo<ShopFilterConfigResult>>(
                new ParameterizedType<TypedResponsePojo<ShopFilterConfigResult>>() {
                }) {
            @Override
            public ShopFilterConfigResult onTransform(TypedResponsePojo<ShopFilterConfigResult> pojo) {
                // pojo.data is returned without a code check.
                return pojo.data;
            }
        };

        // The request carries an empty JSON body.
        JSONObject params = new JSONObject();
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/filterconfig").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取商品详情
     */
    public static Single<SkuDetail> getSkuDetail(long goodsId, String size_id, String requestInfo) {
        final RxApiTaskListener<SkuDetail, TypedResponsePojo<SkuDetail.Pojo>> listener = new RxApiTaskListener<SkuDetail, TypedResponsePojo<SkuDetail.Pojo>>(
                new ParameterizedType<TypedResponsePojo<SkuDetail.Pojo>>() {
                }) {
            @Override
            public SkuDetail onTransform(TypedResponsePojo<SkuDetail.Pojo> pojo) throws Throwable {
                // The code is checked before conversion, so SkuDetail.fromPojo only ever sees data
                // from a code-0 response.
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return SkuDetail.fromPojo(pojo.data);
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(goodsId));
            // size_id and request_info are each optional and left out when empty.
            if (!TextUtils.isEmpty(size_id)) {
                params.put("size_id", size_id);
            }
            if (!TextUtils.isEmpty(requestInfo)) {
                params.put("request_info", requestInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/detailV1").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 全品类搜索
     */
    public static Single<ListPage<SkuDetail>> searchSkuList(String api, final String key, final String nextkey, SortType sortType, String tab, final SkuFilterParam param, final String searchType, HashMap<String, String> moreParams) {
        final RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>> listener = new RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            @Override
            public ListPage<SkuDetail> onTransform(final TypedResponsePojo<ShopSkuListResult> pojo) {

                // Each item pojo takes the list-level newStyle flag through toSkuDetail before
                // becoming a SkuDetail.
                List<SkuDetail> list = Flowable.fromIterable(pojo.data.skuDetails).map(pojo2 -> toSkuDetail(pojo, pojo2)).toList().blockingGet();

                ListPage<SkuDetail> listPage = new ListPage<SkuDetail>(list, nextkey, pojo.data.next, pojo.data.buttons);

                listPage.hasGuide = pojo.data.newStyle;
                // visible mirrors the response's replenishDisplay flag alongside hasGuide.
                listPage.visible = pojo.data.replenishDisplay;
                return listPage;
            }

            private SkuDetail toSkuDetail(TypedResponsePojo<ShopSkuListResult> pojo, SkuDetail.Pojo pojo1) throws Exception {
                pojo1.newStyle = pojo.data.newStyle;
                return SkuDetail.fromPojo(pojo1);
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("key", key);
            data.put("nextkey", nextkey);
            data.put("tab", tab);
            // search_type and orderby are optional; orderby is sortType.key when sortType is
            // non-null.
            if (!TextUtils.isEmpty(searchType)) {
                data.put("search_type", searchType);
            }
            if (null != sortType) {
                data.put("orderby", sortType.key);
            }
            // moreParams is written after the fixed keys, so an entry named key, nextkey, tab,
            // search_type or orderby replaces that value. Entries with null values are skipped by
            // putOpt.
            if (moreParams != null && moreParams.size() > 0) {
                for (Map.Entry<String, String> entry : moreParams.entrySet()) {
                    data.putOpt(entry.getKey(), entry.getValue());
                }
            }
            // The filter fields are written last, after moreParams.
            SkuFilterParam.fillJson(data, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint path comes from the caller, so one parser serves every search endpoint
        // returning ShopSkuListResult.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(data).get(), listener).load();
        return listener;
    }

    /**
     * 商品分类搜索
     */
    public static Single<ListPage<SkuCategoryEntity.CategoryItem>> getCategorySearch() {
        RxApiTaskListener<ListPage<SkuCategoryEntity.CategoryItem>, TypedResponsePojo<SkuCategoryEntity>> listener = new RxApiTaskListener<ListPage<SkuCategoryEntity.CategoryItem>, TypedResponsePojo<SkuCategoryEntity>>(
                new ParameterizedType<TypedResponsePojo<SkuCategoryEntity>>() {
                }) {
            @Override
            public ListPage<SkuCategoryEntity.CategoryItem> onTransform(TypedResponsePojo<SkuCategoryEntity> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // The categories come back unpaged, so both cursor arguments of the page are "".
                return new ListPage<>(pojo.data.categoryItems, "", "");
            }
        };
        // An empty JSON body asks the shared categorySearch endpoint for the top level, with no
        // parent_id.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/categorySearch").data(new JSONObject()).get(), listener).load();
        return listener;
    }

    /**
     * 商品分类子分类列表搜索
     *
     * @param parentId 父节点ID
     */
    public static Single<ListPage<IndexedItem>> getCategoryChildren(final String nextkey, String parentId) {
        RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuCategoryEntity>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuCategoryEntity>>(
                new ParameterizedType<TypedResponsePojo<SkuCategoryEntity>>() {
                }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<SkuCategoryEntity> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // list stays null when data or items is null or empty, and that null goes into the
                // ListPage.
                List<IndexedItem> list = null;
                if (pojo.data != null && pojo.data.items != null && !pojo.data.items.isEmpty()) {
                    list = Flowable.fromIterable(pojo.data.items).map(itemEntity -> toIndexedItem(itemEntity)).toList().blockingGet();
                }
                // next is "" when data is null.
                return new ListPage<>(list, nextkey, pojo.data != null ? pojo.data.next : "");
            }

            // The fields are checked in order allProduct, categoryItem, subCategory, with tags 2,
            // 0 and 1. An entity with more than one set takes the first match.
            private IndexedItem toIndexedItem(SkuCategoryEntity.ItemEntity itemEntity) throws Exception {
                if (itemEntity.allProduct != null) {
                    return new IndexedItem<>(2, itemEntity.allProduct);
                } else if (itemEntity.categoryItem != null) {
                    return new IndexedItem<>(0, itemEntity.categoryItem);
                } else if (itemEntity.subCategory != null) {
                    return new IndexedItem<>(1, itemEntity.subCategory);
                } else {
                    return null;
                }
            }

        };

        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextkey);
            params.put("parent_id", parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the same endpoint as getCategorySearch, told apart by parent_id and nextkey in
        // the body.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/categorySearch").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 添加评论
     */
    public static Single<Long> addComment(long goodsId, String comment, String commentId) {
        final RxJsonTaskListener<Long> listener = new RxJsonTaskListener<Long>() {
            @Override
            public Long onTransform(JSONObject object) throws Throwable {
                // Code 0 resolves with data.cid, or 0 when cid is absent. Other codes throw a
                // message-less Exception, and a missing code or missing data makes getInt or
                // getJSONObject throw.
                if (object.getInt("code") == 0) {
                    return object.getJSONObject("data").optLong("cid", 0L);
                } else {
                    throw new Exception();
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            params.put("comment", comment);
            // comment_id is passed as given; a null value removes the key.
            params.put("comment_id", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/addComment").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 交易通知跳转数据
     */
    public static Single<SkuDealActionData> getNoticeTransition(String json) {
        final RxApiTaskListener<SkuDealActionData, TypedResponsePojo<SkuDealActionData>> listener = new RxApiTaskListener<SkuDealActionData, TypedResponsePojo<SkuDealActionData>>(
                new ParameterizedType<TypedResponsePojo<SkuDealActionData>>() {
                }) {
            @Override
            public SkuDealActionData onTransform(TypedResponsePojo<SkuDealActionData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return pojo.data;
            }
        };
        // The caller's JSON string is sent as the whole body. A parse failure leaves params null,
        // and the request still goes out.
        JSONObject params;
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/noticeTransition2").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 调价
     */
    public static Single<SkuPriceAdjustResult> adjustPrice(String api, String json) {
        final RxApiTaskListener<SkuPriceAdjustResult, TypedResponsePojo<SkuPriceAdjustResult>> listener = new RxApiTaskListener<SkuPriceAdjustResult, TypedResponsePojo<SkuPriceAdjustResult>>(
                new ParameterizedType<TypedResponsePojo<SkuPriceAdjustResult>>() {
                }) {
            @Override
            public SkuPriceAdjustResult onTransform(TypedResponsePojo<SkuPriceAdjustResult> pojo) throws Throwable {
                if (pojo.code != 0) {
                    // A failed adjustment carries the code and alertMsg in an ApiRequestException.
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params;
        // Both the endpoint and the body come from the caller; an unparseable body becomes null
        // data.
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).get(), listener).load();
        return listener;
    }

    /**
     * 发现频道，获取头部数据
     */
    public static Single<SkuDiscoverHeaderData> getDiscoverHeader(SkuDiscoverChannel.Channel channel) {
        final RxApiTaskListener<SkuDiscoverHeaderData, TypedResponsePojo<SkuDiscoverHeaderData>> listener = new RxApiTaskListener<SkuDiscoverHeaderData, TypedResponsePojo<SkuDiscoverHeaderData>>(
                new ParameterizedType<TypedResponsePojo<SkuDiscoverHeaderData>>() {
                }) {
            @Override
            public SkuDiscoverHeaderData onTransform(TypedResponsePojo<SkuDiscoverHeaderData> pojo) {
                // pojo.data is returned for any code.
                return pojo.data;
            }
        };

        // new JSONObject(Map) copies the channel's parameter map into the top level of the body.
        // channel must be non-null here.
        JSONObject data = new JSONObject(channel.params);
        // request_source is added only when the channel's extra is non-empty.
        if (!TextUtils.isEmpty(channel.extra)) {
            try {
                data.put("request_source", channel.extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/listTabHead").data(data).get(), listener).load();
        return listener;
    }

    /**
     * 按评论 id 删除评论
     */
    public static Completable deleteCommentById(long commentId) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("comment_id", String.valueOf(commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the same endpoint and priority as deleteComment and deleteReplyComment, keyed by
        // a bare id.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/delComment")
                .data(params).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 发现频道，获取数据列表
     */
    public static Single<ListPage<IndexedItem>> getDiscoverList(final String nextkey, String tab, final SkuDiscoverChannel.Channel channel, SkuFilterParam optParam, SkuFilterParam forceParam, String openApp) {
        final RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuDiscoverListData>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuDiscoverListData>>(
                new ParameterizedType<TypedResponsePojo<SkuDiscoverListData>>() {
                }) {
            @Override
            public boolean shouldCache() {
                return TextUtils.isEmpty(nextkey);
            }

            @Override
            public ListPage<IndexedItem> onTransform(final TypedResponsePojo<SkuDiscoverListData> pojo) {
                List<IndexedItem> list = new ArrayList<>();

                // A null or empty details list leaves the empty ArrayList in place.
                if (pojo.data.details != null && !pojo.data.details.isEmpty()) {
                    list = Flowable.fromIterable(pojo.data.details).map(detail -> toIndexedItem(pojo, channel, detail)).toList().blockingGet();
                }
                ListPage<IndexedItem> listPage = new ListPage<IndexedItem>(list, nextkey, pojo.data.next);
                // The guide item is stored on the page and also kept locally so its image can be
                // prefetched. tag takes the response's guideTip.
                GuideSkuData guide = listPage.guide = pojo.data.guideItem;
                listPage.hasGuide = pojo.data.newStyle;
                listPage.tag = pojo.data.guideTip;
                // The prefetch runs only when the guide passes the checks in
                // prefetchGuideImageIfNeeded.
                ShopSkuApi.prefetchGuideImageIfNeeded(guide);
                return listPage;
            }

            // The tag is chosen as follows. A horizontal cell style gives 30 with the SkuDetail.
            // Otherwise channel type "allv1" gives 30 with the SkuDetail, "trade" gives 28 with
            // ProductData, and any other type or a null channel gives 4 with ProductData.
            private IndexedItem toIndexedItem(TypedResponsePojo<SkuDiscoverListData> pojo, SkuDiscoverChannel.Channel channel, SkuDetail detail) throws Exception {
                IndexedItem indexedItem;
                // The detail itself is changed so that it carries the page's newStyle flag.
                detail.newStyle = pojo.data.newStyle;
                if (pojo.data.isHorCellStyle()) {
                    indexedItem = new IndexedItem<>(30, detail);
                } else {
                    indexedItem = new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail));
                    if (channel != null && "allv1".equals(channel.type)) {
                        indexedItem = new IndexedItem<>(30, detail);
                    } else if (channel != null && "trade".equals(channel.type)) {
                        indexedItem = new IndexedItem<>(28, ShopSkuSearchProductItemView.ProductData.fromDetail(detail));
                    }
                }
                return indexedItem;
            }

        };

        try {
            // The channel's parameter map is the base, and nextkey, open_app and tab are put over
            // it; a null among them removes that key.
            JSONObject params = new JSONObject(channel.params);
            params.put("nextkey", nextkey);
            params.put("open_app", openApp);
            params.put("tab", tab);
            if (!TextUtils.isEmpty(channel.extra)) {
                params.put("request_source", channel.extra);
            }
            // optParam and forceParam are merged into the body in that argument order.
            SkuFilterParam.mergeJson(params, optParam, forceParam);
            // Network availability is read on every call, just before the request starts.
            boolean hasNet = NetworkUtils.isNetworkAvailable(NiceApplication.getAppContext());
            // The flag passed to load is true only when no network is available.
            ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                    .api("Product/listTabBody").data(params).get(), listener).load(hasNet ? false : true);
        } catch (Exception e) {
            // load() sits inside this try, so a failure while building the body means no request
            // is started for the returned listener.
            e.printStackTrace();
        }


        return listener;
    }

    /**
     * 删除评论
     */
    public static Completable deleteComment(SkuComment comment) {
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("comment_id", String.valueOf(comment.commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delete uses priority(10), like the other comment actions.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/delComment").data(params).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 发现频道，获取二手商品列表
     */
    public static Single<ListPage<IndexedItem>> getDiscoverSHSkuList(final String nextkey, String tab,
            SkuDiscoverChannel.Channel channel, SkuFilterParam optParam, SkuFilterParam forceParam, String openApp) {
        final RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuDiscoverSHSkuListData>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuDiscoverSHSkuListData>>(
                new ParameterizedType<TypedResponsePojo<SkuDiscoverSHSkuListData>>() {
                }) {
            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<SkuDiscoverSHSkuListData> pojo) {
                List<IndexedItem> list = new ArrayList<>();
                // Each item is wrapped with tag 15 and keeps its SHSkuDetail; a null or empty list
                // leaves the empty ArrayList.
                if (pojo.data.skuDetails != null && !pojo.data.skuDetails.isEmpty()) {
                    list = Flowable.fromIterable(pojo.data.skuDetails).map(detail -> toIndexedItem(detail)).toList().blockingGet();
                }
                ListPage<IndexedItem> listPage = new ListPage<>(list, nextkey, pojo.data.next);
                listPage.hasGuide = pojo.data.newStyle;
                return listPage;
            }

            private IndexedItem toIndexedItem(SHSkuDetail detail) throws Exception {
                return new IndexedItem<>(15, detail);
            }

            @Override
            public boolean shouldCache() {
                return TextUtils.isEmpty(nextkey);
            }
        };
        try {
            JSONObject params = new JSONObject(channel.params);
            params.put("nextkey", nextkey);
            params.put("open_app", openApp);
            params.put("tab", tab);
            // Unlike getDiscoverList, no request_source is added here; the filters are merged in
            // the same optParam, forceParam order.
            SkuFilterParam.mergeJson(params, optParam, forceParam);
            boolean hasNet = NetworkUtils.isNetworkAvailable(NiceApplication.getAppContext());
            // load(!hasNet) passes the same flag as getDiscoverList, true only when offline, and
            // sits inside the try.
            ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/seclisttabbody").data(params)
                    .get(), listener).load(!hasNet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * 删除回复
     */
    public static Completable deleteReplyComment(SkuReplyComment comment) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("comment_id", String.valueOf(comment.commentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replies are deleted through the same delComment endpoint as top-level comments.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/delComment")
                .data(params).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 动态列表配置
     */
    public static Single<SkuPostListInfo> getPostListConfig(long goodsId, String category, String sortType) {
        final RxApiTaskListener<SkuPostListInfo, TypedResponsePojo<SkuPostListInfo>> listener = new RxApiTaskListener<SkuPostListInfo, TypedResponsePojo<SkuPostListInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuPostListInfo>>() {
                }) {
            @Override
            public SkuPostListInfo onTransform(TypedResponsePojo<SkuPostListInfo> pojo) throws Throwable {
                // Only code 0 yields the configuration.
                if (pojo.code != 0) {
                    throw new Exception("Error code : " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            // category and sort_type are each optional, while goods_id is always sent.
            if (!TextUtils.isEmpty(category)) {
                params.put("category", category);
            }
            if (!TextUtils.isEmpty(sortType)) {
                params.put("sort_type", sortType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/postListConfig").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 关注商品
     */
    public static Completable follow(long goodsId) {
        JSONObject params = new JSONObject();
        try {
            // The goods id is sent as a string under id.
            params.put("id", String.valueOf(goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/follow").data(params)
                .get(), new RxOkTaskListener()).load();
    }

    /**
     * 获取调价信息
     */
    public static Single<SkuPriceAdjustInfo> getPriceAdjustInfo(String api, String json) {
        final RxApiTaskListener<SkuPriceAdjustInfo, TypedResponsePojo<SkuPriceAdjustInfo>> listener = new RxApiTaskListener<SkuPriceAdjustInfo, TypedResponsePojo<SkuPriceAdjustInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuPriceAdjustInfo>>() {
                }) {
            @Override
            public SkuPriceAdjustInfo onTransform(TypedResponsePojo<SkuPriceAdjustInfo> pojo) {
                // No code check: pojo.data is returned as is.
                return pojo.data;
            }
        };
        JSONObject params;
        // The body is the caller's parsed JSON, or null when parsing fails.
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取买家订单详情
     */
    public static Single<MyPurchaseListData.Order> getBuyerOrderDetail(String orderId) {
        final RxApiTaskListener<MyPurchaseListData.Order, TypedResponsePojo<MyPurchaseListData.Order>> listener = new RxApiTaskListener<MyPurchaseListData.Order, TypedResponsePojo<MyPurchaseListData.Order>>(
                new ParameterizedType<TypedResponsePojo<MyPurchaseListData.Order>>() {
                }) {
            @Override
            public MyPurchaseListData.Order onTransform(TypedResponsePojo<MyPurchaseListData.Order> pojo) throws Throwable {
                // Only code 0 yields the order; failures carry alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // putOpt leaves id out when orderId is null.
            params.putOpt("id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("sneakerbid/detail").data(params).get(), listener).load();
        return listener;
    }

    /**
     * SKU 详情底部排行榜入口
     */
    public static Single<SkuRankConfig> getRankConfig() {
        RxApiTaskListener<SkuRankConfig, TypedResponsePojo<SkuRankConfig>> listener = new RxApiTaskListener<SkuRankConfig, TypedResponsePojo<SkuRankConfig>>(
                new ParameterizedType<TypedResponsePojo<SkuRankConfig>>() {
                }) {
            @Override
            public SkuRankConfig onTransform(TypedResponsePojo<SkuRankConfig> pojo) {
                return pojo.data;
            }
        };

        // No body is attached to this request at all; the other no-argument calls attach an empty
        // JSON object.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("product/newRankConfig").get(), listener).load();
        return listener;
    }

    /**
     * 诚信账户信息
     */
    public static void getHonestAccountInfo(final JsonResultCallback callback) {
        // Same callback contract as getRechargeTypes: the raw result with no code check, and a
        // throw from onSuccess is rerouted to onError.
        ApiTaskFactory.get("honest_account/info", new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String apiPath, JSONObject result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        }).load();
    }

    /**
     * SKU 详情底部排行榜列表
     */
    public static Single<SkuRankData> getRank(String tabName, String selectName, String actionName, String nextkey) {
        RxApiTaskListener<SkuRankData, TypedResponsePojo<SkuRankData>> listener = new RxApiTaskListener<SkuRankData, TypedResponsePojo<SkuRankData>>(
                new ParameterizedType<TypedResponsePojo<SkuRankData>>() {
                }) {
            @Override
            public SkuRankData onTransform(TypedResponsePojo<SkuRankData> pojo) throws Throwable {
                // Only code 0 yields the rank data; failures carry alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };

        // Building the body and starting the request share this try, so a JSONException skips
        // load() entirely.
        try {
            JSONObject data = new JSONObject();
            data.putOpt("tab_name", tabName);
            data.putOpt("select_name", selectName);
            data.putOpt("action_name", actionName);
            data.putOpt("nextkey", nextkey);
            ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("product/newRank").data(data).get(), listener).load();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * 缴纳保证金
     */
    public static void payDeposit(String payType, String rechargeType, final JsonResultCallback callback) {
        // The raw JSON result reaches onSuccess with no code check; a throw inside it is handed to
        // onError.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String apiPath, JSONObject result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            // The payment type key is paytype without an underscore, while recharge_type is added
            // only when non-empty.
            params.put("paytype", payType);
            if (!TextUtils.isEmpty(rechargeType)) {
                params.put("recharge_type", rechargeType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("honest_deposit/payDeposit", params, listener).load();
    }

    /**
     * 成交记录列表
     */
    public static Single<ListPage<IndexedItem>> getTradeRecordList(String source, String api,
            String goodsId, String stockId, String sizeId, HashMap<String, String> extraParams, String searchKey, final String nextkey) {
        final RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuRecordDataEntity>> listener = new RxApiTaskListener<ListPage<IndexedItem>, TypedResponsePojo<SkuRecordDataEntity>>(
                new ParameterizedType<TypedResponsePojo<SkuRecordDataEntity>>() {
                }) {
            private IndexedItem toIndexedItem(SkuDealData.LatestDealItem item) throws Exception {
                // Items without an image are tagged 2 and items with one are tagged 3.
                int type = TextUtils.isEmpty(item.image) ? 2 : 3;
                return new IndexedItem<>(type, item);
            }

            @Override
            public ListPage<IndexedItem> onTransform(TypedResponsePojo<SkuRecordDataEntity> pojo)
                    throws Throwable {
                // Only code 0 yields a page.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                List<IndexedItem> list = new ArrayList<>();
                list.addAll(Flowable.fromIterable(pojo.data.dealItems).map(item -> toIndexedItem(item)).toList().blockingGet());
                // The page carries title and subTitle besides the cursors.
                return new ListPage<>(list, pojo.data.title, pojo.data.subTitle, nextkey, pojo.data.next);
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // Write order decides precedence. goods_id, stock_id and size_id come first,
            // extraParams next and source, searchKey and nextkey last. So extraParams
            // {"size_id":"9"} with sizeId "8" sends "9", but an extra nextkey entry is replaced.
            params.put("goods_id", goodsId);
            if (!TextUtils.isEmpty(stockId)) {
                params.put("stock_id", stockId);
            }
            params.put("size_id", sizeId);
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
            if (!TextUtils.isEmpty(searchKey)) {
                params.put("searchKey", searchKey);
            }
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint path comes from the caller.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).get(), listener).load();
        return listener;
    }

    /**
     * 拥有详情
     */
    public static Single<WantOwnDetailData> getNewHaveDetail(String id, String haveId) {
        final RxApiTaskListener<WantOwnDetailData, TypedResponsePojo<WantOwnDetailData>> listener = new RxApiTaskListener<WantOwnDetailData, TypedResponsePojo<WantOwnDetailData>>(
                new ParameterizedType<TypedResponsePojo<WantOwnDetailData>>() {
                }) {
            @Override
            public WantOwnDetailData onTransform(TypedResponsePojo<WantOwnDetailData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    // Only code 0 yields the detail; failures carry alertMsg.
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("id", id);
            // have_id is always present in the body, as "" when haveId is null or empty.
            params.putOpt("have_id", TextUtils.isEmpty(haveId) ? "" : haveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newHaveDetail").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 卖家订单详情
     */
    public static Single<List<MySaleListData.Order>> getSaleOrderDetail(String id, String orderType) {
        final RxApiTaskListener<List<MySaleListData.Order>, TypedResponsePojo<MySaleListData>> listener = new RxApiTaskListener<List<MySaleListData.Order>, TypedResponsePojo<MySaleListData>>(
                new ParameterizedType<TypedResponsePojo<MySaleListData>>() {
                }) {
            @Override
            public List<MySaleListData.Order> onTransform(TypedResponsePojo<MySaleListData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                // Only the orders list is returned; the rest of the sale data is dropped.
                return pojo.data.orders;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("id", id);
            // order_type is added only when non-empty.
            if (!TextUtils.isEmpty(orderType)) {
                params.put("order_type", orderType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersale/detail").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 成交记录配置
     */
    public static Single<SkuRecordConfig> getTradeRecordConfig(String goodsId, String stockId, String sizeId, String defType, String search) {
        final RxApiTaskListener<SkuRecordConfig, TypedResponsePojo<SkuRecordConfig>> listener = new RxApiTaskListener<SkuRecordConfig, TypedResponsePojo<SkuRecordConfig>>(
                new ParameterizedType<TypedResponsePojo<SkuRecordConfig>>() {
                }) {
            @Override
            public SkuRecordConfig onTransform(TypedResponsePojo<SkuRecordConfig> pojo) {
                // pojo.data is returned for any code.
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("goods_id", goodsId);
            // size_id, stock_id, def_type and search are each sent only when non-empty. The
            // one-argument overload therefore sends goods_id alone.
            if (!TextUtils.isEmpty(sizeId)) {
                params.putOpt("size_id", sizeId);
            }
            if (!TextUtils.isEmpty(stockId)) {
                params.putOpt("stock_id", stockId);
            }
            if (!TextUtils.isEmpty(defType)) {
                params.putOpt("def_type", defType);
            }
            if (!TextUtils.isEmpty(search)) {
                params.put("search", search);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/tradeRecordConfig").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 想要详情
     */
    public static Single<WantOwnDetailData> getNewWantDetail(String id) {
        final RxApiTaskListener<WantOwnDetailData, TypedResponsePojo<WantOwnDetailData>> listener = new RxApiTaskListener<WantOwnDetailData, TypedResponsePojo<WantOwnDetailData>>(
                new ParameterizedType<TypedResponsePojo<WantOwnDetailData>>() {
                }) {
            @Override
            public WantOwnDetailData onTransform(TypedResponsePojo<WantOwnDetailData> pojo) throws Throwable {
                // Only code 0 yields the detail; failures carry alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newWantDetail").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 权益分享信息
     */
    public static Single<SnkrsShareInfo> getSnkrsShareInfo() {
        final RxApiTaskListener<SnkrsShareInfo, TypedResponsePojo<SnkrsShareInfo>> listener = new RxApiTaskListener<SnkrsShareInfo, TypedResponsePojo<SnkrsShareInfo>>(
                new ParameterizedType<TypedResponsePojo<SnkrsShareInfo>>() {

                }) {
            @Override
            public SnkrsShareInfo onTransform(final TypedResponsePojo<SnkrsShareInfo> pojo) {
                return pojo.data;
            }
        };
        // The request carries an empty JSON body.
        JSONObject data = new JSONObject();
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Snkrsright/shareinfo").data(data).get(), listener).load();
        return listener;
    }

    /**
     * 通用商品列表
     */
    public static Single<SkuCategoryListData> getCommonList(final String key, String nextkey, String tab, SkuFilterParam param, String extraParams) {
        final RxApiTaskListener<SkuCategoryListData, TypedResponsePojo<SkuCategoryListData>> listener = new RxApiTaskListener<SkuCategoryListData, TypedResponsePojo<SkuCategoryListData>>(
                new ParameterizedType<TypedResponsePojo<SkuCategoryListData>>() {
                }) {
            @Override
            public SkuCategoryListData onTransform(TypedResponsePojo<SkuCategoryListData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                if (pojo.data != null) {
                    // As in getClassifiedGoodsList, the request key is stamped onto the data as
                    // sourceName.
                    pojo.data.sourceName = key;
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("key", key);
            params.putOpt("nextkey", nextkey);
            params.putOpt("tab", tab);
            // extraParams goes out as a single string under params; a null value leaves the key
            // out through put.
            params.put("params", extraParams);
            SkuFilterParam.fillJson(params, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("product/commonList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取发现频道外部筛选配置
     */
    public static Single<SkuFilterData> getFilterConfigOut(SkuDiscoverChannel.Channel channel, SkuFilterParam optParam, SkuFilterParam forceParam) {
        final RxApiTaskListener<SkuFilterData, TypedResponsePojo<SkuFilterData>> listener = new RxApiTaskListener<SkuFilterData, TypedResponsePojo<SkuFilterData>>(
                new ParameterizedType<TypedResponsePojo<SkuFilterData>>() {
                }) {
            @Override
            public SkuFilterData onTransform(TypedResponsePojo<SkuFilterData> pojo) {
                return pojo.data;
            }
        };

        JSONObject params = new JSONObject();
        try {
            // The channel's parameter map is nested under params here, while the discover header
            // and list calls spread it over the top level. A null or empty map sends an empty
            // object.
            JSONObject subParams = new JSONObject();
            if (channel.params != null && channel.params.size() > 0) {
                for (Map.Entry<String, String> entry : channel.params.entrySet()) {
                    subParams.putOpt(entry.getKey(), entry.getValue());
                }
            }
            params.putOpt("params", subParams);
            // request_source is added only when extra is non-empty.
            if (!TextUtils.isEmpty(channel.extra)) {
                params.put("request_source", channel.extra);
            }
            // forceParam is the second mergeJson argument and optParam the third in this call.
            SkuFilterParam.mergeJson(params, forceParam, optParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/filterConfigOut").data(params).get(), listener).load();
        return listener;
    }

    /**
     * Fetches the guide image into Fresco's disk cache only, not into memory, at HIGH priority,
     * using the application object as caller context. imgUrl must be non-empty, which
     * prefetchGuideImageIfNeeded checks first.
     */
    private static void prefetchGuideImage(GuideSkuData data) {
        Fresco.getImagePipeline()
                .prefetchToDiskCache(ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.imgUrl)).setRequestPriority(Priority.HIGH).build(),
                        NiceApplication.getApplication());
    }

    /**
     * 瑕疵商品列表
     */
    public static Single<SHSkuDetailListData> getStockFlawList(String goodsId, String sizeId, String from, String tab, SkuFilterParam param,
            String nextkey) {
        final RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>> listener = new RxApiTaskListener<SHSkuDetailListData, TypedResponsePojo<SHSkuDetailListData>>(
                new ParameterizedType<TypedResponsePojo<SHSkuDetailListData>>() {
                }) {
            @Override
            public SHSkuDetailListData onTransform(TypedResponsePojo<SHSkuDetailListData> pojo) throws Throwable {
                if (pojo.code != 0) {
                    // Only code 0 yields the list; failures carry alertMsg.
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // The keys and order match getSHSkuListV1, with the filter fields added last.
            params.putOpt("goods_id", goodsId);
            params.putOpt("size_id", sizeId);
            params.putOpt("nextkey", nextkey);
            params.putOpt("from", from);
            params.putOpt("tab", tab);
            SkuFilterParam.fillJson(params, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/stockFlawList").data(params).get(),
                listener).load();
        return listener;
    }

    /**
     * 求购调价信息
     */
    public static Single<SkuPriceAdjustInfo> getAdjustPriceInfoV2(String json) {
        final RxApiTaskListener<SkuPriceAdjustInfo, TypedResponsePojo<SkuPriceAdjustInfo>> listener = new RxApiTaskListener<SkuPriceAdjustInfo, TypedResponsePojo<SkuPriceAdjustInfo>>(
                new ParameterizedType<TypedResponsePojo<SkuPriceAdjustInfo>>() {
                }) {
            @Override
            public SkuPriceAdjustInfo onTransform(TypedResponsePojo<SkuPriceAdjustInfo> pojo) {
                // pojo.data is returned without a code check.
                return pojo.data;
            }
        };
        JSONObject params;
        try {
            // Unlike the other json-string methods, this one catches any Exception while parsing,
            // and params falls back to null.
            params = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/getAdjustPriceInfoV2").data(params).get(),
                listener).load();
        return listener;
    }

    /**
     * 用户晒图
     */
    public static Single<UgcEntity> getUserShow(long id, String nextkey, String source) {
        final RxApiTaskListener<UgcEntity, TypedResponsePojo<UgcEntity>> listener = new RxApiTaskListener<UgcEntity, TypedResponsePojo<UgcEntity>>(
                new ParameterizedType<TypedResponsePojo<UgcEntity>>() {
                }) {
            @Override
            public UgcEntity onTransform(TypedResponsePojo<UgcEntity> pojo) throws Throwable {
                // Only code 0 yields the entity.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("nextkey", nextkey);
            // source is optional, while id and nextkey are always put.
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/userShow").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 求购调价配置
     */
    public static Single<BidAdjustPriceConfigV3Bean> getAdjustPriceInfoV3(List<String> stockIds, String price, String bidId, boolean firstRequest) {
        final RxApiTaskListener<BidAdjustPriceConfigV3Bean, TypedResponsePojo<BidAdjustPriceConfigV3Bean>> listener = new RxApiTaskListener<BidAdjustPriceConfigV3Bean, TypedResponsePojo<BidAdjustPriceConfigV3Bean>>(
                new ParameterizedType<TypedResponsePojo<BidAdjustPriceConfigV3Bean>>() {
                }) {
            @Override
            public BidAdjustPriceConfigV3Bean onTransform(TypedResponsePojo<BidAdjustPriceConfigV3Bean> pojo) {
                // pojo.data is returned for any code.
                return pojo.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.putOpt("bid_id", bidId);
            params.putOpt("price", price);
            // first_request is sent as "yes" or "no".
            params.put("first_request", firstRequest ? "yes" : "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // stock_ids has its own try, so a failure here cannot drop the keys already written above.
        // The key is sent only for a non-empty list, in list order.
        try {
            if (stockIds != null && !stockIds.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String stockId : stockIds) {
                    array.put(stockId);
                }
                params.put("stock_ids", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/getAdjustPriceInfoV3").data(params).get(),
                listener).load();
        return listener;
    }

    /**
     * 用户晒图（按类型）
     */
    public static Single<UgcEntity> getUserShowNew(String type, long id, String nextkey, String source) {
        final RxApiTaskListener<UgcEntity, TypedResponsePojo<UgcEntity>> listener = new RxApiTaskListener<UgcEntity, TypedResponsePojo<UgcEntity>>(
                new ParameterizedType<TypedResponsePojo<UgcEntity>>() {
                }) {
            @Override
            public UgcEntity onTransform(TypedResponsePojo<UgcEntity> pojo) throws Throwable {
                // Only code 0 yields the entity.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("nextkey", nextkey);
            // type is always put into the map, unlike the optional source.
            params.put("type", type);
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/userShowNew").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 品牌拥有者排行榜
     */
    public static Single<BrandRankListResult> getBrandOwnerRankList(long id, long uid, String nextkey) {
        final RxApiTaskListener<BrandRankListResult, TypedResponsePojo<BrandRankListResult>> listener = new RxApiTaskListener<BrandRankListResult, TypedResponsePojo<BrandRankListResult>>(
                new ParameterizedType<TypedResponsePojo<BrandRankListResult>>() {
                }) {
            @Override
            public BrandRankListResult onTransform(TypedResponsePojo<BrandRankListResult> pojo) throws Throwable {
                // Only code 0 gets past this check.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // The three process calls change the data in place before it is returned, so
                // subscribers only ever see processed data.
                pojo.data.processRankData();
                pojo.data.processHeaderData();
                pojo.data.processOwnerData();
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/brandOwnerRankList").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 二手推荐列表
     */
    public static Single<RecommendUsedSkuListData> getUsedRecommendList(String source, String recommendId, String nextkey) {
        RxApiTaskListener<RecommendUsedSkuListData, TypedResponsePojo<RecommendUsedSkuListData>> listener = new RxApiTaskListener<RecommendUsedSkuListData, TypedResponsePojo<RecommendUsedSkuListData>>(
                new ParameterizedType<TypedResponsePojo<RecommendUsedSkuListData>>() {
                }) {
            @Override
            public RecommendUsedSkuListData onTransform(TypedResponsePojo<RecommendUsedSkuListData> pojo) {
                // pojo.data is returned without a code check.
                return pojo.data;
            }
        };

        JSONObject data = new JSONObject();
        try {
            // source is optional; recommend_id and nextkey are always passed to put.
            if (!TextUtils.isEmpty(source)) {
                data.put("source", source);
            }
            data.put("recommend_id", recommendId);
            data.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakersecpurchase/usedRecommendList").data(data).get(), listener)
                .load();
        return listener;
    }

    /**
     * 合集商品列表
     */
    public static Single<ListPage<SkuDetail>> getCollectList(HashMap<String, String> extraParams, String nextkey,
            String tab, SkuFilterParam param) {
        final RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>> listener = new RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            private SkuDetail toSkuDetail(TypedResponsePojo<ShopSkuListResult> pojo, SkuDetail.Pojo pojo1) throws Exception {
                // Each item pojo takes the list's newStyle flag before conversion.
                pojo1.newStyle = pojo.data.newStyle;
                return SkuDetail.fromPojo(pojo1);
            }

            @Override
            public ListPage<SkuDetail> onTransform(final TypedResponsePojo<ShopSkuListResult> pojo) {
                List<SkuDetail> list = Flowable.fromIterable(pojo.data.skuDetails).map(pojo2 -> toSkuDetail(pojo, pojo2)).toList().blockingGet();
                ListPage<SkuDetail> listPage = new ListPage<>(list, "", pojo.data.next);
                listPage.hasGuide = pojo.data.newStyle;
                // visible mirrors replenishDisplay, as in searchSkuList.
                listPage.visible = pojo.data.replenishDisplay;
                return listPage;
            }
        };
        JSONObject params = new JSONObject();
        try {
            // Only brand_id, type_name and type_id are read from extraParams, and keys it lacks
            // are skipped by putOpt. A null extraParams throws inside the try, so the request goes
            // out with an empty body.
            params.putOpt("brand_id", extraParams.get("brand_id"));
            params.putOpt("nextkey", nextkey);
            params.putOpt("tab", tab);
            params.putOpt("type_name", extraParams.get("type_name"));
            params.putOpt("type_id", extraParams.get("type_id"));
            SkuFilterParam.fillJson(params, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/collect").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 拥有 / 想要该商品的用户列表
     */
    public static Single<ListPage<User>> getWantOwnUserList(OwnershipType type, long goodsId, final String nextkey) {
        final RxApiTaskListener<ListPage<User>, TypedResponsePojo<UserListResult>> listener = new RxApiTaskListener<ListPage<User>, TypedResponsePojo<UserListResult>>(
                new ParameterizedType<TypedResponsePojo<UserListResult>>() {
                }) {
            @Override
            public ListPage<User> onTransform(TypedResponsePojo<UserListResult> pojo)
                    throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // Each user pojo becomes a User through User.valueOf, in server order.
                List<User> list = Flowable.fromIterable(pojo.data.userInfos).map(pojo1 -> toUser(pojo1)).toList().blockingGet();
                return new ListPage<>(list, nextkey, pojo.data.next);
            }

            private User toUser(User.Pojo pojo) throws Exception {
                return User.valueOf(pojo);
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(goodsId));
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OWN queries Product/ownedList; any other type, null included, queries
        // Product/wantedList.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(type == OwnershipType.OWN ? "Product/ownedList" : "Product/wantedList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 评论列表，首页数据时同时通知头部信息
     */
    public static Single<SkuCommentEntity> getComments(long goodsId, final String nextkey, int replyInitNumber, int limit, String source, long anchorId) {
        final RxApiTaskListener<SkuCommentEntity, TypedResponsePojo<SkuCommentEntity>> listener = new RxApiTaskListener<SkuCommentEntity, TypedResponsePojo<SkuCommentEntity>>(
                new ParameterizedType<TypedResponsePojo<SkuCommentEntity>>() {
                }) {
            @Override
            public SkuCommentEntity onTransform(TypedResponsePojo<SkuCommentEntity> pojo) throws Throwable {
                // A null data is rejected together with nonzero codes, so the event code below can
                // read data safely.
                if (pojo.code != 0 || pojo.data == null) {
                    throw new Exception("Error code " + pojo.code);
                }
                // Only the first page posts an event, and exactly one: a SkuItemEvent when
                // goodsInfo is present, otherwise a CountTextEvent with countText.
                if (TextUtils.isEmpty(nextkey)) {
                    if (pojo.data.goodsInfo != null) {
                        EventBus.getDefault().post(new SkuItemEvent(pojo.data.goodsInfo));
                    } else {
                        EventBus.getDefault().post(new CountTextEvent(pojo.data.countText));
                    }
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            params.put("nextkey", nextkey);
            // reply_init_number and limit are each sent only when positive.
            if (replyInitNumber > 0) {
                params.put("reply_init_number", String.valueOf(replyInitNumber));
            }
            if (limit > 0) {
                params.put("limit", String.valueOf(limit));
            }
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
            // anchor_id applies only to the first page and only when positive; later pages never
            // send it.
            if (TextUtils.isEmpty(nextkey) && anchorId > 0L) {
                params.put("anchor_id", String.valueOf(anchorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/getComments").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 获取用户想要的鞋
     */
    public static Single<UserWantData> getUserWantList(long uid, String nextKey) {
        final RxApiTaskListener<UserWantData, TypedResponsePojo<UserWantData>> listener = new RxApiTaskListener<UserWantData, TypedResponsePojo<UserWantData>>(
                new ParameterizedType<TypedResponsePojo<UserWantData>>() {
                }) {
            @Override
            public UserWantData onTransform(TypedResponsePojo<UserWantData> pojo) throws Throwable {
                // Only code 0 yields the data.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };

        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("uid", String.valueOf(uid));
            // nextKey is passed to the map as given.
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/newWantList").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 新版评论列表，首页数据时同时通知头部信息
     */
    public static Single<SkuCommentEntityV2> getCommentsNew(long goodsId, final String nextkey, int replyInitNumber, int limit, String source, long anchorId, String type) {
        final RxApiTaskListener<SkuCommentEntityV2, TypedResponsePojo<SkuCommentEntityV2>> listener = new RxApiTaskListener<SkuCommentEntityV2, TypedResponsePojo<SkuCommentEntityV2>>(
                new ParameterizedType<TypedResponsePojo<SkuCommentEntityV2>>() {
                }) {
            @Override
            public SkuCommentEntityV2 onTransform(TypedResponsePojo<SkuCommentEntityV2> pojo) throws Throwable {
                // Null data is rejected along with nonzero codes.
                if (pojo.code != 0 || pojo.data == null) {
                    throw new Exception("Error code " + pojo.code);
                }
                // On the first page, goodsInfo brings two events: a SkuItemEvent, then a
                // CountTextEvent with countText and commentNum. Without goodsInfo, only a
                // CountTextEvent with countText is posted.
                if (TextUtils.isEmpty(nextkey)) {
                    if (pojo.data.goodsInfo != null) {
                        SearchAllHeaderData.SkuItem skuItem = pojo.data.goodsInfo;
                        EventBus.getDefault().post(new SkuItemEvent(skuItem));
                        EventBus.getDefault().post(new CountTextEvent(pojo.data.countText, pojo.data.commentNum));
                    } else {
                        EventBus.getDefault().post(new CountTextEvent(pojo.data.countText));
                    }
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            params.put("nextkey", nextkey);
            if (replyInitNumber > 0) {
                params.put("reply_init_number", String.valueOf(replyInitNumber));
            }
            if (limit > 0) {
                params.put("limit", String.valueOf(limit));
            }
            if (!TextUtils.isEmpty(source)) {
                params.put("source", source);
            }
            // As in getComments, anchor_id is sent only on the first page and only when positive.
            if (TextUtils.isEmpty(nextkey) && anchorId > 0L) {
                params.put("anchor_id", String.valueOf(anchorId));
            }
            // type is the one extra key over getComments and is left out when empty.
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/getCommentsNew").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 添加拥有
     */
    public static Single<Long> addHave(long goodsId, DetailSize size, String comment) {
        final RxJsonTaskListener<Long> listener = new RxJsonTaskListener<Long>() {
            @Override
            public Long onTransform(JSONObject object) throws Throwable {
                // As in addWant, a missing code reads as 0, the result is data.cid or 0, and
                // failures carry code and msg.
                int code = object.optInt("code");
                if (code == 0) {
                    return object.getJSONObject("data").optLong("cid", 0L);
                } else {
                    throw new ApiRequestException(code, object.optString("msg"));
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("id", String.valueOf(goodsId));
            // The size map is nested under params, with an empty object sent when size or its map
            // is null.
            JSONObject sizeJson = new JSONObject();
            if (size != null && size.params != null) {
                for (Map.Entry<String, String> entry : size.params.entrySet()) {
                    sizeJson.put(entry.getKey(), entry.getValue());
                }
            }
            params.put("params", sizeJson);
            params.put("comment", comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/have").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 价格趋势数据
     */
    public static Single<SkuDealData> getPriceTrend(long goodsId, String sizeId, String stockId, int limit, String type) {
        final RxApiTaskListener<SkuDealData, TypedResponsePojo<SkuDealData>> listener = new RxApiTaskListener<SkuDealData, TypedResponsePojo<SkuDealData>>(
                new ParameterizedType<TypedResponsePojo<SkuDealData>>() {
                }) {
            @Override
            public SkuDealData onTransform(TypedResponsePojo<SkuDealData> pojo) throws Throwable {
                // Only code 0 yields the deal data.
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                return pojo.data;
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", String.valueOf(goodsId));
            params.put("size_id", sizeId);
            // limit is always stringified and sent, even when 0.
            params.put("limit", String.valueOf(limit));
            params.put("type", type);
            // stockId is sent under the key batch, and only when non-empty.
            if (!TextUtils.isEmpty(stockId)) {
                params.put("batch", stockId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/priceTrend").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 评论前置检查
     */
    public static Completable preComment(SkuDetail detail) {
        Map<String, String> params = new ArrayMap<>();
        try {
            // detail.id is read here, inside the try.
            params.put("goods_id", String.valueOf(detail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/preComment")
                .data(params).get(), new RxOkTaskListener()).load();
    }

    /**
     * 保证金明细
     */
    public static Single<ListPage<DepositRecord>> getDepositRecords(final String nextkey) {
        final RxApiTaskListener<ListPage<DepositRecord>, TypedResponsePojo<DepositRecordEntity>> listener = new RxApiTaskListener<ListPage<DepositRecord>, TypedResponsePojo<DepositRecordEntity>>(
                new ParameterizedType<TypedResponsePojo<DepositRecordEntity>>() {
                }) {
            @Override
            public ListPage<DepositRecord> onTransform(TypedResponsePojo<DepositRecordEntity> pojo)
                    throws Throwable {
                if (pojo.code != 0) {
                    throw new Exception("Error code " + pojo.code);
                }
                // The page is built from deposits with this request's nextkey and the response's
                // next.
                return new ListPage<>(pojo.data.deposits, nextkey, pojo.data.next);
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // nextkey is the only parameter.
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("honest_deposit/details").data(params).get(), listener).load();
        return listener;
    }

    /**
     * The prefetch happens only for a non-null guide that is marked isShow and has a non-empty
     * imgUrl. It is handed to Worker.postWorker instead of running inside onTransform.
     */
    private static void prefetchGuideImageIfNeeded(GuideSkuData data) {
        if (data != null && data.isShow && !TextUtils.isEmpty(data.imgUrl)) {
            Worker.postWorker(() -> prefetchGuideImage(data));
        }
    }

    /**
     * 新手引导
     */
    public static Single<DetailGuideData> getNoviceGuide(boolean fromGuide, long goodsId) {
        final RxApiTaskListener<DetailGuideData, TypedResponsePojo<DetailGuideData>> listener = new RxApiTaskListener<DetailGuideData, TypedResponsePojo<DetailGuideData>>(
                new ParameterizedType<TypedResponsePojo<DetailGuideData>>() {
                }) {
            @Override
            public DetailGuideData onTransform(TypedResponsePojo<DetailGuideData> pojo) throws Throwable {
                // Only code 0 yields the guide data; failures carry alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // fromGuide is sent as "yes" or "no", and goodsId is turned into a string by
            // concatenation.
            params.put("from_guide", fromGuide ? "yes" : "no");
            params.put("goods_id", "" + goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakergrowth/sneakerNoviceGuide").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 退出诚信账户
     */
    public static void quitHonestAccount(String breakReason, final JsonResultCallback callback) {
        // Same contract as the other honest-account calls: the raw result with no code check, and
        // a throw from onSuccess is rerouted to onError.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete(String apiPath, JSONObject result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            // break_reason is the only field; put drops it when null.
            params.put("break_reason", breakReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("honest_account/quit", params, listener).load();
    }

    /**
     * 商品鉴定列表
     */
    public static Single<ListPage<Show>> getAppraisalList(long goodsId) {
        final RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopEvaluateListResult>> listener = new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<ShopEvaluateListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopEvaluateListResult>>() {
                }) {
            @Override
            public ListPage<Show> onTransform(TypedResponsePojo<ShopEvaluateListResult> pojo) {
                // showMore is false whenever pojo or data is missing.
                boolean showMore = pojo != null && pojo.data != null && pojo.data.showMore;
                if (pojo != null && pojo.data != null) {
                    // A null shows list becomes an empty list that still carries totalCount, next
                    // and showMore. A missing pojo or data gives an empty page with count 0.
                    if (pojo.data.shows == null) {
                        return new ListPage<>(new ArrayList<Show>(), pojo.data.totalCount, "", pojo.data.next, showMore);
                    }
                    return new ListPage<>(pojo.data.shows, pojo.data.totalCount, "", pojo.data.next, showMore);
                }
                return new ListPage<>(new ArrayList<Show>(), 0, "", "", showMore);
            }
        };
        JSONObject params = new JSONObject();
        try {
            // nextkey is always "", so this call only ever asks for the first page.
            params.put("nextkey", "");
            params.put("goods_id", String.valueOf(goodsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/detailAppraisalList").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * 求购出价前校验价格
     */
    public static Single<Integer> recheckBidPrice(double price, String json) {
        RxJsonTaskListener<Integer> listener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject object) {
                // Same scheme as recheckSalePrice: a nonzero code goes to onError, using the data
                // object's JSON text for 206311 and msg otherwise, and the code is still returned.
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if (code != 0) {
                    if (code == 206311 && object.optJSONObject("data") != null) {
                        onError(new ApiRequestException(code, object.optJSONObject("data").toString()));
                    } else {
                        onError(new ApiRequestException(code, msg));
                    }
                }
                return code;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // The price is formatted to two decimals under Locale.US before parsing, so 500 becomes
        // "500.00". It is added on top of the caller's JSON, replacing any price already there.
        String priceText = String.format(Locale.US, "%.2f", Double.valueOf(price));
        JSONObject params = null;
        try {
            // If json cannot be parsed, params stays null and the request is still started with
            // that null body.
            params = new JSONObject(json);
            params.putOpt("price", priceText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakerbid/reCheckBidPrice").data(params).get(), listener)
                .load();
        return listener;
    }

    /**
     * Passes source "", which the full method leaves out of the body.
     */
    public static Single<ListPage<SkuDetail>> getRelatedRecommend(long goodsId, String nextkey) {
        return getRelatedRecommend(goodsId, nextkey, "");
    }

    /**
     * Passes null for stockId, sizeId, defType and search, so only goods_id is sent.
     */
    public static Single<SkuRecordConfig> getTradeRecordConfig(String goodsId) {
        return getTradeRecordConfig(goodsId, null, null, null, null);
    }

    /**
     * Callback used by the five honest-account and deposit methods. onSuccess receives the raw
     * result without any code check, so the receiver must inspect it. An exception thrown from
     * onSuccess is passed back into onError by the calling listener.
     */
    public interface JsonResultCallback {
        /**
         * 接口调用成功回调
         *
         * @param result 结果
         */
        void onSuccess(JSONObject result);

        /**
         * 接口调用失败回调
         *
         * @param e 失败信息
         */
        void onError(Throwable e);
    }
}
