/*
 * Immutable protocol-buffer message, built on the Wire runtime, that carries one question: its
 * identifiers, type, question text, correct answer index, a repeated list of QuestionOptions,
 * counters, status and time. Instances come from QuestionAnswerBuilder, whose build() rejects a
 * missing cid, or from the nested adapter. The adapter reads wire tags 1 to 12 into a builder and
 * writes them back in tag order. Fields absent on the wire stay null, and tags the class does not
 * define are kept as unknown fields and written after the known ones, so a decode-encode round
 * trip keeps them. newBuilder copies a message back into a builder for editing.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QuestionAnswer extends com.squareup.wire.Message<QuestionAnswer, QuestionAnswer.QuestionAnswerBuilder> {
    private static final long serialVersionUID = 0L;

    /**
     * Shared codec handed to every instance through the super constructor; encoding, size
     * calculation, decoding and redaction of this type all go through it.
     */
    public static final ProtoAdapter<QuestionAnswer> ADAPTER = new ProtoAdapter_QuestionAnswer();

    /**
     * Proto default values for each field; absent fields are left null in the message rather than
     * set to these, so callers compare against or substitute them as needed.
     */
    public static final Long DEFAULT_CID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final Long DEFAULT_NID = 0L;

    public static final Long DEFAULT_INDEX = 0L;

    public static final String DEFAULT_TYPE = "";

    public static final Integer DEFAULT_CORRECT_ANSWER_INDEX = 0;

    public static final String DEFAULT_QUESTION = "";

    public static final Long DEFAULT_COUNT = 0L;

    public static final Long DEFAULT_REMAIN_COUNT = 0L;

    public static final String DEFAULT_STATUS = "";

    public static final Integer DEFAULT_TIME = 0;


    /**
     * The only REQUIRED field: build() throws when it is null, and equals and hashCode call its
     * methods without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1,
            label = WireField.Label.REQUIRED
    )
    public final Long cid;


    /**
     * UINT64 read into a signed Long, as for nid, index, count and remain_count, so wire values
     * above Long.MAX_VALUE come back negative; null when tag 2 is absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long uid;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 3
    )
    public final Long nid;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 4
    )
    public final Long index;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String type;


    /**
     * UINT32 held in a signed Integer, as is time: wire values above Integer.MAX_VALUE decode as
     * negative ints, e.g. 4294967295 becomes -1.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
    )
    public final Integer correct_answer_index;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String question;


    /**
     * The builder starts this as an empty list, so equals, hashCode and toString use it without a
     * null check; decode appends one element per tag-8 record, keeping wire order.
     */
    @WireField(
            adapter = "message.QuestionOptions#ADAPTER",
            tag = 8,
            label = WireField.Label.REPEATED
    )
    public final List<QuestionOptions> options;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 9
    )
    public final Long count;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 10
    )
    public final Long remain_count;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String status;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 12
    )
    public final Integer time;

    /**
     * Convenience constructor for messages with no unknown fields; passing an empty ByteString
     * keeps it equal to a decoded message that had no unrecognised tags.
     */
    public QuestionAnswer(Long cid, Long uid, Long nid, Long index, String type, Integer correct_answer_index, String question, List<QuestionOptions> options, Long count, Long remain_count, String status, Integer time) {
        this(cid, uid, nid, index, type, correct_answer_index, question, options, count, remain_count, status, time, ByteString.EMPTY);
    }

    public QuestionAnswer(Long cid, Long uid, Long nid, Long index, String type, Integer correct_answer_index, String question, List<QuestionOptions> options, Long count, Long remain_count, String status, Integer time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.uid = uid;
        this.nid = nid;
        this.index = index;
        this.type = type;
        this.correct_answer_index = correct_answer_index;
        this.question = question;
        // Stores an immutable copy, so later edits to the caller's or a builder's list cannot
        // change this message or its cached hash code.
        this.options = com.squareup.wire.internal.Internal.immutableCopyOf("options", options);
        this.count = count;
        this.remain_count = remain_count;
        this.status = status;
        this.time = time;
    }

    @Override
    public QuestionAnswerBuilder newBuilder() {
        QuestionAnswerBuilder builder = new QuestionAnswerBuilder();
        builder.cid = cid;
        builder.uid = uid;
        builder.nid = nid;
        builder.index = index;
        builder.type = type;
        builder.correct_answer_index = correct_answer_index;
        builder.question = question;
        // Mutable copy, so adding or removing options through the builder leaves this message's
        // list untouched.
        builder.options = com.squareup.wire.internal.Internal.copyOf("options", options);
        builder.count = count;
        builder.remain_count = remain_count;
        builder.status = status;
        builder.time = time;
        // Carries unknown fields over, so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuestionAnswer)) return false;
        QuestionAnswer o = (QuestionAnswer) other;
        // Unknown fields take part in equality, so messages with equal known fields but different
        // unrecognised tags are unequal; cid and options are compared directly because the builder
        // supplies them non-null, the rest through a null-tolerant comparison.
        return unknownFields().equals(o.unknownFields())
                && cid.equals(o.cid)
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(nid, o.nid)
                && com.squareup.wire.internal.Internal.equals(index, o.index)
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(correct_answer_index, o.correct_answer_index)
                && com.squareup.wire.internal.Internal.equals(question, o.question)
                && options.equals(o.options)
                && com.squareup.wire.internal.Internal.equals(count, o.count)
                && com.squareup.wire.internal.Internal.equals(remain_count, o.remain_count)
                && com.squareup.wire.internal.Internal.equals(status, o.status)
                && com.squareup.wire.internal.Internal.equals(time, o.time);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from the Wire Message base class, with 0 meaning not
        // yet computed; a message whose hash really works out to 0 is therefore recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, a null
            // optional field adding 0, over the same fields equals compares.
            result = result * 37 + cid.hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (nid != null ? nid.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (correct_answer_index != null ? correct_answer_index.hashCode() : 0);
            result = result * 37 + (question != null ? question.hashCode() : 0);
            result = result * 37 + options.hashCode();
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (remain_count != null ? remain_count.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with a ", " separator and the final replace swaps the first two
        // characters for the type name: with only cid=5 and uid=7 the buffer is ", cid=5, uid=7"
        // and the result is "QuestionAnswer{cid=5, uid=7}". cid is always appended, so the buffer
        // has those two characters to replace.
        builder.append(", cid=").append(cid);
        if (uid != null) builder.append(", uid=").append(uid);
        if (nid != null) builder.append(", nid=").append(nid);
        if (index != null) builder.append(", index=").append(index);
        if (type != null) builder.append(", type=").append(type);
        if (correct_answer_index != null) builder.append(", correct_answer_index=").append(correct_answer_index);
        if (question != null) builder.append(", question=").append(question);
        if (!options.isEmpty()) builder.append(", options=").append(options);
        if (count != null) builder.append(", count=").append(count);
        if (remain_count != null) builder.append(", remain_count=").append(remain_count);
        if (status != null) builder.append(", status=").append(status);
        if (time != null) builder.append(", time=").append(time);
        return builder.replace(0, 2, "QuestionAnswer{").append('}').toString();
    }

    /**
     * Mutable builder with public fields and chained setters; nothing is validated until build(),
     * and decode fills one through the same setters.
     */
    public static final class QuestionAnswerBuilder extends com.squareup.wire.Message.Builder<QuestionAnswer, QuestionAnswerBuilder> {
        public Long cid;

        public Long uid;

        public Long nid;

        public Long index;

        public String type;

        public Integer correct_answer_index;

        public String question;

        public List<QuestionOptions> options;

        public Long count;

        public Long remain_count;

        public String status;

        public Integer time;

        public QuestionAnswerBuilder() {
            // Starts options as an empty mutable list so decode can append to it directly and a
            // message built without setting options gets an empty list.
            options = com.squareup.wire.internal.Internal.newMutableList();
        }

        public QuestionAnswerBuilder cid(Long cid) {
            this.cid = cid;
            return this;
        }

        public QuestionAnswerBuilder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public QuestionAnswerBuilder nid(Long nid) {
            this.nid = nid;
            return this;
        }

        public QuestionAnswerBuilder index(Long index) {
            this.index = index;
            return this;
        }

        public QuestionAnswerBuilder type(String type) {
            this.type = type;
            return this;
        }

        public QuestionAnswerBuilder correct_answer_index(Integer correct_answer_index) {
            this.correct_answer_index = correct_answer_index;
            return this;
        }

        public QuestionAnswerBuilder question(String question) {
            this.question = question;
            return this;
        }

        public QuestionAnswerBuilder options(List<QuestionOptions> options) {
            // Checks the list for null elements before storing it; the list itself is kept as
            // given, and build() is where the immutable copy is made.
            com.squareup.wire.internal.Internal.checkElementsNotNull(options);
            this.options = options;
            return this;
        }

        public QuestionAnswerBuilder count(Long count) {
            this.count = count;
            return this;
        }

        public QuestionAnswerBuilder remain_count(Long remain_count) {
            this.remain_count = remain_count;
            return this;
        }

        public QuestionAnswerBuilder status(String status) {
            this.status = status;
            return this;
        }

        public QuestionAnswerBuilder time(Integer time) {
            this.time = time;
            return this;
        }

        @Override
        public QuestionAnswer build() {
            // Enforces the REQUIRED cid; the exception from missingRequiredFields names the
            // missing field, so decoding bytes that lack tag 1 fails here.
            if (cid == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(cid, "cid");
            }
            // buildUnknownFields gathers everything added through addUnknownField(s) into one
            // ByteString that the message keeps and later re-encodes.
            return new QuestionAnswer(cid, uid, nid, index, type, correct_answer_index, question, options, count, remain_count, status, time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QuestionAnswer extends ProtoAdapter<QuestionAnswer> {
        ProtoAdapter_QuestionAnswer() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its encoded fields.
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, QuestionAnswer.class);
        }

        @Override
        public int encodedSize(QuestionAnswer value) {
            // Must add up to exactly the bytes encode writes, over the same present fields: each
            // costs its key, its payload and, for strings, a length prefix. With only cid=300 and
            // type "ab" set, cid costs 1+2 and type 1+1+2, 7 bytes. An empty options list adds
            // nothing, and unknown fields add their raw byte count.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
                    + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) : 0)
                    + (value.nid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.nid) : 0)
                    + (value.index != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.index) : 0)
                    + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.type) : 0)
                    + (value.correct_answer_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.correct_answer_index) : 0)
                    + (value.question != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.question) : 0)
                    + QuestionOptions.ADAPTER.asRepeated().encodedSizeWithTag(8, value.options)
                    + (value.count != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.count) : 0)
                    + (value.remain_count != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.remain_count) : 0)
                    + (value.status != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.status) : 0)
                    + (value.time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, QuestionAnswer value) throws IOException {
            // Fields go out in tag order with absent optional fields skipped; the options list is
            // written as one tag-8 record per element.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
            if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            if (value.nid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.nid);
            if (value.index != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.index);
            if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.type);
            if (value.correct_answer_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.correct_answer_index);
            if (value.question != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.question);
            QuestionOptions.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.options);
            if (value.count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.count);
            if (value.remain_count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.remain_count);
            if (value.status != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.status);
            if (value.time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.time);
            // Unknown fields are appended raw after the known ones, keeping data from tags this
            // class does not define.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuestionAnswer decode(com.squareup.wire.ProtoReader reader) throws IOException {
            QuestionAnswerBuilder builder = new QuestionAnswerBuilder();
            // beginMessage and endMessage bracket this nested read; the token from one must be
            // passed to the other so the reader can restore its position and limit for the
            // enclosing data.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message. A scalar tag seen more than once just
            // calls its setter again, so the last value wins, while tag 8 accumulates.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.nid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.index(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.type(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.correct_answer_index(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.question(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.options.add(QuestionOptions.ADAPTER.decode(reader)); break;
                    case 9: builder.count(ProtoAdapter.UINT64.decode(reader)); break;
                    case 10: builder.remain_count(ProtoAdapter.UINT64.decode(reader)); break;
                    case 11: builder.status(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.time(ProtoAdapter.UINT32.decode(reader)); break;
                    // For an unrecognised tag, peek its wire encoding, read the raw value with the
                    // matching adapter and keep it as an unknown field so encode can write it
                    // back.
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() applies the cid check, so a missing tag 1 makes decoding throw instead of
            // returning a partial message.
            return builder.build();
        }

        @Override
        public QuestionAnswer redact(QuestionAnswer value) {
            QuestionAnswerBuilder builder = value.newBuilder();
            // Each option is redacted through QuestionOptions.ADAPTER, which drops that option's
            // unknown fields; no field here is annotated as redacted, so every scalar value is
            // kept.
            com.squareup.wire.internal.Internal.redactElements(builder.options, QuestionOptions.ADAPTER);
            // Unknown fields are dropped too, so the result carries only the declared fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
