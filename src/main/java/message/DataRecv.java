/*
 * Wire protobuf message holding one repeated field, msg (tag 1), of RecvMsgBody elements. Decoding
 * appends each tag-1 occurrence to the Builder's list in arrival order and keeps other tags as
 * unknown fields; the constructor then stores an immutable copy. newBuilder hands out a mutable
 * copy, so editing a Builder never alters an existing message.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DataRecv extends com.squareup.wire.Message<DataRecv, DataRecv.Builder> {
    public static final ProtoAdapter<DataRecv> ADAPTER = new DataRecvAdapter();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "message.RecvMsgBody#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<RecvMsgBody> msg;

    private static final class DataRecvAdapter extends ProtoAdapter<DataRecv> {
        DataRecvAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, DataRecv.class);
        }

        /**
         * The repeated adapter sizes every element with its own tag-1 key and length; an empty
         * list contributes 0 bytes.
         */
        @Override
        public int encodedSize(DataRecv value) {
            return RecvMsgBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg) + value.unknownFields().size();
        }

        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, DataRecv value) throws IOException {
            RecvMsgBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Redacts each element in place with the element adapter, which works because newBuilder
         * gave this Builder its own mutable list.
         */
        @Override
        public DataRecv redact(DataRecv value) {
            Builder builder = value.newBuilder();
            com.squareup.wire.internal.Internal.redactElements(builder.msg, RecvMsgBody.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public DataRecv decode(com.squareup.wire.ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record decodes one element and appends it, so repeated records
                    // accumulate in order rather than replacing one another.
                    builder.msg.add(RecvMsgBody.ADAPTER.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DataRecv, Builder> {
        /**
         * Starts as an empty mutable list so decode can append without a setter call.
         */
        public List<RecvMsgBody> msg = com.squareup.wire.internal.Internal.newMutableList();

        @Override
        public DataRecv build() {
            return new DataRecv(this.msg, super.buildUnknownFields());
        }

        /**
         * Replaces the whole list after checking that no element is null; the list is stored as
         * given until build makes the message's immutable copy.
         */
        public Builder setMsg(List<RecvMsgBody> msg) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(msg);
            this.msg = msg;
            return this;
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg = com.squareup.wire.internal.Internal.copyOf("msg", this.msg);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public DataRecv(List<RecvMsgBody> msg) {
        this(msg, ByteString.EMPTY);
    }

    public DataRecv(List<RecvMsgBody> msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg = com.squareup.wire.internal.Internal.immutableCopyOf("msg", msg);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataRecv)) {
            return false;
        }
        DataRecv other = (DataRecv) obj;
        if (!unknownFields().equals(other.unknownFields()) || !this.msg.equals(other.msg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Cached with 0 meaning not yet computed; the result is the unknown-field hash times 37
        // plus the list hash.
        int result = (unknownFields().hashCode() * 37) + this.msg.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints nothing, leaving the buffer empty; replace then clamps its end
        // index and the output is "DataRecv{}".
        if (!this.msg.isEmpty()) {
            sb.append(", msg=");
            sb.append(this.msg);
        }
        StringBuilder result = sb.replace(0, 2, "DataRecv{");
        result.append('}');
        return result.toString();
    }
}
