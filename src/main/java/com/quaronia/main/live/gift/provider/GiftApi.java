/*
 * Wraps the gift, coin and free-gift endpoints of the server API. Each static method builds a
 * listener, fills a JSON parameter object and starts the request through ApiTaskFactory. The coin
 * and free-gift queries return that listener as an RxJava Single, while gift resources and gift
 * sending report back through callback interfaces. Both send methods parse the reply with
 * LoganSquare, then stamp the current user's identity and the live id onto the returned gift in
 * onStream, before onComplete hands it on.
 */
package com.quaronia.main.live.gift.provider;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.gift.data.GiftResource;
import com.quaronia.main.live.gift.data.GiftType;
import com.quaronia.main.live.gift.data.GiftsRechargeInfo;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftApi {

    /**
     * onFailure receives the server code together with whatever gift the server returned, which
     * may be null. When the request itself fails, it receives -1 and null.
     */
    public interface GiftSendCallback {
        void onSuccess(LiveGift gift);

        void onFailure(int code, @Nullable LiveGift gift);
    }

    public interface GiftResourceCallback {
        void onLoaded(List<GiftResource.Pojo> pojos);
        void onFailed(String message);
    }

    /**
     * The listener is itself the returned Single and unwraps the typed response down to its data
     * field. load() is called before the listener is returned.
     */
    public static Single<GiftsRechargeInfo> getGiftsRechargeInfo(long liveId) {
        RxApiTaskListener<GiftsRechargeInfo, TypedResponsePojo<GiftsRechargeInfo>> l = new RxApiTaskListener<GiftsRechargeInfo, TypedResponsePojo<GiftsRechargeInfo>>(new ParameterizedType<TypedResponsePojo<GiftsRechargeInfo>>() {
        }) {
            @Override
            public GiftsRechargeInfo onTransform(TypedResponsePojo<GiftsRechargeInfo> value) throws Throwable {
                return value.data;
            }
        };

        // A JSONException from put is only logged, so the request still goes out with whichever
        // keys were added.
        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
            params.put("group", "G002");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("coin/getGiftsRechargeInfo", params, l).load();

        return l;
    }

    /**
     * A non-zero code throws in onTransform, so no coin value is produced. On success, the
     * data.coin field is read as a string.
     */
    public static Single<String> getCoinRemain() {
        RxJsonTaskListener<String> listener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject res) throws Throwable {
                int code = res.getInt("code");
                if (code != 0) {
                    throw new Exception("code !=0 ");
                }
                JSONObject data = res.getJSONObject("data");
                String coin = data.getString("coin");
                return coin;
            }
        };

        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("coin/coinRemain").priority(1).get(), listener).load();

        return listener;
    }

    /**
     * Returns the server code itself instead of failing on a non-zero one, so each caller decides
     * what a given code means.
     */
    public static Single<Integer> achieveFreeGift(long liveId, String platform) {
        RxJsonTaskListener<Integer> l = new RxJsonTaskListener<Integer>() {

            @Override
            public Integer onTransform(JSONObject res) throws Throwable {

                return res.getInt("code");
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("lid", liveId);
            params.put("platform", platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("gift/achieveFreeGift", params, l).load();

        return l;
    }

    /**
     * Caching is off, so each call fetches the list again. A resultCode of 0 passes the parsed
     * pojos to onLoaded. Any other code, such as 3, reaches onFailed as "code = 3". The callback
     * may be null.
     */
    public static void loadGiftResources(GiftResourceCallback callback) {
        ApiTaskFactory.get("gift/resource", new AsyncHttpTaskListener<GiftResource>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onComplete(String path, @Nullable GiftResource value) {
                // A parse failure in onStream is reported through onError. A null value here
                // fires neither onLoaded nor onFailed.
                if (value == null) {
                    return;
                }
                if (value.resultCode == 0) {
                    if (callback != null) {
                        callback.onLoaded(value.pojos);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed("code = " + value.resultCode);
                    }
                }
            }

            @Override
            public GiftResource onStream(String path, InputStream is) throws Throwable {
                try {
                    return LoganSquare.parse(is, GiftResource.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // The exception is rethrown after logging, so the failure still reaches
                    // onError and from there onFailed.
                    throw throwable;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
            }
        }).load();
    }

    /**
     * callback is called with no null check, so it must be non-null. Code 0 means success. A
     * non-zero code reaches onFailure with the server's gift, and a transport or parse error
     * reaches onFailure(-1, null).
     */
    public static void sendLiveGift(Live live, LiveGiftInfo giftInfo, GiftType giftType, long iniStartTime, String customFlowerPrivilegeInfo, GiftSendCallback callback) {
        AsyncHttpTaskListener<LiveGift.LiveGiftResponse> l = new AsyncHttpTaskListener<LiveGift.LiveGiftResponse>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onComplete(String path, @Nullable LiveGift.LiveGiftResponse response) {
                if (response == null) {
                    return;
                }
                if (response.code != 0) {
                    callback.onFailure(response.code, response.gift);
                } else {
                    callback.onSuccess(response.gift);
                }
            }

            @Override
            public LiveGift.LiveGiftResponse onStream(String path, InputStream is) throws Throwable {
                LiveGift.LiveGiftResponse response = LoganSquare.parse(is, LiveGift.LiveGiftResponse.class);
                LiveGift gift = response.gift;
                // An error reply that carries no gift is passed through unchanged, because there
                // is nothing to stamp.
                if (response.code != 0 && gift == null) return response;
                // Fills the server's gift with the sender's avatar, name, id and verified flag so
                // that it shows as sent by the current user.
                User user = Me.getCurrentUser();
                gift.liveId = live.liveId;
                gift.userAvatar = user.avatar;
                gift.userName = user.name;
                gift.userId = user.uid;
                gift.isVerified = user.getVerified();
                gift.isFriend = false;
                return response;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.onFailure(-1, null);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("uid", live.uid);
            params.put("live_id", live.liveId);
            params.put("gift_id", giftInfo.id);
            params.put("type", giftType.code);
            params.put("count", giftInfo.realCount);
            // click_group carries the caller's iniStartTime, while unique_id is read from the
            // clock at send time.
            params.put("click_group", iniStartTime);
            params.put("unique_id", System.currentTimeMillis());
            params.put("privilege", customFlowerPrivilegeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("gift/sendLiveGift", params, l).load();
    }

    /**
     * Sends one gift tied to a content item and handles the reply the same way as sendLiveGift.
     * The listener captures liveId and stamps it onto the returned gift.
     */
    public static void sendLiveGiftWithContent(long liveId, long receiverId, long giftId, long contentId, String toName, GiftSendCallback callback) {
        AsyncHttpTaskListener<LiveGift.LiveGiftResponse> l = new AsyncHttpTaskListener<LiveGift.LiveGiftResponse>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onComplete(String path, @Nullable LiveGift.LiveGiftResponse response) {
                if (response == null) {
                    return;
                }
                if (response.code != 0) {
                    callback.onFailure(response.code, response.gift);
                } else {
                    callback.onSuccess(response.gift);
                }
            }

            @Override
            public LiveGift.LiveGiftResponse onStream(String path, InputStream is) throws Throwable {
                LiveGift.LiveGiftResponse response = LoganSquare.parse(is, LiveGift.LiveGiftResponse.class);
                LiveGift gift = response.gift;
                if (response.code != 0 && gift == null) return response;
                User user = Me.getCurrentUser();
                gift.liveId = liveId;
                gift.userAvatar = user.avatar;
                gift.userName = user.name;
                gift.userId = user.uid;
                gift.isVerified = user.getVerified();
                gift.isFriend = false;
                return response;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.onFailure(-1, null);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("uid", receiverId);
            params.put("live_id", liveId);
            params.put("gift_id", giftId);
            params.put("type", GiftType.NORMAL);
            params.put("count", 1);
            // Each time field reads the clock separately, so the two values can differ by a
            // millisecond.
            params.put("click_group", System.currentTimeMillis());
            params.put("unique_id", System.currentTimeMillis());
            params.put("privilege", "none");
            // Alongside the receiver's name, the sender's name is read from the current user when
            // the request is built.
            params.put("content_id", contentId);
            params.put("to", toName);
            params.put("from", Me.getCurrentUser().name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("gift/sendLiveGift", params, l).load();
    }

}
