/*
 * Runs as a loop on a pool thread. It reads the channel into one direct buffer and cuts the bytes
 * into frames, each a 22-byte header followed by a body of the header's length. Each frame goes to
 * ReadStatusManager as a numbered Message chosen by frame type. An incomplete header or body is
 * kept in leftover and copied to the front of the buffer before the next read, which joins frames
 * split across reads. The loop ends on quit(), on disconnect, or when a read returns -1. Errors
 * become status messages unless the thread is being stopped on purpose.
 */
package com.quaronia.socketv2.core;

import android.os.Bundle;
import android.os.Message;

import com.quaronia.socketv2.core.status.ReadStatusManager;
import com.quaronia.socketv2.data.FrameHeader;
import com.quaronia.socketv2.util.ParseReceiveMsgUtil;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

import message.HandshakeAckV2;

/**
 * SocketRead读线程，负责读取输入信息，并分发到观察者
 */
public class SocketReader implements Runnable {
    private static final String TAG = "SocketReader";

    private SocketChannel socketChannel;
    private ReadStatusManager statusManager;


    /**
     * Allocated once per reader and reused for every read. clear() in run only resets position and
     * limit.
     */
    private ByteBuffer readBuffer; // 输入buffer

    //每次从socket读到的数据，很极端情况下可能会在Tcp package中间有断开，对于业务层来说，这次的数据是废弃的，要保留到下次循环再次读和新数据拼接起来一起使用
    private ByteBuffer leftover;

    /**
     * Volatile because quit() is called from other threads, such as SocketFactory.quitReader,
     * while run loops.
     */
    private volatile boolean quitting = false;

    public SocketReader(SocketChannel socketChannel, ReadStatusManager statusHandler) {
        this.socketChannel = socketChannel;
        this.statusManager = statusHandler;
        this.readBuffer = ByteBuffer.allocateDirect(262166);

        quitting = false;
    }

    //处理bytes 不能超过实际读到的bytes长度
    private void parseFrames() {
        // i counts loop passes and frameNum counts dispatched frames. Both are used only in log
        // lines.
        int i = 0;
        int frameNum = 0;//读到的多少个有效的Frame
        try {
            //byteBuffer读完真实有效的数据了
            while (readBuffer.position() < readBuffer.limit()) {
                i++;
                Log.d(TAG, "read msg handleTimes = " + i);

                //剩余长度小于header，说明是拆开的包，保留数据到下次循环合并解析
                int dataSize = readBuffer.limit() - readBuffer.position();
                // Example: a limit of 15 at position 0 leaves 15 bytes, too few for a header. All
                // 15 become leftover and are parsed together with the next read.
                if (dataSize < 22) {
                    leftover = readBuffer.slice();
                    return;
                }

                // parseHeader reads the header and moves position past it, and the rewind by 22
                // below depends on that. A null header or a different magic value means the stream
                // is out of step, and the reader quits.
                FrameHeader frameHeader = ParseReceiveMsgUtil.parseHeader(readBuffer);
                if (frameHeader != null && frameHeader.magic == 4272506929L) {
                    //位置游标最后位置超过了本次读取byteBuffer的可用长度，说明包断开了，保留到下次合并解析
                    int currPosition = readBuffer.position();
                    // Example: position 0, limit 100, and the header read moves position to 22.
                    // With length 90, 22 + 90 = 112 > 100, so position goes back to 0 and all 100
                    // bytes are kept. With length 78, 22 + 78 = 100 fits and the body is read.
                    if ((currPosition + frameHeader.length) > readBuffer.limit()) {
                        //把header的字节数加回去保留，下次通过readBuffer.put(leftover)一起读
                        readBuffer.position(currPosition - 22);
                        leftover = readBuffer.slice();
                        return;
                    }

                    Log.d(TAG, "receiver_msg: " + frameHeader.toString());

                    // A negative length always passes the check above, so it is caught here. It
                    // sends status 4 and leaves leftover null, which drops the rest of this
                    // buffer.
                    if (frameHeader.length >= 0) {

                        //每一个真实frame都有一个独立的header+body
                        frameNum++;

                        Log.d(TAG, "read msg realHandleTimes = " + frameNum);


                        // A length of 0 is accepted and dispatches an empty body.
                        byte[] body = new byte[frameHeader.length];
                        readBuffer.get(body, 0, frameHeader.length);
                        dispatchFrame(frameHeader, body);
                    } else {
                        Log.e(TAG, "server 返回异常数据了，body.length < 0");
                        sendStatus(4);
                        return;
                    }
                } else {
                    Log.e(TAG, "receiver_msg header is null or magic is different......");

                    final String exception = frameHeader == null ? "header parse error: header is null; byteBuffer:" + readBuffer.toString() : "header parse error: header is " + frameHeader.toString() + "; byteBuffer:" + readBuffer.toString();
                    //应该说明头没有解析正确，从新连接吧
                    quit();
                    sendError(3, exception);
                    return;

                }
            }

        } catch (Throwable e) {
            // Any failure while parsing becomes status 9. leftover is not set, so the bytes still
            // in the buffer are dropped.
            Log.d(TAG, e);
            sendError(9, "error:" + e.toString());
        }
    }

