/*
 * Writes outgoing messages to the channel on the looper of a dedicated thread. sendMsg queues a
 * message and posts a WHAT_WRITE signal. handleMessage then drains the whole queue in order and
 * writes each message's bytes in full. Until a HandShakeMessage has been written, sendMsg drops
 * every other kind of message. A write failure quits the looper and reports status 0 for a closed
 * channel, or status 1 for anything else, to WriteStatusManager.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.socketv2.core.status.WriteStatusManager;
import com.quaronia.socketv2.data.BaseMessage;
import com.quaronia.socketv2.data.HandShakeMessage;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * SocketWriter 写线程，负责写入消息到Socket
 */
public class SocketWriter extends Handler {
    private static final String TAG = "SocketWriter";
    private static final int WHAT_WRITE = 1;

    private SocketChannel socketChannel;
    private WriteStatusManager statusManager;
    private Looper looper;
    private LinkedBlockingQueue<BaseMessage> queue;

    /**
     * Set in writeMessage on the looper thread when the handshake is actually written, not when it
     * is queued. Other messages offered before that write are therefore dropped. Volatile because
     * sendMsg reads it on the caller's thread.
     */
    private volatile boolean handShakeSent = false;//握手消息是否发送了，没有不发送业务消息

    public SocketWriter(Looper looper, SocketChannel socketChannel, WriteStatusManager statusHandler) {
        super(looper);

        this.looper = looper;
        this.socketChannel = socketChannel;
        this.statusManager = statusHandler;
        this.queue = new LinkedBlockingQueue<>();
        this.handShakeSent = false;
    }

    private void writeMessage(BaseMessage message) {
        if (message == null) {
            return;
        }

        try {
            //握手消息发送了
            if (message instanceof HandShakeMessage) {
                handShakeSent = true;
            }

            //将消息转为byte[]
            byte[] contentBytes = message.getBinaryData();
            //申请contentBytes.size大小的byte buffer
            ByteBuffer buffer = ByteBuffer.allocate(contentBytes.length);
            buffer.clear();
            //将bytes写入buffer
            buffer.put(contentBytes);
            //切换为读模式
            buffer.flip();
            //循环写入直到全部写出
            while (buffer.hasRemaining()) {
                // One write call may send only part of the buffer, so the loop repeats until
                // nothing remains.
                socketChannel.write(buffer);
            }

            Log.v(TAG, "send_msg: " + message.toString());
        } catch (ClosedChannelException e) {
            Log.e(TAG, "写异常 ClosedChannelException -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Log.e(TAG, "write exception: " + e);
            e.printStackTrace();

            DebugUtils.log(e);
            // Quitting the looper means no later WHAT_WRITE signals are handled after this
            // failure.
            quit();
            sendStatus(0, "exception:" + e);
        } catch (Throwable e) {
            Log.e(TAG, "写异常 Throwable -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Log.e(TAG, "write exception:" + e);
            e.printStackTrace();

            DebugUtils.log(e);
            quit();
            sendStatus(1, "exception:" + e);
        }
    }

    private void sendStatus(int status, String extra) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            msg.obj = extra;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT_WRITE) {
            //顺次发送出队列
            while (!queue.isEmpty()) {
                writeMessage(queue.poll());
            }
        }
    }

    public void quit() {
        try {
            Looper looper = this.looper;
            if (looper != null) {
                looper.quit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void sendMsg(BaseMessage message) {
        if (!handShakeSent && !(message instanceof HandShakeMessage)) {
            //业务消息不能发，除非握手发了
            Log.e(TAG, "not handshake yet!!!");
            return;
        }

        // The queue is created without a bound, so offer does not fail for lack of capacity. The
        // signal that follows makes the looper thread do the write.
        queue.offer(message);
        Message msg = Message.obtain();
        msg.what = WHAT_WRITE;
        sendMessage(msg); // 发送异步消息。通过 handleMessage真正执行写任务
    }

    /**
     * Drops messages that no WHAT_WRITE signal has drained yet; signals still pending then find an
     * empty queue.
     */
    public void clearQueue() {
        queue.clear();
    }
}
