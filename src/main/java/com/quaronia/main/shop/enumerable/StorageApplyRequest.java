/*
 * Builds the request body for a storage application. fromInfo copies the chosen sku, pay type and
 * size items. toJson writes the id, an optional message id, the pay type and a params array with
 * one object per size item whose quantity is above zero.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.helper.StorageApplyHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageApplyRequest {
    public String id;
    public PayActor.PayType payType;
    public List<SkuStorageApplyInfo.SizeItem> sizeItems;
    public boolean enabled;
    public String messageId;


    /**
     * Drops null items and items with a quantity of zero or less, so they never reach the params
     * array.
     */
    private static boolean isValidItem(SkuStorageApplyInfo.SizeItem item) throws Exception {
        return item != null && item.quantity > 0;
    }

    /**
     * Copies the item's raw fields first and then puts amount, so the quantity overwrites any
     * amount already in rawFields.
     */
    private static JSONObject toJsonItem(SkuStorageApplyInfo.SizeItem item) throws Exception {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : item.rawFields.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        json.put("amount", item.quantity);
        return json;
    }

    /**
     * A separate throwing method so it can be used as the Rx subscriber.
     */
    private static void addToArray(JSONArray jsonArray, JSONObject jsonObject) throws Exception {
        jsonArray.put(jsonObject);
    }

    public static JSONObject toJson(StorageApplyRequest request) {
        if (null == request) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("id", request.id);
            if (!TextUtils.isEmpty(request.messageId)) {
                json.put("messageid", request.messageId);
            }
            json.put("pay_type", PayActor.PayType.toKey(request.payType));
            JSONArray params = new JSONArray();
            // With no scheduler, the chain runs on the calling thread, so params is fully built
            // before it is put. A null sizeItems throws here, and the body is returned without
            // params.
            Observable.fromIterable(request.sizeItems)
                    .filter(StorageApplyRequest::isValidItem)
                    .map(StorageApplyRequest::toJsonItem)
                    .subscribe(item -> addToArray(params, item));

            json.put("params", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static StorageApplyRequest fromInfo(StorageApplyHelper.StorageApplyInfo info) {
        if (null == info) {
            return null;
        }

        StorageApplyRequest obj = new StorageApplyRequest();
        obj.id = info.getSkuId();
        obj.payType = info.getPayInfo();
        obj.sizeItems = info.getSizeItems();
        // enabled comes from the agreement flag and is not written by toJson.
        obj.enabled = info.isAgreed();
        // messageId comes from getSizeText and is written as messageid only when non-empty.
        obj.messageId = info.getSizeText();

        return obj;
    }
}
