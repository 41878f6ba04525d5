/*
 * Wraps the live-streaming server calls. Each static method builds its request parameters as a
 * JSONObject or a string map, hands them with a listener to ApiTaskFactory, and starts the request
 * with load(). Results come back in one of four ways: the Rx listener itself returned as a Single,
 * the value of load() cast to Completable, one of the callback interfaces declared here, or
 * nothing when no listener is passed. Apart from the onMessageListener field, the shared state is
 * the start time and traffic counters that fetchLiveInfo and fetchLiveInfoByUid store in
 * LocalDataPrvdr and exitLive reads back, so exitLive's traffic figures depend on one of those
 * fetches having run first.
 */
package com.quaronia.main.live.view.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveAudiences;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveManagerInfo;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.data.LiveStatus;
import com.quaronia.main.live.data.LiveSnapshot;
import com.quaronia.main.live.discover.UserLiveTimeline;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveAudiencesResponsePojo;
import com.quaronia.main.live.pojo.LiveCommentsResponse;
import com.quaronia.main.live.pojo.LiveCurrentContributionTop;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.monitor.watcher.net.NetRecordBuilder;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import liveitem.LiveFeedItem;
import liveitem.LiveReplayFeedItem;
import livepage.LiveFeedPage;
import monitor.api.NiceMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据获取器
 *
 */
public class LiveDataProvider {

    /**
     * Values for the request's type field; createTag and updateTag both send TYPE_TAG, which is 2.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TAG = 2;
    private static final String TAG = "LiveDataPrvdr";

    /**
     * fetchPublishUrl calls onSuccess with the publish_url and publish_ip strings from the
     * response's data object. It calls onError for a transport failure, a non-zero or unreadable
     * code, or a zero code without data.
     */
    public interface PublishUrlCallback {
        void onSuccess(String publishUrl, String publishIP);

        void onError(Throwable e);
    }

    /**
     * createTag calls onSuccess only when the response code is 0, passing the response's data
     * field read as a string. Any failure calls nothing, because that listener's onError is empty.
     */
    public interface CreateTagCallback {
        void onSuccess(String newTid);
    }

    /**
     * On success, fetchComments calls onComments and then onGifts. Otherwise it calls onError
     * once. commentShowTime receives the server's next key parsed as a long, or 0 when the key is
     * empty.
     */
    public interface LiveCommentsCallback {
        void onComments(List<LiveComment> comments, long commentShowTime);

        void onGifts(List<LiveGift> gifts);

        void onError();
    }


    /**
     * The listener the task listeners of this package (CallbackTaskListener, LiveCallbackTaskListener)
     * report result codes to; null reports nothing.
     */
    public OnMessageListener onMessageListener;

    /**
     * Returns the field as it stands, so callers in this package get null when no listener has
     * been set.
     */
    static OnMessageListener getOnMessageListener(LiveDataProvider provider) {
        return provider.onMessageListener;
    }

    public interface OnMessageListener {
        void onMessage(int code);

        void onMessage(int code, JSONObject result);

        void onMessage(String message);
    }

    public interface OnCommentsListener {
        void onComments(List<LiveComment> comments, long nextKey);

        void onFailure();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnResultListener {
        void onSuccess();

        void onFailure();
    }

    public interface OnLiveAudiencesListener {
        void onLiveAudiences(List<LiveUser> audiences);
    }

    public interface OnLiveInfoListener {
        void onLiveInfo(Live live);

        void onLiveInfoError();
    }

    public interface OnLivePubListListener {
        void onLivePubList(List items, String nextKey);

        void onLivePubListError();
    }

    public interface OnAudiencesListener {
        void onAudiences(LiveAudiences audiences);
    }

    public interface OnLiveStatusListener {
        void onLiveStatus(String status);

        void onError(Throwable e);
    }

    public interface OnLiveTagListener {
        void onLiveTag(String tag);
    }

    public interface OnShareRequestsListener {
        void onShareRequests(Map<ShareChannelType, ShareRequest> requests);
    }

    public static final int CODE_LIVE_ENDED = 203100;
    public static final int CODE_LIVE_BANNED = 203101;

