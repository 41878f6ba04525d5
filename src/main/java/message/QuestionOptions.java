/*
 * Immutable Wire protocol-buffer message for one answer option: its text, its answer index and an
 * optional selection count. QuestionAnswer holds a repeated list of these under tag 8 and encodes,
 * decodes and redacts them through this class's ADAPTER. Messages come from
 * QuestionOptionsBuilder, whose build() rejects a missing content or answer_index. The adapter
 * writes tags 1 to 3, reads them back into a builder and keeps unrecognised tags as unknown
 * fields.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class QuestionOptions extends com.squareup.wire.Message<QuestionOptions, QuestionOptions.QuestionOptionsBuilder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<QuestionOptions> ADAPTER = new ProtoAdapter_QuestionOptions();

    public static final String DEFAULT_CONTENT = "";

    public static final Integer DEFAULT_ANSWER_INDEX = 0;

    public static final Integer DEFAULT_SELECT_COUNT = 0;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1,
            label = WireField.Label.REQUIRED
    )
    public final String content;


    /**
     * Second REQUIRED field; like content it is non-null in any built message, so equals, hashCode
     * and toString use it without a null check. As a UINT32 in an Integer, wire values above
     * Integer.MAX_VALUE arrive negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2,
            label = WireField.Label.REQUIRED
    )
    public final Integer answer_index;


    /**
     * The only optional field; null when tag 3 is absent, and then left out of encoding, size and
     * toString.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 3
    )
    public final Integer select_count;

    public QuestionOptions(String content, Integer answer_index, Integer select_count) {
        this(content, answer_index, select_count, ByteString.EMPTY);
    }

    public QuestionOptions(String content, Integer answer_index, Integer select_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        this.answer_index = answer_index;
        this.select_count = select_count;
    }

    @Override
    public QuestionOptionsBuilder newBuilder() {
        QuestionOptionsBuilder builder = new QuestionOptionsBuilder();
        builder.content = content;
        builder.answer_index = answer_index;
        builder.select_count = select_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuestionOptions)) return false;
        QuestionOptions o = (QuestionOptions) other;
        // Unknown fields count toward equality; content and answer_index are compared directly,
        // select_count through a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && content.equals(o.content)
                && answer_index.equals(o.answer_index)
                && com.squareup.wire.internal.Internal.equals(select_count, o.select_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Same multiply-by-37 scheme as QuestionAnswer, cached in the inherited hashCode
            // field, with a null select_count adding 0.
            result = result * 37 + content.hashCode();
            result = result * 37 + answer_index.hashCode();
            result = result * 37 + (select_count != null ? select_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both required fields always print: content "A", answer_index 2 and no select_count give
        // "QuestionOptions{content=A, answer_index=2}".
        builder.append(", content=").append(content);
        builder.append(", answer_index=").append(answer_index);
        if (select_count != null) builder.append(", select_count=").append(select_count);
        return builder.replace(0, 2, "QuestionOptions{").append('}').toString();
    }

    /**
     * Has no constructor work, unlike QuestionAnswerBuilder, because there is no repeated field to
     * initialise.
     */
    public static final class QuestionOptionsBuilder extends com.squareup.wire.Message.Builder<QuestionOptions, QuestionOptionsBuilder> {
        public String content;

        public Integer answer_index;

        public Integer select_count;

        public QuestionOptionsBuilder content(String content) {
            this.content = content;
            return this;
        }

        public QuestionOptionsBuilder answer_index(Integer answer_index) {
            this.answer_index = answer_index;
            return this;
        }

        public QuestionOptionsBuilder select_count(Integer select_count) {
            this.select_count = select_count;
            return this;
        }

        @Override
        public QuestionOptions build() {
            // Both required fields are checked together so the exception can name every missing
            // one at once; an option lacking tag 1 or 2 therefore throws during decoding, and that
            // exception also ends the enclosing QuestionAnswer decode.
            if (content == null
                    || answer_index == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(content, "content",
                        answer_index, "answer_index");
            }
            return new QuestionOptions(content, answer_index, select_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QuestionOptions extends ProtoAdapter<QuestionOptions> {
        ProtoAdapter_QuestionOptions() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, QuestionOptions.class);
        }

        @Override
        public int encodedSize(QuestionOptions value) {
            // Must equal the bytes encode writes: content "A", answer_index 2 and no select_count
            // cost 1+1+1 for the string plus 1+1 for the varint, 5 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.answer_index)
                    + (value.select_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.select_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, QuestionOptions value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.answer_index);
            if (value.select_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.select_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuestionOptions decode(com.squareup.wire.ProtoReader reader) throws IOException {
            QuestionOptionsBuilder builder = new QuestionOptionsBuilder();
            long token = reader.beginMessage();
            int tag;
            // Reads until nextTag returns -1; a repeated tag overwrites the earlier value, and
            // unrecognised tags are kept raw for re-encoding.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.answer_index(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.select_count(ProtoAdapter.UINT32.decode(reader)); break;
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
        public QuestionOptions redact(QuestionOptions value) {
            QuestionOptionsBuilder builder = value.newBuilder();
            // Redaction only drops unknown fields; content, answer_index and select_count are kept
            // as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
