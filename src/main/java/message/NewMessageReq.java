/*
 * Defines a Wire message type with no declared fields; its only content is whatever unknown-field
 * bytes it carries, and every method works on those bytes alone.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NewMessageReq extends Message<NewMessageReq, NewMessageReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<NewMessageReq> ADAPTER = new NewMessageReqAdapter();

    public NewMessageReq() {
        this(ByteString.EMPTY);
    }

    public NewMessageReq(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NewMessageReq)) return false;
        // Equality and hashing depend only on the preserved unknown bytes, so two empty instances
        // are equal.
        return unknownFields().equals(((NewMessageReq) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps the end index to length 0 and just inserts the
        // label. The output is therefore always NewMessageReqV2{}, whatever bytes the message
        // holds.
        return builder.replace(0, 2, "NewMessageReqV2{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewMessageReq, Builder> {
        @Override
        public NewMessageReq build() {
            return new NewMessageReq(super.buildUnknownFields());
        }
    }

    private static final class NewMessageReqAdapter extends ProtoAdapter<NewMessageReq> {
        NewMessageReqAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, NewMessageReq.class);
        }

        @Override
        public int encodedSize(NewMessageReq value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NewMessageReq value) throws IOException {
            // Writes back only the unknown bytes, so an empty instance encodes to zero bytes,
            // matching encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewMessageReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls into default and is stored as an unknown field, so decoding and then
            // encoding returns the fields that were read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public NewMessageReq redact(NewMessageReq value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so redact always yields an empty
            // instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
