/*
 * Receives binary socket messages and routes them to subclass hooks by type code. init keeps the
 * context and registers a connection callback with the MessageCenterManager singleton. Each binary
 * message is moved to a background executor, logged and switched on its type. Where a type has a
 * payload, it is parsed as a protobuf request before the matching abstract method is called. Parse
 * failures are printed and the message is dropped. The other callback events do nothing.
 */
package com.quaronia.socket.core;

import android.content.Context;

import com.quaronia.socket.message.MessageCenterManager;
import com.quaronia.socket.message.NoticeMsg;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import unnamed.ErrorReporter;
import unnamed.Logger;

/**
 * 消息接收
 */
public abstract class AbstractMessageSync {

    /**
     * Null until init runs.
     */
    public Context mContext;

    /**
     * The callback field is set by its initializer during construction, so it is non-null by the
     * time this registers it.
     */
    public void init(Context context) {
        mContext = context;
        MessageCenterManager mgr = MessageCenterManager.getInstance();
        mgr.setConnStateCallback(mConnStateCallback);
    }

    private final ConnStateCallback mConnStateCallback = new ConnStateCallback() {
        @Override
        public void onConnected(Map<String, String> requestProperties) {

        }

        @Override
        public boolean onClose(int closeCode, String reason) {
            // Returns false for every close code and reason.
            return false;
        }

        @Override
        public void onBinaryMessage(final int msgType, int headerSubId, long seq, final byte[] payload) {
            // Parsing and the subclass hooks run on the executor rather than the socket callback
            // thread. msgType and payload are final so the Runnable can capture them.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.log("MessageSync", "received message type = " + msgType + ", payload size = " + payload.length);
                    dispatchMessage(msgType, payload);
                }
            });
        }

        @Override
        public void onPong(int msgType, byte[] payload) {

        }

        @Override
        public void onIdle(INiceSocketDataGenerator niceSocketDataGenerator) {

        }

        @Override
        public void onTextMessage(String message) {

        }
    };

    /**
     * Code 7 is parsed as a new chat message, 1 calls the notice hook without using the data, 8 is
     * a mark-read, and 9 is a live interaction. Any other code is ignored.
     */
    public void dispatchMessage(int msgType, byte[] data) {
        switch (msgType) {
            case 7:
                dispatchNewMsg(data);
                break;
            case 1:
                dispatchNoticeMsg();
                break;
            case 8:
                dispatchChatMarkRead(data);
                break;
            case 9:
                dispatchLiveInteractionMsg(data);
                break;
        }
    }

    private void dispatchNewMsg(byte[] data) {
        // The subclass call is inside the try, so an Exception thrown by the hook is also caught
        // and printed.
        try {
            NoticeMsg.ChatNewMessageReq req = NoticeMsg.ChatNewMessageReq.newBuilder().mergeFrom(data).build();
            dispatchNewMsg(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchChatMarkRead(byte[] data) {
        // Catches Throwable, so Errors raised by parsing or by the hook are swallowed as well.
        try {
            NoticeMsg.ChatMarkReadReq req = NoticeMsg.ChatMarkReadReq.newBuilder().mergeFrom(data).build();
            dispatchChatMarkRead(req);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void dispatchLiveInteractionMsg(byte[] data) {
        try {
            NoticeMsg.LiveNewIteractionReq req = NoticeMsg.LiveNewIteractionReq.newBuilder().mergeFrom(data).build();
            dispatchLiveInteractionMsg(req);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other parsers, this one and the photo variant also send the failure to
     * ErrorReporter.
     */
    private void dispatchChatMsg(byte[] body) {
        try {
            NoticeMsg.ChatNewMessageReq req = NoticeMsg.ChatNewMessageReq.newBuilder().mergeFrom(body).build();
            dispatchChatMsg(req);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    private void dispatchChatPhotoMsg(byte[] body) {
        try {
            NoticeMsg.ChatNewMessageReq req = NoticeMsg.ChatNewMessageReq.newBuilder().mergeFrom(body).build();
            dispatchChatPhotoMsg(req);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Every hook is invoked on the background executor thread, not the caller of init.
     */
    public abstract void dispatchNewMsg(NoticeMsg.ChatNewMessageReq req);
    public abstract void dispatchChatMarkRead(NoticeMsg.ChatMarkReadReq req);
    public abstract void dispatchLiveInteractionMsg(NoticeMsg.LiveNewIteractionReq req);
    public abstract void dispatchChatMsg(NoticeMsg.ChatNewMessageReq req);
    public abstract void dispatchChatPhotoMsg(NoticeMsg.ChatNewMessageReq req);
    public abstract void dispatchNoticeMsg();
}