    /**
     * 点赞
     *
     * @param count 次数
     */
    public static void likeLive(long lid, int count) {
        JSONObject json = new JSONObject();
        try {
            json.put("lid", lid);
            json.put("count", count);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // No listener is passed, so nothing here observes the response or learns whether the like
        // was counted.
        ApiTaskFactory
                .get("live/like", json, null)
                .load();
    }

    /**
     * 发送评论
     *
     * @param lid     直播id
     * @param content 评论内容
     * @param replyUid 回复用户ID（可空）
     */
    public static Completable sendComment(long lid, String content, String replyUid) {
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("content", content);
            // reply_uid is sent only for a non-empty id, so null and "" both produce a plain
            // comment.
            if (!TextUtils.isEmpty(replyUid)) {
                param.put("reply_uid", replyUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // load() returns an Object that is cast to Completable and handed back. The cast throws
        // ClassCastException if load() returns anything else.
        return (Completable) ApiTaskFactory.get("live/comment", param, new RxOkTaskListener()).load();
    }

    /**
     * Passes an empty reply id, which the isEmpty check in sendComment turns into a request
     * without reply_uid.
     */
    public static Completable sendSimpleComment(long lid, String content) {
        return sendComment(lid, content, "");
    }

    /**
     * 直播分享
     */
    public static Completable shareLive(long lid) {
        Log.e(TAG, "sendLiveShare");
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory
                .get("live/share", param, new RxOkTaskListener())
                .load();
    }

    /**
     * The returned value is the listener itself, which as a Single carries the map that
     * onTransform builds from the response. Every key of the data object is tried as a channel
     * name. Keys that ShareChannelType.getInstance does not recognise are skipped. A recognised
     * key whose value is not an object falls back to the request parsed from the "default" entry.
     * For example, data {"default":{...}, "a":{...}, "b":"x"}, where a and b are known channels,
     * maps a to its own request and b to the default one.
     */
    public static Single<Map<ShareChannelType, ShareRequest>> fetchShareInfo(long lid) {
        RxJsonTaskListener rxTaskListener = new RxJsonTaskListener<Map<ShareChannelType, ShareRequest>>() {
            @Override
            public Map<ShareChannelType, ShareRequest> onTransform(JSONObject result) {

                // When the code is non-zero or missing, or the data object can't be read, the
                // outer catch leaves this map empty. The Single then gets an empty map rather than
                // an error.
                Map<ShareChannelType, ShareRequest> shareRequestMap = new EnumMap<>(ShareChannelType.class);
                try {
                    JSONObject data = null;
                    if (result.getInt("code") == 0) {
                        data = result.getJSONObject("data");
                        // Parsed once, before the loop. It is null when there is no "default"
                        // object, and EnumMap accepts that null as a value for channels that fall
                        // back.
                        ShareRequest defaultRequest = parseShareRequest("default", data);

                        try {
                            Iterator<String> it = data.keys();
                            String key = null;
                            while (it.hasNext()) {
                                key = it.next();
                                // opt reads any value without throwing, so a value that is not an
                                // object is logged and the loop goes on.
                                Log.e(TAG, "key :" + key + " " + data.opt(key));
                                ShareChannelType channelType = ShareChannelType.getInstance(key);
                                if (channelType == null) continue;
                                ShareRequest request = parseShareRequest(key, data);
                                if (request == null) {
                                    request = defaultRequest;
                                }
                                shareRequestMap.put(channelType, request);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return shareRequestMap;
            }
        };
        JSONObject param = new JSONObject();
        // lid is sent only when it is positive. A zero or negative id asks for share info without
        // a live id.
        if (lid > 0) {
            try {
                param.put("lid", lid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The request starts here, before the caller gets or subscribes to the returned listener.
        ApiTaskFactory
                .get("live/getShareInfo", param, rxTaskListener)
                .load();
        return rxTaskListener;
    }

    /**
     * Builds its map exactly as fetchShareInfo does. It differs only in also sending an optional
     * type parameter.
     */
    public static Single<Map<ShareChannelType, ShareRequest>> fetchShareInfoByType(String type, long lid) {

        RxJsonTaskListener rxJsonTaskListener = new RxJsonTaskListener<Map<ShareChannelType, ShareRequest>>() {
            @Override
            public Map<ShareChannelType, ShareRequest> onTransform(JSONObject result) {

                Map<ShareChannelType, ShareRequest> shareRequestMap = new EnumMap<>(ShareChannelType.class);
                try {
                    JSONObject data = null;
                    if (result.getInt("code") == 0) {
                        data = result.getJSONObject("data");
                        ShareRequest defaultRequest = parseShareRequest("default", data);

                        try {
                            Iterator<String> it = data.keys();
                            String key = null;
                            while (it.hasNext()) {
                                key = it.next();
                                // opt reads any value without throwing, so a value that is not an
                                // object is logged and the loop goes on.
                                Log.e(TAG, "key :" + key + " " + data.opt(key));
                                ShareChannelType channelType = ShareChannelType.getInstance(key);
                                if (channelType == null) {
                                    continue;
                                }
                                ShareRequest request = parseShareRequest(key, data);
                                if (request == null) {
                                    request = defaultRequest;
                                }
                                shareRequestMap.put(channelType, request);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return shareRequestMap;
            }
        };
        JSONObject param = new JSONObject();
        try {
            // type is left out when null or empty, and lid when it is not positive. Both puts
            // share one try block.
            if (!TextUtils.isEmpty(type)) {
                param.put("type", type);
            }
            if (lid > 0) {
                param.put("lid", lid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory
                .get("live/getShareInfo", param, rxJsonTaskListener)
                .load();
        return rxJsonTaskListener;
    }

    /**
     * getJSONObject throws when the key is missing or its value is not an object. The catch then
     * returns null, which is what lets the share-info loops fall back to the default request.
     * Missing url, pic or text fields come through optString as empty strings rather than failing.
     */
    static ShareRequest parseShareRequest(String key, JSONObject object) {
        ShareRequest request = null;
        try {
            JSONObject jsonObject = object.getJSONObject(key);
            request = ShareRequest.builder()
                    .url(jsonObject.optString("url")).image(Uri.parse(jsonObject.optString("pic")))
                    .title(jsonObject.optString("text"))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 分享直播成功的回调
     */
    public static void shareLiveCallback(long lid, long itemId, String platform) {
        // itemId is sent under the "uid" key. No listener is passed, so the result is not
        // observed.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("uid", itemId);
            param.put("platform", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("share/liveCallback", param, null).load();
    }

    /**
     * 邀请第三方观看直播
     */
    public static void shareLiveThirdPart(long lid, String platform) {
        // Sent without a listener; the response is not observed.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("platform", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/shareThirdPart", param, null).load();
    }

    /**
     * 上报观看进度（第几秒）
     */
    public static void reportPlayProgress(long lid, int second) {
        // Sent without a listener; the response is not observed.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("second", second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/reportPlayProgress", param, null).load();
    }

    /**
     * 上报观看直播的渠道，失败时重试
     */
    public static void startWatch(long lid, String from) {
        // Starts with one retry, so at most two identical requests are sent per call.
        startWatch(lid, from, 1);
    }

    /**
     * Each retry builds a new listener whose captured retries value is one lower. For example,
     * startWatch(lid, from) runs with 1; a response code of 5 calls startWatch with 0; a second
     * non-zero code then stops.
     */
    private static void startWatch(long lid, String from, int retries) {
        AsyncHttpTaskJSONListener asyncHttpTaskJSONListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete(String url, JSONObject object) {
                // optInt yields 0 for a missing or non-numeric code, so such a response counts as
                // success and is not retried.
                int status = object.optInt("code");
                // A non-zero code issues a fresh identical request while retries are left.
                // Transport failures land in onError, which does nothing, so they are never
                // retried.
                if (status != 0 && retries > 0) {
                    startWatch(lid, from, retries - 1);
                }
            }

            @Override
            public JSONObject onStream(String url, InputStream inputStream) throws Throwable {
                // Reads the whole body into a string and parses it. A body that is not a JSON
                // object makes the JSONObject constructor throw.
                String string = StreamUtils.getStringFromInputStream(inputStream);
                return new JSONObject(string);
            }

            @Override
            public boolean shouldCache() {
                // Returns false, so this listener asks for its response not to be cached.
                return false;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("osrc", from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through the Request builder so it can set priority 10, the same value
        // fetchAudiences and exitLive use.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("live/audienceWatchStart").data(param).priority(10).get(), asyncHttpTaskJSONListener).load();
    }

    /**
     * 直播主创建打点
     */
    public static void createTag(long lid, String content, final CreateTagCallback cb) {
        // onError is empty, so a transport failure reaches neither the callback nor a log.
        AsyncHttpTaskJSONListener taskJSONListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete(String url, JSONObject object) {
                try {
                    // getInt throws JSONException when code is missing or not numeric. The catch
                    // below then prints the exception and cb is not called.
                    if (null != object && object.getInt("code") == 0) {
                        if (null != cb) {
                            // optString returns the data field as a string whatever its JSON type,
                            // or an empty string when it is absent.
                            cb.onSuccess(object.optString("data"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            // The same type, direct and zero-position fields are sent by updateTag, so the two
            // requests must be changed together.
            param.put("type", TYPE_TAG);
            param.put("direct", 1);
            param.put("content", content);
            param.put("pic_x", "0.0");
            param.put("pic_y", "0.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        ApiTaskFactory.get("live/createTag", param, taskJSONListener).load();
    }

    /**
     * 删除打点
     */
    public static void deleteTag(long lid, String tid) {
        // Sent without a listener; the caller is not told whether the tag was removed.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("tid", tid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/delTag", param, null).load();
    }

    /**
     * 修改打点
     */
    public static void updateTag(long lid, String tid, String newContent) {
        // Sends createTag's fields plus the tag id. No listener is passed, so the result is not
        // observed.
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("tid", tid);
            param.put("type", TYPE_TAG);
            param.put("direct", 1);
            param.put("content", newContent);
            param.put("pic_x", "0.0");
            param.put("pic_y", "0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/updateTag", param, null).load();

    }


    /**
     * 设置房管
     */
    public static Completable setAdmin(long lid, long uid) {
        // Sends a string map instead of a JSONObject, so both ids are turned into strings with
        // String.valueOf first.
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("admin_uid", String.valueOf(uid));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The value of load() is cast to Completable, as in sendComment.
        return (Completable) ApiTaskFactory.get("live/setAdmin", param, new RxOkTaskListener()).load();
    }

    /**
     * 取消设置为房管
     */
    public static Completable unsetAdmin(long lid, long uid) {
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("admin_uid", String.valueOf(uid));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return (Completable) ApiTaskFactory.get("live/unsetAdmin", param, new RxOkTaskListener()).load();
    }

    /**
     * 禁言用户
     */
    public static Completable forbidComment(long lid, long uid, boolean confirm) {
        // The boolean confirm flag is sent as the string "yes" or "no".
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("uid", String.valueOf(uid));
            param.put("confirm", confirm ? "yes" : "no");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("live/forbiddenComment", param, new RxOkTaskListener()).load();
    }

    /**
     * 取消禁言用户
     */
    public static Completable revokeForbiddenComment(long lid, long uid) {
        // Same string-map request shape as forbidComment, but without a confirm field.
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("uid", String.valueOf(uid));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return (Completable) ApiTaskFactory.get("live/revokeForbiddenComment", param, new RxOkTaskListener()).load();
    }

    /**
     * 踢出房间
     */
    public static Completable removeAudience(long lid, long uid, boolean confirm) {
        // The boolean confirm flag is sent as the string "yes" or "no".
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("uid", String.valueOf(uid));
            param.put("confirm", confirm ? "yes" : "no");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("live/removeAudience", param, new RxOkTaskListener()).load();
    }

    /**
     * 踢出直播间取消
     */
    public static Completable revokeRemoveAudience(long lid, long uid, boolean confirm) {
        // The boolean confirm flag is sent as the string "yes" or "no", as in removeAudience.
        Map<String, String> param = new ArrayMap<>();
        try {
            param.put("lid", String.valueOf(lid));
            param.put("uid", String.valueOf(uid));
            param.put("confirm", confirm ? "yes" : "no");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return (Completable) ApiTaskFactory.get("live/revokeRemoveAudience", param, new RxOkTaskListener()).load();
    }

    /**
     * 获取房管列表
     */
    public static Single<LiveManagerInfo> fetchAdminList(long lid) {
        // The anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<LiveManagerInfo> at runtime, so the response can be parsed into it.
        // onTransform throws a plain Exception for a null parsed response; otherwise it returns
        // data as is, which may itself be null.
        RxApiTaskListener listener = new RxApiTaskListener<LiveManagerInfo, TypedResponsePojo<LiveManagerInfo>>(
                new ParameterizedType<TypedResponsePojo<LiveManagerInfo>>() {
                }
        ) {
            @Override
            public LiveManagerInfo onTransform(TypedResponsePojo<LiveManagerInfo> response) throws Throwable {
                if (response == null) {
                    throw new Exception();
                } else {
                    return response.data;
                }
            }
        };

        JSONObject param = new JSONObject();
        try {
            // lid is sent as a string here, while most other calls in this class put it as a
            // number.
            param.put("lid", String.valueOf(lid));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("live/adminList")
                .data(param).get(), listener).load();
        return listener;
    }

    /**
     * 直播间分享给手机联系人
     *
     * @param mobiles 手机联系人
     * @param lid     直播间id
     */
    public static Single<Boolean> shareLiveToMobiles(List<String> mobiles, long lid) {
        // onTransform returns true for any response it receives without looking at the code. A
        // true value therefore only means a JSON response came back.
        RxJsonTaskListener rxJsonTaskListener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject jsonObject) {
                return true;
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the numbers as a JSON array built from the list's elements, under the singular
            // key "mobile".
            jsonObject.put("mobile", new JSONArray(mobiles));
            jsonObject.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/shareMobile", jsonObject, rxJsonTaskListener).load(false);
        return rxJsonTaskListener;
    }

    /**
     * 获取星球任务详情
     */
    public static Single<LiveStarGift> fetchStarTaskDetail(long uid) {

        // Same parse-and-unwrap pattern as fetchAdminList: a null response throws, otherwise data
        // is returned.
        RxApiTaskListener rxApiTaskListener = new RxApiTaskListener<LiveStarGift, TypedResponsePojo<LiveStarGift>>(
                new ParameterizedType<TypedResponsePojo<LiveStarGift>>() {}
                ) {
            @Override
            public LiveStarGift onTransform(TypedResponsePojo<LiveStarGift> response) throws Throwable {
                if (response == null) {
                    throw new Exception();
                } else {
                    return response.data;
                }
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("star/taskDetail")
                        .data(param).get(), rxApiTaskListener).load();
        return rxApiTaskListener;
    }


    /**
     * 领取奖励
     */
    public static Single<Boolean> claimStarAward(){
        // true only when code is 0. A missing or non-numeric code makes getInt throw from
        // onTransform instead of returning false.
        RxJsonTaskListener rxJsonTaskListener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject jsonObject) throws Throwable {
                return jsonObject.getInt("code") == 0;
            }
        };

        // The request carries an empty parameter object.
        ApiTaskFactory.get("star/achieveAward",new JSONObject(),rxJsonTaskListener).load();
        return rxJsonTaskListener;
    }


    public static Single<LiveAudienceStatus> fetchAudienceStatus(long lid, long uid) {
        // A null parsed response throws; otherwise data is returned unchanged.
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<LiveAudienceStatus,
                TypedResponsePojo<LiveAudienceStatus>>(
                new ParameterizedType<TypedResponsePojo<LiveAudienceStatus>>() {
                }
        ) {
            @Override
            public LiveAudienceStatus onTransform(TypedResponsePojo<LiveAudienceStatus> response) throws Throwable {
                if (response == null) {
                    throw new Exception();
                } else {
                    return response.data;
                }
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("live/audienceStatus")
                        .data(param).get(), rxTaskListener).load();
        return rxTaskListener;
    }

    public static Single<LiveCurrentContributionTop> fetchContributionTop(long lid, String type) {
        // The response's DataPojo is converted by LiveCurrentContributionTop.fromDataPojo. Unlike
        // the calls above, there is no explicit null check on response.
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<LiveCurrentContributionTop,
                TypedResponsePojo<LiveCurrentContributionTop.DataPojo>>(
                new ParameterizedType<TypedResponsePojo<LiveCurrentContributionTop.DataPojo>>() {
                }
        ) {
            @Override
            public LiveCurrentContributionTop onTransform(TypedResponsePojo<LiveCurrentContributionTop.DataPojo> response) {
                return LiveCurrentContributionTop.fromDataPojo(response.data);
            }
        };
        JSONObject param = new JSONObject();
        try {
            // This endpoint takes the id under "live_id" instead of "lid".
            param.put("live_id", lid);
            param.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("gift/currnetContributionTop", param, rxTaskListener).load();
        return rxTaskListener;
    }

    public static Single<List<User>> fetchAudiences(long lid, int limit) {
        // Each LiveUser.Pojo is converted with LiveUser.fromPojo and added to a List<User>. An
        // absent or empty audience list gives an immutable empty list. For example, three pojos
        // give a list of three users.
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<List<User>,
                TypedResponsePojo<LiveAudiencesResponsePojo>>(
                new ParameterizedType<TypedResponsePojo<LiveAudiencesResponsePojo>>() {
                }
        ) {
            @Override
            public List<User> onTransform(TypedResponsePojo<LiveAudiencesResponsePojo> response) throws Throwable {
                if (response == null) {
                    throw new Exception();
                }
                if (response.data.audiences != null && response.data.audiences.size() > 0) {
                    // Presized to the pojo count, so the list holds exactly one entry per audience
                    // member.
                    List<User> list = new ArrayList<>(response.data.audiences.size());
                    for (LiveUser.Pojo pojo : response.data.audiences) {
                        list.add(LiveUser.fromPojo(pojo));
                    }
                    return list;
                }
                return Collections.emptyList();
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("limit", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Priority 10, the same value startWatch and exitLive set.
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("live/getAudiences")
                        .data(param).priority(10).get(), rxTaskListener).load();
        return rxTaskListener;
    }

    @WorkerThread
    public static Single<Live> fetchLiveInfo(long lid) {
        // Records the start time and device-wide sent and received byte totals before the request.
        // exitLive later subtracts these to report the traffic of the session. Each call
        // overwrites them, so a later fetch moves the baseline.
        LocalDataPrvdr.set("time_start_live", System.currentTimeMillis());
        LocalDataPrvdr.set("tx_start_live", TrafficInfoUtil.getTotalTxBytes());
        LocalDataPrvdr.set("rx_start_live", TrafficInfoUtil.getTotalRxBytes());
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<Live,
                TypedResponsePojo<Live.Pojo>>(
                new ParameterizedType<TypedResponsePojo<Live.Pojo>>() {}) {
            @Override
            public Live onTransform(TypedResponsePojo<Live.Pojo> response) {
                // Converts data directly, with no null check on response.
                return Live.fromPojo(response.data);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/info", param, rxTaskListener).load();
        return rxTaskListener;
    }

    @WorkerThread
    public static Single<Live> fetchLiveInfoByUid(long lid, long uid) {
        // Resets the same baseline as fetchLiveInfo, then queries the same live/info endpoint with
        // uid added.
        LocalDataPrvdr.set("time_start_live", System.currentTimeMillis());
        LocalDataPrvdr.set("tx_start_live", TrafficInfoUtil.getTotalTxBytes());
        LocalDataPrvdr.set("rx_start_live", TrafficInfoUtil.getTotalRxBytes());
        RxApiTaskListener taskListener = new RxApiTaskListener<Live,
                TypedResponsePojo<Live.Pojo>>(
                new ParameterizedType<TypedResponsePojo<Live.Pojo>>() {}) {
            @Override
            public Live onTransform(TypedResponsePojo<Live.Pojo> response) {
                return Live.fromPojo(response.data);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/info", param, taskListener).load();
        return taskListener;
    }

    /**
     * 获取直播推流地址
     */
    public static void fetchPublishUrl(long lid, final PublishUrlCallback callback) {
        AsyncHttpTaskJSONListener asyncTaskJSONLister = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable throwable) {
                if (null != callback) {
                    callback.onError(throwable);
                }
            }

            @Override
            public void onComplete(String url, JSONObject result) {
                try {
                    int code = result.getInt("code");
                    // A null callback calls neither method. A non-zero or missing code, or a zero
                    // code without data, is reported as an error.
                    if (code == 0 && callback != null) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            callback.onSuccess(data.optString("publish_url"), data.optString("publish_ip"));
                        } else {
                            callback.onError(new Exception("result is null"));
                        }
                    } else {
                        // Calls this listener's own onError, which forwards to the callback only
                        // when it is non-null. For example, {"code":5} reports an Exception with
                        // message "code 5".
                        onError(new Exception("code " + code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or non-numeric code makes getInt throw, which ends up here and is
                    // reported through the same onError path.
                    onError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
            // CreateLiveRequest.getClientDnsDomain() supplies the value sent as client_dns_domain.
            params.put("client_dns_domain", CreateLiveRequest.getClientDnsDomain());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server's answer arrives only through the callback; the method itself returns
        // nothing.
        ApiTaskFactory.get("live/getNewCdnPushInfo", params, asyncTaskJSONLister).load();
    }

    /**
     * 获取评论列表
     *
     * @param lid      直播Id
     * @param nextKey  nextKey
     * @param duration 直播时长
     */
    public static void fetchComments(long lid, long nextKey, long duration, final LiveCommentsCallback callback) {
        // onStream parses the body with LoganSquare into a LiveSnapshot, then onComplete receives
        // that snapshot. The snapshot's title field carries the server's nextKey string from one
        // step to the next.
        AsyncHttpTaskListener callbackListener = new AsyncHttpTaskListener<LiveSnapshot>() {

            @Override
            public void onComplete(String url, @Nullable LiveSnapshot result) {
                try {
                    // A null snapshot means the body had no usable data, and it is reported as an
                    // error. With a null callback nothing is reported at all.
                    if (callback == null || result == null) {
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }
                    // An empty key is passed as 0; otherwise it is parsed as a long. For example,
                    // "1700" becomes 1700. A non-numeric key throws NumberFormatException before
                    // onComments runs, so the caller gets only onError.
                    if (TextUtils.isEmpty(result.title)) {
                        callback.onComments(result.comments, 0);
                    } else {
                        callback.onComments(result.comments, Long.parseLong(result.title));
                    }
                    callback.onGifts(result.gifts);
                } catch (Exception e) {
                    // Reached only after the null check above has passed, so callback is non-null
                    // here.
                    callback.onError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public LiveSnapshot onStream(String url, InputStream inputStream) throws Exception {
                TypedResponsePojo<LiveCommentsResponse> response = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<LiveCommentsResponse>>() {
                });
                // A missing body or data object becomes a null snapshot, which onComplete turns
                // into onError.
                if (response == null || response.data == null) {
                    return null;
                }
                LiveSnapshot snapshot = new LiveSnapshot();
                snapshot.title = response.data.nextKey;
                // Both lists are created even when the response omits them, so callers get empty
                // lists rather than null.
                snapshot.comments = new ArrayList<>();
                if (response.data.comments != null) {
                    for (LiveCommentsResponse.LiveCommentPojo pojo : response.data.comments) {

                        snapshot.comments.add(LiveComment.fromResponse(pojo));
                    }
                }

                snapshot.gifts = new ArrayList<>();
                if (response.data.gifts != null) {
                    for (LiveCommentsResponse.LiveGiftPojo pojo : response.data.gifts) {

                        snapshot.gifts.add(pojo.toLiveGift());
                    }
                }
                return snapshot;
            };
        };
        JSONObject params = new JSONObject();
        try {
            params.put("lid", lid);
            // The request sends the paging key and the live duration alongside the id.
            params.put("nextkey", nextKey);
            params.put("time_long", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/getComments", params, callbackListener).load();
    }

    /**
     * 删除分享的直播
     */
    public static Completable deleteShareLive(long id) {
        // The id is sent under "id", not "lid".
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("live/delShareLive", param, new RxOkTaskListener()).load();
    }

    /**
     * 退出直播
     */
    public static Completable exitLive(long lid) {
        // The traffic upload is posted to a worker and runs independently of the exit request
        // built below. Values that were never stored read as 0, so without an earlier
        // fetchLiveInfo the begin time is 0 and the deltas equal the full byte totals.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                long beginTime = LocalDataPrvdr.getLong("time_start_live", 0);
                long beginTx = LocalDataPrvdr.getLong("tx_start_live", 0);
                long beginRx = LocalDataPrvdr.getLong("rx_start_live", 0);
                NiceMonitor.uploadLog(NetRecordBuilder.createLive(Me.getCurrentUser().uid, beginTime, TrafficInfoUtil.getNetworkType(),
                        TrafficInfoUtil.getTotalTxBytes() - beginTx,
                        TrafficInfoUtil.getTotalRxBytes() - beginRx, lid + " , watch live"));
            }
        });
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Priority 10, like startWatch and fetchAudiences. The value of load() is cast to
        // Completable.
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("live/exit")
                .data(param).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * 删除直播录像
     */
    public static Completable deleteReplay(Live live) {
        JSONObject param = new JSONObject();
        try {
            // Reads liveId from the passed Live, so live must be non-null.
            param.put("lid", live.liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("live/delReplay", param, new RxOkTaskListener()).load();
    }

    /**
     * 删除直播录像
     */
    public static Single<Boolean> deleteReplayAsync(long lid) {
        // Uses the same endpoint as deleteReplay but yields a Single that is true for any
        // transformed response, whatever its code.
        RxJsonTaskListener rxJsonTaskListener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject jsonObject) {
                return true;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/delReplay", param, rxJsonTaskListener).load();
        return rxJsonTaskListener;
    }

    public static Single<LiveAudiences> fetchAudiencesV1(long lid) {
        // The response's data is converted by LiveAudiences.fromPojo without a null check.
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<LiveAudiences,
                TypedResponsePojo<LiveAudiences.Pojo>>(
                new ParameterizedType<TypedResponsePojo<LiveAudiences.Pojo>>() {
                }
        ) {
            @Override
            public LiveAudiences onTransform(TypedResponsePojo<LiveAudiences.Pojo> response) {
                return LiveAudiences.fromPojo(response.data);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/getAudiencesv1", param, rxTaskListener).load();
        return rxTaskListener;
    }

    public static Single<LiveStatus> fetchLiveStatus(long lid) {
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<LiveStatus,
                TypedResponsePojo<LiveStatus>>(
                new ParameterizedType<TypedResponsePojo<LiveStatus>>() {
                }
        ) {
            @Override
            public LiveStatus onTransform(TypedResponsePojo<LiveStatus> response) {
                // A null parsed response maps to null here instead of throwing as the other
                // fetchers do.
                return response == null ? null : response.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/status", param, rxTaskListener).load();
        return rxTaskListener;
    }

    /**
     * 获取用户已发布的直播列表
     */
    public static Single<ListPage<LiveFeedPage>> fetchPublishedList(long uid, String nextKey, String status) {
        // A non-zero code throws. Each timeline entry becomes a LiveFeedItem when it has a live,
        // otherwise a LiveReplayFeedItem when it has a replay; an entry with neither is skipped. A
        // conversion failure drops only that entry. For example, entries [live A, replay B, empty,
        // live C that fails] give [LiveFeedItem(A), LiveReplayFeedItem(B)].
        RxApiTaskListener rxTaskListener = new RxApiTaskListener<ListPage<LiveFeedPage>, TypedResponsePojo<UserLiveTimeline>>(
                new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
                }) {
            @Override
            public ListPage<LiveFeedPage> onTransform(TypedResponsePojo<UserLiveTimeline> timelineTypedResponsePojo) throws Throwable {
                if (timelineTypedResponsePojo.code != 0) {
                    throw new Exception();
                }

                // A raw List, because it holds both LiveFeedItem and LiveReplayFeedItem objects.
                List items = new ArrayList<>();
                int length = timelineTypedResponsePojo.data.timeline.size();

                //遍历拿到的数据，将live/replay取出加入到列表
                for (int i = 0; i < length; i++) {
                    UserLiveTimeline.LiveDiscoverItemEntity entity = timelineTypedResponsePojo.data.timeline.get(i);
                    Live.Pojo livePojo = entity.live;
                    if (livePojo != null) {
                        try {
                            Live live = Live.fromPojo(livePojo);
                            items.add(new LiveFeedItem(live));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // 如果 live == null ，走 replay
                        Live.Pojo pojo = entity.replay;
                        if (pojo != null) {
                            try {
                                Live live = Live.fromPojo(pojo);
                                items.add(new LiveReplayFeedItem(live));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // All items go into one page with the server's layoutType. The ListPage gets that
                // single page, the nextKey that was requested, and the response's next value.
                LiveFeedPage livePage = new LiveFeedPage(items, timelineTypedResponsePojo.data.layoutType);
                return new ListPage<LiveFeedPage>(Collections.singletonList(livePage),
                        nextKey, timelineTypedResponsePojo.data.next);
            }
        };
        JSONObject param = new JSONObject();
        try {
            // A null nextKey or status leaves that key out, because JSONObject.put with a null
            // value removes the mapping.
            param.put("nextkey", nextKey);
            param.put("uid", uid);
            param.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/pubList", param, rxTaskListener).load();

        return rxTaskListener;
    }
}
