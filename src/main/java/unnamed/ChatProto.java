package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Wire message for the body of a chat frame (type 7) that the socket client sends. The legacy socket's messages send it without fields: encode() gives an
 * empty body, and a received one keeps whatever it carries as unknown fields.
 */
public final class ChatProto extends Message<ChatProto, ChatProto.Builder> {

    public static final ProtoAdapter<ChatProto> ADAPTER = ProtoAdapter.newMessageAdapter(ChatProto.class);

    public ChatProto(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ChatProto, Builder> {

        @Override
        public ChatProto build() {
            return new ChatProto(buildUnknownFields());
        }
    }
}
