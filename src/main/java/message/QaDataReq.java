/*
 * Represents an immutable protobuf message with one required unsigned 64-bit field and six
 * optional ones, two of which nest the QuestionAnswer and QaResult messages. Values are collected
 * in the nested Builder, and build() rejects a missing lid. The private adapter turns instances
 * into bytes and back: decoding fills a fresh Builder tag by tag and ends with build(), so input
 * without tag 1 fails to decode. Unrecognised tags are kept as unknown fields and written back
 * after the known fields, so they survive a decode and encode round trip.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class QaDataReq extends com.squareup.wire.Message<QaDataReq, QaDataReq.Builder> {
  public static final ProtoAdapter<QaDataReq> ADAPTER = new QaDataReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ values is applied in this class: a field missing from the input decodes
   * to null, not to its default.
   */
  public static final Long DEFAULT_LID = 0L;

  public static final String DEFAULT_QA_ID = "";

  public static final ByteString DEFAULT_QA_CARD = ByteString.EMPTY;

  public static final Long DEFAULT_QUESTION_TOTAL = 0L;

  public static final Long DEFAULT_USER_TOTAL = 0L;

  /**
   * Required: build() throws when it is null, and equals, hashCode, encodedSize and encode all use
   * it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long lid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qa_id;

  /**
   * Nested message; redact() replaces it with its own redacted copy rather than dropping it.
   */
  @WireField(
      tag = 3,
      adapter = "message.QuestionAnswer#ADAPTER"
  )
  public final QuestionAnswer question_answer;

  @WireField(
      tag = 4,
      adapter = "message.QaResult#ADAPTER"
  )
  public final QaResult qa_result;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString qa_card;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long question_total;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_total;

  public QaDataReq(Long lid, String qa_id, QuestionAnswer question_answer,
      QaResult qa_result, ByteString qa_card, Long question_total, Long user_total) {
    this(lid, qa_id, question_answer, qa_result, qa_card, question_total, user_total, ByteString.EMPTY);
  }

  public QaDataReq(Long lid, String qa_id, QuestionAnswer question_answer,
      QaResult qa_result, ByteString qa_card, Long question_total, Long user_total,
      ByteString unknownFields) {
    // Stores the values as given; the required-field check exists only in Builder.build().
    super(ADAPTER, unknownFields);
    this.lid = lid;
    this.qa_id = qa_id;
    this.question_answer = question_answer;
    this.qa_result = qa_result;
    this.qa_card = qa_card;
    this.question_total = question_total;
    this.user_total = user_total;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a new Builder, so editing and rebuilding
    // gives a new message while this one, whose fields are final, stays as it was.
    Builder builder = new Builder();
    builder.lid = lid;
    builder.qa_id = qa_id;
    builder.question_answer = question_answer;
    builder.qa_result = qa_result;
    builder.qa_card = qa_card;
    builder.question_total = question_total;
    builder.user_total = user_total;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QaDataReq)) return false;
    QaDataReq o = (QaDataReq) other;
    // Equality also needs matching unknown-field bytes, so the same known values decoded from
    // inputs with different extra tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && lid.equals(o.lid)
        && com.squareup.wire.internal.Internal.equals(qa_id, o.qa_id)
        && com.squareup.wire.internal.Internal.equals(question_answer, o.question_answer)
        && com.squareup.wire.internal.Internal.equals(qa_result, o.qa_result)
        && com.squareup.wire.internal.Internal.equals(qa_card, o.qa_card)
        && com.squareup.wire.internal.Internal.equals(question_total, o.question_total)
        && com.squareup.wire.internal.Internal.equals(user_total, o.user_total);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really works out to 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lid.hashCode();
      result = result * 37 + (qa_id != null ? qa_id.hashCode() : 0);
      result = result * 37 + (question_answer != null ? question_answer.hashCode() : 0);
      result = result * 37 + (qa_result != null ? qa_result.hashCode() : 0);
      result = result * 37 + (qa_card != null ? qa_card.hashCode() : 0);
      result = result * 37 + (question_total != null ? question_total.hashCode() : 0);
      result = result * 37 + (user_total != null ? user_total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lid=").append(lid);
    if (qa_id != null) builder.append(", qa_id=").append(qa_id);
    if (question_answer != null) builder.append(", question_answer=").append(question_answer);
    if (qa_result != null) builder.append(", qa_result=").append(qa_result);
    if (qa_card != null) builder.append(", qa_card=").append(qa_card);
    if (question_total != null) builder.append(", question_total=").append(question_total);
    if (user_total != null) builder.append(", user_total=").append(user_total);
    // Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
    // name: lid 5 and qa_id "a" give ", lid=5, qa_id=a", which becomes "QaDataReq{lid=5,
    // qa_id=a}".
    return builder.replace(0, 2, "QaDataReq{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<QaDataReq, Builder> {
    public Long lid;

    public String qa_id;

    public QuestionAnswer question_answer;

    public QaResult qa_result;

    public ByteString qa_card;

    public Long question_total;

    public Long user_total;

    public Builder() {
    }

    public Builder lid(Long lid) {
      this.lid = lid;
      return this;
    }

    public Builder qaId(String qa_id) {
      this.qa_id = qa_id;
      return this;
    }

    public Builder questionAnswer(QuestionAnswer question_answer) {
      this.question_answer = question_answer;
      return this;
    }

    public Builder qaResult(QaResult qa_result) {
      this.qa_result = qa_result;
      return this;
    }

    public Builder qaCard(ByteString qa_card) {
      this.qa_card = qa_card;
      return this;
    }

    public Builder questionTotal(Long question_total) {
      this.question_total = question_total;
      return this;
    }

    public Builder userTotal(Long user_total) {
      this.user_total = user_total;
      return this;
    }

    @Override
    public QaDataReq build() {
      // missingRequiredFields returns the exception and this line throws it, so build() never
      // yields a QaDataReq with a null lid.
      if (lid == null) {
        throw com.squareup.wire.internal.Internal.missingRequiredFields(lid, "lid");
      }
      return new QaDataReq(lid, qa_id, question_answer, qa_result, qa_card, question_total, user_total, super.buildUnknownFields());
    }
  }

  private static final class QaDataReqAdapter extends ProtoAdapter<QaDataReq> {
    QaDataReqAdapter() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length prefix followed by its bytes.
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, QaDataReq.class);
    }

    @Override
    public int encodedSize(QaDataReq value) {
      // Must stay in step with encode(), with the same fields and null checks. Each size includes
      // the tag key: lid 5 costs 2 bytes (one key byte, one varint byte), while lid 300 costs 3,
      // since a varint holds 7 bits per byte.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.lid)
          + (value.qa_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.qa_id) : 0)
          + (value.question_answer != null ? QuestionAnswer.ADAPTER.encodedSizeWithTag(3, value.question_answer) : 0)
          + (value.qa_result != null ? QaResult.ADAPTER.encodedSizeWithTag(4, value.qa_result) : 0)
          + (value.qa_card != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.qa_card) : 0)
          + (value.question_total != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.question_total) : 0)
          + (value.user_total != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.user_total) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, QaDataReq value) throws IOException {
      // Fields are written in tag order; absent optional fields are skipped, while the required
      // lid is always written.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.lid);
      if (value.qa_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.qa_id);
      if (value.question_answer != null) QuestionAnswer.ADAPTER.encodeWithTag(writer, 3, value.question_answer);
      if (value.qa_result != null) QaResult.ADAPTER.encodeWithTag(writer, 4, value.qa_result);
      if (value.qa_card != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.qa_card);
      if (value.question_total != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.question_total);
      if (value.user_total != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.user_total);
      // Unknown fields kept by decode are appended after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QaDataReq decode(com.squareup.wire.ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's span, which beginMessage and endMessage
      // bracket.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, since each setter only assigns; for tags
          // 3 and 4 the last nested message wins instead of being merged.
          case 1: builder.lid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.qaId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.questionAnswer(QuestionAnswer.ADAPTER.decode(reader)); break;
          case 4: builder.qaResult(QaResult.ADAPTER.decode(reader)); break;
          case 5: builder.qaCard(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.questionTotal(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.userTotal(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw by its wire encoding and stored as an unknown field
            // instead of causing an error.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared, so incomplete input fails only after the whole message has
      // been read.
      return builder.build();
    }

    @Override
    public QaDataReq redact(QaDataReq value) {
      // Works on a copy: the nested messages go through their own adapters' redact, and the scalar
      // and bytes fields are kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.question_answer != null) builder.question_answer = QuestionAnswer.ADAPTER.redact(builder.question_answer);
      if (builder.qa_result != null) builder.qa_result = QaResult.ADAPTER.redact(builder.qa_result);
      // Unknown fields are dropped from the redacted copy, so it re-encodes to known tags only.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
