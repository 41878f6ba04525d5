/*
 * Defines an anonymous live comment message for the Wire protobuf runtime. Five fields are
 * required (a UINT64 id, a string uid, a UINT32 time, a user name and an avatar), plus an optional
 * content string and any unknown fields. The nested builder checks the five required fields in
 * build(), and the private adapter's decode funnels every parsed message through that same
 * build(). newBuilder copies an instance back into a builder, and redact uses that copy to discard
 * unknown fields.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveAnonymousCommentV2 extends Message<LiveAnonymousCommentV2, LiveAnonymousCommentV2.LiveAnonymousCommentV2Builder> {
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long cid;

  /**
   * 用户唯一标志
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String uid;

  /**
   * 时间戳
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer time;

  /**
   * 用户名
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String userName;

  /**
   * 用户头像
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String userAvatar;

  /**
   * 聊天内容
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  private static final long serialVersionUID = 0L;

  /**
   * The shared adapter passed to the superclass by both constructors; it does all sizing,
   * encoding, decoding and redaction for this type.
   */
  public static final ProtoAdapter<LiveAnonymousCommentV2> ADAPTER = new ProtoAdapter_LiveAnonymousCommentV2();

  public static final Long DEFAULT_CID = 0L;

  public static final Integer DEFAULT_TIME = 0;

  public static final String DEFAULT_UID = "";

  public static final String DEFAULT_USER_NAME = "";

  public static final String DEFAULT_USER_AVATAR = "";

  public static final String DEFAULT_CONTENT = "";

  public LiveAnonymousCommentV2(Long cid, String uid, Integer time, String userName,
      String userAvatar, String content) {
    this(cid, uid, time, userName, userAvatar, content, ByteString.EMPTY);
  }

  public LiveAnonymousCommentV2(Long cid, String uid, Integer time, String userName,
      String userAvatar, String content, ByteString unknownFields) {
    // No required-field check happens here; only build() enforces non-null values for the five
    // required fields.
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.uid = uid;
    this.time = time;
    this.userName = userName;
    this.userAvatar = userAvatar;
    this.content = content;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveAnonymousCommentV2)) return false;
    LiveAnonymousCommentV2 o = (LiveAnonymousCommentV2) other;
    // The five required fields are compared with plain equals, which relies on them being non-null
    // as build() ensures. Content uses the null-safe Internal.equals, and unknown fields must
    // match too.
    return unknownFields().equals(o.unknownFields())
        && cid.equals(o.cid)
        && uid.equals(o.uid)
        && time.equals(o.time)
        && userName.equals(o.userName)
        && userAvatar.equals(o.userAvatar)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each field folds in
    // as result * 37 + hash, so a running 2 and a cid hash of 3 give 77.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cid.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + time.hashCode();
      result = result * 37 + userName.hashCode();
      result = result * 37 + userAvatar.hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public LiveAnonymousCommentV2Builder newBuilder() {
    LiveAnonymousCommentV2Builder builder = new LiveAnonymousCommentV2Builder();
    builder.cid = cid;
    builder.uid = uid;
    builder.time = time;
    builder.userName = userName;
    builder.userAvatar = userAvatar;
    builder.content = content;
    // Copying the unknown fields as well means build() on an unchanged copy gives an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", cid=").append(cid);
    builder.append(", uid=").append(uid);
    builder.append(", time=").append(time);
    builder.append(", user_name=").append(userName);
    builder.append(", user_avatar=").append(userAvatar);
    if (content != null) builder.append(", content=").append(content);
    // The leading ", " of the cid entry is replaced by the type name and brace. For example, cid 1
    // with uid "u" starts LiveAnonymousCommentV2{cid=1, uid=u.
    return builder.replace(0, 2, "LiveAnonymousCommentV2{").append('}').toString();
  }

  public static final class LiveAnonymousCommentV2Builder extends Message.Builder<LiveAnonymousCommentV2, LiveAnonymousCommentV2Builder> {
    public Long cid;

    public String uid;

    public Integer time;

    public String userName;

    public String userAvatar;

    public String content;

    public LiveAnonymousCommentV2Builder setCid(Long cid) {
      this.cid = cid;
      return this;
    }

    /**
     * 用户唯一标志
     */
    public LiveAnonymousCommentV2Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 时间戳
     */
    public LiveAnonymousCommentV2Builder setTime(Integer time) {
      this.time = time;
      return this;
    }

    /**
     * 用户名
     */
    public LiveAnonymousCommentV2Builder setUserName(String userName) {
      this.userName = userName;
      return this;
    }

    /**
     * 用户头像
     */
    public LiveAnonymousCommentV2Builder setUserAvatar(String userAvatar) {
      this.userAvatar = userAvatar;
      return this;
    }

    /**
     * 聊天内容
     */
    public LiveAnonymousCommentV2Builder setContent(String content) {
      this.content = content;
      return this;
    }

    @Override
    public LiveAnonymousCommentV2 build() {
      // Every required field is listed, so a build fails on any one of them missing. Content may
      // stay null, and the DEFAULT_ constants are not applied to unset values.
      if (cid == null
          || uid == null
          || time == null
          || userName == null
          || userAvatar == null) {
        // The exception names whichever of the required fields are null, using the proto-style
        // names user_name and user_avatar.
        throw Internal.missingRequiredFields(cid, "cid", uid, "uid", time, "time", userName, "user_name", userAvatar, "user_avatar");
      }
      return new LiveAnonymousCommentV2(cid, uid, time, userName, userAvatar, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveAnonymousCommentV2 extends ProtoAdapter<LiveAnonymousCommentV2> {
    ProtoAdapter_LiveAnonymousCommentV2() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveAnonymousCommentV2.class);
    }

    @Override
    public int encodedSize(LiveAnonymousCommentV2 value) {
      // Must match encode() exactly, because this size becomes the length prefix when the message
      // is nested. Varint fields cost a one-byte key plus their varint, so cid 300 takes 1 + 2 = 3
      // bytes. Strings add a length prefix and UTF-8 bytes, and the raw unknown bytes come last.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.userName)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.userAvatar)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveAnonymousCommentV2 value) throws IOException {
      // Written in tag order, with the five required fields unconditional. The unknown bytes are
      // appended last so data this type does not know about survives re-encoding.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.userName);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.userAvatar);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveAnonymousCommentV2 redact(LiveAnonymousCommentV2 value) {
      // No field is marked redacted, so only the unknown fields are removed. build() succeeds
      // because the source message already passed the required check.
      LiveAnonymousCommentV2Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public LiveAnonymousCommentV2 decode(ProtoReader reader) throws IOException {
      LiveAnonymousCommentV2Builder builder = new LiveAnonymousCommentV2Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1 at the end of the message. A repeated tag replaces the
      // earlier value. The token from beginMessage is checked by endMessage after the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.setCid(ProtoAdapter.UINT64.decode(reader));
            break;
          case 2:
            builder.setUid(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.setTime(ProtoAdapter.UINT32.decode(reader));
            break;
          case 4:
            builder.setUserName(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.setUserAvatar(ProtoAdapter.STRING.decode(reader));
            break;
          case 6:
            builder.setContent(ProtoAdapter.STRING.decode(reader));
            break;
          // Unlisted tags are read with the raw adapter for their wire encoding and stored with
          // tag and encoding, so encode can write them out again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            ProtoAdapter<?> adapter = fieldEncoding.rawProtoAdapter();
            builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 5 was absent from the input, rather than returning a message
      // with null required fields.
      return builder.build();
    }
  }
}
