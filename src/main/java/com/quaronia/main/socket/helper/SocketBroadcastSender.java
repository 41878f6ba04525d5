/*
 * Builds and sends the app's socket-related broadcasts: chat events, live updates and answers,
 * handshake success, reconnect and after-sale notices. Some intents call setPackage so that only
 * that package receives them, while others are sent without a package. Live messages and live
 * updates share ACTION_LIVE_UPDATE and the ACTION_KEY_UPDATE_LIVE body extra. They differ only in
 * EXTRA_MSG_TYPE (MSG_TYPE_LIVE_NONE or MSG_TYPE_LIVE_UPDATE).
 */
package com.quaronia.main.socket.helper;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.quaronia.main.NiceApplication;

public class SocketBroadcastSender {

    // 聊天新消息
    public static final String ACTION_CHAT_NEW_MESSAGE = "nice_push_service_chat_new_message_action";

    // 聊天标记已读
    public static final String ACTION_CHAT_MARK_READ = "nice_push_service_chat_mark_read_msg_action";

    public static final String ACTION_CHAT_UPDATE_LIST = "nice_push_service_chat_update_list_msg_action";

    // 新直播相关
    public static final String ACTION_LIVE_UPDATE = "nice_push_service_live_update_msg_action";

    //  直播答案
    public static final String ACTION_HQ_ANSWER_ACK = "nice_push_service_hq_answer_ack";

    // 消息回执
    public static final String ACTION_RECEIVED_NEW_MESSAGE = "com.quaronia.main.received.new.message.action";
    public static final String ACTION_HAND_SHAKE_SUCCESS = "nice_socket_hand_shake_success";
    public static final String ACTION_RECONNECT = "nice_socket_reconnect";

    // 售后服务更新广播
    public static final String ACTION_AFTER_SELL_NOTICE = "nice_push_service_after_sell_notice_update_action";

    /**
     * Despite the ACTION_ prefix, these two are extra keys for the byte payloads, not actions.
     */
    public static final String ACTION_KEY_UPDATE_LIVE = "nice_push_service_key_update_live";
    public static final String ACTION_KEY_ANSWER_ACK = "nice_push_service_key_answer_Ack";


    /**
     * Extra key for the long chat id sent by sendReceivedMessage.
     */
    public static final String EXTRA_RECEIVED_CID = "nice_push_received_message_cid";

    /**
     * Values of EXTRA_MSG_TYPE: 0 for sendLiveMessage, 1 for sendLiveUpdate.
     */
    public final static int MSG_TYPE_LIVE_NONE = 0;
    public final static int MSG_TYPE_LIVE_UPDATE = 1;

    public static final String EXTRA_MSG_TYPE = "msg_type";

    @MainThread
    public static void sendChatNewMessage(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHAT_NEW_MESSAGE);
        context.sendBroadcast(intent);
    }

    /**
     * No package is set, so the handshake broadcast is implicit.
     */
    public static void sendHandShakeSuccess(NiceApplication application) {
        Intent intent = new Intent();
        intent.setAction(ACTION_HAND_SHAKE_SUCCESS);
        application.sendBroadcast(intent);

    }


    @MainThread
    public static void sendChatMarkRead(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHAT_MARK_READ);
        context.sendBroadcast(intent);
    }

    @MainThread
    public static void sendReceivedMessage(Context context, long cid) {
        Intent intent = new Intent(ACTION_RECEIVED_NEW_MESSAGE);
        // Delivery is limited to the fixed package "com.quaronia.main", while the live methods use
        // the running app's package name.
        intent.setPackage("com.quaronia.main");
        intent.putExtra(EXTRA_RECEIVED_CID, cid);
        context.sendBroadcast(intent);
    }

    public static void sendReconnect(NiceApplication application) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECONNECT);
        application.sendBroadcast(intent);
    }

    public static void sendHqAnswerAck(NiceApplication application,byte[] bytes) {
        Intent intent = new Intent();
        intent.setAction(ACTION_HQ_ANSWER_ACK);
        intent.setPackage(application.getPackageName());
        intent.putExtra(ACTION_KEY_ANSWER_ACK,bytes);
        application.sendBroadcast(intent);
    }

    public static void sendLiveUpdate(NiceApplication application,byte[] bytes) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LIVE_UPDATE);
        intent.setPackage(application.getPackageName());
        intent.putExtra(ACTION_KEY_UPDATE_LIVE,bytes);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_LIVE_UPDATE);
        application.sendBroadcast(intent);
    }

    @MainThread
    public static void sendChatListRefresh(Context context) {
        // Passing null makes the "scene" extra present but null.
        sendChatListUpdate(context, null);
    }

    @MainThread
    public static void sendChatListUpdate(Context context, String scene) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHAT_UPDATE_LIST);
        intent.putExtra("scene", scene);
        context.sendBroadcast(intent);
    }

    @MainThread
    public static void sendLiveMessage(Context context,byte[] bytes) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LIVE_UPDATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(ACTION_KEY_UPDATE_LIVE,bytes);
        // Receivers read EXTRA_MSG_TYPE 0 to tell this apart from sendLiveUpdate on the same
        // action.
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_LIVE_NONE);
        context.sendBroadcast(intent);
    }

}
