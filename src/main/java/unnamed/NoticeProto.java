package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Wire message for the body of a notice frame (type 1). The legacy socket's messages send it without fields: encode() gives an
 * empty body, and a received one keeps whatever it carries as unknown fields.
 */
public final class NoticeProto extends Message<NoticeProto, NoticeProto.Builder> {

    public static final ProtoAdapter<NoticeProto> ADAPTER = ProtoAdapter.newMessageAdapter(NoticeProto.class);

    public NoticeProto(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<NoticeProto, Builder> {

        @Override
        public NoticeProto build() {
            return new NoticeProto(buildUnknownFields());
        }
    }
}
