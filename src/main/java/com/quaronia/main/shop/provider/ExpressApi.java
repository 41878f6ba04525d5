/*
 * Builds the requests for the express-sending endpoints: pickup times for an address, the sending
 * record list, the sending configuration, submitting a shipment and the price estimate. Every
 * method follows one pattern. It builds an RxApiTaskListener typed to a TypedResponsePojo of the
 * expected bean and fills a string map of query data. It then hands both to ApiTaskFactory with a
 * Request from the builder, calls load(), and returns the listener itself as the Single. The class
 * holds no state, so calls do not depend on each other or on their order.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.ExpressSendDateBean;
import com.quaronia.main.shop.enumerable.GuessExpressPriceBean;
import com.quaronia.main.shop.enumerable.OrderExpressConfirmBean;
import com.quaronia.main.shop.enumerable.OrderExpressRecordBean;
import com.quaronia.main.shop.enumerable.OrderSendConfigBean;

import io.reactivex.Single;

import java.util.Map;

public class ExpressApi {

    /**
     * 获取可选寄件时间
     */
    public static Single<ExpressSendDateBean> getSendingTime(String addressId) {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<ExpressSendDateBean> at runtime so the response can be parsed into it.
        // onTransform then hands back only its data field and does not look at the response code.
        RxApiTaskListener<ExpressSendDateBean, TypedResponsePojo<ExpressSendDateBean>> listener =
                new RxApiTaskListener<ExpressSendDateBean, TypedResponsePojo<ExpressSendDateBean>>(new ParameterizedType<TypedResponsePojo<ExpressSendDateBean>>() {
                }) {
                    @Override
                    public ExpressSendDateBean onTransform(TypedResponsePojo<ExpressSendDateBean> obj) {
                        return obj.data;
                    }
                };

        // address_id is put even when addressId is null or empty; ArrayMap accepts null values and
        // nothing here checks the id.
        Map<String, String> data = new ArrayMap<>();
        data.put("address_id", addressId);

        // load() is called before the method returns, so the caller only ever receives a listener
        // whose request has already been handed to the factory.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerexpress/getSendingTime")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    public static Single<OrderExpressRecordBean> getExpressRecord(String nextKey) {
        // Same listener shape as getSendingTime: the data field is returned as is, whatever the
        // response code.
        RxApiTaskListener<OrderExpressRecordBean, TypedResponsePojo<OrderExpressRecordBean>> listener =
                new RxApiTaskListener<OrderExpressRecordBean, TypedResponsePojo<OrderExpressRecordBean>>(new ParameterizedType<TypedResponsePojo<OrderExpressRecordBean>>() {
                }) {
                    @Override
                    public OrderExpressRecordBean onTransform(TypedResponsePojo<OrderExpressRecordBean> obj) {
                        return obj.data;
                    }
                };

        Map<String, String> data = new ArrayMap<>();
        // nextKey is sent unchanged as nextkey, null included.
        data.put("nextkey", nextKey);

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("/Sneakerexpress/list")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    public static Single<OrderSendConfigBean> getSendConfig(String saleId) {
        // Unwraps data only; the response code is not checked here.
        RxApiTaskListener<OrderSendConfigBean, TypedResponsePojo<OrderSendConfigBean>> listener =
                new RxApiTaskListener<OrderSendConfigBean, TypedResponsePojo<OrderSendConfigBean>>(new ParameterizedType<TypedResponsePojo<OrderSendConfigBean>>() {
                }) {
                    @Override
                    public OrderSendConfigBean onTransform(TypedResponsePojo<OrderSendConfigBean> obj) {
                        return obj.data;
                    }
                };

        Map<String, String> data = new ArrayMap<>();
        // sale_id is left out entirely when saleId is null or empty, so the config request can go
        // out with an empty map.
        if (!TextUtils.isEmpty(saleId)) {
            data.put("sale_id", saleId);
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerexpress/config")
                .data(data)
                .get(), listener).load();
        return listener;
    }


    /**
     * 寄件
     */
    public static Single<OrderExpressConfirmBean> submitExpress(String addressId,
                                                                String sendingTime,
                                                                String uniqueToken,
                                                                String saleId) {
        // onTransform returns the confirmation bean from data without checking the code, so a
        // failed submit surfaces only through what the listener does before transform.
        RxApiTaskListener<OrderExpressConfirmBean, TypedResponsePojo<OrderExpressConfirmBean>> listener =
                new RxApiTaskListener<OrderExpressConfirmBean, TypedResponsePojo<OrderExpressConfirmBean>>(new ParameterizedType<TypedResponsePojo<OrderExpressConfirmBean>>() {
                }) {
                    @Override
                    public OrderExpressConfirmBean onTransform(TypedResponsePojo<OrderExpressConfirmBean> obj) {
                        return obj.data;
                    }
                };

        // address_id, sending_time and unique_token are always put, even when null; only sale_id
        // is optional and is dropped when null or empty.
        Map<String, String> data = new ArrayMap<>();
        data.put("address_id", addressId);
        data.put("sending_time", sendingTime);
        data.put("unique_token", uniqueToken);
        if (!TextUtils.isEmpty(saleId)) {
            data.put("sale_id", saleId);
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerexpress/pub")
                .data(data)
                .get(), listener).load();
        return listener;
    }

    public static Single<GuessExpressPriceBean> getExpressPrice(String addressId, String saleId) {
        // Returns only the data field of the price response.
        RxApiTaskListener<GuessExpressPriceBean, TypedResponsePojo<GuessExpressPriceBean>> listener =
                new RxApiTaskListener<GuessExpressPriceBean, TypedResponsePojo<GuessExpressPriceBean>>(new ParameterizedType<TypedResponsePojo<GuessExpressPriceBean>>() {
                }) {
                    @Override
                    public GuessExpressPriceBean onTransform(TypedResponsePojo<GuessExpressPriceBean> obj) {
                        return obj.data;
                    }
                };

        Map<String, String> data = new ArrayMap<>();
        data.put("address_id", addressId);

        // The estimate is requested by address alone when saleId is null or empty, because sale_id
        // is then not sent.
        if (!TextUtils.isEmpty(saleId)) {
            data.put("sale_id", saleId);
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("Sneakerexpress/getexpressprice")
                .data(data)
                .get(), listener).load();
        return listener;
    }

}
