/*
 * An immutable protocol buffer message with twelve scalar fields, five of them required, encoded
 * and decoded through the Wire library. The nested Builder gathers field values, and its build()
 * refuses to create a message until the five required fields are set. The private adapter turns
 * messages into protobuf bytes and back. It calls the Builder while decoding, and it keeps any
 * tags it does not know as unknownFields so that they are written out again on re-encode. equals,
 * hashCode and toString treat a null optional field as absent, which is the same rule the adapter
 * uses when deciding what to write.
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

/**
 * Instances are immutable once built: every field is final. Change a value by calling
 * newBuilder(), setting fields, and calling build().
 */
public final class LiveCommentV2 extends Message<LiveCommentV2, LiveCommentV2.Builder> {

    /**
     * This is the first static field, so it is created before anything else in the class and is
     * non-null by the time any constructor passes it to the Message superclass.
     */
    public static final ProtoAdapter<LiveCommentV2> ADAPTER = new LiveCommentV2Adapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_CID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_TIME = 0;

    public static final String DEFAULT_USER_NAME = "";

    public static final String DEFAULT_USER_AVATAR = "";

    public static final String DEFAULT_CONTENT = "";

    public static final Boolean DEFAULT_IS_VERIFIED = false;

    public static final Long DEFAULT_REPLY_UID = 0L;

    public static final String DEFAULT_REPLY_USER_NAME = "";

    public static final Boolean DEFAULT_FRIEND_WITH_ANCHORPERSON = false;

    public static final String DEFAULT_STYLE = "";

    public static final String DEFAULT_KIND = "";

    /**
     * This is a required unsigned 64-bit varint held in a signed Long, so wire values above
     * Long.MAX_VALUE show up here as negative numbers.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long cid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long uid;

    /**
     * This is an unsigned 32-bit varint held in a signed Integer, so values of 2^31 and above read
     * back as negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Integer time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final String userName;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 5
    )
    public final String userAvatar;

    /**
     * Optional fields from here through tag 12 may be null, and null means the field is absent
     * from the wire. The size, encode, equals, hashCode and toString methods all skip a null
     * optional field, or count it as 0.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String content;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 7
    )
    public final Boolean isVerified;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 8
    )
    public final Long replyUid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String replyUserName;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 10
    )
    public final Boolean friendWithAnchorperson;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String style;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String kind;

    /**
     * This constructor starts the message with no unknown fields by passing ByteString.EMPTY.
     * Neither constructor checks the required fields for null, but equals and hashCode call
     * methods on those five fields directly, so callers must supply non-null values for them.
     */
    public LiveCommentV2(
            Long cid, Long uid, Integer time, String userName, String userAvatar, String content,
            Boolean isVerified, Long replyUid, String replyUserName, Boolean friendWithAnchorperson, String style,
            String kind
    ) {
        this(
                cid,
                uid,
                time,
                userName,
                userAvatar,
                content,
                isVerified,
                replyUid,
                replyUserName,
                friendWithAnchorperson,
                style,
                kind,
                ByteString.EMPTY
        );
    }

