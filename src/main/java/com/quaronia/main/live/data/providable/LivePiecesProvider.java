/*
 * Fetches the pieces information for user uid and emits it as a LivePiecesInfo built from the
 * server's typed payload.
 */
package com.quaronia.main.live.data.providable;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.data.LivePiecesInfo;

import io.reactivex.Single;

import java.util.Map;

public class LivePiecesProvider {
    public static Single<LivePiecesInfo> getPiecesInfo(long uid) {
        // The ParameterizedType makes the listener parse the reply into
        // TypedResponsePojo<LivePiecesInfo.Pojo>, and onTransform converts its data part with
        // LivePiecesInfo.fromPojo.
        RxApiTaskListener<LivePiecesInfo, TypedResponsePojo<LivePiecesInfo.Pojo>> taskListener = new RxApiTaskListener<LivePiecesInfo, TypedResponsePojo<LivePiecesInfo.Pojo>>(new ParameterizedType<TypedResponsePojo<LivePiecesInfo.Pojo>>() {
        }) {
            @Override
            public LivePiecesInfo onTransform(TypedResponsePojo<LivePiecesInfo.Pojo> data) throws Throwable {
                return LivePiecesInfo.fromPojo(data.data);
            }
        };
        // Parameters go in a string map here rather than a JSONObject, so uid is sent as its
        // decimal text.
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("star/piecesInfo", params, taskListener).load();
        return taskListener;
    }
}
