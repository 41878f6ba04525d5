/*
 * Exposes four server reads as RxJava Singles. Each method builds an RxApiTaskListener, starts an
 * ApiTaskFactory load on a fixed endpoint path, and returns the listener itself as the Single. The
 * listener's onTransform unwraps the parsed TypedResponsePojo. It either returns the data field
 * unchanged or converts it with ProfitInfo.fromDataPojo. Every request is launched inside the
 * method call, before anything subscribes.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.GrowthWithdrawInfo;
import com.quaronia.main.shop.enumerable.TradeEntranceData;

import io.reactivex.Single;

public class CoinApis {

    /**
     * The anonymous ParameterizedType subclass keeps the full generic type, so the body can be
     * parsed into TypedResponsePojo<GrowthWithdrawInfo>. onTransform then hands back only its data
     * field.
     */
    public static Single<GrowthWithdrawInfo> loadGrowthInfo() {
        RxApiTaskListener<GrowthWithdrawInfo, TypedResponsePojo<GrowthWithdrawInfo>>
                listener = new RxApiTaskListener<GrowthWithdrawInfo, TypedResponsePojo<GrowthWithdrawInfo>>(
                        new ParameterizedType<TypedResponsePojo<GrowthWithdrawInfo>>() {
                        }) {
            @Override
            public GrowthWithdrawInfo onTransform(TypedResponsePojo<GrowthWithdrawInfo> dataPojo) throws Throwable {
                return dataPojo.data;
            }
        };
        // load() runs before the listener is returned, so the request starts when this method is
        // called rather than on subscription.
        ApiTaskFactory.get("Sneakergrowth/index", listener).load();
        return listener;
    }

    /**
     * Shares its response type and ProfitInfo conversion with loadBalanceInfo; only the endpoint
     * path differs.
     */
    public static Single<ProfitInfo> loadProfitInfo() {
        RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>> listener = new RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>(
                new ParameterizedType<TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>() {
                }) {
            @Override
            public ProfitInfo onTransform(TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo> dataPojo) throws Throwable {
                return ProfitInfo.fromDataPojo(dataPojo.data);
            }
        };
        ApiTaskFactory.get("income/index", listener).load();
        return listener;
    }

    /**
     * Same unwrap-data pattern as loadGrowthInfo, against the trade endpoint.
     */
    public static Single<TradeEntranceData> loadTradeEntrance() {
        RxApiTaskListener<TradeEntranceData, TypedResponsePojo<TradeEntranceData>>
                listener = new RxApiTaskListener<TradeEntranceData, TypedResponsePojo<TradeEntranceData>>(
                new ParameterizedType<TypedResponsePojo<TradeEntranceData>>() {
                }) {
            @Override
            public TradeEntranceData onTransform(TypedResponsePojo<TradeEntranceData> dataPojo) throws Throwable {
                return dataPojo.data;
            }
        };
        ApiTaskFactory.get("Sneakerbalance/trade", listener).load();
        return listener;
    }

    /**
     * Same conversion as loadProfitInfo, so callers get a ProfitInfo whichever endpoint answered.
     */
    public static Single<ProfitInfo> loadBalanceInfo() {
        RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>> listener = new RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>(
                new ParameterizedType<TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>() {
                }) {
            @Override
            public ProfitInfo onTransform(TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo> dataPojo) throws Throwable {
                return ProfitInfo.fromDataPojo(dataPojo.data);
            }
        };
        ApiTaskFactory.get("Sneakerbalance/index", listener).load();
        return listener;
    }
}
