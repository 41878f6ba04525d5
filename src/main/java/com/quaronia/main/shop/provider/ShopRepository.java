/*
 * Wraps the shop API service built by RetrofitFactory behind a lazily created singleton. Each
 * method turns its arguments into a query map or a JSON request body and returns the API's
 * Observable. Most pass that result through RxHelper.observableTransformer, but several return the
 * API observable unchanged. A few methods do local work on top of the request. The discover search
 * list merges the hot-search response with stored search history and posts search tips over
 * EventBus. The buy-info call parses the raw JSON response by hand. The discover channel config is
 * read from CommonConfigStore, with a bundled asset as fallback. Optional string arguments are
 * mostly left out of the request when they are null or empty, so the server sees no key rather
 * than an empty value.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.enumerable.EventNotificationData;
import com.quaronia.main.data.enumerable.PreSellHomeData;
import com.quaronia.main.data.enumerable.ResaleRecord;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.helpers.db.CommonConfigStore;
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
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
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
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryLayoutView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHotResultItemView;

import app.events.CodeHolder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import history.LogAgent;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import search.model.SearchItem;

/**
 * Holds one ShopApiService proxy that every request method shares. Callers reach it only through
 * getInstance, since the constructor is private.
 */
public class ShopRepository {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static ShopRepository instance;

    /**
     * Retrofit proxy built once in the constructor; every endpoint call in this class goes through
     * it.
     */
    private final ShopApiService api;

    /**
     * Building the service proxy here means it is created once per process rather than once per
     * request.
     */
    private ShopRepository() {
        api = RetrofitFactory.getInstance().create(ShopApiService.class);
    }

    /**
     * Double-checked creation: the unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ShopRepository getInstance() {
        if (instance == null) {
            synchronized (ShopRepository.class) {
                if (instance == null) {
                    instance = new ShopRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 球鞋发现页配置
     */
    private static void fetchDiscoverChannel(SingleEmitter<SkuDiscoverChannel> emitter) throws Exception {
        // The remote config value wins; the bundled asset is read only when the stored value is
        // null or empty.
        String channelStr = CommonConfigStore.getValue("sku_discover_channel_v2");
        if (TextUtils.isEmpty(channelStr)) {
            channelStr = ResourceUtils.readAssets2String("json/SkuDiscoverChannelConfigV2.json");
        }
        // Both sources can be empty, so the Single fails instead of handing an empty string to the
        // parser.
        if (TextUtils.isEmpty(channelStr)) {
            emitter.onError(new Exception("channelStr is empty"));
        } else {
            // A parse exception thrown here is not caught in this method. Inside Single.create,
            // RxJava routes a thrown exception to the subscriber's onError.
            SkuDiscoverChannel channel = LoganSquare.parse(channelStr, SkuDiscoverChannel.class);
            // A config that parses but has a null or empty channel list is treated as an error, so
            // subscribers only ever see at least one channel on success.
            if (channel == null || channel.channels == null || channel.channels.isEmpty()) {
                emitter.onError(new Exception("channel is empty"));
            } else {
                emitter.onSuccess(channel);
            }
        }
    }

