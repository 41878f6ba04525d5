/*
 * Wraps two social invite requests made through ApiTaskFactory. fetchInviteNotice fires a request,
 * logs only when the response code is 0, and ignores errors. sendInviteSms builds a JSON body,
 * starts the request and returns the listener so callers can observe its Boolean result.
 */
package com.quaronia.main.register.data;

import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.utils.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteApi {

    /**
     * 请求邀请通知接口
     */
    public static void fetchInviteNotice() {
        // Fire-and-forget: nothing is returned, and failures reach the empty onError.
        ApiTaskFactory.get("social/inviteNotice", new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        Log.d("lll", "inviteNotice success");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable error) {
            }
        }).load();
    }

    /**
     * 发送短信邀请
     */
    public static RxApiTaskListener<Boolean, BaseResponsePojo> sendInviteSms(boolean shouldReward, List<UserWithRelation> users) {
        RxApiTaskListener<Boolean, BaseResponsePojo> listener
                = new RxApiTaskListener<Boolean, BaseResponsePojo>(BaseResponsePojo.class) {
            @Override
            public Boolean onTransform(BaseResponsePojo data) throws Throwable {
                // Any response that reaches this transform maps to true; the body is not
                // inspected.
                return true;
            }
        };

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // For users with uids 12 and 34 the body becomes ids ["12","34"] plus rewards "yes" or
            // "no"; an exception while building is printed, and the request is still sent with
            // whatever had been put.
            for (UserWithRelation user : users) {
                jsonArray.put(String.valueOf(user.uid));
            }
            jsonObject.put("ids", jsonArray);
            jsonObject.put("rewards", shouldReward ? "yes" : "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is started before the listener is returned to the caller.
        ApiTaskFactory.get("social/sendInviteSms", jsonObject, listener).load();
        return listener;
    }
}
