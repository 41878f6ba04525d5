/*
 * Red-packet requests for a live room: listing a room's packets, opening one, sending one and
 * unlocking one. Each method sends its parameters as a JSONObject and calls load() on the
 * ApiTaskFactory task. It hands back either the listener as a Single or the cast load() result as
 * a Completable. For open and send, any non-zero code fails with an ApiRequestException carrying
 * the code and the server's "msg", or null when that is absent.
 */
package com.quaronia.main.live.data.providable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.data.RedEnvelopeList;

import app.event.StringHolder;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于直播红包的接口
 */
public class RedEnvelopeProvider {
    /**
     * 获取直播间内红包列表
     */
    public static Single<RedEnvelopeList> getRedEnvelopeList(long lid) {
        // Parses the reply into TypedResponsePojo<RedEnvelopeList> and emits only its data part.
        RxApiTaskListener<RedEnvelopeList, TypedResponsePojo<RedEnvelopeList>> taskListener = new RxApiTaskListener<RedEnvelopeList, TypedResponsePojo<RedEnvelopeList>>(new ParameterizedType<TypedResponsePojo<RedEnvelopeList>>() {
        }) {
            @Override
            public RedEnvelopeList onTransform(TypedResponsePojo<RedEnvelopeList> data) throws Throwable {
                return data.data;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("Gift/redPacketList", params, taskListener).load();
        return taskListener;
    }

    /**
     * 拆红包
     */
    public static Single<String> openRedPacket(long packetId, int subId) {
        RxJsonTaskListener<String> taskListener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject data) throws Throwable {
                int code = data.getInt("code");
                // msg is read before the code check so the ApiRequestException can carry it. On
                // success the amount is returned as the server's text, unparsed. getJSONObject and
                // getString fail the Single if "data" or "amount" is missing.
                String msg = data.has("msg") ? data.getString("msg") : null;
                if (code != 0) {
                    throw new ApiRequestException(code, msg);
                }
                JSONObject dataObj = data.getJSONObject("data");
                String amountStr = dataObj.getString("amount");
                return amountStr;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("packet_id", packetId);
            params.put("sub_id", subId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Gift/openRedPacket", params, taskListener).load();
        return taskListener;
    }

    /**
     * 创建红包
     */
    public static Single<String> sendRedPacket(long lid, int amount, int quantity, boolean delayed) {
        RxJsonTaskListener<String> taskListener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject data) throws Throwable {
                int code = data.getInt("code");
                String msg = data.has("msg") ? data.getString("msg") : null;
                if (code != 0) {
                    throw new ApiRequestException(code, msg);
                }
                JSONObject dataObj = data.getJSONObject("data");
                // On success, a non-empty "remaining_coin" is posted on the default EventBus as a
                // StringHolder. The Single emits the "msg" inside data, or null when data has
                // none.
                String createMsg = dataObj.has("msg") ? dataObj.getString("msg") : null;
                String remainingCoin = "";
                if (dataObj.has("remaining_coin")) {
                    remainingCoin = dataObj.getString("remaining_coin");
                }
                if (!TextUtils.isEmpty(remainingCoin)) {
                    EventBus.getDefault().post(new StringHolder(remainingCoin));
                }
                return createMsg;
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
            params.put("amount", amount);
            params.put("quantity", quantity);
            // delayed is sent as "yes" or "no". unique_id is the current time in milliseconds, so
            // calls made in different milliseconds carry different ids.
            params.put("delayed", delayed ? "yes" : "no");
            params.put("unique_id", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Gift/sendRedPacket", params, taskListener).load();
        return taskListener;
    }

    /**
     * 解锁红包
     */
    public static io.reactivex.Completable unlockRedPacket(long packetId) {
        JSONObject params = new JSONObject();
        try {
            params.put("packet_id", packetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxOkTaskListener taskListener = new RxOkTaskListener();
        // RxOkTaskListener yields no value, and the object returned by load() is cast to
        // Completable, the same pattern as LiveUserProvider.reportUser.
        return (io.reactivex.Completable) ApiTaskFactory.get("Gift/unlockRedPacket", params, taskListener).load();
    }

}
