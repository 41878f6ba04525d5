/*
 * Models a purchase order. fromBuyInfo fills it from SkuBuyHelper.BuyInfo, and toJson turns it
 * into the request body with every id as a string. Only id and stockId are readable from outside.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.helper.SkuBuyHelper;

import org.json.JSONObject;

public class OrderRequest {
    private long id;
    private long sizeId;
    private long stockId;
    private String price;
    private PayActor.PayType payType;
    private AddressItemData address;
    private String couponId;
    private String needEnsure;
    private String stampId;
    private String bidId;
    private String discountId;
    private String saleId;
    private String substituteId;
    private boolean needStorage;
    private String uniqueToken;
    private String orderSource;
    private String expressType;


    /**
     * Any exception while putting is printed, and the partly filled object is returned. On
     * Android, putting a null value removes the key, so a null coupon, stamp, discount or bid id
     * is left out.
     */
    public static JSONObject toJson(OrderRequest request) {
        if (null == request) {
            return null;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("id", String.valueOf(request.id));
            json.put("size_id", String.valueOf(request.sizeId));
            json.put("stock_id", String.valueOf(request.stockId));
            // price is already a string and is sent as stored.
            json.put("price", request.price);
            json.put("pay_type", PayActor.PayType.toKey(request.payType));
            // Sent as an empty string when there is no address, when needStorage is true, or when
            // needEnsure is exactly "yes".
            json.put("address_id", (request.address != null && !request.needStorage && !"yes".equals(request.needEnsure)) ? String.valueOf(request.address.getId()) : "");

            json.put("unique_token", request.uniqueToken);
            json.put("sale_id", request.saleId);
            json.put("bid_id", request.bidId);
            json.put("need_storage", request.needStorage ? "yes" : "no");
            json.put("need_ensure", request.needEnsure);
            json.put("coupon_id", request.couponId);
            json.put("stamp_id", request.stampId);
            json.put("discount_id", request.discountId);
            json.put("substitute_id", request.substituteId);
            json.put("express_type", request.expressType);
            // A null or empty source becomes "", so order_source is always present, unlike the
            // other nullable strings.
            json.put("order_source", !TextUtils.isEmpty(request.orderSource) ? request.orderSource : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Each field is copied from a BuyInfo getter whose name differs from the field, for example
     * uniqueToken from getPcredit and expressType from getAmount. The mapping must follow these
     * getters, not the field names. A null size price or sku detail throws here.
     */
    public static OrderRequest fromBuyInfo(SkuBuyHelper.BuyInfo info) {
        if (null == info) {
            return null;
        }

        OrderRequest order = new OrderRequest();
        order.id = info.getSkuDetail().id;
        order.sizeId = info.getSizePrice().sizeId;
        order.stockId = info.getSizePrice().stockId;
        order.price = info.getSizePrice().price;
        order.address = info.getAddress();
        order.payType = info.getPayInfo();
        order.uniqueToken = info.getPcredit();
        // An empty string, not null, when there is no second-hand detail, so sale_id is still
        // sent.
        order.saleId = info.getShSkuDetail() == null ? "" : info.getShSkuDetail().skuId;
        order.bidId = info.getChannel();
        order.needStorage = info.isAgreed();
        order.needEnsure = info.getContentText();
        order.couponId = info.getParams();
        order.stampId = info.getTitle();
        order.discountId = info.getOrderId();
        order.substituteId = info.getPayDetail();
        order.expressType = info.getAmount();
        order.orderSource = info.getRemark();
        return order;
    }

    public long getId() {
        return id;
    }

    public long getStockId() {
        return stockId;
    }
}