    private void dispatchFrame(FrameHeader frameHeader, byte[] messageBody) {
        try {
            // Type 254 is decoded as the handshake acknowledgement and 255 passes its seqNum to
            // PingManager. Type 241 goes out as status 8 and every other type as status 7.
            switch (frameHeader.type) {
                case 254:
                    // The result is stored as soon as a type 254 frame arrives, before errorCode
                    // is checked, so TimeOutHandler sees success even for a refused handshake. A
                    // refused handshake is handled here instead, by quitting and sending status 6.
                    SocketLocalEditor.put("hand_shake_result", "hand_shake_ok");

                    HandshakeAckV2 ack = HandshakeAckV2.ADAPTER.decode(messageBody);
                    if (ack.errorCode == 200) {
                        //握手结束，可以传输业务数据
                        Log.e(TAG, "socket 握手成功，可以传输数据了");
                        sendStatus(5);
                    } else {
                        Log.e(TAG, "socket 握手失败，重连......");
                        quit();
                        final String extra = "errorCode=" + ack.errorCode;
                        sendError(6, extra);
                    }
                    break;
                case 241:
                    sendFrame(8, frameHeader, messageBody);
                    break;
                case 255:
                    Log.d(TAG, "get ping -- host:" + SocketCreateRunnable.connectAddress + " -- ping:" + frameHeader.seqNum);
                    PingManager.getDefault().setReceiveSeqNum(frameHeader.seqNum);
                    break;

                default:
                    sendFrame(7, frameHeader, messageBody);
                    break;

            }
        } catch (Throwable e) {
            Log.e(TAG, "parseBodyMessage error:" + e);
            // A decode or routing failure becomes status 10. parseFrames keeps going with the next
            // frame.
            sendError(10, "error:" + e.toString());
        }
    }

    private void sendStatus(int status) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            Log.d(TAG, e);
        }
    }

    /**
     * Type, log id, sequence number and body are copied into the Bundle before the header goes
     * back to the pool, so that reuse of the pooled header cannot change what was sent.
     */
    private void sendFrame(int status, FrameHeader header, byte[] body) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            Bundle bundle = new Bundle();
            bundle.putInt("read_type", header.type);
            bundle.putLong("read_log_id", header.logId);
            bundle.putInt("read_seq_num", header.seqNum);
            bundle.putByteArray("read_body", body);
            msg.setData(bundle);
            statusManager.sendMessage(msg);
            //back to pool
            ParseReceiveMsgUtil.returnFrameHeader(header);
        } catch (Throwable e) {
            Log.d(TAG, e);
        }
    }

    private void sendError(int status, String errorMessage) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            msg.obj = errorMessage;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            Log.d(TAG, e);
        }
    }

    @Override
    public void run() {
        try {
            while (!quitting && socketChannel != null && socketChannel.isConnected()) {
                // 首先清空
                readBuffer.clear();

                //上次从socket读取的byteBuffer没读完，得通过leftover保留住
                if (leftover != null) {
                    Log.d(TAG, "read msg lastBuffer: position = " + leftover.position()
                            + "; limit = " + leftover.limit());
                    // Copies the saved bytes to the front so that the read appends after them. For
                    // example, 40 saved bytes leave position 40, and the channel fills the buffer
                    // from there.
                    readBuffer.put(leftover);
                    //复用了，置空
                    leftover = null;
                }
                //clear只重置position和limit，并不清空数据
                int byteRead = socketChannel.read(readBuffer);
                // A read of 0 bytes still goes through parsing. -1, meaning end of stream, is
                // turned into ClosedChannelException so it takes the same path as a closed
                // channel.
                if (byteRead > -1) {
                    //将可写的buffer标记转换成可读取的
                    readBuffer.flip();
                    parseFrames();
                } else {
                    throw new ClosedChannelException();
                }
            }

            // Sent whenever the loop ends without an exception: after quit(), when the channel is
            // null, or when it is no longer connected.
            sendStatus(0);
        } catch (ClosedChannelException e) {
            Log.e(TAG, "读异常 ClosedChannelException -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Log.e(TAG, "读异常 :" + e);
            DebugUtils.log(new Exception("SocketReader ClosedChannelException - isStop:" + quitting, e));
            // Silent only when quit() set the flag and the thread was interrupted, which is what
            // SocketFactory.quitReader does. Otherwise the reader quits and sends status 1, or
            // status 2 in the branch below.
            if (quitting && Thread.currentThread().isInterrupted()) {
                //准备停止了，不提示了
                Log.e(TAG, "SocketReader has stopped, ignore this READ_CLOSED_EXCEPTION  reader:" + this.toString());
                return;
            }
            quit();
            sendError(1, "exception:" + e);
        } catch (Throwable e) {
            Log.e(TAG, "读异常 Throwable -- connectAddress:" + SocketCreateRunnable.connectAddress);
            Log.e(TAG, "读异常：" + e);
            DebugUtils.log(new Exception("SocketReader Throwable - isStop:" + quitting, e));
            if (quitting && Thread.currentThread().isInterrupted()) {
                //准备停止了，不提示了
                Log.e(TAG, "SocketReader has stopped, ignore this READ_OTHER_EXCEPTION  reader:" + this.toString());
                return;
            }
            quit();
            sendError(2, "exception:" + e);
        }
    }

    public void quit() {
        quitting = true;
    }

}
