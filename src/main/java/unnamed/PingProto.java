package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Wire message for the body of a ping frame (type 0xFF). The legacy socket's messages send it without fields: encode() gives an
 * empty body, and a received one keeps whatever it carries as unknown fields.
 */
public final class PingProto extends Message<PingProto, PingProto.Builder> {

    public static final ProtoAdapter<PingProto> ADAPTER = ProtoAdapter.newMessageAdapter(PingProto.class);

    public PingProto(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PingProto, Builder> {

        @Override
        public PingProto build() {
            return new PingProto(buildUnknownFields());
        }
    }
}
