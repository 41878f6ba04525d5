/*
 * Holds the one shared socket channel, with its writer, reader and reader Future, in static fields
 * and runs their lifecycle. getSocketChannel replaces any earlier channel with a newly configured
 * one. createWriter and startRead bind a SocketWriter on its own HandlerThread and a pooled
 * SocketReader to whatever channel is current at that moment, so they belong after
 * getSocketChannel. close stops the writer, then the reader, then closes the channel.
 */
package com.quaronia.socketv2.core;

import android.os.HandlerThread;

import com.quaronia.socketv2.core.status.ReadStatusManager;
import com.quaronia.socketv2.core.status.WriteStatusManager;
import com.quaronia.socketv2.data.BaseMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketRunnableUtil;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.nio.channels.SocketChannel;
import java.util.concurrent.Future;

/**
 * DESC：创建、获取、关闭socket相关
 */
public class SocketFactory {
    private static final String TAG = "SocketFactory";

    /**
     * Volatile so that a replaced or cleared channel is seen by any thread calling isConnected.
     */
    private static volatile SocketChannel socketChannel = null;
    private static SocketWriter writer = null;
    private static SocketReader reader = null;
    private static Future readerFuture = null;

    private static final int TRAFFIC_CLASS = 0x1C; //低延迟、高吞吐、高可靠

    /**
     * 关闭读写线程，释放socket connection
     */
    public static void close(String reason) {
        try {
            quitWriter();
            quitReader(reason);

            //读写线程都没了，socket也没必要持有了
            if (socketChannel != null) {
                // The channel is closed only after both workers have been told to stop. If any
                // step throws, the field is still cleared below, so the next getSocketChannel
                // starts from nothing.
                socketChannel.close();
                socketChannel = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            socketChannel = null;
        }
    }


    private static void logReaderQuit(String source) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_quit_reader", source);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void createWriter() {
        try {
            // Each call starts a new HandlerThread, and its looper ends only through
            // SocketWriter.quit. Calling this twice without quitWriter leaves the earlier thread
            // running.
            HandlerThread handlerThread = new HandlerThread("SocketWriterThread");
            handlerThread.start();
            writer = new SocketWriter(handlerThread.getLooper(), socketChannel, WriteStatusManager.getInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static SocketChannel getSocketChannel() {
        try {
            Log.e(TAG, "getSocketChannel");
            if (socketChannel != null) {
                Log.e(TAG, "getSocketChannel -- close old socket:" + SocketUtil.getSocketChannelHost(socketChannel));
                socketChannel.close();
                socketChannel = null;
            }
            socketChannel = SocketChannel.open();
            socketChannel.socket().setKeepAlive(true);
            // Requests 50 MiB send and receive buffers; the operating system may grant less. The
            // performance preferences that follow rank short connection time first, then low
            // latency, then bandwidth.
            socketChannel.socket().setReceiveBufferSize(50 * 1024 * 1024);
            socketChannel.socket().setSendBufferSize(50 * 1024 * 1024);
            socketChannel.socket().setTrafficClass(TRAFFIC_CLASS);
            socketChannel.socket().setPerformancePreferences(2, 1, 0);
            socketChannel.socket().setSoTimeout(10000);
            socketChannel.socket().setTcpNoDelay(true);
        } catch (Throwable e) {
            Log.e(TAG, "getSocketChannel exception:" + e);
            e.printStackTrace();
            // Returns null on any setup failure, so callers must check the result before
            // connecting.
            return null;
        }
        return socketChannel;
    }

    public static void quitReader(String source) {
        try {
            if (reader != null) {
                try {
                    // The reader's identity is appended to the reason and logged on a Worker
                    // thread. A failure while building the log is ignored so that the quit still
                    // runs.
                    source += " -- reader:" + reader.toString();
                    Log.e(TAG, "quit reader -- source:" + source);
                    String finalReason = source;
                    Worker.postWorker(() -> logReaderQuit(finalReason));
                } catch (Exception e) {
                }

                // quit() sets the reader's flag and cancel(true) interrupts its thread.
                // SocketReader.run stays silent only when both hold, so a deliberate stop here
                // produces no error status.
                reader.quit();
                reader = null;
            }
            if (readerFuture != null) {
                readerFuture.cancel(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void quitWriter() {
        try {
            if (writer != null) {
                Log.e(TAG, "quitWriter");
                writer.quit();
                writer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendMsg(BaseMessage message) {
        // Copied to a local so that quitWriter clearing the field between the check and the call
        // cannot cause a NullPointerException. Messages are dropped while no writer exists.
        SocketWriter writer = SocketFactory.writer;
        if (writer != null) {
            writer.sendMsg(message);
        }
    }

    public static void startRead() {
        try {
            reader = new SocketReader(socketChannel, ReadStatusManager.getInstance());
            readerFuture = SocketRunnableUtil.submit(reader);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnected() {
        return socketChannel != null && socketChannel.isConnected();
    }
}
