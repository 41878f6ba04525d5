/*
 * Builds JSON request bodies for the chat server's endpoints, starts each request through
 * ApiTaskFactory, and turns the responses into messages, session state, chat lists, photo lists
 * and send results. The Single-returning loaders hand back the very listener object the request
 * was started with, so the caller subscribes to that listener for the result. The callback-style
 * loaders parse the stream with LoganSquare into a TypedResponsePojo and report through
 * ChatListCallback or PhotoListCallback. Every send method funnels into one private request to
 * chat/msg, whose listener maps the response code or error type onto SendCallback. Most endpoints
 * count a response as successful only when its code is 0.
 */
package com.quaronia.main.chat.prvdr;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.data.ChatPhotoData;
import com.quaronia.main.chat.data.ChatSessionState;
import com.quaronia.main.chat.data.SystemMessageData;
import com.quaronia.main.chat.pojo.ChatListPojo;
import com.quaronia.main.chat.pojo.ChatPhotoListPojo;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.helpers.MultiFuncAlertException;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps to fetch chat data from server
 */

@SuppressWarnings("unchecked")
public class ChatDataProvider {

    private final static String TAG = "NiceChatDataPrvdr";

    public static final String DEFAULT_IMAGE_URL = "http://img08.photos.example/upload/show/2015/09/28/5b1607ed9e1a50e9d5a1422f7684f788";


