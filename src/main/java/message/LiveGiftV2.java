/*
 * Holds one immutable protobuf message of thirteen tagged fields: nine required (tags 1–5 and
 * 7–10) and four optional (6, 11, 12, 13), mapped onto Wire's Message base class. The nested
 * Builder collects values and checks the required ones in build(), and the nested adapter turns
 * messages into bytes and back. encodedSize and encode walk the tags in ascending order and append
 * any unknown fields last. decode fills a Builder tag by tag, keeps unrecognised tags as unknown
 * fields, and finishes with build(), so a byte stream that lacks a required tag fails there.
 * equals, hashCode and toString all take the unknown fields and the optional null checks into
 * account.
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

public final class LiveGiftV2
        extends Message<LiveGiftV2, LiveGiftV2.Builder> {
    /**
     * Message is serialisable, so a fixed version id keeps serialised forms compatible while the
     * field layout stays the same.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The wire type is unsigned 64-bit, but the value lives in a signed Long, so a wire value
     * above Long.MAX_VALUE shows up here as a negative number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long channelId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Long groupId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Integer sendTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 4
    )
    public final String content;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 5
    )
    public final Boolean isContinued;
    /**
     * Optional. Null means the tag is absent: encode skips it, toString leaves it out, and equals
     * compares it with the null-safe Internal.equals.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 6
    )
    public final Integer continuedNum;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED,
            tag = 7
    )
    public final Long userId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 8
    )
    public final String userName;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 9
    )
    public final String userAvatar;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED,
            tag = 10
    )
    public final Boolean isVerified;
    /**
     * Optional like the next two fields. Null here is distinct from false, and a false value is
     * still written to the wire when it is set.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 11
    )
    public final Boolean friendWithAnchorperson;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 12
    )
    public final Long clickGroup;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final String extra;
    /**
     * The constructor passes this to the Message superclass. Static initialisation finishes before
     * any instance can be built, so it is never null at that point.
     */
    public static final ProtoAdapter<LiveGiftV2> ADAPTER = new ProtoAdapter_LiveGiftV2();

    /**
     * Zero, false or empty value per field. build() does not fall back to these: a missing
     * required field throws rather than taking a default.
     */
    public static final Long DEFAULT_CID = Long.valueOf(0L);
    public static final Long DEFAULT_GID = Long.valueOf(0L);
    public static final Integer DEFAULT_TIME = Integer.valueOf(0);
    public static final String DEFAULT_USER_AVATAR = "";
    public static final Boolean DEFAULT_IS_CONTINUED = Boolean.valueOf(false);
    public static final Integer DEFAULT_CONTINUED_NUM = Integer.valueOf(0);
    public static final Long DEFAULT_UID = Long.valueOf(0L);
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_CONTENT = "";
    public static final Boolean DEFAULT_IS_VERIFIED = Boolean.valueOf(false);
    public static final Boolean DEFAULT_FRIEND_WITH_ANCHORPERSON = Boolean.valueOf(false);
    public static final Long DEFAULT_CLICK_GROUP = Long.valueOf(0L);
    public static final String DEFAULT_EXTRA = "";

	    /**
	     * Builds a message with no unknown fields. Parameters follow tag order, with cid for tag 1
	     * through extra for tag 13.
	     */
	    public LiveGiftV2(Long cid, Long gid, Integer time, String content, Boolean is_continued, Integer continued_num, Long uid, String user_name, String user_avatar, Boolean is_verified, Boolean friend_with_anchorperson, Long click_group, String extra)
    {
        this(cid, gid, time, content, is_continued, continued_num, uid, user_name, user_avatar, is_verified, friend_with_anchorperson, click_group, extra, ByteString.EMPTY);
    }

	    /**
	     * Neither constructor checks required fields; only Builder.build() does. equals, hashCode,
	     * encodedSize and encode dereference the required fields directly, so callers of this
	     * constructor must pass non-null values for them.
	     */
	    public LiveGiftV2(Long cid, Long gid, Integer time, String content, Boolean is_continued, Integer continued_num, Long uid, String user_name, String user_avatar, Boolean is_verified, Boolean friend_with_anchorperson, Long click_group, String extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channelId = cid;
        this.groupId = gid;
        this.sendTime = time;
        this.content = content;
        this.isContinued = is_continued;
        this.continuedNum = continued_num;
        this.userId = uid;
        this.userName = user_name;
        this.userAvatar = user_avatar;
        this.isVerified = is_verified;
        this.friendWithAnchorperson = friend_with_anchorperson;
        this.clickGroup = click_group;
        this.extra = extra;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder. newBuilder().build()
     * therefore yields a message equal to this one, and the copy can be edited without touching
     * this instance.
     */
    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.setCid(this.channelId);
        builder.setGid(this.groupId);
        builder.setTime(this.sendTime);
        builder.setContent(this.content);
        builder.setIsContinued(this.isContinued);
        builder.setContinuedNum(this.continuedNum);
        builder.setUid(this.userId);
        builder.setUserName(this.userName);
        builder.setUserAvatar(this.userAvatar);
        builder.setIsVerified(this.isVerified);
        builder.setFriendWithAnchorperson(this.friendWithAnchorperson);
        builder.setClickGroup(this.clickGroup);
        builder.setExtra(this.extra);
        // Without this, a rebuilt copy would silently drop the unknown tags that decode preserved.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in the comparison, so two messages with identical declared fields
     * but different unrecognised bytes are not equal. Required fields use plain equals and rely on
     * being non-null; the four optional fields use Internal.equals so that two nulls match.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveGiftV2)) {
            return false;
        }
        LiveGiftV2 o = (LiveGiftV2) other;
        return (unknownFields().equals(o.unknownFields())) && (this.channelId.equals(o.channelId)) && (this.groupId.equals(o.groupId)) && (this.sendTime.equals(o.sendTime)) && (this.content.equals(o.content)) && (this.isContinued.equals(o.isContinued)) && (Internal.equals(this.continuedNum, o.continuedNum)) && (this.userId.equals(o.userId)) && (this.userName.equals(o.userName)) && (this.userAvatar.equals(o.userAvatar)) && (this.isVerified.equals(o.isVerified)) && (Internal.equals(this.friendWithAnchorperson, o.friendWithAnchorperson)) && (Internal.equals(this.clickGroup, o.clickGroup)) && (Internal.equals(this.extra, o.extra));
    }

    /**
     * Folds each field in with a multiplier of 37, starting from the unknown fields' hash. A null
     * optional field contributes 0, so a null field and a field whose own hash is 0 give the same
     * result. If the final result happens to be 0, it is recomputed on every call.
     */
    @Override
    public final int hashCode() {
        // Cached in the inherited field; 0 means not computed yet.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.channelId.hashCode();
            result = result * 37 + this.groupId.hashCode();
            result = result * 37 + this.sendTime.hashCode();
            result = result * 37 + this.content.hashCode();
            result = result * 37 + this.isContinued.hashCode();
            result = result * 37 + (this.continuedNum != null ? this.continuedNum.hashCode() : 0);
            result = result * 37 + this.userId.hashCode();
            result = result * 37 + this.userName.hashCode();
            result = result * 37 + this.userAvatar.hashCode();
            result = result * 37 + this.isVerified.hashCode();
            result = result * 37 + (this.friendWithAnchorperson != null ? this.friendWithAnchorperson.hashCode() : 0);
            result = result * 37 + (this.clickGroup != null ? this.clickGroup.hashCode() : 0);
            result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Uses the proto-style names (cid, user_name …) rather than the Java field names and leaves
     * out null optional fields. Every entry is prefixed with ", ", and the leading two characters
     * are then swapped for the class name: ", cid=5, gid=7…" becomes "LiveGiftV2{cid=5, gid=7…}".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", cid=");
        sb.append(this.channelId);
        sb.append(", gid=");
        sb.append(this.groupId);
        sb.append(", time=");
        sb.append(this.sendTime);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", is_continued=");
        sb.append(this.isContinued);
        if (this.continuedNum != null) {
            sb.append(", continued_num=");
            sb.append(this.continuedNum);
        }
        sb.append(", uid=");
        sb.append(this.userId);
        sb.append(", user_name=");
        sb.append(this.userName);
        sb.append(", user_avatar=");
        sb.append(this.userAvatar);
        sb.append(", is_verified=");
        sb.append(this.isVerified);
        if (this.friendWithAnchorperson != null) {
            sb.append(", friend_with_anchorperson=");
            sb.append(this.friendWithAnchorperson);
        }
        if (this.clickGroup != null) {
            sb.append(", click_group=");
            sb.append(this.clickGroup);
        }
        if (this.extra != null) {
            sb.append(", extra=");
            sb.append(this.extra);
        }
        // This replace assumes the builder starts with ", ", which holds because cid is always
        // appended first.
        return sb.replace(0, 2, "LiveGiftV2{").append('}').toString();
    }

	    /**
	     * LENGTH_DELIMITED is the field encoding used when this message is embedded in another
	     * one, since nested messages are written as length-prefixed byte blocks.
	     */
	    private static final class ProtoAdapter_LiveGiftV2 extends ProtoAdapter<LiveGiftV2> {
	        ProtoAdapter_LiveGiftV2() {
	            super(FieldEncoding.LENGTH_DELIMITED, LiveGiftV2.class);
	        }

	        /**
	         * Must agree byte for byte with encode, which uses the size to write the length prefix
	         * when nesting. Both therefore skip exactly the same null optional fields, and unknown
	         * fields count at their raw byte length.
	         */
	        @Override
	        public int encodedSize(LiveGiftV2 value) {
	            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.channelId) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.groupId)
	                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.sendTime)
	                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
	                    + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isContinued)
	                    + (value.continuedNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.continuedNum) : 0)
	                    + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.userId)
	                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.userName)
	                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.userAvatar)
	                    + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isVerified)
	                    + (value.friendWithAnchorperson != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.friendWithAnchorperson) : 0)
	                    + (value.clickGroup != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.clickGroup) : 0)
	                    + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.extra) : 0)
	                    + value.unknownFields().size();
	        }

	        /**
	         * Writes tags 1 to 13 in ascending order, then the preserved unknown bytes verbatim.
	         * Required fields are written unconditionally, so a message built through the
	         * constructor with a null required field fails here.
	         */
	        @Override
	        public void encode(ProtoWriter writer, LiveGiftV2 value) throws IOException {
	            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.channelId);
	            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.groupId);
	            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.sendTime);
	            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
	            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isContinued);
	            if (value.continuedNum != null) {
	                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.continuedNum);
	            }
	            ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.userId);
	            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.userName);
	            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.userAvatar);
	            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isVerified);
	            if (value.friendWithAnchorperson != null) {
	                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.friendWithAnchorperson);
	            }
	            if (value.clickGroup != null) {
	                ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.clickGroup);
	            }
	            if (value.extra != null) {
	                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.extra);
	            }
	            writer.writeBytes(value.unknownFields());
	        }

	        /**
	         * Reads tag/value pairs until nextTag() returns -1 at the end of this message's bytes.
	         * Each known tag goes to its Builder setter, so if a tag repeats, the last occurrence
	         * wins.
	         */
	        @Override
	        public LiveGiftV2 decode(ProtoReader reader) throws IOException {
	            LiveGiftV2.Builder builder = new LiveGiftV2.Builder();
	            // The token marks where this message's bytes end and must be passed back to
	            // endMessage once the loop finishes.
	            long token = reader.beginMessage();
	            int tag;
	            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                case 1:
                    builder.setCid(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 2:
                    builder.setGid(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 3:
                    builder.setTime(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 4:
                    builder.setContent(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    builder.setIsContinued(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 6:
                    builder.setContinuedNum(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 7:
                    builder.setUid(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 8:
                    builder.setUserName(ProtoAdapter.STRING.decode(reader));
                    break;
                case 9:
                    builder.setUserAvatar(ProtoAdapter.STRING.decode(reader));
                    break;
                case 10:
                    builder.setIsVerified(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 11:
                    builder.setFriendWithAnchorperson(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 12:
                    builder.setClickGroup(ProtoAdapter.UINT64.decode(reader));
                    break;
                case 13:
                    builder.setExtra(ProtoAdapter.STRING.decode(reader));
                    break;
                // An unrecognised tag is not discarded. Its wire encoding, peeked before reading,
                // picks a raw adapter, and the value is stored so that encode can write it back
                // unchanged.
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            // This is where a stream that lacks any of the nine required tags fails, since build()
            // throws for missing required fields.
            return builder.build();
        }

	        /**
	         * No declared field is marked as redacted here, so the only change from the input is
	         * that unknown fields are dropped. Every declared field survives in the returned copy.
	         */
	        @Override
	        public LiveGiftV2 redact(LiveGiftV2 value) {
	            LiveGiftV2.Builder builder = value.newBuilder();
	            builder.clearUnknownFields();
	            return builder.build();
	        }
	    }

	    /**
	     * Mutable accumulator with public fields and chaining setters. Its field names (cid, gid,
	     * time, uid) differ from the message's (channelId, groupId, sendTime, userId), and
	     * newBuilder and the constructor map between them by position. All fields start as null,
	     * which build() treats as missing.
	     */
	    public static final class Builder extends Message.Builder<LiveGiftV2, Builder> {
		        public Long cid;
		        public Long gid;
		        public Integer time;
		        public String content;
		        public Boolean isContinued;
		        public Integer continuedNum;
		        public Long uid;
		        public String userName;
		        public String userAvatar;
		        public Boolean isVerified;
	        public Boolean friendWithAnchorperson;
	        public Long clickGroup;
	        public String extra;

	        public Builder setCid(Long cid) {
	            this.cid = cid;
	            return this;
	        }

	        public Builder setGid(Long gid) {
	            this.gid = gid;
	            return this;
	        }

	        public Builder setTime(Integer time) {
	            this.time = time;
	            return this;
	        }

	        public Builder setContent(String content) {
	            this.content = content;
	            return this;
	        }

	        public Builder setIsContinued(Boolean isContinued) {
	            this.isContinued = isContinued;
	            return this;
	        }

	        public Builder setContinuedNum(Integer continuedNum) {
	            this.continuedNum = continuedNum;
	            return this;
	        }

	        public Builder setUid(Long uid) {
	            this.uid = uid;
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

	        public Builder setIsVerified(Boolean isVerified) {
	            this.isVerified = isVerified;
	            return this;
	        }

	        public Builder setFriendWithAnchorperson(Boolean friendWithAnchorperson) {
	            this.friendWithAnchorperson = friendWithAnchorperson;
	            return this;
	        }

	        public Builder setClickGroup(Long clickGroup) {
	            this.clickGroup = clickGroup;
	            return this;
	        }

	        public Builder setExtra(String extra) {
	            this.extra = extra;
	            return this;
	        }

	        @Override
	        public LiveGiftV2 build() {
	            // Checks the nine required fields only. For example, a Builder with just cid and
	            // gid set throws an error that lists time, content, is_continued, uid, user_name,
	            // user_avatar and is_verified as missing. The optional continuedNum,
	            // friendWithAnchorperson, clickGroup and extra may stay null and pass through
	            // unchanged.
	            if (this.cid == null || this.gid == null || this.time == null || this.content == null || this.isContinued == null || this.uid == null || this.userName == null || this.userAvatar == null || this.isVerified == null) {
                throw Internal.missingRequiredFields(this.cid, "cid", this.gid, "gid", this.time, "time", this.content, "content", this.isContinued, "is_continued", this.uid, "uid", this.userName, "user_name", this.userAvatar, "user_avatar", this.isVerified, "is_verified");
            }
            // buildUnknownFields collects whatever addUnknownField/addUnknownFields gathered, or
            // ByteString.EMPTY if nothing was added, and hands it to the full constructor
            // alongside the thirteen field values.
            return new LiveGiftV2(this.cid, this.gid, this.time, this.content, this.isContinued, this.continuedNum, this.uid, this.userName, this.userAvatar, this.isVerified, this.friendWithAnchorperson, this.clickGroup, this.extra, super.buildUnknownFields());
        }
    }
}
