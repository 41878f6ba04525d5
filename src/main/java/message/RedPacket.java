/*
 * Defines a Wire protobuf message with six required fields and one optional string, along with its
 * adapter and builder. Decoding reads tagged values into a RedPacketBuilder, and its build()
 * throws if any required field is missing. Encoding writes tags 1 to 7 in order, then any unknown
 * fields kept from decoding. Instances are immutable, so changes go through newBuilder(), which
 * copies every field and the unknown bytes. encodedSize and encode must list the same fields with
 * the same tags and null checks, or the length prefix written for a nested message will not match
 * its bytes.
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

public final class RedPacket extends Message<RedPacket, RedPacket.RedPacketBuilder> {
    public static final ProtoAdapter<RedPacket> ADAPTER = new RedPacketAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_CID = 0L;

    /**
     * Reuses the 0L value of DEFAULT_CID, so both constants hold the same Long.
     */
    public static final Long DEFAULT_PACKET_ID = DEFAULT_CID;

    public static final String DEFAULT_USER_NAME = "";

    public static final Integer DEFAULT_QUANTITY = 0;

    public static final String DEFAULT_USER_AVATAR = "";

    public static final Boolean DEFAULT_IS_VERIFIED = false;

    public static final String DEFAULT_EXTRA = "";

    /**
     * Protobuf uint64 is held in a Java Long, so wire values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long cid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long packet_id;

    /**
     * uint32 is held in an Integer, so a wire value of 4294967295 reads back as -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer quantity;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String user_avatar;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean is_verified;

    /**
     * The only optional field, so it may be null. Every null check in this class for equality,
     * hashing, printing and encoding exists for it alone.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra;

    /**
     * Convenience constructor for messages with no unknown fields. It passes ByteString.EMPTY
     * rather than null.
     */
    public RedPacket(Long cid, Long packet_id, Integer quantity, String user_name, String user_avatar,
            Boolean is_verified, String extra) {
        this(cid, packet_id, quantity, user_name, user_avatar, is_verified, extra, ByteString.EMPTY);
    }

    /**
     * Stores values as given without null checks. The six required fields are enforced only by
     * RedPacketBuilder.build().
     */
    public RedPacket(Long cid, Long packet_id, Integer quantity, String user_name, String user_avatar,
            Boolean is_verified, String extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.packet_id = packet_id;
        this.quantity = quantity;
        this.user_name = user_name;
        this.user_avatar = user_avatar;
        this.is_verified = is_verified;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RedPacket)) return false;
        RedPacket o = (RedPacket) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognised tags are not equal. Required fields are compared with equals()
        // directly and rely on being non-null, while extra goes through Internal.equals, which
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && cid.equals(o.cid)
                && packet_id.equals(o.packet_id)
                && quantity.equals(o.quantity)
                && user_name.equals(o.user_name)
                && user_avatar.equals(o.user_avatar)
                && is_verified.equals(o.is_verified)
                && Internal.equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed, so a message
        // whose real hash is 0 is recomputed on each call. Fields are mixed in declaration order
        // with multiplier 37, and a null extra contributes 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cid.hashCode();
            result = result * 37 + packet_id.hashCode();
            result = result * 37 + quantity.hashCode();
            result = result * 37 + user_name.hashCode();
            result = result * 37 + user_avatar.hashCode();
            result = result * 37 + is_verified.hashCode();
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each entry starts with ", " so the first two characters can be swapped for the prefix.
        // For example ", cid=5, packet_id=9" becomes "RedPacket{cid=5, packet_id=9" before the
        // closing brace is added. extra is left out when null.
        StringBuilder builder = new StringBuilder();
        builder.append(", cid=").append(cid);
        builder.append(", packet_id=").append(packet_id);
        builder.append(", quantity=").append(quantity);
        builder.append(", user_name=").append(user_name);
        builder.append(", user_avatar=").append(user_avatar);
        builder.append(", is_verified=").append(is_verified);
        if (extra != null) builder.append(", extra=").append(extra);
        return builder.replace(0, 2, "RedPacket{").append('}').toString();
    }

    @Override
    public RedPacketBuilder newBuilder() {
        RedPacketBuilder builder = new RedPacketBuilder();
        builder.cid = cid;
        builder.packet_id = packet_id;
        builder.quantity = quantity;
        builder.user_name = user_name;
        builder.user_avatar = user_avatar;
        builder.is_verified = is_verified;
        builder.extra = extra;
        // Carries over the unrecognised bytes, so a message rebuilt from this builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * LENGTH_DELIMITED because a message embedded in another is written as a length prefix
     * followed by its bytes.
     */
    private static final class RedPacketAdapter extends ProtoAdapter<RedPacket> {
        RedPacketAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RedPacket.class);
        }

        @Override
        public int encodedSize(RedPacket value) {
            // Sums the bytes each field takes, including its key. For example cid = 300 costs one
            // key byte plus two varint bytes, 3 in all. Unknown field bytes are added at their raw
            // size because encode writes them back verbatim.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.packet_id)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.quantity)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_avatar)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_verified)
                    + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.extra) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RedPacket value) throws IOException {
            // Fields are written in ascending tag order. extra is skipped when null, and the
            // preserved unknown bytes are appended last.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.packet_id);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.quantity);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_name);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_avatar);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_verified);
            if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.extra);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RedPacket decode(ProtoReader reader) throws IOException {
            RedPacketBuilder builder = new RedPacketBuilder();
            // The token from beginMessage is checked by endMessage to confirm exactly this
            // message's bytes were consumed. nextTag returns -1 once the message ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value through the setter, so the
                    // last occurrence wins.
                    case 1: builder.setCid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.setPacketId(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.setQuantity(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.setUserName(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setUserAvatar(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setIsVerified(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.setExtra(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept in the builder, so they survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any required tag was absent from the input, naming the missing fields.
            return builder.build();
        }

        @Override
        public RedPacket redact(RedPacket value) {
            // Strips only the unknown fields. Every known field is kept because none is marked as
            // redacted.
            RedPacketBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of RedPacket. Its public fields and setters may hold null until build()
     * checks them.
     */
    public static final class RedPacketBuilder extends Message.Builder<RedPacket, RedPacketBuilder> {
        public Long cid;

        public Long packet_id;

        public Integer quantity;

        public String user_name;

        public String user_avatar;

        public Boolean is_verified;

        public String extra;

        public RedPacketBuilder() {
        }

        public RedPacketBuilder setCid(Long cid) {
            this.cid = cid;
            return this;
        }

        public RedPacketBuilder setPacketId(Long packet_id) {
            this.packet_id = packet_id;
            return this;
        }

        public RedPacketBuilder setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public RedPacketBuilder setUserName(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public RedPacketBuilder setUserAvatar(String user_avatar) {
            this.user_avatar = user_avatar;
            return this;
        }

        public RedPacketBuilder setIsVerified(Boolean is_verified) {
            this.is_verified = is_verified;
            return this;
        }

        public RedPacketBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public RedPacket build() {
            // extra is not checked because it is optional and may stay null.
            if (cid == null
                    || packet_id == null
                    || quantity == null
                    || user_name == null
                    || user_avatar == null
                    || is_verified == null) {
                throw Internal.missingRequiredFields(cid, "cid",
                        packet_id, "packet_id",
                        quantity, "quantity",
                        user_name, "user_name",
                        user_avatar, "user_avatar",
                        is_verified, "is_verified");
            }
            // The accumulated unknown fields are empty unless added during decode or copied in by
            // newBuilder().
            return new RedPacket(cid, packet_id, quantity, user_name, user_avatar, is_verified, extra, super.buildUnknownFields());
        }
    }
}
