/*
 * Wire protobuf message with no declared fields: the adapter keeps every incoming field as an
 * unknown field, writes those bytes back unchanged, and sizes the message by their length alone.
 * The Builder, newBuilder and both constructors pass the same unknown-field bytes through, so a
 * decode followed by an encode carries the payload over as received.
 */
package message;

import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

import okio.ByteString;

public final class BusinessAck extends com.squareup.wire.Message<BusinessAck, BusinessAck.Builder> {
    public static final ProtoAdapter<BusinessAck> ADAPTER = new BusinessAckAdapter();
    private static final long serialVersionUID = 0;

    private static final class BusinessAckAdapter extends ProtoAdapter<BusinessAck> {
        BusinessAckAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, BusinessAck.class);
        }

        /**
         * With no known fields to measure, the size is just the retained unknown-field bytes.
         */
        @Override
        public int encodedSize(BusinessAck value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, BusinessAck value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Every field here is unknown, so redaction leaves a message that carries no fields at
         * all.
         */
        @Override
        public BusinessAck redact(BusinessAck value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public BusinessAck decode(com.squareup.wire.ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag, whatever its number, is stored as an unknown field under the encoding
            // peeked from the stream; nextTag returns -1 at the end, which closes the message with
            // the token from beginMessage.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BusinessAck, Builder> {
        @Override
        public BusinessAck build() {
            return new BusinessAck(super.buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public BusinessAck() {
        this(ByteString.EMPTY);
    }

    public BusinessAck(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object obj) {
        // Two BusinessAck instances compare equal when their unknown fields match.
        if (obj instanceof BusinessAck) {
            return unknownFields().equals(((BusinessAck) obj).unknownFields());
        }
        return false;
    }

    /**
     * The hash is computed from the unknown fields on every call rather than cached.
     */
    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On the still-empty buffer, replace clamps its end index to length 0, so the output is
        // always "BusinessAck{}" whatever unknown fields are held.
        sb.replace(0, 2, "BusinessAck{");
        sb.append('}');
        return sb.toString();
    }
}
