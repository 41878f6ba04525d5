package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Wire message for the body of a live interaction frame (type 9). The legacy socket's messages send it without fields: encode() gives an
 * empty body, and a received one keeps whatever it carries as unknown fields.
 */
public final class LiveInteractionProto extends Message<LiveInteractionProto, LiveInteractionProto.Builder> {

    public static final ProtoAdapter<LiveInteractionProto> ADAPTER = ProtoAdapter.newMessageAdapter(LiveInteractionProto.class);

    public LiveInteractionProto(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<LiveInteractionProto, Builder> {

        @Override
        public LiveInteractionProto build() {
            return new LiveInteractionProto(buildUnknownFields());
        }
    }
}
