package com.quaronia.socket.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

/**
 * The protobuf messages the legacy socket receives (AbstractMessageSync parses the frame bodies
 * of types 7, 8 and 9 into them). The schema is not part of this client, so each message keeps
 * the parsed fields by their tag numbers; descriptor holds the file descriptor once
 * NoticeDescriptorAssigner has been given it.
 */
public final class NoticeMsg {

    static Descriptors.FileDescriptor descriptor;

    private NoticeMsg() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * A received message: its fields as parsed from the wire.
     */
    public abstract static class FieldsMessage {
        private final UnknownFieldSet fields;

        FieldsMessage(UnknownFieldSet fields) {
            this.fields = fields;
        }

        public UnknownFieldSet getFields() {
            return fields;
        }

        public boolean hasField(int number) {
            return fields.hasField(number);
        }

        public byte[] toByteArray() {
            return fields.toByteArray();
        }

        @Override
        public String toString() {
            return fields.toString();
        }
    }

    public abstract static class FieldsBuilder<B extends FieldsBuilder<B>> {
        final UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder();

        @SuppressWarnings("unchecked")
        public B mergeFrom(byte[] data) throws InvalidProtocolBufferException {
            fields.mergeFrom(data);
            return (B) this;
        }
    }

    /** A new chat message (frame type 7). */
    public static final class ChatNewMessageReq extends FieldsMessage {
        ChatNewMessageReq(UnknownFieldSet fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldsBuilder<Builder> {
            public ChatNewMessageReq build() {
                return new ChatNewMessageReq(fields.build());
            }
        }
    }

    /** Chat messages marked read (frame type 8). */
    public static final class ChatMarkReadReq extends FieldsMessage {
        ChatMarkReadReq(UnknownFieldSet fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldsBuilder<Builder> {
            public ChatMarkReadReq build() {
                return new ChatMarkReadReq(fields.build());
            }
        }
    }

    /** A new live-room interaction (frame type 9). */
    public static final class LiveNewIteractionReq extends FieldsMessage {
        LiveNewIteractionReq(UnknownFieldSet fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends FieldsBuilder<Builder> {
            public LiveNewIteractionReq build() {
                return new LiveNewIteractionReq(fields.build());
            }
        }
    }
}
