/*
 * Routes raw socket messages from SocketMessageReceiver to the handlers in the data package
 * through one Handler singleton. enqueueRead and sendStatus wrap their input in Messages for the
 * handler's looper. handleMessage sends a status equal to WHAT_READ to
 * SocketHelper.loadSocketHost, and moves each read onto Worker.postWorker. There, dispatchMessage
 * splits batch type 253 into single bodies, and dispatchByType sends each type to one helper.
 * release quits the looper, and isReleased lets the receiver create a new thread afterwards.
 */
package com.quaronia.main.socket.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.WorkerThread;

import com.quaronia.main.socket.data.ChatUpdateHandler;
import com.quaronia.main.socket.data.LiveMessageDispatcher;
import com.quaronia.main.socket.data.NewMessageNotifier;
import com.quaronia.main.socket.data.ReceivedMessageHandler;
import com.quaronia.main.socket.data.SellNoticeBroadcaster;
import com.quaronia.main.socket.data.SocketStateEventPoster;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import message.DataRecv;
import message.RecvMsgBody;

/**
 * Socket数据处理
 */
public class ParseMsgHandler extends Handler {
    private static final String TAG = "ParseMsgHandler";

    public static final String READ_TYPE_KEY = "read_type";
    public static final String READ_BODY_KEY = "read_body";

    // 数据转发
    private final static int WHAT_READ = 1;

    // 请求socket失败
    private final static int WHAT_STATUS = 2;

    // 普通消息类型
    private static final int TYPE_NEW_MESSAGE = 1;

    //消息回调
    private static final int TYPE_MESSAGE_RECEIPT = 7;

    // 更新聊天列表
    private static final int TYPE_CHAT_UPDATE = 8;

    // 一些直播消息
    private static final int TYPE_LIVE_MESSAGE = 9;

    // 更新售后通知
    private static final int TYPE_AFTER_SELL = 20;

    // 发送socket状态事件
    private static final int TYPE_EVENT_POST = 21;

    // 新直播
    private static final int TYPE_LIVE_NEW = 240;

    // 直播答案
    private static final int TYPE_LIVE_ANSWER = 241;

    // 一个连接包含多条消息
    private static final int TYPE_BATCH = 253;
    // 握手成功
    private static final int TYPE_HQ_ANSWER = 254;
    // 重连
    private static final int TYPE_RECONNECT = 300;

    /**
     * Double-checked locking; volatile makes a fully built instance visible to other threads.
     */
    private static volatile ParseMsgHandler instance;

    private Looper looper;

    private ParseMsgHandler(Looper looper) {
        super(looper);
        this.looper = looper;
    }

    /**
     * The looper counts only on the first call; later calls return the existing instance bound to
     * the original looper.
     */
    public static ParseMsgHandler getInstance(Looper looper) {
        if (instance == null) {
            synchronized (ParseMsgHandler.class) {
                if (instance == null) {
                    instance = new ParseMsgHandler(looper);
                }
            }
        }
        return instance;
    }

    /**
     * 释放资源
     */
    public void release() {
        try {
            if (this.looper != null) {
                // Once the looper has quit, messages sent to this handler are no longer delivered.
                this.looper.quit();
                this.looper = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            this.looper = null;
        }
    }

    /**
     * 用来标识 looper 是否已经释放
     */
    public boolean isReleased() {
        return looper == null;
    }


    @WorkerThread
    private static void dispatchMessage(int type, byte[] bytes) {
        // For example, a 253 message holding bodies of type 1 and 8 runs NewMessageNotifier and
        // then ChatUpdateHandler, in batch order.
        if (type == TYPE_BATCH) {
            try {
                DataRecv message = DataRecv.ADAPTER.decode(bytes);
                for (RecvMsgBody body : message.msg) {
                    Log.e(TAG, "socket_v2 253" + " type = " + body.type);
                    // An exception thrown by one body's handler ends the loop, so the later bodies
                    // in that batch are not dispatched.
                    dispatchByType(body.type, body.data.toByteArray());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            dispatchByType(type, bytes);
        }
    }

    @WorkerThread
    private static void dispatchByType(int type, byte[] bytes) {
        switch (type) {
            // Type 254 triggers the handshake-success broadcast.
            case TYPE_HQ_ANSWER:
                LiveMessageDispatcher.postHandShakeSuccess();
                break;
            case TYPE_NEW_MESSAGE:
                NewMessageNotifier.postNewMessageNotice(bytes);
                break;
            case TYPE_MESSAGE_RECEIPT:
                ReceivedMessageHandler.handleReceivedMessage(bytes);
                break;
            case TYPE_CHAT_UPDATE:
                ChatUpdateHandler.handleChatUpdate(bytes);
                break;
            case TYPE_LIVE_MESSAGE:
                LiveMessageDispatcher.postLiveMessage(bytes);
                break;
            case TYPE_AFTER_SELL:
                SellNoticeBroadcaster.postAfterSellUpdate();
                break;
            case TYPE_LIVE_NEW:
                LiveMessageDispatcher.postLiveUpdate(bytes);
                break;
            case TYPE_LIVE_ANSWER:
                LiveMessageDispatcher.postHqAnswerAck(bytes);
                break;
            case TYPE_RECONNECT:
                LiveMessageDispatcher.postReconnect();
                break;
            case TYPE_EVENT_POST:
                SocketStateEventPoster.postSocketStateEvent();
                break;
            // Unknown types are ignored, including a 253 nested inside a batch, since batches are
            // unpacked only in dispatchMessage.
            default:
                break;
        }

    }

    /**
     * 处理地址错误
     */
    private static void handleSocketAddressError(int what) {
        // Only a status value equal to WHAT_READ (1) causes the socket host addresses to be
        // fetched again; other values do nothing.
        switch (what) {
            case WHAT_READ:
                Log.i(TAG, "socket_v2 socket address is null !!!");
                SocketHelper.loadSocketHost();
                break;
            default:
                break;
        }
    }


    public void sendStatus(int what) {
        try {
            Message message = Message.obtain();
            message.what = WHAT_STATUS;
            // The int is boxed into msg.obj and unboxed by the cast in handleMessage.
            message.obj = what;
            this.sendMessage(message);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_STATUS: {
                int what = (int) msg.obj;
                handleSocketAddressError(what);
                break;
            }
            case WHAT_READ: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // Decoding and dispatch run on a worker thread, so the looper thread only
                    // unpacks the Bundle and is free for the next message.
                    Worker.postWorker(new Runnable() {
                        @Override
                        public void run() {
                            dispatchMessage(bundle.getInt(READ_TYPE_KEY), bundle.getByteArray(READ_BODY_KEY));
                        }
                    });
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * The type and body travel in a Bundle under READ_TYPE_KEY and READ_BODY_KEY, which
     * handleMessage reads back.
     */
    public void enqueueRead(int type, byte[] body) {
        try {
            Message message = Message.obtain();
            message.what = WHAT_READ;
            Bundle bundle = new Bundle();
            bundle.putInt(READ_TYPE_KEY, type);
            bundle.putByteArray(READ_BODY_KEY, body);
            message.setData(bundle);
            this.sendMessage(message);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
