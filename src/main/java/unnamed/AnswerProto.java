/*
 * A Builder gathers optional fields and build() makes an immutable message. ADAPTER turns it to
 * and from protobuf bytes, writing only fields that are set. Tags it does not know are kept as
 * unknown fields, so a decode followed by an encode keeps them. equals, hashCode and newBuilder
 * all carry those unknown fields along. redact drops them.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Wire message of a quiz answer sent over the socket (message type 241): lesson_id (1),
 * user_id (2), node_id (3), question_index (4) as uint64 and answer (5) as int32.
 */
public final class AnswerProto extends com.squareup.wire.Message<AnswerProto, AnswerProto.Builder> {
    /**
     * This is the one shared codec for the message, and the Wire Message base class encodes and
     * decodes through it.
     */
    public static final ProtoAdapter<AnswerProto> ADAPTER = new AnswerProtoAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Each field is null when it was never set or was absent on the wire. Null fields are left out
     * of the encoding rather than written as 0.
     */
    public final Long lesson_id;
    public final Long user_id;
    public final Long node_id;
    public final Long question_index;
    public final Integer answer;

    public AnswerProto(Long lesson_id, Long user_id, Long node_id, Long question_index, Integer answer,
                       ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
        this.user_id = user_id;
        this.node_id = node_id;
        this.question_index = question_index;
        this.answer = answer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lesson_id = lesson_id;
        builder.user_id = user_id;
        builder.node_id = node_id;
        builder.question_index = question_index;
        builder.answer = answer;
        // Unknown fields are copied too, so newBuilder().build() gives back a message equal to
        // this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AnswerProto)) {
            return false;
        }
        AnswerProto o = (AnswerProto) other;
        // Unknown fields count toward equality, so two messages with the same five known fields
        // but different extra tags are not equal. hashCode mixes in the same values to stay
        // consistent with this.
        return unknownFields().equals(o.unknownFields())
                && java.util.Objects.equals(lesson_id, o.lesson_id)
                && java.util.Objects.equals(user_id, o.user_id)
                && java.util.Objects.equals(node_id, o.node_id)
                && java.util.Objects.equals(question_index, o.question_index)
                && java.util.Objects.equals(answer, o.answer);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(unknownFields(), lesson_id, user_id, node_id, question_index, answer);
    }

    @Override
    public String toString() {
        return "AnswerProto{lesson_id=" + lesson_id + ", user_id=" + user_id + ", node_id=" + node_id
                + ", question_index=" + question_index + ", answer=" + answer + '}';
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AnswerProto, Builder> {
        public Long lesson_id;
        public Long user_id;
        public Long node_id;
        public Long question_index;
        public Integer answer;

        /**
         * The setters take primitives, so a field can only be cleared back to absent by assigning
         * null to the public field directly.
         */
        public Builder setLessonId(long lessonId) {
            this.lesson_id = lessonId;
            return this;
        }

        public Builder setUserId(long userId) {
            this.user_id = userId;
            return this;
        }

        public Builder setNodeId(long nodeId) {
            this.node_id = nodeId;
            return this;
        }

        public Builder setQuestionIndex(long questionIndex) {
            this.question_index = questionIndex;
            return this;
        }

        public Builder setAnswer(int answer) {
            this.answer = answer;
            return this;
        }

        @Override
        public AnswerProto build() {
            // buildUnknownFields returns whatever addUnknownField or addUnknownFields gathered
            // during decode or newBuilder.
            return new AnswerProto(lesson_id, user_id, node_id, question_index, answer, super.buildUnknownFields());
        }
    }

    private static final class AnswerProtoAdapter extends ProtoAdapter<AnswerProto> {
        AnswerProtoAdapter() {
            // LENGTH_DELIMITED means that, when this message is nested inside another, it is
            // written as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, AnswerProto.class);
        }

        @Override
        public int encodedSize(AnswerProto value) {
            // This must add up exactly the bytes that encode writes, field by field. For example,
            // lesson_id 5 under tag 1 costs 2 bytes: one for the key (1<<3 | wire type 0 = 8) and
            // one for the varint 5. A null field costs 0.
            return (value.lesson_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.lesson_id) : 0)
                    + (value.user_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.user_id) : 0)
                    + (value.node_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.node_id) : 0)
                    + (value.question_index != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.question_index) : 0)
                    + (value.answer != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.answer) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AnswerProto value) throws IOException {
            // Fields go out in tag order, each only when it is non-null, followed by the
            // unknown-field bytes exactly as they were kept.
            if (value.lesson_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.lesson_id);
            if (value.user_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.user_id);
            if (value.node_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.node_id);
            if (value.question_index != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.question_index);
            if (value.answer != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.answer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AnswerProto decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.lesson_id = ProtoAdapter.UINT64.decode(reader); break;
                    case 2: builder.user_id = ProtoAdapter.UINT64.decode(reader); break;
                    case 3: builder.node_id = ProtoAdapter.UINT64.decode(reader); break;
                    case 4: builder.question_index = ProtoAdapter.UINT64.decode(reader); break;
                    case 5: builder.answer = ProtoAdapter.INT32.decode(reader); break;
                    default:
                        // An unrecognised tag is read using its own wire encoding and stored, so
                        // fields from a newer sender survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AnswerProto redact(AnswerProto value) {
            Builder builder = value.newBuilder();
            // Redacting only strips the unknown fields. All five known fields are kept as they
            // are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
