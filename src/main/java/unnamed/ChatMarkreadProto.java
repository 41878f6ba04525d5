package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Wire message for the body of a mark-read frame (type 8). The legacy socket's messages send it without fields: encode() gives an
 * empty body, and a received one keeps whatever it carries as unknown fields.
 */
public final class ChatMarkreadProto extends Message<ChatMarkreadProto, ChatMarkreadProto.Builder> {

    public static final ProtoAdapter<ChatMarkreadProto> ADAPTER = ProtoAdapter.newMessageAdapter(ChatMarkreadProto.class);

    public ChatMarkreadProto(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ChatMarkreadProto, Builder> {

        @Override
        public ChatMarkreadProto build() {
            return new ChatMarkreadProto(buildUnknownFields());
        }
    }
}
