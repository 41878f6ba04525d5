/*
 * Fetches account info by starting an API task on the "Sneakerbalance/accountInfo" endpoint and
 * returning its listener, which is itself the Single; onTransform unwraps the data field from the
 * TypedResponsePojo envelope.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;

import io.reactivex.Single;

public class AccountInfoLoader {
    public static Single<AccountInfoData> loadAccountInfo() {
        // The anonymous ParameterizedType subclass keeps the full generic type at runtime, so the
        // envelope can be parsed despite type erasure.
        RxApiTaskListener<AccountInfoData, TypedResponsePojo<AccountInfoData>> listener
                = new RxApiTaskListener<AccountInfoData, TypedResponsePojo<AccountInfoData>>(
                new ParameterizedType<TypedResponsePojo<AccountInfoData>>() {
                }) {
            @Override
            public AccountInfoData onTransform(TypedResponsePojo<AccountInfoData> data) throws Throwable {
                return data.data;
            }
        };
        ApiTaskFactory.get("Sneakerbalance/accountInfo", listener).load();
        return listener;
    }
}