    /**
     * 加载聊天服务器消息
     *
     * @param mid  增序列id
     * @param cid  聊天id
     * @param type : 1 请求 chat/newmessage，其他请求 chat/batchmessage
     */
    public static Single<List<ChatMsgData.Msg>> loadMessages(int type, long cid,
                                                           long mid) {
        // The listener doubles as the returned Single: onTransform converts the raw response into
        // the message list that subscribers receive.
        RxJsonTaskListener<List<ChatMsgData.Msg>> single = new RxJsonTaskListener<List<ChatMsgData.Msg>>() {
            @Override
            public List<ChatMsgData.Msg> onTransform(JSONObject data) throws Throwable {
                // The code is compared as a string, so any value other than "0" (for example
                // "1001") is thrown with that code as the exception message.
                String code = data.getString("code");
                if (!code.equals("0")) {
                    throw new Exception(code);
                }
                JSONArray jarr = data.getJSONArray("data");
                List<ChatMsgData.Msg> msgs = new ArrayList<ChatMsgData.Msg>(jarr.length());
                for (int i = 0, len = jarr.length(); i < len; i++) {
                    ChatMsgData.Msg msg = new ChatMsgData.Msg();
                    JSONObject jobj = jarr.getJSONObject(i);
                    // A JSONException from one entry is only printed, and the partly filled msg is
                    // still added, so the result always has exactly as many entries as the data
                    // array.
                    try {
                        msg.updateFromJson(jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msgs.add(msg);
                }

                return msgs;
            }
        };

        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("cid", cid);
            data.put("mid", mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only type 1 selects chat/newmessage; any other value, such as 0 or 2, goes to
        // chat/batchmessage.
        ApiTaskFactory.get(type == 1 ? "chat/newmessage" : "chat/batchmessage", data, single).load();
        return single;
    }

    /**
     * 加载会话关系信息
     *
     * @param uid 用户id
     */
    public static Single<ChatSessionState> loadRelationship(long uid) {
        RxJsonTaskListener<ChatSessionState> single = new RxJsonTaskListener<ChatSessionState>() {
            @Override
            public ChatSessionState onTransform(JSONObject data) throws Throwable {
                String code = data.getString("code");
                if (!code.equals("0")) {
                    // Unlike loadMessages, the failure carries no message, so the server's code is
                    // not passed on to subscribers.
                    throw new Exception();
                }

                JSONObject object = data.getJSONObject("data");
                ChatSessionState state = new ChatSessionState();
                // Fields chat_block, chat_blockme, follow and followme default to "yes", so a
                // missing field counts as true. user_block and user_blockme default to "", so a
                // missing field counts as false.
                state.setHasMore(object.optString("chat_block", "yes").equals("yes"));
                state.setHidden(object.optString("chat_blockme", "yes").equals("yes"));
                state.setMuted(object.optString("user_block", "").equals("yes"));
                state.setPinned(object.optString("user_blockme", "").equals("yes"));
                state.setOnline(object.optString("follow", "yes").equals("yes"));
                state.setBlocked(object.optString("followme", "yes").equals("yes"));
                // optString returns "" for a missing field, so relation and uid are passed on as
                // raw strings, possibly empty. The "yes".equals form makes a missing
                // private_account count as false.
                state.setDraft(object.optString("relation"));
                state.setTyping("yes".equals(object.optString("private_account")));
                state.setPendingCount(object.optString("uid"));
                return state;
            }
        };

        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/relationship", data, single).load();

        return single;
    }

    @Deprecated
    public static void loadNewPhotos(final ChatListData chatData, final PhotoListCallback callback,
                                     final String nextKey, final int mid) {
        // Responses are parsed straight from the stream and are not cached. A payload without a
        // data object is turned into an exception inside onStream.
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<ChatPhotoListPojo>>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public TypedResponsePojo<ChatPhotoListPojo> onStream(String url, InputStream in) throws Exception {
                TypedResponsePojo<ChatPhotoListPojo> data = LoganSquare.parse(in,
                        new ParameterizedType<TypedResponsePojo<ChatPhotoListPojo>>() {
                        });
                if (data.data == null) {
                    throw new Exception();
                }

                return data;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<ChatPhotoListPojo> pojo) {
                try {
                    // A null pojo or a null list throws inside the try. That exception ends in
                    // onPhotoListError("-1") instead of escaping the callback.
                    List<ChatPhotoData> chatPhotos = new ArrayList<>(pojo.data.lists.size());
                    if (pojo.code == 0) {
                        // Only the first positive cid is kept. For photos with cids 0, 5 and 7,
                        // cid becomes 0, then 5, and stays 5. If no photo has a positive cid, -1
                        // or the last non-positive value is reported.
                        long cid = -1;
                        for (ChatPhotoData chatPhotoData : pojo.data.lists) {
                            // Each photo is tagged with the friend id of the chat it was loaded
                            // for.
                            chatPhotoData.extra = chatData.getFriendId();
                            if (cid < 1) {
                                cid = chatPhotoData.cid;
                            }
                            chatPhotos.add(chatPhotoData);
                        }
                        Log.e(TAG, "list " + pojo.data.lists.size());
                        // The server's next key is passed first, then the nextKey this request was
                        // made with, then the server's message id and the chosen cid.
                        callback.onPhotosLoaded(chatPhotos, pojo.data.next, nextKey, pojo.data.messageId,
                                cid);
                    } else {
                        // A non-zero server code is reported as its decimal string, for example 3
                        // becomes "3".
                        callback.onPhotoListError(String.valueOf(pojo.code));
                    }
                } catch (Exception e) {
                    callback.onPhotoListError("-1");
                    e.printStackTrace();
                }
            }
        };
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("mid", mid);
            // The cid is sent only when the chat already has a positive one. Otherwise the server
            // is left to identify the chat from uid.
            if (chatData.getCid() > 0) {
                data.put("cid", chatData.getCid());
            }
            data.put("uid", chatData.getUserId());
            data.put("nextkey", nextKey);
            data.put("token", Me.getCurrentUser().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/newphoto", data, listener).load();
    }

    // 远程删除会话
    public static Completable deleteChat(long cid) {
        // The current user's uid is sent with the cid. load()'s result is returned directly as the
        // Completable, so the caller subscribes to that object.
        JSONObject data = new JSONObject();
        try {
            data.put("cid", cid);
            data.put("uid", Me.getCurrentUser().uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxOkTaskListener listener = new RxOkTaskListener();

        return (Completable) ApiTaskFactory.get("chat/del", data, listener).load();
    }

    // 删除某个消息
    public static Single<Object> deleteOneChat(String uid, String cid,
                                             String friendUid) {
        // On success the whole response object, not just its data, is emitted as the Single's
        // value.
        RxJsonTaskListener<Object> listener = new RxJsonTaskListener<Object>() {
            @Override
            public Object onTransform(JSONObject data) throws Throwable {
                String code = data.getString("code");
                if (!code.equals("0")) {
                    throw new Exception(code);
                }
                return data;
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("cid", cid);
            data.put("friend_uid", friendUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/delOne", data, listener).load();

        return listener;
    }

    public static void loadChatList(final ChatListCallback callback, String nextkey,
                                    long maxmid) {
        Log.e(TAG, nextkey + "....");
        AsyncHttpTaskListener listener =
                new AsyncHttpTaskListener<TypedResponsePojo<ChatListPojo>>() {
                    @Override
                    public boolean shouldCache() {
                        return false;
                    }

                    @Override
                    public TypedResponsePojo<ChatListPojo> onStream(String url, InputStream in)
                            throws Exception {
                        TypedResponsePojo<ChatListPojo> data = LoganSquare.parse(in,
                                new ParameterizedType<TypedResponsePojo<ChatListPojo>>() {
                                });
                        if (data.data == null) {
                            throw new Exception();
                        }

                        return data;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure reaches the callback on the main thread
                        // with an empty code, which callers can tell apart from "-1" and from
                        // server codes.
                        Worker.postMain(() -> callback.onChatListError(""));
                    }

                    // The method is marked to run on a WORKER thread, so list conversion happens
                    // off the main thread. Every outcome is handed to the callback through
                    // Worker.postMain.
                    @Override
                    @ThreadMode(ThreadMode.Type.WORKER)
                    public void onComplete(String url, @Nullable TypedResponsePojo<ChatListPojo> pojo) {
                        try {
                            List<ChatListData> chatList = new ArrayList<>();
                            List<ChatListData> additionList = new ArrayList<>();
                            // A missing pojo, a non-zero code or a missing data object all stop
                            // here. The error code is taken from pojo when it exists.
                            if (pojo == null || pojo.code != 0 || null == pojo.data) {
                                Worker.postMain(() -> callErrorCode(pojo, callback));
                                return;
                            }
                            // A null or empty list leaves chatList empty rather than null, so the
                            // callback always receives two non-null lists.
                            if (pojo.data.lists != null && pojo.data.lists.size() > 0) {
                                for (ChatListData.Pojo item : pojo.data.lists) {
                                    chatList.add(ChatListData.fromPojo(item));
                                }
                                Log.e(TAG, "list " + pojo.data.lists.size());
                            }
                            if (pojo.data.additionLists != null && pojo.data.additionLists.size() > 0) {
                                for (ChatListData.Pojo item : pojo.data.additionLists) {
                                    additionList.add(ChatListData.fromPojo(item));
                                }
                            }
                            // next is copied into a local variable so the lambda posted to the
                            // main thread captures a fixed value.
                            String next = pojo.data.next;
                            Worker.postMain(() -> callChatListLoaded(callback, chatList, additionList, next));
                        } catch (Exception e) {
                            Worker.postMain(() -> callChatListError(callback));
                            e.printStackTrace();
                        }
                    }
                };

        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("nextkey", nextkey);
            data.put("maxmid", maxmid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The builder form is used to give this request priority 10. The other requests go through
        // the plain ApiTaskFactory.get overload.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("chat/alllists")
                .data(data)
                .priority(10)
                .get(), listener)
                .load();
    }

    /**
     * For example, a pojo with code 7 reports "7", and a null pojo reports "-1".
     */
    private static void callErrorCode(TypedResponsePojo pojo, ChatListCallback callback) {
        callback.onChatListError(String.valueOf(pojo != null ? pojo.code : -1));
    }

    private static void callChatListError(ChatListCallback callback) {
        callback.onChatListError("-1");
    }

    private static void callChatListLoaded(ChatListCallback callback, List<ChatListData> chatList,
                                           List<ChatListData> additionList, String next) {
        callback.onChatListLoaded(chatList, additionList, next);
    }

    public static Single<SystemMessageData> loadMessageList(String friendUid, String cid, String nextKey) {
        // The ParameterizedType is created as an anonymous subclass so the generic
        // TypedResponsePojo<SystemMessageData> type survives for parsing.
        RxApiTaskListener<SystemMessageData, TypedResponsePojo<SystemMessageData>> listener =
                new RxApiTaskListener<SystemMessageData,
                        TypedResponsePojo<SystemMessageData>>(new ParameterizedType<TypedResponsePojo<SystemMessageData>>() {

                }) {

                    @Override
                    public SystemMessageData onTransform(TypedResponsePojo<SystemMessageData> pojo) {

                        // The response code is not checked here. Subscribers receive whatever data
                        // object the server sent, which may be null.
                        return pojo.data;
                    }
                };

        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("friend_uid", friendUid);
            data.put("cid", cid);
            data.put("nextkey", nextKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("chat/messageList")
                .data(data).get(), listener)
                .load();

        return listener;
    }

    /**
     * 发送图片消息
     */
    public static void sendPhotoMessage(ChatMsgData.Msg msg, SendCallback callback) {
        // The receiver id is sent as a string, and the current user's token is included.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", String.valueOf(msg.getReceiverId()));
            data.put("content", msg.getContent());
            data.put("type", "photo");
            data.put("token", Me.getCurrentUser().token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 发送表情消息
     */
    public static void sendEmoticonMessage(String uid, long emoticonId, SendCallback callback) {
        // The request carries the emoticon id instead of content, and no token is added.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
            data.put("emoticon_id", emoticonId);
            data.put("type", "emoticon");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 发送Gif消息
     */
    public static void sendGifMessage(ChatMsgData.Msg msg, SendCallback callback) {
        JSONObject data = null;
        try {
            // The gif's url and name are nested in an object whose serialized string becomes the
            // content field.
            JSONObject content = new JSONObject();
            content.put("url", msg.getGifUrl());
            content.put("name", msg.getGifName());

            data = new JSONObject();
            data.put("uid", String.valueOf(msg.getReceiverId()));
            data.put("content", content.toString());
            data.put("type", "gif");
            data.put("token", Me.getCurrentUser().token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 发送Hail消息
     */
    public static void sendHailMessage(ChatMsgData.Msg msg, SendCallback callback) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", String.valueOf(msg.getReceiverId()));
            // A pid below 1 is sent as sid 0. For example, pid -3 becomes 0, while pid 12 is sent
            // as 12.
            data.put("sid", msg.getPid() < 1 ? 0 : msg.getPid());
            data.put("content", msg.getContent());
            data.put("type", msg.getType());
            data.put("pic_x", msg.getPicX());
            data.put("pic_y", msg.getPicY());
            // The is_hail flag and the picture's x and y position are sent along with the
            // message's own type.
            data.put("is_hail", "yes");
            data.put("token", Me.getCurrentUser().token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 发送普通分享
     */
    public static void sendShare(String uid, String extraId,
                                 String type, String content, String from, SendCallback callback) {
        // The share kind goes into extra, while type is always "share". Content and from are left
        // out when they are null or empty.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
            data.put("extra_id", extraId);
            data.put("extra", type);
            if (!TextUtils.isEmpty(content)) {
                data.put("content", content);
            }
            if (!TextUtils.isEmpty(from)) {
                data.put("from", from);
            }
            data.put("type", "share");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 发送文本消息
     */
    public static void sendTextMessage(String uid, String extraId,
                                       String content, SendCallback callback) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
            data.put("extra_id", extraId);
            data.put("content", content);
            data.put("type", "text");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 分享某晒物给某人
     */
    public static void sendShareWithoutSource(String uid, String extraId,
                                              String type, String content, SendCallback callback) {
        // Passing null for from means TextUtils.isEmpty leaves the from field out of the request.
        sendShare(uid, extraId, type, content, null, callback);
    }

    /**
     * 发送二手交易分享
     */
    public static void sendSecTradeShare(String uid, String secTradeId,
                                         String extraType, SendCallback callback) {
        // The trade's kind is sent in the content field, and its id is sent in extra_id.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("uid", uid);
            data.put("content", extraType);
            data.put("extra_id", secTradeId);
            data.put("type", "share_sectrade");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    /**
     * 群聊发消息: a group's message goes to chat/msg under the group's cid (the chat id chat/newmessage and
     * chat/batchmessage read), with its type and content (and the emoticon's id for an emoticon).
     */
    public static void sendGroupMessage(long cid, ChatMsgData.Msg msg, SendCallback callback) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("cid", cid);
            data.put("type", msg.getType());
            data.put("content", msg.getContent());
            // The emoticon id is read from the "id" field of the msg's emoticon JSON string, and
            // optLong yields 0 when that field is missing. If the string is not valid JSON, the
            // exception is only printed, and the request still goes out with cid, type and
            // content.
            if ("emoticon".equals(msg.getType()) && !TextUtils.isEmpty(msg.getEmoticon())) {
                data.put("emoticon_id", new JSONObject(msg.getEmoticon()).optLong("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(data, callback);
    }

    // 私聊发消息
    private static void sendRequest(JSONObject data, final SendCallback callback) {

        // Transport errors are mapped by exception type: MultiFuncAlertException becomes 200906,
        // ToastMsgException becomes 200904, and anything else becomes -1. None of these cases
        // passes a response object.
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onError(Throwable e) {
                if (e instanceof MultiFuncAlertException) {
                    callback.onSendFailure(200906, null);
                } else if (e instanceof ToastMsgException) {
                    callback.onSendFailure(200904, null);
                } else {
                    callback.onSendFailure(-1, null);
                }
            }

            @Override
            public void onComplete(String url, JSONObject data) {
                try {

                    // A response without a code is treated as code -1 and reported as a failure
                    // along with the full response.
                    int code = data.optInt("code", -1);
                    if (code == 0) {
                        // A success response must contain a data object. Without one,
                        // getJSONObject throws, and the catch reports failure -1. A cid, mid or
                        // ctime missing from that object is reported as 0.
                        JSONObject msg = data.getJSONObject("data");
                        long cid = msg.optLong("cid");
                        long mid = msg.optLong("mid");
                        int ctime = msg.optInt("ctime");
                        callback.onSendSuccess(cid, mid, ctime, msg);
                    } else {
                        callback.onSendFailure(code, data);
                    }
                } catch (Exception e) {
                    callback.onSendFailure(-1, null);
                }
            }
        };

        ApiTaskFactory.get("chat/msg", data, listener).load();
    }

    /**
     * SendCallback receives the server-assigned ids and time on success. On failure it receives a
     * server code or one of the mapped error codes, plus the response when there is one.
     */
    public static interface SendCallback {
        public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj);

        public void onSendFailure(int retCode, JSONObject error);
    }

    /**
     * ChatListCallback is always invoked on the main thread by loadChatList, with either both
     * lists and the next key or an error code string.
     */
    public static interface ChatListCallback {
        public void onChatListLoaded(List<ChatListData> chatList, List<ChatListData> additionList, String next);

        public void onChatListError(String code);
    }

    /**
     * PhotoListCallback receives the photos, the server's next key, the request's key, the server
     * message id and the first positive cid found. On failure it receives an error code string.
     */
    public static interface PhotoListCallback {
        public void onPhotosLoaded(List<ChatPhotoData> photoList, String nextKey, String id,
                                   long mid, long cid);

        public void onPhotoListError(String code);
    }

}
