/*
 * Message objects passed between the connect thread, the reader, the writer and the connection's
 * Handler. Each one is a mutable holder with no behavior of its own. The Handler picks a branch by
 * instanceof, so StartSend, FinishSend and SendError share the generator field of SendMessage, and
 * each is matched by its own class.
 */
package com.quaronia.socket.core;

import java.net.SocketException;
import java.util.List;
import java.util.Map;

import unnamed.SocketHeader;

public class NiceSocketMessage {
    public static class Message {
        public Message() {
        }
    }

    public static class ClientHandshake extends Message {
        /**
         * The connection sets only mHeaderList before it forwards the handshake to the writer. The
         * other fields keep their defaults here.
         */
        public List<SocketHeader<String, String>> mHeaderList;
        public int length;
        public int type = 254;//0xfe
        public int version;
        public long magic;
        public int seqnum;
        public long logid;

        ClientHandshake() {
        }
    }

    public static class ServerHandshake extends Message {
        /**
         * Only a true value opens the connection. A false value is ignored by the connection's
         * Handler.
         */
        public boolean mSuccess;
        public Map<String, String> mHeaders;

        public ServerHandshake(boolean success, Map<String, String> headers) {
            this.mSuccess = success;
            this.mHeaders = headers;
        }
    }

    public static class ConnectionLost extends Message {
        /**
         * If the exception is null or its message is empty or "Socket closed", the connection
         * ignores the message. Otherwise it closes with code 3.
         */
        public SocketException mException;

        public ConnectionLost(SocketException exception) {
            this.mException = exception;
        }
    }

    public static class CannotConnect extends Message {
        /**
         * The connection creates this message with status code 2, and then closes with code 2 and
         * the status message.
         */
        public int mStatusCode;
        public String mStatusMessage;

        public CannotConnect(int statusCode, String statusMessage) {
            this.mStatusCode = statusCode;
            this.mStatusMessage = statusMessage;
        }
    }

    public static class ServerError extends Message {
        public int mStatusCode;
        public String mStatusMessage;

        public ServerError(int statusCode, String statusMessage) {
            this.mStatusCode = statusCode;
            this.mStatusMessage = statusMessage;
        }
    }

    public static class ProtocolViolation extends Message {
        public NiceSocketException mException;

        public ProtocolViolation(NiceSocketException exception) {
            this.mException = exception;
        }
    }

    public static class Error extends Message {
        public Exception mException;

        public Error(Exception exception) {
            this.mException = exception;
        }
    }

    public static class TextMessage extends Message {
        public String mPayload;

        public TextMessage() {
        }
    }

    public static class RawTextMessage extends Message {
        public byte[] mPayload;

        public RawTextMessage() {
        }
    }

    public static class BinaryMessage extends Message {
        public int mType;
        public int mSeqnum;
        public long mLogid;
        public byte[] mPayload;

        BinaryMessage(int type, int seqnum, long logid, byte[] payload) {
            this.mType = type;
            this.mSeqnum = seqnum;
            this.mLogid = logid;
            this.mPayload = payload;
        }
    }

    public static class OriginalBinaryMessage extends Message {
        /**
         * The send job that sendMessage forwards to the writer. The same generator comes back in
         * StartSend, FinishSend or SendError.
         */
        INiceSocketDataGenerator generator;

        OriginalBinaryMessage(INiceSocketDataGenerator generator) {
            this.generator = generator;
        }
    }

    public static class Close extends Message {
        /**
         * The Handler ignores these defaults and always closes with code 1 and a null reason.
         */
        public int mCode = -1;
        public String mReason = null;

        Close() {
        }
    }

    public static class Ping extends Message {
        /**
         * Copied into the Pong that the Handler writes back.
         */
        public byte[] mPayload = null;

        Ping() {
        }
    }

    public static class Pong extends Message {
        public byte[] mPayload = null;
        /**
         * Passed with the payload to onPong when a Pong is received.
         */
        public int mSeqnum = 0;

        Pong() {
        }
    }

    public static class SendMessage extends Message {
        /**
         * Lets the send callbacks tell which generator they report on.
         */
        INiceSocketDataGenerator generator = null;

        public SendMessage(INiceSocketDataGenerator generator) {
            this.generator = generator;
        }
    }

    public static class StartSend extends SendMessage {
        public StartSend(INiceSocketDataGenerator generator) {
            super(generator);
        }
    }

    public static class FinishSend extends SendMessage {
        public FinishSend(INiceSocketDataGenerator generator) {
            super(generator);
        }
    }

    public static class SendError extends SendMessage {
        public SendError(INiceSocketDataGenerator generator) {
            super(generator);
        }
    }

}
