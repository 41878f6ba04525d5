/*
 * Requests one page of a gift bill from the gift/list endpoint and exposes the unwrapped
 * GiftBillPojo as an RxJava Single. The RxApiTaskListener given to the request is the Single that
 * is returned, and onTransform strips the TypedResponsePojo envelope down to its data.
 */
package com.quaronia.main.live.view.data;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.pojo.GiftBillPojo;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftBillApi {
    /**
     * 获取礼物账单
     */
    public static Single<GiftBillPojo> getGiftBill(long liveId, long uid, long activityId, String type, String nextKey) {
        RxApiTaskListener<GiftBillPojo, TypedResponsePojo<GiftBillPojo>> taskListener = new RxApiTaskListener<GiftBillPojo, TypedResponsePojo<GiftBillPojo>>(new ParameterizedType<TypedResponsePojo<GiftBillPojo>>() {
        }) {
            @Override
            public GiftBillPojo onTransform(TypedResponsePojo<GiftBillPojo> result) throws Throwable {
                return result.data;
            }
        };

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("live_id", liveId);
            jsonObject.put("uid", uid);
            jsonObject.put("type", type);
            jsonObject.put("nextkey", nextKey);
            // activity_id is sent only for a nonzero id, so 0 leaves the key out.
            if (activityId != 0) {
                jsonObject.put("activity_id", activityId);

            }
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still sent with whatever keys were
            // already added.
            e.printStackTrace();
        }
        ApiTaskFactory.get("gift/list", jsonObject, taskListener)
                .load();

        return taskListener;

    }
}
