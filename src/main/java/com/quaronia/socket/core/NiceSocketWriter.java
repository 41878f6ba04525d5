/*
 * Serializes outgoing socket messages on the looper thread it is built with, writes them to a
 * single socket, and reports progress and failures through a second handler. Callers hand objects
 * to forward, which queues them. handleMessage then clears the shared output buffer, fills it with
 * raw generator bytes or with a handshake frame from writeHandshake, flips it, and drains it into
 * the socket. Generator-backed binary messages get StartSend before the write and FinishSend after
 * it, and failures come back as ConnectionLost or Error. The buffer is reused with no locking, so
 * the code relies on the looper handling one message at a time.
 */
package com.quaronia.socket.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.socket.util.ByteBufferOutputStream;
import com.quaronia.socket.util.NiceSocketConfigDelegate;
import com.quaronia.socket.util.NiceSocketUtil;

import java.io.IOException;
import java.net.SocketException;
import java.util.Arrays;

import unnamed.AppInfo;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.SocketHeader;
import unnamed.WsHandshakeRequest;

/**
 *
 * Basic interface for writing data to the socket server.
 *
 * This is run on it's own background thread.
 */
public class NiceSocketWriter extends Handler {
    private final Looper looper;
    /**
     * Running total of bytes accepted by socket.write. It is static, so every writer instance
     * shares it, and updates take the class lock.
     */
    private static long sentBytes = 0;
    private final NiceSocketFactory.ISocket socket;
    /**
     * Reused for every outgoing message: it is cleared before filling and flipped before draining.
     * Its limits come from the options' maximum frame and message payload sizes.
     */
    private final ByteBufferOutputStream outputBuffer;
    /**
     * Handler whose thread receives the StartSend, FinishSend, ConnectionLost and Error notices.
     */
    private final Handler replyHandler;

    public NiceSocketWriter(Looper looper, Handler replyHandler, NiceSocketFactory.ISocket socket, NiceSocketOptions options) {
        super(looper);
        this.looper = looper;
        this.replyHandler = replyHandler;
        this.socket = socket;
        outputBuffer = new ByteBufferOutputStream(options.getMaxFramePayloadSize(), options.getMaxMessagePayloadSize());
    }

    /**
     * Forwards the given writer message to be sent to the background thread.
     */
    public boolean forward(Object message) {
        // Returns the result of sendMessage, which is false when the message could not be queued,
        // for instance once the looper is quitting. In that case the object is never written.
        Message msg = this.obtainMessage();
        msg.obj = message;
        return this.sendMessage(msg);
    }

    /**
     * Forwards the given reader message to be processed on the reply handler's thread.
     */
    private void postToCallback(Object message) {
        // Unlike forward, the result of sendMessage is ignored here, so a notice that cannot be
        // queued is dropped without any report.
        Message msg = this.replyHandler.obtainMessage();
        msg.obj = message;
        this.replyHandler.sendMessage(msg);
    }

