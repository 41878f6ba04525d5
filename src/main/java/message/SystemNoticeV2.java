/*
 * Defines a Wire protobuf message with four required fields (cid, time, type and content) and
 * seven optional ones, along with its adapter and builder. Decoding collects tagged values into a
 * SystemNoticeV2Builder, and build() throws if any required field is still null. Encoding writes
 * the present fields in tag order 1 to 11, then the preserved unknown bytes. Messages are
 * immutable, so a change means calling newBuilder(), editing the builder and building again. A new
 * field must be added to equals, hashCode, toString, newBuilder, encodedSize, encode, decode and
 * the builder, with the same tag and null handling in each.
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

public final class SystemNoticeV2 extends Message<SystemNoticeV2, SystemNoticeV2.SystemNoticeV2Builder> {
    public static final ProtoAdapter<SystemNoticeV2> ADAPTER = new SystemNoticeV2Adapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_CID = 0L;

    public static final Integer DEFAULT_TIME = 0;

    public static final String DEFAULT_TYPE = "";

    public static final String DEFAULT_CONTENT = "";

    /**
     * 样式
     */
    public static final String DEFAULT_STYLE = "";

    /**
     * Shares the 0L value of DEFAULT_CID.
     */
    public static final Long DEFAULT_UID = DEFAULT_CID;

    /**
     * 用户昵称
     */
    public static final String DEFAULT_USER_NAME = "";

    /**
     * 用户头像
     */
    public static final String DEFAULT_USER_AVATAR = "";

    public static final Boolean DEFAULT_IS_VERIFIED = false;

    public static final Boolean DEFAULT_FRIEND_WITH_ANCHORPERSON = false;

    public static final String DEFAULT_KIND = "";

    /**
     * uint64 is held in a Long, so wire values above Long.MAX_VALUE come back negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long cid;

    /**
     * uint32 is held in an Integer, so wire values from 2^31 upward appear negative in Java. For
     * example 2147483648 reads back as -2147483648.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer time;

    /**
     * 类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    /**
     * Tags 5 to 11 are optional. A null here means the field was absent on the wire, and it is
     * left out when encoding.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String style;

    /**
     * Uses the same uint64-to-Long mapping as cid, including its sign behaviour for large values.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_name;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_avatar;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_verified;

    /**
     * Optional like is_verified, so null, true and false are three distinct states. false is still
     * written to the wire when set.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean friend_with_anchorperson;

    /**
     * 分类
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String kind;

    /**
     * Convenience constructor that supplies ByteString.EMPTY as the unknown fields.
     */
    public SystemNoticeV2(Long cid, Integer time, String type, String content, String style, Long uid,
            String user_name, String user_avatar, Boolean is_verified, Boolean friend_with_anchorperson,
            String kind) {
        this(cid, time, type, content, style, uid, user_name, user_avatar, is_verified, friend_with_anchorperson, kind, ByteString.EMPTY);
    }

    /**
     * Stores every value as given. The required-field check lives only in
     * SystemNoticeV2Builder.build(), so this constructor accepts nulls anywhere.
     */
    public SystemNoticeV2(Long cid, Integer time, String type, String content, String style, Long uid,
            String user_name, String user_avatar, Boolean is_verified, Boolean friend_with_anchorperson,
            String kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.time = time;
        this.type = type;
        this.content = content;
        this.style = style;
        this.uid = uid;
        this.user_name = user_name;
        this.user_avatar = user_avatar;
        this.is_verified = is_verified;
        this.friend_with_anchorperson = friend_with_anchorperson;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SystemNoticeV2)) return false;
        SystemNoticeV2 o = (SystemNoticeV2) other;
        // Unknown bytes take part in equality. The four required fields are compared with equals()
        // directly and rely on being non-null, while the optional ones use Internal.equals so that
        // two nulls match.
        return unknownFields().equals(o.unknownFields())
                && cid.equals(o.cid)
                && time.equals(o.time)
                && type.equals(o.type)
                && content.equals(o.content)
                && Internal.equals(style, o.style)
                && Internal.equals(uid, o.uid)
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(user_avatar, o.user_avatar)
                && Internal.equals(is_verified, o.is_verified)
                && Internal.equals(friend_with_anchorperson, o.friend_with_anchorperson)
                && Internal.equals(kind, o.kind);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the superclass field, where 0 marks "not yet computed". Each
        // null optional field contributes 0 before the next multiply by 37, so a null style and an
        // empty-hash style give the same step.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cid.hashCode();
            result = result * 37 + time.hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (user_avatar != null ? user_avatar.hashCode() : 0);
            result = result * 37 + (is_verified != null ? is_verified.hashCode() : 0);
            result = result * 37 + (friend_with_anchorperson != null ? friend_with_anchorperson.hashCode() : 0);
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every entry starts with ", " so replacing the first two characters gives the prefix. For
        // example ", cid=1, time=2" becomes "SystemNoticeV2{cid=1, time=2". Optional fields are
        // printed only when non-null.
        StringBuilder builder = new StringBuilder();
        builder.append(", cid=").append(cid);
        builder.append(", time=").append(time);
        builder.append(", type=").append(type);
        builder.append(", content=").append(content);
        if (style != null) builder.append(", style=").append(style);
        if (uid != null) builder.append(", uid=").append(uid);
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (user_avatar != null) builder.append(", user_avatar=").append(user_avatar);
        if (is_verified != null) builder.append(", is_verified=").append(is_verified);
        if (friend_with_anchorperson != null) builder.append(", friend_with_anchorperson=").append(friend_with_anchorperson);
        if (kind != null) builder.append(", kind=").append(kind);
        return builder.replace(0, 2, "SystemNoticeV2{").append('}').toString();
    }

    @Override
    public SystemNoticeV2Builder newBuilder() {
        SystemNoticeV2Builder builder = new SystemNoticeV2Builder();
        builder.cid = cid;
        builder.time = time;
        builder.type = type;
        builder.content = content;
        builder.style = style;
        builder.uid = uid;
        builder.user_name = user_name;
        builder.user_avatar = user_avatar;
        builder.is_verified = is_verified;
        builder.friend_with_anchorperson = friend_with_anchorperson;
        builder.kind = kind;
        // Copies the unknown bytes too, so a rebuilt message keeps and re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * LENGTH_DELIMITED because a nested message is written as a byte length followed by its body.
     */
    private static final class SystemNoticeV2Adapter extends ProtoAdapter<SystemNoticeV2> {
        SystemNoticeV2Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SystemNoticeV2.class);
        }

        @Override
        public int encodedSize(SystemNoticeV2 value) {
            // Must add up exactly what encode writes. For example time = 100 takes one key byte
            // and one varint byte, and a style of "red" takes one key byte, one length byte and
            // three UTF-8 bytes. Each absent optional field adds nothing.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.time)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
                    + (value.style != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.style) : 0)
                    + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uid) : 0)
                    + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_name) : 0)
                    + (value.user_avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.user_avatar) : 0)
                    + (value.is_verified != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_verified) : 0)
                    + (value.friend_with_anchorperson != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.friend_with_anchorperson) : 0)
                    + (value.kind != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.kind) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SystemNoticeV2 value) throws IOException {
            // Required fields are written unconditionally and optional ones only when non-null.
            // Unknown bytes go last, after all known tags.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.time);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            if (value.style != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.style);
            if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uid);
            if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_name);
            if (value.user_avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.user_avatar);
            if (value.is_verified != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_verified);
            if (value.friend_with_anchorperson != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.friend_with_anchorperson);
            if (value.kind != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.kind);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SystemNoticeV2 decode(ProtoReader reader) throws IOException {
            SystemNoticeV2Builder builder = new SystemNoticeV2Builder();
            // The token from beginMessage is handed back to endMessage to confirm the message's
            // bytes were fully consumed. nextTag yields -1 at the message's end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Repeated tags overwrite earlier values through the setters, so the last one
                    // read wins.
                    case 1: builder.setCid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.setTime(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.setType(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setStyle(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setUid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 7: builder.setUserName(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.setUserAvatar(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.setIsVerified(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.setFriendWithAnchorperson(ProtoAdapter.BOOL.decode(reader)); break;
                    case 11: builder.setKind(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags not listed above are kept as raw values for their wire type, and
                        // encode writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Throws when cid, time, type or content was absent from the input. Optional fields
            // may stay null.
            return builder.build();
        }

        @Override
        public SystemNoticeV2 redact(SystemNoticeV2 value) {
            // Removes only the unknown fields. All declared fields survive because none is marked
            // redacted.
            SystemNoticeV2Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chained setters. Any
     * of them may be null until build() checks the required four.
     */
    public static final class SystemNoticeV2Builder extends Message.Builder<SystemNoticeV2, SystemNoticeV2Builder> {
        public Long cid;

        public Integer time;

        public String type;

        public String content;

        public String style;

        public Long uid;

        public String user_name;

        public String user_avatar;

        public Boolean is_verified;

        public Boolean friend_with_anchorperson;

        public String kind;

        public SystemNoticeV2Builder() {
        }

        public SystemNoticeV2Builder setCid(Long cid) {
            this.cid = cid;
            return this;
        }

        public SystemNoticeV2Builder setTime(Integer time) {
            this.time = time;
            return this;
        }

        public SystemNoticeV2Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SystemNoticeV2Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public SystemNoticeV2Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public SystemNoticeV2Builder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public SystemNoticeV2Builder setUserName(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public SystemNoticeV2Builder setUserAvatar(String user_avatar) {
            this.user_avatar = user_avatar;
            return this;
        }

        public SystemNoticeV2Builder setIsVerified(Boolean is_verified) {
            this.is_verified = is_verified;
            return this;
        }

        public SystemNoticeV2Builder setFriendWithAnchorperson(Boolean friend_with_anchorperson) {
            this.friend_with_anchorperson = friend_with_anchorperson;
            return this;
        }

        public SystemNoticeV2Builder setKind(String kind) {
            this.kind = kind;
            return this;
        }

        @Override
        public SystemNoticeV2 build() {
            // Only the four required fields are checked, so the seven optional ones may be null.
            if (cid == null
                    || time == null
                    || type == null
                    || content == null) {
                // The thrown exception lists only those names in the pairs whose value is null.
                throw Internal.missingRequiredFields(cid, "cid",
                        time, "time",
                        type, "type",
                        content, "content");
            }
            // Unknown bytes come from addUnknownField during decode or from the copy made by
            // newBuilder().
            return new SystemNoticeV2(cid, time, type, content, style, uid, user_name, user_avatar, is_verified, friend_with_anchorperson, kind, super.buildUnknownFields());
        }
    }
}
