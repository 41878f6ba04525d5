/*
 * Immutable Wire protocol-buffer message pairing a required integer type with an optional byte
 * payload. The payload is carried as raw bytes; nothing here interprets data or ties it to the
 * value of type. RecvMsgBodyBuilder enforces the required type on build(). The nested adapter
 * writes tag 1 then tag 2, reads them back into a builder and keeps unrecognised tags as unknown
 * fields.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RecvMsgBody extends com.squareup.wire.Message<RecvMsgBody, RecvMsgBody.RecvMsgBodyBuilder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<RecvMsgBody> ADAPTER = new ProtoAdapter_RecvMsgBody();

    public static final Integer DEFAULT_TYPE = 0;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;


    /**
     * Signed INT32, unlike the UINT32 fields of the other messages: a negative type is written as
     * a ten-byte varint. REQUIRED, so equals and hashCode call it without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1,
            label = WireField.Label.REQUIRED
    )
    public final Integer type;


    /**
     * Optional payload; null when tag 2 is absent, while an empty ByteString is still written as a
     * zero-length field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 2
    )
    public final ByteString data;

    public RecvMsgBody(Integer type, ByteString data) {
        this(type, data, ByteString.EMPTY);
    }

    public RecvMsgBody(Integer type, ByteString data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.data = data;
    }

    @Override
    public RecvMsgBodyBuilder newBuilder() {
        RecvMsgBodyBuilder builder = new RecvMsgBodyBuilder();
        builder.type = type;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecvMsgBody)) return false;
        RecvMsgBody o = (RecvMsgBody) other;
        // Unknown fields, type and data all take part in equality; data is compared by byte
        // content through a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && com.squareup.wire.internal.Internal.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Type always prints: type=3 with no data gives "RecvMsgBody{type=3}".
        builder.append(", type=").append(type);
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, 2, "RecvMsgBody{").append('}').toString();
    }

    public static final class RecvMsgBodyBuilder extends com.squareup.wire.Message.Builder<RecvMsgBody, RecvMsgBodyBuilder> {
        public Integer type;

        public ByteString data;

        public RecvMsgBodyBuilder type(Integer type) {
            this.type = type;
            return this;
        }

        public RecvMsgBodyBuilder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public RecvMsgBody build() {
            // type is the only required field, so decoding bytes without tag 1 throws here.
            if (type == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(type, "type");
            }
            return new RecvMsgBody(type, data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecvMsgBody extends ProtoAdapter<RecvMsgBody> {
        ProtoAdapter_RecvMsgBody() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, RecvMsgBody.class);
        }

        @Override
        public int encodedSize(RecvMsgBody value) {
            // Must match encode byte for byte: type=1 with 3 bytes of data costs 1+1 for the type
            // plus 1+1+3 for the bytes field, 7 bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                    + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, RecvMsgBody value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecvMsgBody decode(com.squareup.wire.ProtoReader reader) throws IOException {
            RecvMsgBodyBuilder builder = new RecvMsgBodyBuilder();
            long token = reader.beginMessage();
            int tag;
            // Ends when nextTag returns -1; a repeated tag 1 or 2 overwrites the earlier value.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecvMsgBody redact(RecvMsgBody value) {
            RecvMsgBodyBuilder builder = value.newBuilder();
            // Redaction keeps type and data and drops only unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