    /**
     * Appends a handshake frame to outputBuffer without clearing or flipping it; handleMessage
     * does both around this call. The write order is: four fixed marker bytes, one version byte,
     * the length of the encoded request, the serializer type, the key, a one-byte flag, then the
     * encoded request itself. The length field therefore always comes before the body it measures.
     */
    private void writeHandshake(NiceSocketMessage.ClientHandshake handshake) throws IOException {
        try {
            byte[] handshakeStart = new byte[]{(byte)0xfe, (byte)0xa9, (byte)0x48, (byte)0x31};
            outputBuffer.write(handshakeStart);
            byte[] socketVersion = "1".getBytes();
            outputBuffer.write(socketVersion, 0, 1); // using 1 byte for socket protocols
            WsHandshakeRequest.Builder builder = new WsHandshakeRequest.Builder();
            Context context = NiceSocketConfigDelegate.getImpl().getContext();
            builder.appversion = AppInfo.getAppVersion(context);
            builder.distributeChannel = NiceSocketConfigDelegate.getImpl().getDistributeChannel();
            builder.device = Build.MODEL;
            builder.deviceId = DeviceInfo.getDeviceId(context);
            builder.os = "android";
            builder.osversion = android.os.Build.VERSION.RELEASE;
            // Header names are matched exactly and case-sensitively, and a later header with the
            // same name overwrites an earlier one. A value that is not a String fails the cast,
            // and the outer catch logs it.
            for (SocketHeader socketHeader : handshake.mHeaderList) {
                Logger.log("NiceSocketWriter", "headers " + socketHeader.name + "=" + socketHeader.value);
                if (socketHeader.name.equals("token")) {
                    builder.token = (String)socketHeader.value;
                }
                if (socketHeader.name.equals("deviceid")) {
                    builder.idfa = (String)socketHeader.value;
                }
            }
            try {
                // A missing token or device id is only reported and is not fatal, so the handshake
                // is still encoded and written. The inner try stops a failure in reporting from
                // aborting the frame.
                if (TextUtils.isEmpty(builder.token) || TextUtils.isEmpty(builder.idfa)) {
                    Logger.logException(new Exception("handshake "+builder.token + " " + builder.idfa));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The request is encoded before any length-dependent bytes are written, because its
            // byte count is needed for the length field below.
            byte[] serializedBytes = builder.build().encode();
            // write length of protobuf
            outputBuffer.write(NiceSocketUtil.intToBytes(serializedBytes.length));
            byte[] serializerType = NiceSocketUtil.intToBytes(1);  // protobuf
            outputBuffer.write(serializerType);
            byte[] socketKey = NiceSocketUtil.longToBytes(1);  // key : 1
            outputBuffer.write(socketKey);
            byte[] socketIsEncrypted = new byte[] {(byte)0xfe};
            outputBuffer.write(socketIsEncrypted);
            outputBuffer.write(serializedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
    }

    /**
     * Writes messages to the connected socket and reports send progress
     * and failures to the {@link #replyHandler}.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            // Null payloads are ignored and produce no callback.
            if (msg.obj == null) {
                return;
            }

            // Only OriginalBinaryMessage carries a generator. It is kept so the StartSend and
            // FinishSend notices can name the sender.
            INiceSocketDataGenerator realSender = null;
            if (msg.obj instanceof NiceSocketMessage.OriginalBinaryMessage) {
                realSender = ((NiceSocketMessage.OriginalBinaryMessage)msg.obj).generator;
            }

            // 写入的时候, 清空buf

            outputBuffer.clear();

            // Types listed in the negated check below are accepted without error. ClientHandshake
            // is framed by writeHandshake, and any other type throws NiceSocketException, which
            // the catch blocks turn into a reply message.
            if (msg.obj instanceof NiceSocketMessage.OriginalBinaryMessage) {
                NiceSocketMessage.OriginalBinaryMessage binaryMessage = (NiceSocketMessage.OriginalBinaryMessage)msg.obj;
                Logger.log("NiceSocketWriter", "payload = " + Arrays.toString(binaryMessage.generator.getBinaryData()));
                outputBuffer.write(binaryMessage.generator.getBinaryData());
            } else if ( !(
                    msg.obj instanceof NiceSocketMessage.TextMessage
                            || msg.obj instanceof NiceSocketMessage.RawTextMessage
                            || msg.obj instanceof NiceSocketMessage.BinaryMessage
                            || msg.obj instanceof NiceSocketMessage.Ping
                            || msg.obj instanceof NiceSocketMessage.Pong
                            || msg.obj instanceof NiceSocketMessage.Close)) {
                if (msg.obj instanceof NiceSocketMessage.ClientHandshake) {
                    writeHandshake((NiceSocketMessage.ClientHandshake) msg.obj);
                } else {
                    throw new NiceSocketException("unknown message received by NiceSocketWriter " + msg.obj.toString());
                }
            }

            // flip the buffer before write()
            outputBuffer.flip();

            if (realSender != null) {
                // Posted before the first socket write, so the reply side learns a send has begun
                // even if the write then fails.
                postToCallback(new NiceSocketMessage.StartSend(realSender));
            }

            // Repeats until the buffer reports nothing remaining, handing the buffer to the socket
            // on each pass, since a single write may not take all of it.
            while ( outputBuffer.remaining() > 0 ) {
                // The socket is checked inside the loop. A null socket ends the send with
                // ConnectionLost and no FinishSend.
                if (socket == null) {
                    postToCallback(new NiceSocketMessage.ConnectionLost(new SocketException("write socket = null")));
                    return;
                }

                int len = socket.write(outputBuffer.getBuffer());

                // Zero or negative counts are not added. Example: writes returning 512 and then
                // 300 raise sentBytes by 812.
                if (len > 0){
                    synchronized (NiceSocketWriter.class) {
                        sentBytes += len;
                    }
                }
            }

            // Reached only after the buffer was fully drained; a failed write jumps to the catch
            // blocks, so FinishSend never follows it.
            if (realSender != null) {
                postToCallback(new NiceSocketMessage.FinishSend(realSender));
            }

        } catch (SocketException e) {
            // Socket-level failures are reported as a lost connection, and any other exception is
            // reported as an Error.
            postToCallback(new NiceSocketMessage.ConnectionLost(e));
        } catch (Exception e) {
            postToCallback(new NiceSocketMessage.Error(e));
        }
    }

    /**
     * Quits the looper, then closes the socket, each in its own try so a failure in the first step
     * still lets the socket close. Looper.quit discards messages still queued, so objects
     * forwarded but not yet handled are never written.
     */
    public void quit() {
        try {
            looper.quit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            socket.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