    public LiveCommentV2(
            Long cid, Long uid, Integer time, String userName, String userAvatar, String content,
            Boolean isVerified, Long replyUid, String replyUserName, Boolean friendWithAnchorperson, String style,
            String kind, ByteString unknownFields
    ) {
        // The Message superclass keeps the adapter for serialization and the raw bytes of tags
        // this class does not recognize.
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.uid = uid;
        this.time = time;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.content = content;
        this.isVerified = isVerified;
        this.replyUid = replyUid;
        this.replyUserName = replyUserName;
        this.friendWithAnchorperson = friendWithAnchorperson;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LiveCommentV2)) {
            return false;
        } else {
            LiveCommentV2 o = (LiveCommentV2) other;
            // Unknown fields are compared first, so two messages with equal known fields but
            // different leftover tags are not equal. Required fields use plain equals because they
            // are expected to be non-null, while optional fields go through Internal.equals, which
            // treats two nulls as equal.
            return this.unknownFields().equals(o.unknownFields())
                ? this.cid.equals(o.cid)
                    && this.uid.equals(o.uid)
                    && this.time.equals(o.time)
                    && this.userName.equals(o.userName)
                    && this.userAvatar.equals(o.userAvatar)
                    && Internal.equals(this.content, o.content)
                    && Internal.equals(this.isVerified, o.isVerified)
                    && Internal.equals(this.replyUid, o.replyUid)
                    && Internal.equals(this.replyUserName, o.replyUserName)
                    && Internal.equals(this.friendWithAnchorperson, o.friendWithAnchorperson)
                    && Internal.equals(this.style, o.style)
                    && Internal.equals(this.kind, o.kind)
                : false;
        }
    }

    @Override
    public Builder newBuilder() {
        // Every field and the unknown fields are copied into a fresh Builder, so changing the
        // builder never touches this message.
        Builder builder = new Builder();
        builder.cid = this.cid;
        builder.uid = this.uid;
        builder.time = this.time;
        builder.userName = this.userName;
        builder.userAvatar = this.userAvatar;
        builder.content = this.content;
        builder.isVerified = this.isVerified;
        builder.replyUid = this.replyUid;
        builder.replyUserName = this.replyUserName;
        builder.friendWithAnchorperson = this.friendWithAnchorperson;
        builder.style = this.style;
        builder.kind = this.kind;
        // Without this line, a message rebuilt from the builder would lose the tags it did not
        // recognize and would stop being equal to this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, and 0 means "not yet
        // computed". If the combined hash itself comes out as 0, it is simply recomputed on each
        // call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // The running value is multiplied by 37 before each field is added. For example, if
            // the unknown-fields hash is 0 and cid is 2, the result after this line is 0 * 37 + 2
            // = 2, and uid is then added to 2 * 37.
            result = result * 37 + this.cid.hashCode();
            result = result * 37 + this.uid.hashCode();
            result = result * 37 + this.time.hashCode();
            result = result * 37 + this.userName.hashCode();
            result = result * 37 + this.userAvatar.hashCode();
            // A null optional field adds 0, which matches equals treating two nulls as equal.
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 37 + (this.isVerified != null ? this.isVerified.hashCode() : 0);
            result = result * 37 + (this.replyUid != null ? this.replyUid.hashCode() : 0);
            result = result * 37 + (this.replyUserName != null ? this.replyUserName.hashCode() : 0);
            result = result * 37 + (this.friendWithAnchorperson != null ? this.friendWithAnchorperson.hashCode() : 0);
            result = result * 37 + (this.style != null ? this.style.hashCode() : 0);
            result = result * 37 + (this.kind != null ? this.kind.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each entry is written with a leading ", " so that no field has to be treated as the
        // first one. Labels use the snake_case protobuf names rather than the Java field names.
        StringBuilder builder = new StringBuilder();
        builder.append(", cid=");
        builder.append(this.cid);
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", user_name=");
        builder.append(this.userName);
        builder.append(", user_avatar=");
        builder.append(this.userAvatar);
        // Optional fields are printed only when set, so an absent field leaves no entry at all.
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }

        if (this.isVerified != null) {
            builder.append(", is_verified=");
            builder.append(this.isVerified);
        }

        if (this.replyUid != null) {
            builder.append(", reply_uid=");
            builder.append(this.replyUid);
        }

        if (this.replyUserName != null) {
            builder.append(", reply_user_name=");
            builder.append(this.replyUserName);
        }

        if (this.friendWithAnchorperson != null) {
            builder.append(", friend_with_anchorperson=");
            builder.append(this.friendWithAnchorperson);
        }

        if (this.style != null) {
            builder.append(", style=");
            builder.append(this.style);
        }

        if (this.kind != null) {
            builder.append(", kind=");
            builder.append(this.kind);
        }

        // The two-character ", " in front of the first entry is replaced by the class header. For
        // example, ", cid=5, uid=7..." becomes "LiveCommentV2{cid=5, uid=7...}".
        return builder.replace(0, 2, "LiveCommentV2{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED is the wire type an embedded message uses, so this message can appear as a
     * length-prefixed field inside another message.
     */
    private static final class LiveCommentV2Adapter extends ProtoAdapter<LiveCommentV2> {

        LiveCommentV2Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveCommentV2.class);
        }

        @Override
        public int encodedSize(LiveCommentV2 value) {
            // The total size is the sum of tag-plus-value bytes for each field that is written,
            // plus the raw unknown-field bytes. It has to match what encode writes exactly. For
            // example, cid = 300 costs one key byte (field 1, varint type gives 8) plus two varint
            // bytes, for 3 bytes in all.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
                + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
                + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time)
                + ProtoAdapter.STRING.encodedSizeWithTag(4, value.userName)
                + ProtoAdapter.STRING.encodedSizeWithTag(5, value.userAvatar)
                + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.content) : 0)
                + (value.isVerified != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.isVerified) : 0)
                + (value.replyUid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.replyUid) : 0)
                + (value.replyUserName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.replyUserName) : 0)
                + (value.friendWithAnchorperson != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.friendWithAnchorperson) : 0)
                + (value.style != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.style) : 0)
                + (value.kind != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.kind) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveCommentV2 value) throws IOException {
            // Fields are written in tag order. The five required fields are written
            // unconditionally, and each optional field only when it is non-null.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.userName);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.userAvatar);
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
            }

            if (value.isVerified != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.isVerified);
            }

            if (value.replyUid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.replyUid);
            }

            if (value.replyUserName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.replyUserName);
            }

            if (value.friendWithAnchorperson != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.friendWithAnchorperson);
            }

            if (value.style != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.style);
            }

            if (value.kind != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.kind);
            }

            // The unknown fields are stored as complete tag-and-value bytes, so they are appended
            // as they are to round-trip fields this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveCommentV2 redact(LiveCommentV2 value) {
            // This drops only the unknown fields. No known field is marked as redacted, so every
            // known value is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LiveCommentV2 decode(ProtoReader reader) throws IOException {
            // The builder starts with every field null. Anything not found on the wire stays null,
            // and the DEFAULT_ constants are not applied.
            Builder builder = new Builder();
            // The token records the outer reading state. nextTag then reports -1 at the end of
            // this message's bytes, and endMessage(token) restores the outer state before
            // returning.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // build() throws here if any of the five required tags never appeared in the
                    // input.
                    return builder.build();
                }

                switch(tag) {
                    // If a tag appears more than once, each later value overwrites the earlier one
                    // through its setter, so the last occurrence wins.
                    case 1:
                        builder.setCid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.setUid(ProtoAdapter.UINT64.decode(reader));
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
                    case 7:
                        builder.setIsVerified(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        builder.setReplyUid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 9:
                        builder.setReplyUserName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.setFriendWithAnchorperson(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 11:
                        builder.setStyle(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.setKind(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // For a tag with no case, the wire type is peeked first so that the
                        // matching raw adapter can consume exactly that value. The value is then
                        // kept on the builder, which lets re-encoding write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }
    }

    /**
     * This is a mutable collector with public fields and chained setters. All fields start as
     * null, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<LiveCommentV2, Builder> {

        public Long cid;

        public Long uid;

        public Integer time;

        public String userName;

        public String userAvatar;

        public String content;

        public Boolean isVerified;

        public Long replyUid;

        public String replyUserName;

        public Boolean friendWithAnchorperson;

        public String style;

        public String kind;

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, including null, and returns this so calls can
         * be chained.
         */
        public Builder setCid(Long cid) {
            this.cid = cid;
            return this;
        }

        public Builder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTime(Integer time) {
            this.time = time;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIsVerified(Boolean isVerified) {
            this.isVerified = isVerified;
            return this;
        }

        public Builder setReplyUid(Long replyUid) {
            this.replyUid = replyUid;
            return this;
        }

        public Builder setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
            return this;
        }

        public Builder setFriendWithAnchorperson(Boolean friendWithAnchorperson) {
            this.friendWithAnchorperson = friendWithAnchorperson;
            return this;
        }

        public Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public Builder setKind(String kind) {
            this.kind = kind;
            return this;
        }

        @Override
        public LiveCommentV2 build() {
            // Only the five required fields must be non-null. Optional fields pass through as
            // null. buildUnknownFields() hands over the bytes gathered by addUnknownField or
            // addUnknownFields.
            if (this.cid != null && this.uid != null && this.time != null && this.userName != null && this.userAvatar != null) {
                return new LiveCommentV2(
                        this.cid,
                        this.uid,
                        this.time,
                        this.userName,
                        this.userAvatar,
                        this.content,
                        this.isVerified,
                        this.replyUid,
                        this.replyUserName,
                        this.friendWithAnchorperson,
                        this.style,
                        this.kind,
                        super.buildUnknownFields()
                );
            } else {
                // The arguments come in value-then-name pairs. Internal.missingRequiredFields
                // builds an exception that names each field whose value is null, using the
                // protobuf field names.
                throw Internal.missingRequiredFields(
                        this.cid,
                        "cid",
                        this.uid,
                        "uid",
                        this.time,
                        "time",
                        this.userName,
                        "user_name",
                        this.userAvatar,
                        "user_avatar"
                );
            }
        }
    }
}
