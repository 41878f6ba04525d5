/*
 * Holds the values of one sell listing and turns them into the org.json object sent for it.
 * fromStockItem fills a payload from SellSubmitHelper.SellParams, and toJson writes it out under
 * fixed snake_case keys. It turns ids, price and amount into strings and leaves out keys whose
 * values are null or empty. The fields are public and unchecked, so callers can also set them
 * directly between the two steps.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.quaronia.main.shop.helper.SellSubmitHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卖家上架：上架的时候提交的接口数据
 */
public class StockPayload {

    /**
     * 商品ID
     */
    public long goodsId;

    /**
     * 尺码id
     */
    public long sizeId;

    /**
     * 售价
     */
    public float price;

    /**
     * 上架模式
     */
    public SellType saleMode;

    /**
     * 已上传的图片
     */
    public List<String> details;

    /**
     * 库存数量
     */
    public int amount;

    /**
     * When true, toJson leaves out the amount key even if amount is set.
     */
    public boolean noLimit;

    public String uniqueToken;

    public String offlineStock;

    public String offlineSaleId;

    /**
     * 库存id
     */
    public String stockId;

    public String resaleId;

    public String batch;

    public String storageId;

    public String sourceId;

    /**
     * Nested as a JSON object under params when non-null.
     */
    public JSONObject params;

    /**
     * 生成对应的Json
     */
    public static JSONObject toJson(StockPayload payload) {
        // A null payload gives null, not an empty object.
        if (payload == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // Any exception is only printed, and the object built up to that point is still returned.
        try {
            // Ids and price are sent as strings; for example, price 99.5f becomes "99.5" and
            // sizeId 42 becomes "42".
            jsonObject.put("id", String.valueOf(payload.goodsId));
            jsonObject.put("size_id", String.valueOf(payload.sizeId));
            jsonObject.put("price", String.valueOf(payload.price));
            jsonObject.put("details", new JSONArray(payload.details));
            // org.json's put removes the key for a null value, so a null stockId, uniqueToken,
            // offlineStock or offlineSaleId leaves that key out.
            jsonObject.put("stock_id", payload.stockId);
            // Only SELL_NOW gives "yes"; every other mode, null included, gives "no".
            jsonObject.put("is_immediate_sale", payload.saleMode == SellType.SELL_NOW ? "yes" : "no");
            // For example, noLimit false with a mode other than SELL_NOW and amount 3 adds
            // "amount":"3", while SELL_NOW or noLimit true sends no amount.
            if (!payload.noLimit && payload.saleMode != SellType.SELL_NOW) {
                jsonObject.put("amount", String.valueOf(payload.amount));
            }
            jsonObject.put("unique_token", payload.uniqueToken);
            jsonObject.put("is_offline_stock", payload.offlineStock);
            jsonObject.put("offline_sale_id", payload.offlineSaleId);
            // These optional strings are written only when non-empty, so an empty value sends no
            // key at all.
            if (!TextUtils.isEmpty(payload.resaleId)) {
                jsonObject.put("resale_id", payload.resaleId);
            }
            if (!TextUtils.isEmpty(payload.batch)) {
                jsonObject.put("batch", payload.batch);
            }
            if (!TextUtils.isEmpty(payload.storageId)) {
                jsonObject.put("storage_id", payload.storageId);
            }
            if (payload.params != null) {
                jsonObject.put("params", payload.params);
            }
            if (!TextUtils.isEmpty(payload.sourceId)) {
                jsonObject.put("source_id", payload.sourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null for null input; otherwise it copies each getter's value with no checks, so a
     * null getSkuDetail or getSizePrice result throws NullPointerException. Field names differ
     * from getter names (noLimit comes from isDepositEnabled, for example), and toJson keys follow
     * the field.
     */
    public static StockPayload fromStockItem(SellSubmitHelper.SellParams item) {
        if (item == null) {
            return null;
        }
        StockPayload stockItem = new StockPayload();
        stockItem.goodsId = item.getSkuDetail().id;
        stockItem.sizeId = item.getSizePrice().sizeId;
        stockItem.price = item.getFee();
        stockItem.details = item.getImages();
        stockItem.saleMode = item.getSellCondition();
        stockItem.amount = item.getStockCount();
        stockItem.noLimit = item.isDepositEnabled();
        stockItem.uniqueToken = item.getSizeCode();
        stockItem.offlineStock = item.getSaleType();
        stockItem.offlineSaleId = item.getCategoryName();
        stockItem.stockId = item.getStockId();
        stockItem.resaleId = item.getProductId();
        stockItem.batch = item.getBizType();
        stockItem.storageId = item.getStorageId();
        stockItem.params = item.getExtraParams();
        // sourceId stays null unless the params' source id is non-empty, so an empty one sends no
        // source_id.
        if (!TextUtils.isEmpty(item.getSourceId())) {
            stockItem.sourceId = item.getSourceId();
        }
        return stockItem;
    }

}
