/*
 * Represents an immutable protobuf message with a required unsigned 64-bit cid, two optional
 * unsigned 64-bit ids and four optional strings; QaDataReq carries one as its tag 4 field. The
 * Builder collects values and refuses to build without cid. The private adapter encodes in tag
 * order, decodes tag by tag into a fresh Builder, and keeps unrecognised tags as unknown fields,
 * which are written back after the known ones.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class QaResult extends com.squareup.wire.Message<QaResult, QaResult.Builder> {
  public static final ProtoAdapter<QaResult> ADAPTER = new QaResultAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is used in this class; absent fields decode to null, and toString and
   * encode then leave them out.
   */
  public static final Long DEFAULT_CID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_NID = 0L;

  public static final String DEFAULT_MONEY_AWARD = "";

  public static final String DEFAULT_STATUS = "";

  public static final String DEFAULT_USER_NAME = "";

  public static final String DEFAULT_USER_AVATAR = "";

  /**
   * Required: build() rejects null, so equals and hashCode call methods on cid directly while the
   * other fields go through null checks.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long cid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long nid;

  /**
   * Carried as free text; no format is checked here.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String money_award;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String status;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_name;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_avatar;

  public QaResult(Long cid, Long uid, Long nid, String money_award, String status,
      String user_name, String user_avatar) {
    this(cid, uid, nid, money_award, status, user_name, user_avatar, ByteString.EMPTY);
  }

  public QaResult(Long cid, Long uid, Long nid, String money_award, String status,
      String user_name, String user_avatar, ByteString unknownFields) {
    // Stores the values without checks; only Builder.build() enforces the required cid.
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.uid = uid;
    this.nid = nid;
    this.money_award = money_award;
    this.status = status;
    this.user_name = user_name;
    this.user_avatar = user_avatar;
  }

  @Override
  public Builder newBuilder() {
    // Copies all fields and the unknown fields, so a rebuilt message differs from this one only
    // where the builder was changed.
    Builder builder = new Builder();
    builder.cid = cid;
    builder.uid = uid;
    builder.nid = nid;
    builder.money_award = money_award;
    builder.status = status;
    builder.user_name = user_name;
    builder.user_avatar = user_avatar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QaResult)) return false;
    QaResult o = (QaResult) other;
    // cid is compared with equals, the rest with Internal.equals, which tolerates null on either
    // side; differing unknown-field bytes alone make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && cid.equals(o.cid)
        && com.squareup.wire.internal.Internal.equals(uid, o.uid)
        && com.squareup.wire.internal.Internal.equals(nid, o.nid)
        && com.squareup.wire.internal.Internal.equals(money_award, o.money_award)
        && com.squareup.wire.internal.Internal.equals(status, o.status)
        && com.squareup.wire.internal.Internal.equals(user_name, o.user_name)
        && com.squareup.wire.internal.Internal.equals(user_avatar, o.user_avatar);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. A null field still
    // shifts the result because the running value is multiplied by 37 before 0 is added, so field
    // order matters.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cid.hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (nid != null ? nid.hashCode() : 0);
      result = result * 37 + (money_award != null ? money_award.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (user_avatar != null ? user_avatar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", cid=").append(cid);
    if (uid != null) builder.append(", uid=").append(uid);
    if (nid != null) builder.append(", nid=").append(nid);
    if (money_award != null) builder.append(", money_award=").append(money_award);
    if (status != null) builder.append(", status=").append(status);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (user_avatar != null) builder.append(", user_avatar=").append(user_avatar);
    // The leading ", " of the first part is replaced by the class name, so a message with only cid
    // 7 prints as "QaResult{cid=7}".
    return builder.replace(0, 2, "QaResult{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<QaResult, Builder> {
    public Long cid;

    public Long uid;

    public Long nid;

    public String money_award;

    public String status;

    public String user_name;

    public String user_avatar;

    public Builder() {
    }

    public Builder cid(Long cid) {
      this.cid = cid;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nid(Long nid) {
      this.nid = nid;
      return this;
    }

    public Builder moneyAward(String money_award) {
      this.money_award = money_award;
      return this;
    }

    public Builder status(String status) {
      this.status = status;
      return this;
    }

    public Builder userName(String user_name) {
      this.user_name = user_name;
      return this;
    }

    public Builder userAvatar(String user_avatar) {
      this.user_avatar = user_avatar;
      return this;
    }

    @Override
    public QaResult build() {
      // The exception from missingRequiredFields is thrown here, so no QaResult built through this
      // Builder or by decode has a null cid.
      if (cid == null) {
        throw com.squareup.wire.internal.Internal.missingRequiredFields(cid, "cid");
      }
      return new QaResult(cid, uid, nid, money_award, status, user_name, user_avatar, super.buildUnknownFields());
    }
  }

  private static final class QaResultAdapter extends ProtoAdapter<QaResult> {
    QaResultAdapter() {
      // Length-delimited encoding lets QaDataReq embed this message as a length prefix followed by
      // its bytes.
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, QaResult.class);
    }

    @Override
    public int encodedSize(QaResult value) {
      // Must match encode() field for field. A string field costs key, length varint and UTF-8
      // bytes: user_name "ab" is 4 bytes (one key byte, one length byte, two content bytes).
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
          + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) : 0)
          + (value.nid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.nid) : 0)
          + (value.money_award != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.money_award) : 0)
          + (value.status != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.status) : 0)
          + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_name) : 0)
          + (value.user_avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_avatar) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, QaResult value) throws IOException {
      // cid is written unconditionally, and each optional field only when non-null, all in tag
      // order.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
      if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
      if (value.nid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.nid);
      if (value.money_award != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.money_award);
      if (value.status != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status);
      if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_name);
      if (value.user_avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_avatar);
      // Unknown fields kept from decoding go last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QaResult decode(com.squareup.wire.ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag() returns -1 at the end of this message's span, opened by beginMessage
      // and closed by endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters only assign, so if a tag occurs twice the later value replaces the earlier
          // one.
          case 1: builder.cid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.moneyAward(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.status(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.userAvatar(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 to 7 are read raw by their wire encoding and kept as unknown
            // fields rather than rejected.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Fails here if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public QaResult redact(QaResult value) {
      // With no nested message fields, redaction only strips unknown fields; all seven known
      // values, user_name and user_avatar included, pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
