/*
 * Wire protobuf message with two required uint32 fields, mid (tag 1) and cid (tag 2), and two
 * optional uint64 fields, mid_extend (tag 3) and cid_extend (tag 4). The adapter sizes and writes
 * the fields in tag order, skipping absent optional ones, then appends unknown-field bytes.
 * Decoding fills a Builder whose build rejects input lacking mid or cid. newBuilder copies every
 * field and the unknown bytes into a fresh Builder, which is how modified copies of this immutable
 * message are derived.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class ChatMarkReadReqV2 extends com.squareup.wire.Message<ChatMarkReadReqV2, ChatMarkReadReqV2.Builder> {
    public static final ProtoAdapter<ChatMarkReadReqV2> ADAPTER = new ChatMarkReadReqAdapter();
    public static final Integer DEFAULT_CID = Integer.valueOf(0);
    public static final Long DEFAULT_CID_EXTEND = Long.valueOf(0);
    public static final Integer DEFAULT_MID = Integer.valueOf(0);
    public static final Long DEFAULT_MID_EXTEND = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long cid_extend;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer mid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long mid_extend;

    private static final class ChatMarkReadReqAdapter extends ProtoAdapter<ChatMarkReadReqV2> {
        ChatMarkReadReqAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ChatMarkReadReqV2.class);
        }

        /**
         * Sums each present field's key-plus-varint size, then adds the unknown bytes. Example:
         * mid=1, cid=2 and no extend fields cost one key byte and one value byte per field, so 2 +
         * 2 = 4 plus unknownFields().size().
         */
        @Override
        public int encodedSize(ChatMarkReadReqV2 value) {
            int midExtendSize;
            int requiredSize = ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mid) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.cid);
            if (value.mid_extend != null) {
                midExtendSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.mid_extend);
            } else {
                midExtendSize = 0;
            }
            int size = requiredSize + midExtendSize;
            int cidExtendSize = 0;
            if (value.cid_extend != null) {
                cidExtendSize = ProtoAdapter.UINT64.encodedSizeWithTag(4, value.cid_extend);
            }
            return size + cidExtendSize + value.unknownFields().size();
        }

        /**
         * Uses the same order and null checks as encodedSize; a nested write announces that size
         * as its length prefix before these bytes, so the two must change together.
         */
        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, ChatMarkReadReqV2 value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.cid);
            if (value.mid_extend != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.mid_extend);
            }
            if (value.cid_extend != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.cid_extend);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Keeps all four declared fields and drops only unknown fields; build succeeds because mid
         * and cid are copied from an already built message.
         */
        @Override
        public ChatMarkReadReqV2 redact(ChatMarkReadReqV2 value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ChatMarkReadReqV2 decode(com.squareup.wire.ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each pass reads one field; a repeated tag overwrites the earlier value, so the last
            // occurrence wins, and tags outside 1 to 4 are kept as unknown fields.
            while (true) {
                int tag = reader.nextTag();
                // End of input hands off to build, so a payload that never contained tag 1 or tag
                // 2 fails with the required-field exception instead of returning a partial
                // message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.setMid(ProtoAdapter.UINT32.decode(reader));
                } else if (tag == 2) {
                    builder.setCid(ProtoAdapter.UINT32.decode(reader));
                } else if (tag == 3) {
                    builder.setMidExtend(ProtoAdapter.UINT64.decode(reader));
                } else if (tag != 4) {
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setCidExtend(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }
    }

    /**
     * Fields start null until a setter or decode assigns them; each setter returns the Builder so
     * calls chain.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ChatMarkReadReqV2, Builder> {
        public Integer cid;
        public Long cid_extend;
        public Integer mid;
        public Long mid_extend;

        @Override
        public ChatMarkReadReqV2 build() {
            Integer cidValue;
            Integer midValue = this.mid;
            // mid is tested first and cid is read into cidValue only when mid is set, so past this
            // check both locals hold non-null required values; missingRequiredFields names
            // whichever of the two was absent.
            if (midValue == null || (cidValue = this.cid) == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(this.mid, "mid", this.cid, "cid");
            }
            return new ChatMarkReadReqV2(midValue, cidValue, this.mid_extend, this.cid_extend, super.buildUnknownFields());
        }

        public Builder setCid(Integer cid) {
            this.cid = cid;
            return this;
        }

        public Builder setCidExtend(Long cidExtend) {
            this.cid_extend = cidExtend;
            return this;
        }

        public Builder setMid(Integer mid) {
            this.mid = mid;
            return this;
        }

        public Builder setMidExtend(Long midExtend) {
            this.mid_extend = midExtend;
            return this;
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mid = this.mid;
        builder.cid = this.cid;
        builder.mid_extend = this.mid_extend;
        builder.cid_extend = this.cid_extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public ChatMarkReadReqV2(Integer mid, Integer cid, Long midExtend, Long cidExtend) {
        this(mid, cid, midExtend, cidExtend, ByteString.EMPTY);
    }

    public ChatMarkReadReqV2(Integer mid, Integer cid, Long midExtend, Long cidExtend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mid = mid;
        this.cid = cid;
        this.mid_extend = midExtend;
        this.cid_extend = cidExtend;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMarkReadReqV2)) {
            return false;
        }
        ChatMarkReadReqV2 other = (ChatMarkReadReqV2) obj;
        // Required fields are compared with equals directly, optional ones through Internal.equals
        // so that null on both sides counts as a match.
        if (!unknownFields().equals(other.unknownFields()) || !this.mid.equals(other.mid) || !this.cid.equals(other.cid) || !com.squareup.wire.internal.Internal.equals(this.mid_extend, other.mid_extend) || !com.squareup.wire.internal.Internal.equals(this.cid_extend, other.cid_extend)) {
            equal = false;
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int midExtendHash;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int partial = ((((unknownFields().hashCode() * 37) + this.mid.hashCode()) * 37) + this.cid.hashCode()) * 37;
        int cidExtendHash = 0;
        if (this.mid_extend != null) {
            midExtendHash = this.mid_extend.hashCode();
        } else {
            midExtendHash = 0;
        }
        // With U the unknown-field hash, the result is (((U*37 + mid)*37 + cid)*37 +
        // midExtendHash)*37 + cidExtendHash, an absent optional field adding 0 and an Integer
        // hashing to its own value.
        int withMidExtend = (partial + midExtendHash) * 37;
        if (this.cid_extend != null) {
            cidExtendHash = this.cid_extend.hashCode();
        }
        int result = withMidExtend + cidExtendHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", mid=");
        sb.append(this.mid);
        sb.append(", cid=");
        sb.append(this.cid);
        if (this.mid_extend != null) {
            sb.append(", mid_extend=");
            sb.append(this.mid_extend);
        }
        if (this.cid_extend != null) {
            sb.append(", cid_extend=");
            sb.append(this.cid_extend);
        }
        // The buffer begins with ", " before mid; swapping those two characters for the class
        // prefix gives, for mid=1 and cid=2, "ChatMarkReadReqV2{mid=1, cid=2}".
        StringBuilder result = sb.replace(0, 2, "ChatMarkReadReqV2{");
        result.append('}');
        return result.toString();
    }
}
