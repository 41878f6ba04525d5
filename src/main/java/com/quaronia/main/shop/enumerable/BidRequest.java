/*
 * Models a bid and turns it into the JSON bodies a bid call sends. fromRawData copies the user's
 * choices out of SkuBidManager.SkuBidRawData. toJson writes the full set of fields, while
 * toJsonSimple and toJsonWithToken write smaller subsets. The static helpers map BidType to and
 * from its numeric string code and from tab keys. Every number is written as a string. A null
 * argument gives null rather than an empty object.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.helper.SkuBidManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title : Bid请求
 */
public class BidRequest {
    private String batch;
    private long id;
    private long sizeId;
    private float price;
    private PayActor.PayType payType;
    private AddressItemData address;
    private SkuBidInfo.TimeItem timeLimit;
    private String uniqueToken;
    private String saleId;
    private BidType stockType;
    private boolean needStorage;
    private int amount;
    private String substituteId;
    private String expressType;
    private List<String> stockIds;

    public static BidType bidTypeFromCode(String code) {
        // The empty check also covers null, which the string switch below would otherwise throw
        // on. A missing or unknown code falls back to BID, so "7" gives BID and "128" gives
        // BID_STORAGE.
        if (TextUtils.isEmpty(code)) {
            return BidType.BID;
        }
        switch (code) {
            case "1":
                return BidType.BID;
            case "16":
                return BidType.BID_FUTURES;
            case "128":
                return BidType.BID_STORAGE;
            case "256":
                return BidType.BID_RESALE;
            case "512":
                return BidType.BID_DIRECT;
            default:
                return BidType.BID;
        }
    }

    /**
     * Inverse of bidTypeFromCode for the five listed types, so
     * bidTypeToCode(bidTypeFromCode("16")) is "16". An unknown code such as "7" reads as BID and
     * comes back as "1".
     */
    public static String bidTypeToCode(BidType bidType) {
        if (null == bidType) {
            return "1";
        }

        switch (bidType) {
            case BID:
                return "1";
            case BID_FUTURES:
                return "16";
            case BID_STORAGE:
                return "128";
            case BID_RESALE:
                return "256";
            case BID_DIRECT:
                return "512";

        }
        // Reached for any constant not listed in the switch, which has no default branch.
        return "1";
    }

    /**
     * Bid type from a bid key as the bid tabs name them (stock, future, bid_storage, bid_direct,
     * bid_resale); any other text is read as a type code by bidTypeFromCode.
     */
    public static BidType parseType(String key) {
        // Handled before the switch because switching on a null String throws
        // NullPointerException.
        if (key == null) {
            return BidType.BID;
        }
        switch (key) {
            case "stock":
                return BidType.BID;
            case "future":
                return BidType.BID_FUTURES;
            case "bid_storage":
                return BidType.BID_STORAGE;
            case "bid_direct":
                return BidType.BID_DIRECT;
            case "bid_resale":
                return BidType.BID_RESALE;
            default:
                return bidTypeFromCode(key);
        }
    }


    /**
     * The JSON puts run in order. Any exception, including one from a null timeLimit, is printed,
     * and the object is returned with only the keys put so far. On Android, put with a null value
     * removes the key, so a null batch, token or sale id leaves that key out.
     */
    public static JSONObject toJson(BidRequest request) {
        if (null == request) {
            return null;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("batch", request.batch);
            json.put("id", String.valueOf(request.id));
            json.put("size_id", String.valueOf(request.sizeId));
            json.put("price", String.valueOf(request.price));
            json.put("pay_type", PayActor.PayType.toKey(request.payType));
            // Sent as an empty string when there is no address or when needStorage is true.
            json.put("address_id", (request.address != null && !request.needStorage)? String.valueOf(request.address.getId()) : "");
            json.put("time_limit_id", String.valueOf(request.timeLimit.id));
            json.put("unique_token", request.uniqueToken);
            json.put("sale_id", request.saleId);
            // The stock_id key carries the bid type's numeric code, not a stock identifier.
            json.put("stock_id", bidTypeToCode(request.stockType));
            json.put("need_storage", request.needStorage ? "yes" : "no");
            // Clamped to at least one, so an amount of 0 or -2 is sent as "1" and 3 as "3".
            json.put("amount", String.valueOf(Math.max(1, request.amount)));
            json.put("substitute_id", request.substituteId);
            json.put("express_type", request.expressType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends only ids, price, an optional sale id and the selected stock ids. sale_id is left out
     * when empty, whereas toJson would send "".
     */
    public static JSONObject toJsonSimple(BidRequest request) {
        if (null == request) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("id", String.valueOf(request.id));
            json.put("size_id", String.valueOf(request.sizeId));
            json.put("price", String.valueOf(request.price));

            if (!TextUtils.isEmpty(request.saleId))
                json.put("sale_id", request.saleId);

            // stock_ids is always present and becomes an empty array when stockIds is null.
            JSONArray ids = new JSONArray();
            if (null != request.stockIds) {
                for (String str : request.stockIds) {
                    ids.put(str);
                }
            }
            json.put("stock_ids", ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Adds the token, pay type and time limit to the simple body. There is no address, amount or
     * storage flag. A null timeLimit stops the body after the price and pay_type keys.
     */
    public static JSONObject toJsonWithToken(BidRequest request) {
        if (null == request) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("unique_token", request.uniqueToken);
            json.put("id", String.valueOf(request.id));
            json.put("size_id", String.valueOf(request.sizeId));

            if (!TextUtils.isEmpty(request.saleId))
                json.put("sale_id", request.saleId);
            json.put("price", String.valueOf(request.price));
            json.put("pay_type", PayActor.PayType.toKey(request.payType));
            json.put("time_limit_id", String.valueOf(request.timeLimit.id));

            JSONArray ids = new JSONArray();
            if (null != request.stockIds) {
                for (String str : request.stockIds) {
                    ids.put(str);
                }
            }
            json.put("stock_ids", ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies each field from the raw data's getters. A null size price or sku detail throws here
     * because there is no guard.
     */
    public static BidRequest fromRawData(SkuBidManager.SkuBidRawData rawData) {
        if (null == rawData) {
            return null;
        }

        BidRequest bidRequest = new BidRequest();
        bidRequest.batch = rawData.getSizePrice().batch;
        bidRequest.id = rawData.getSkuDetail().id;
        bidRequest.sizeId = rawData.getSizePrice().sizeId;
        bidRequest.price = rawData.getPrice();
        bidRequest.timeLimit = rawData.getTimeItem();
        bidRequest.address = rawData.getAddressInfo();
        bidRequest.payType = rawData.getPayType();
        bidRequest.uniqueToken = rawData.getUniqueToken();
        // An empty string, not null, when there is no second-hand detail, so toJson still sends a
        // sale_id key.
        bidRequest.saleId = rawData.getShSkuDetail() == null ? "" : rawData.getShSkuDetail().skuId;
        bidRequest.stockType = rawData.getBidType();
        bidRequest.needStorage = rawData.isNeedStorage();
        bidRequest.amount = rawData.getBidNum();
        bidRequest.substituteId = rawData.getPlatformId();
        bidRequest.expressType = rawData.getExpressType();
        bidRequest.stockIds = rawData.getSelectedTags();
        return bidRequest;
    }
}