    /**
     * Collects the stored search terms into a list of strings and skips null or empty ones. Any
     * exception, including a data value that is not a String failing the cast, is printed and
     * stops the loop. The terms gathered so far are still returned, and the result is never null.
     */
    private static List<String> loadSearchHistory() {
        List<String> kw_list = new ArrayList<>();
        try {
            List<SearchItem> list = LogAgent.getInstance().getRecords(2);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SearchItem searchItem = list.get(i);
                    String str = (String) searchItem.data;
                    if (!TextUtils.isEmpty(str)) {
                        kw_list.add(str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kw_list;
    }

    /**
     * Builds the search-suggestion list from the hot-search response. It returns an empty list
     * when the response is not successful or carries no data; in that case nothing is posted.
     */
    private static List<IndexedItem> buildDiscoverItems(HttpResult<HotSearch> response) throws Exception {
        List<IndexedItem> items = new ArrayList<>();
        if (response.isSuccess() && response.getData() != null) {
            // The search tips are posted before the list is built, so EventBus subscribers get
            // them even when neither section below adds any items.
            EventBus.getDefault().post(new CodeHolder(response.getData().searchTips));

            /**
             * 搜索历史
             */
            List<String> searchItemList = loadSearchHistory();
            // Each section adds a pair of items: one with no data, then one with the payload. For
            // example, 2 history terms and 3 hot keys give 4 items, with types 0, 1, 2, 3 in that
            // order. No history and 3 hot keys give only types 2 and 3.
            if (searchItemList.size() > 0) {
                items.add(new IndexedItem(0, null));
                items.add(new IndexedItem(1, new ShopSkuSearchHistoryLayoutView.HistoryLayoutData(searchItemList)));
            }

            List<HotSearch.HotKey> keyList = response.getData().hotKeys;
            if (keyList != null && keyList.size() > 0) {
                items.add(new IndexedItem(2, null));

                // content赋值
                List<String> kw_list = new ArrayList<>();
                // Only the content text of each hot key is kept. Null content values are copied
                // through as they are, unlike history terms, which are filtered.
                for (int i = 0; i < keyList.size(); i++) {
                    kw_list.add(keyList.get(i).content);
                }
                items.add(new IndexedItem(3, new ShopSkuSearchHotResultItemView.HotKeywords(kw_list)));
            }
        }
        return items;
    }

    /**
     * Builds the HttpResult by hand instead of relying on a generic converter. If "code" is
     * missing it becomes -1, and a missing "msg" becomes the empty string from optString. Data
     * stays null when "data" is not a JSON object.
     */
    private static HttpResult<SkuBuyInfo> parseSkuBuyInfo(String jsonStr) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonStr);
        HttpResult<SkuBuyInfo> httpResult = new HttpResult<>();
        httpResult.setCode(jsonObject.optInt("code", -1));
        httpResult.setMsg(jsonObject.optString("msg"));
        JSONObject dataObj = jsonObject.optJSONObject("data");
        if (dataObj != null) {
            // The typed fields come from LoganSquare first. The raw "params" objects are then
            // re-serialized into string fields, so their JSON survives unchanged whatever shape it
            // has.
            SkuBuyInfo buyInfo = LoganSquare.parse(dataObj.toString(), SkuBuyInfo.class);
            httpResult.setData(buyInfo);
            // Stores data.params as JSON text in remark. For example, {"params":{"a":1}} inside
            // data gives remark {"a":1}.
            JSONObject params = dataObj.optJSONObject("params");
            if (params != null) {
                buyInfo.remark = params.toString();
            }
            JSONObject ensure = dataObj.optJSONObject("ensure");
            JSONObject storage = dataObj.optJSONObject("storage");

            // Both the parsed sub-object and the raw JSON must have the block; if either is
            // missing, the params field keeps whatever LoganSquare put there.
            if (buyInfo.ensure != null && ensure != null && ensure.has("params")) {
                buyInfo.ensure.params = ensure.optJSONObject("params").toString();
            }

            if (buyInfo.storage != null && storage != null && storage.has("params")) {
                buyInfo.storage.params = storage.optJSONObject("params").toString();
            }
        }
        return httpResult;
    }

    public Observable<HttpResult<ArtHome>> getArtHome() {
        return this.api.getAuctionListTabHead()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * First page when nextKey is null or empty, because the nextkey parameter is then omitted.
     */
    public Observable<HttpResult<SkuDetailListData>> getSubCategoryDetails(@NonNull String subCategoryId, @Nullable String nextKey) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("sub_category_id", subCategoryId);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return this.api.getAuctionListTabBody(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 球鞋出售
     */
    public Observable<HttpResult<SkuSellSize.Pojo>> getSkuSellSizes(@NonNull String data, @Nullable String nextkey) {
        // The id is sent under "id"; nextkey is added only for later pages.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("id", data);
        if (!TextUtils.isEmpty(nextkey)) {
            params.put("nextkey", nextkey);
        }
        return this.api.getPriceInfos(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 球鞋求购
     */
    public Observable<HttpResult<SkuBuySize.Pojo>> getSkuBuySizes(
            @NonNull String id, @NonNull String buttonType, @NonNull String sort,
            @Nullable String key, @Nullable String nextkey, @Nullable String scene) {
        // id, button_type and sort are always sent. key, nextkey and scene are added only when
        // non-empty.
        HashMap<String, String> params = new HashMap<>(5);
        params.put("id", id);
        params.put("button_type", buttonType);
        params.put("sort", sort);
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        if (!TextUtils.isEmpty(nextkey)) {
            params.put("nextkey", nextkey);
        }
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        return this.api.getPriceInfosV3(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 福票详情
     */
    public Observable<HttpResult<FaticketHome>> getFaticketHome(@NonNull String data) {
        return this.api.getFaticketHome(data)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<FaticketHome.SignConfig>> getFaticketSignConfig(@NonNull String data) {
        return this.api.getFaticketSignConfig(data)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 福票详情 价格趋势
     */
    public Observable<HttpResult<FaticketPriceTrend>> getFaticketPriceTrend(@NonNull String data) {
        return this.api.getFaticketPriceTrend(data)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票订单
     */
    public Observable<HttpResult<FaticketOrder>> createFaticketOrder(@NonNull String price, @NonNull String purchaseAmount, @NonNull String ticketType) {
        // Purchase orders and sale listings share the same three keys (price, amount, ticket_type)
        // and differ only in the endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("price", price);
        params.put("amount", purchaseAmount);
        params.put("ticket_type", ticketType);
        return this.api.createFaticketOrder(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票出售 提交数据
     */
    public Observable<HttpResult<EmptyData>> submitFaticketTicket(@NonNull String price, @NonNull String saleAmount, @NonNull String ticketType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", price);
        params.put("amount", saleAmount);
        params.put("ticket_type", ticketType);
        return this.api.publishFaticketSale(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 获取费用信息
     */
    public Observable<HttpResult<FeeData>> calculateFee(@NonNull JSONObject params) {
        // The caller's JSON object is sent as the request body with the ApiConfig.JSON media type,
        // not as query parameters.
        RequestBody requestBody = RequestBody.create(params.toString(), ApiConfig.JSON);
        return this.api.getFreshFeeList(requestBody)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票求购
     */

    public Observable<HttpResult<FaticketPurchaseConfig>> getFaticketPurchaseConfig(@NonNull String data) {
        return this.api.getFaticketPurchaseConfig(data)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票求购列表
     */
    public Observable<HttpResult<FaticketSalePurchaseList>> getFaticketPurchaseList(@NonNull String nextKey, @NonNull String ticketType) {
        // Unlike most paged calls here, nextkey is always put, even when empty, so the server
        // always receives the key.
        HashMap<String, String> params = new HashMap<>();
        params.put("nextkey", nextKey);
        params.put("ticket_type", ticketType);
        return this.api.getFaticketPurchaseList(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票出售配置
     */
    public Observable<HttpResult<FaticketSellConfig>> getFaticketSellConfig(@NonNull String goodsId) {
        return this.api.getFaticketSellConfig(goodsId)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 福票出售列表
     */
    public Observable<HttpResult<FaticketSalePurchaseList>> getFaticketSaleList(@NonNull String nextKey, @NonNull String tab) {
        // The tab argument is sent under the same "ticket_type" key that the purchase list uses.
        HashMap<String, String> params = new HashMap<>();
        params.put("nextkey", nextKey);
        params.put("ticket_type", tab);
        return this.api.getFaticketSaleList(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * 球鞋交易详情-分享配置信息
     */
    public Observable<HttpResult<SkuShareInfo>> getSkuShareInfo(@NonNull String id, @NonNull String showArtSize, @Nullable String offerId) {
        // showArtSize is sent as "src", and offerId as "have_id" only when non-empty.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("src", showArtSize);
        if (!TextUtils.isEmpty(offerId)) {
            params.put("have_id", offerId);
        }
        return this.api.getShareInfo(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 得到出售配置信息
     */
    public Observable<HttpResult<SkuSecSellInfo>> getSkuSecSellInfo(JSONObject jsonObject) {
        // Takes the full request as JSON, so the set of fields is decided by the caller.
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), ApiConfig.JSON);
        return this.api.getSecSellConfig(requestBody)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * Caller params are merged after requestNextKey, so a caller entry with the same key replaces
     * it.
     */
    public Observable<List<IndexedItem>> getDiscoverItems(String requestNextKey, HashMap<String, String> params) {
        HashMap<String, String> tmpParams = new HashMap<>(2);
        tmpParams.put("requestNextKey", requestNextKey);
        if (params != null && params.size() > 0) {
            tmpParams.putAll(params);
        }
        // Unlike most methods, this one maps the HttpResult into ready-made list items before the
        // shared transformer is applied. subscribeOn(Schedulers.io()) is placed ahead of map, so
        // the request is subscribed on the io scheduler.
        return this.api.getHotSearch(tmpParams)
                .subscribeOn(Schedulers.io())
                .map(ShopRepository::buildDiscoverItems)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<SkuDiscoverHeaderData>> getSkuDiscoverHeader() {
        return this.api.getSkuDiscoverHeader()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * directive is passed to the API as a separate argument beside the map, not as a map entry.
     */
    public Observable<HttpResult<SkuRecordData>> getSkuRecords(
            @NonNull String directive, @NonNull String goodsId, @Nullable String sizeId,
            @Nullable String source, @Nullable String stockId, @Nullable HashMap<String, String> params,
            @Nullable String search, @Nullable String nextkey) {
        HashMap<String, String> tmpParams = new HashMap<>(2);
        tmpParams.put("goods_id", goodsId);

        if (!TextUtils.isEmpty(sizeId)) {
            tmpParams.put("size_id", sizeId);
        }
        if (!TextUtils.isEmpty(nextkey)) {
            tmpParams.put("nextkey", nextkey);
        }
        if (!TextUtils.isEmpty(stockId)) {
            tmpParams.put("stock_id", stockId);
        }
        // Caller params go in after size_id, nextkey and stock_id, so they can replace those keys.
        // source and search are put afterwards, so they replace any caller entries with the same
        // keys.
        if (params != null && params.size() > 0) {
            tmpParams.putAll(params);
        }

        if (!TextUtils.isEmpty(source)) {
            tmpParams.put("source", source);
        }

        if (!TextUtils.isEmpty(search)) {
            tmpParams.put("search", search);
        }

        return this.api.postDynamicRecord(directive, tmpParams)
                .compose(RxHelper.observableTransformer());
    }

    // 获取【广告】
    public Observable<HttpResult<LaunchDialogData>> getLaunchDialog(@NonNull String requestPage,
                                                                    @NonNull String requestAction,
                                                                    @Nullable String notSkipCode) {
        // code is sent only when notSkipCode is non-empty. The API observable is returned without
        // RxHelper.observableTransformer.
        HashMap<String, String> keyValues = new HashMap<>(3);
        keyValues.put("req_page", requestPage);
        keyValues.put("req_action", requestAction);
        if (!TextUtils.isEmpty(notSkipCode)) {
            keyValues.put("code", notSkipCode);
        }
        return this.api.getAdAlertList(keyValues);
    }

    /**
     * All five keys are always sent, with null arguments turned into empty strings. For example,
     * getMyStorageList(null, "1", null, null, null) sends type "1" and four empty values.
     */
    public Observable<HttpResult<MyStorageListData>> getMyStorageList(@Nullable String nextkey, @Nullable String type, @Nullable String messageId, @Nullable String tag, @Nullable String search) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("nextkey", nextkey != null ? nextkey : "");
        params.put("type", type != null ? type : "");
        params.put("messageid", messageId != null ? messageId : "");
        params.put("tag", tag != null ? tag : "");
        params.put("search_key", search != null ? search : "");
        return this.api.getStorageList(params);
    }

    /**
     * 作用：标记广告已读。
     */
    public Observable<HttpResult<EmptyData>> markAdClicked(@NonNull String adType, @NonNull String adID, @NonNull String markType) {
        // Returned as the raw API observable, without the shared transformer.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("ad_type", adType);
        params.put("ad_id", adID);
        params.put("mark_type", markType);
        return this.api.markAdRead(params);
    }

    public Observable<HttpResult<ArtHome>> getArtHomeList() {
        return this.api.getArtHomeBanner()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 发起出售
     */
    public Observable<HttpResult<EmptyData>> createSellOffer(@NonNull String id,
                                                             @NonNull String sizeId,
                                                             @NonNull String type,
                                                             @NonNull String price,
                                                             @Nullable String messageId) {
        // The five values go under goods_id, size_id, channel, price and optional messageid, and
        // are handed to the API's cancelStorageOffer call. The result is returned without the
        // shared transformer.
        HashMap<String, String> params = new HashMap<>(5);
        params.put("goods_id", id);
        params.put("size_id", sizeId);
        params.put("channel", type);
        params.put("price", price);
        if (!TextUtils.isEmpty(messageId)) {
            params.put("messageid", messageId);
        }
        return this.api.cancelStorageOffer(params);
    }

    public Observable<HttpResult<SkuDetailListData>> getSkuDetailListByTab(@NonNull String data, @Nullable String clubId, @Nullable String nextKey) {
        // data is sent as sub_category_id. clubId becomes sub_tab_id and nextKey becomes nextkey,
        // each only when non-empty.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("sub_category_id", data);
        if (!TextUtils.isEmpty(clubId)) {
            params.put("sub_tab_id", clubId);
        }
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return this.api.getArtHomeList(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<StorageOfferConfig>> getStorageOffer(@NonNull String id,
                                                                      @NonNull String goodsId,
                                                                      @NonNull String type,
                                                                      @Nullable String messageId) {
        // id is sent as goods_id and goodsId as size_id; messageid is added only when non-empty.
        // The result is returned without the shared transformer.
        HashMap<String, String> params = new HashMap<>(5);
        params.put("goods_id", id);
        params.put("size_id", goodsId);
        params.put("channel", type);
        if (!TextUtils.isEmpty(messageId)) {
            params.put("messageid", messageId);
        }
        return this.api.getStorageOfferConfig(params);
    }

    public Observable<HttpResult<EventNotificationData>> getEventNotifications(String data) {
        // Null is replaced with the empty string, so the API call always receives a non-null
        // argument.
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        return this.api.getArtNoticeMessages(data)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> updateSaleSizes(@NonNull String id,
                                                             @NonNull String data,
                                                             @NonNull String messageId,
                                                             @Nullable String saleId,
                                                             @Nullable String stockId) {
        // messageId is sent as "act". saleId is sent as "has_mide_size" and stockId as "sale_id",
        // each only when non-empty.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("size_ids", data);
        params.put("act", messageId);
        if (!TextUtils.isEmpty(saleId)) {
            params.put("has_mide_size", saleId);
        }
        if (!TextUtils.isEmpty(stockId)) {
            params.put("sale_id", stockId);
        }
        return this.api.addNewWant(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 艺术品 规格
     */
    public Observable<HttpResult<ArtSizeData>> getArtSizes(@NonNull String data, String nextKey) {
        // goods_id is always sent; nextkey only for later pages.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("goods_id", data);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return this.api.getArtSizeList(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<WantedListData>> getWantedList(@NonNull String data, String currentWants) {
        // currentWants is sent as "search" only when non-empty.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("id", data);
        if (!TextUtils.isEmpty(currentWants)) {
            params.put("search", currentWants);
        }
        return this.api.getWantDetail(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<AuctionListData>> getAuctionList(@NonNull String data) {
        return this.api.getAuctionList(data)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<PurchasePrePub>> getPurchasePrePub(@NonNull JSONObject jsonObject) {
        // The JSON body is passed through unchanged; validation of its fields is left to the
        // server.
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), ApiConfig.JSON);
        return this.api.prepublishPurchase(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 获取竞价按钮
     */
    public Observable<HttpResult<BiddingBtnData>> getBiddingButton(@NonNull String biddingId) {
        return this.api.checkAuctionBidding(biddingId)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<SkuBuyResult>> getSkuBuyResult(@NonNull JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), ApiConfig.JSON);
        return this.api.publishPurchase(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 获取球鞋相关信息
     */
    public Observable<HttpResult<SkuBriefInfo>> getSkuBriefInfo(JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), ApiConfig.JSON);
        return this.api.getSkuBriefInfo(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * All three keys are always put, even when an argument is null. currentHaves goes under
     * "month" and year under "nextkey". The result is returned without the shared transformer.
     */
    public Observable<HttpResult<ResaleRecord>> getResaleRecords(String type, String currentHaves, String year) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("type", type);
        params.put("month", currentHaves);
        params.put("nextkey", year);
        return this.api.getResaleRecord(params);
    }

    public Observable<HttpResult<CardBookDetail>> getCardBookDetail(@NonNull String cardId) {
        // Single-key query: the card id is sent as "id".
        HashMap<String, String> params = new HashMap<>(1);
        params.put("id", cardId);
        return this.api.getCardBookDetail(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Lists by "uid"; getCardBookListBySid below sends "sid" to a different endpoint with the same
     * nextkey paging.
     */
    public Observable<HttpResult<CardBookList>> getCardBookList(@NonNull String uid, String nextKey) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return this.api.getCardBookList(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<CardBookList>> getCardBookListBySid(@NonNull String sid, String nextKey) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("sid", sid);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        return this.api.getRecommendCardBooks(params)
                .compose(RxHelper.observableTransformer());
    }


    /**
     * Posts the JSON to a caller-chosen path and emits the response as a String, so the caller
     * must parse it.
     */
    public Observable<String> postJsonWithId(@NonNull String path, @NonNull JSONObject data) {
        RequestBody requestBody = RequestBody.create(data.toString(), ApiConfig.JSON);
        return this.api.postBidPath(path, requestBody)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 提交卡册
     */
    public Observable<HttpResult<CardBookPubData>> getCardBookPubData(@NonNull JSONObject params) {
        RequestBody requestBody = RequestBody.create(params.toString(), ApiConfig.JSON);
        return this.api.publishCardBook(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<SkuDetailListData>> querySkuDetailList(JSONObject param) {
        RequestBody requestBody = RequestBody.create(param.toString(), ApiConfig.JSON);
        return this.api.getSkuListTabBody(requestBody)
                .compose(RxHelper.observableTransformer());
    }


    // 搜索卡册
    public Observable<HttpResult<CardBookSearchCard>> searchCardBook(@NonNull String cardId, String nextKey, String keyword) {
        // cardId is always sent. nextkey and search are added only when non-empty, so an empty
        // keyword gives an unfiltered first page.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("id", cardId);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("nextkey", nextKey);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("search", keyword);
        }
        return this.api.searchCardBook(params)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * The three long ids are always sent as decimal strings; for example, id 12, size 3, directive
     * 0 send "12", "3" and "0". The String arguments go under price, sale_id, bid_id,
     * is_close_bid, batch and substitute_id in order, each only when non-empty.
     */
    public Observable<HttpResult<SkuBuyInfo>> getSkuBuyInfo(long id, long size, long directive, String showArtSize, String offerId, String length, String isMainAuction, String userBid, String isConfirm) {
        HashMap<String, String> params = new HashMap<>(9);
        try {
            params.put("id", String.valueOf(id));
            params.put("size_id", String.valueOf(size));
            params.put("stock_id", String.valueOf(directive));

            if (!TextUtils.isEmpty(showArtSize)) {
                params.put("price", showArtSize);
            }
            if (!TextUtils.isEmpty(offerId)) {
                params.put("sale_id", offerId);
            }
            if (!TextUtils.isEmpty(length)) {
                params.put("bid_id", length);
            }
            if (!TextUtils.isEmpty(isMainAuction)) {
                params.put("is_close_bid", isMainAuction);
            }
            if (!TextUtils.isEmpty(userBid)) {
                params.put("batch", userBid);
            }
            if (!TextUtils.isEmpty(isConfirm)) {
                params.put("substitute_id", isConfirm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response arrives as a String and is parsed by parseSkuBuyInfo inside map. A JSON or
        // parse exception there becomes an onError. RxHelper.observableTransformer is not applied
        // to this chain.
        return this.api.getPurchaseConfig(params)
                .subscribeOn(Schedulers.io())
                .map(ShopRepository::parseSkuBuyInfo);
    }

    public Observable<HttpResult<SkuDetailListData>> postSkuDetailList(JSONObject data) {
        RequestBody requestBody = RequestBody.create(data.toString(), ApiConfig.JSON);
        return this.api.getCardListTabBody(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * data is sent as goods_id and goodsId as size_id; the result is returned without the shared
     * transformer.
     */
    public Observable<HttpResult<StorageListBean>> getStorageList(@NonNull String data, @NonNull String goodsId, @Nullable String messageId) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("goods_id", data);
        params.put("size_id", goodsId);
        if (!TextUtils.isEmpty(messageId)) {
            params.put("messageid", messageId);
        }
        return this.api.getStorageOfferDetail(params);
    }

    public Observable<HttpResult<CardListTabHead>> getCardListTabHead(JSONObject param) {
        RequestBody requestBody = RequestBody.create(param.toString(), ApiConfig.JSON);
        return this.api.getCardListTabHead(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> submitStorageOrder(@NonNull String goodsId,
                                                                @NonNull String click,
                                                                @NonNull String messageId,
                                                                @NonNull String price,
                                                                @NonNull String message,
                                                                @Nullable String nextKey) {
        // Parameter names do not match keys here: click is sent as size_id, messageId as channel,
        // price as num, message as price, and nextKey as optional messageid.
        HashMap<String, String> params = new HashMap<>(6);
        params.put("goods_id", goodsId);
        params.put("size_id", click);
        params.put("channel", messageId);
        params.put("num", price);
        params.put("price", message);
        if (!TextUtils.isEmpty(nextKey)) {
            params.put("messageid", nextKey);
        }
        return this.api.publishStorageOffer(params);
    }

    public Observable<HttpResult<ConfirmCard>> getConfirmCard(@NonNull JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), ApiConfig.JSON);
        return this.api.confirmCard(requestBody)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<TradingListData>> getTradingList(@NonNull String data) {
        return this.api.getTradingActivityList(data)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 代金券
     */
    public Observable<HttpResult<CouponList>> getCouponList(@NonNull String nextKey, @Nullable String last, @Nullable String year) {
        // nextKey is the tab name, and last is the paging key, sent only when non-empty.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("tab", nextKey);
        if (!TextUtils.isEmpty(last)) {
            params.put("nextkey", last);
        }
        // The "used" and "invalid" tabs go to the history endpoint and may add coupon_type from
        // year. Every other tab goes to the list endpoint, where year is ignored.
        if ("used".equals(nextKey) || "invalid".equals(nextKey)) {
            if (!TextUtils.isEmpty(year)) {
                params.put("coupon_type", year);
            }
            return this.api.getCouponHistory(params).compose(RxHelper.observableTransformer());
        }
        return this.api.getCouponList(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<TradingHead>> getTradingHead() {
        return this.api.getTradingListTabHead()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 代金券主页
     */
    public Observable<HttpResult<CouponTabData>> getCouponTabs() {
        return this.api.getCouponTabs()
                .compose(RxHelper.observableTransformer());
    }

    /**
     * Sends data to the coupon-tab read-mark endpoint.
     */
    public Observable<HttpResult<EmptyData>> cancelAction(@NonNull String data) {
        return this.api.markCouponTabRead(data)
                .compose(RxHelper.observableTransformer());
    }

    /**
     * 代金券赠送
     */
    public Observable<HttpResult<EmptyData>> giveCoupon(@NonNull String uid, @NonNull String couponId, @NonNull String couponType) {
        // All three keys are required; the coupon is identified by both its id and its type.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("target_uid", uid);
        params.put("coupon_id", couponId);
        params.put("coupon_type", couponType);
        return this.api.giveCoupon(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<AddressItemData>> getAddressItems(String address) {
        // The address text is passed as is, and the result is returned without the shared
        // transformer.
        return this.api.discernAddress(address);
    }

    /**
     * Deferred: config lookup and parsing run only when the Single is subscribed, and again on
     * each subscription.
     */
    public Single<SkuDiscoverChannel> getSkuDiscoverChannels() {
        return Single.create(ShopRepository::fetchDiscoverChannel);
    }

    /**
     * 发售
     */
    public Observable<HttpResult<PreSellHomeData>> getPreSellHome(String data) {
        return this.api.getResaleList(data);
    }

    /**
     * 地址节点的层次
     */
    public Observable<HttpResult<AddressConf>> getAddressConf() {
        return this.api.getAddressConf();
    }

    /**
     * 地址节点查询
     */
    public Observable<HttpResult<Address>> getAddress(String messageId) {
        return this.api.getArea(messageId);
    }

    public Observable<HttpResult<MyStorageListData>> getMyStorageListByKey(@Nullable String key) {
        // The key is passed in the messageId position, so it is sent as "messageid" with the other
        // four keys empty.
        return this.getMyStorageList(null, null, key, null,null);
    }

    /**
     * 绑定发售邀请码
     */
    public Observable<HttpResult<BindPreSellInviteCodeData>> getPreSellInviteCode(String data) {
        return this.api.bindInviteCode(data);
    }

    /**
     * 设置 转售提醒
     */
    public Observable<String> setSwitchStatus(boolean isSwitchOpen) {
        // Maps the boolean to "yes" or "no"; the response is emitted as a raw String.
        return this.api.remindResale(isSwitchOpen ? "yes" : "no");
    }

    /**
     * Subscribes immediately and drops the result, so callers get neither a success nor a failure
     * signal.
     */
    public void reportStockAction(String data, String messageId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", data);
        params.put("stock_id", messageId);
        this.api.markSignTag(params)
                .compose(RxHelper.observableTransformer())
                .subscribe();

    }

    public Observable<HttpResult<EmptyData>> deleteItem(@NonNull String data) {
        // Removes a card book by its id, sent as "id".
        HashMap<String, String> params = new HashMap<>(1);
        params.put("id", data);
        return this.api.deleteCardBook(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<PayTypeInfo>> requestPayTypeInfo(@NonNull HashMap<String, String> params) {
        return this.api.getPayConfig(params)
                .compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<PayTypeInfo>> getPayTypeInfo(String orderId, String amount, String token, String balance, String stockStatus,
                                                              boolean isFastPay, String payTypes) {
        // Fills the pay-config query. pay_money is always put, even when null. goods_id, stock_id
        // and fenqi_id are added only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(orderId)) {
                params.put("goods_id", orderId);
            }
            params.put("pay_money", amount);
            if (!TextUtils.isEmpty(token)) {
                params.put("stock_id", token);
            }
            if (!TextUtils.isEmpty(balance)) {
                params.put("fenqi_id", balance);
            }
            // need_storage defaults to "no" and is overwritten only by a non-empty stockStatus.
            params.put("need_storage", "no");
            if (!TextUtils.isEmpty(stockStatus)) {
                params.put("need_storage", stockStatus);
            }
            // An explicit payTypes wins. Otherwise isFastPay chooses the type: for example, null
            // payTypes with isFastPay true sends "goods_payment", and with false sends "other".
            if (!TextUtils.isEmpty(payTypes)) {
                params.put("type", payTypes);
            } else {
                params.put("type", isFastPay
                        ? "goods_payment"
                        : "other");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Delegates to requestPayTypeInfo so both entry points share one request path.
        return this.requestPayTypeInfo(params);
    }
}
