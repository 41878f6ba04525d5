/*
 * Wire protobuf message with required signed int32 fields errorCode (tag 1) and heartbeatInterval
 * (tag 2) and an optional string cryptoKey (tag 3). Sizing and encoding walk tags 1 to 3 in order
 * and then append unknown bytes; decoding fills a Builder whose build refuses input missing either
 * required field. newBuilder, equals, hashCode and toString each cover the same three fields plus
 * unknown fields.
 */
package message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class HandshakeAckV2 extends com.squareup.wire.Message<HandshakeAckV2, HandshakeAckV2.Builder> {
    public static final ProtoAdapter<HandshakeAckV2> ADAPTER = new HandshakeAckAdapter();
    public static final String DEFAULT_CRYPTO_KEY = "";
    public static final Integer DEFAULT_ERROR_CODE = Integer.valueOf(0);
    public static final Integer DEFAULT_HEARTBEAT_INTERVAL = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String cryptoKey;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer errorCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer heartbeatInterval;

    private static final class HandshakeAckAdapter extends ProtoAdapter<HandshakeAckV2> {
        HandshakeAckAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, HandshakeAckV2.class);
        }

        /**
         * cryptoKey counts only when set, as key byte, length varint and UTF-8 bytes. Example:
         * errorCode=0, heartbeatInterval=30 and no key give 2 + 2 = 4 bytes; a negative int32
         * takes a ten-byte varint under protobuf rules, so errorCode=-1 alone needs 11.
         */
        @Override
        public int encodedSize(HandshakeAckV2 value) {
            int cryptoKeySize;
            int requiredSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.heartbeatInterval);
            if (value.cryptoKey != null) {
                cryptoKeySize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.cryptoKey);
            } else {
                cryptoKeySize = 0;
            }
            return requiredSize + cryptoKeySize + value.unknownFields().size();
        }

        /**
         * Order and null checks mirror encodedSize; the two must change together, because that
         * size is written as the length prefix ahead of these bytes.
         */
        @Override
        public void encode(com.squareup.wire.ProtoWriter writer, HandshakeAckV2 value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.heartbeatInterval);
            if (value.cryptoKey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cryptoKey);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Only unknown fields are dropped; errorCode, heartbeatInterval and cryptoKey are left in
         * place.
         */
        @Override
        public HandshakeAckV2 redact(HandshakeAckV2 value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public HandshakeAckV2 decode(com.squareup.wire.ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1; a repeated tag overwrites the earlier value, and any
            // tag other than 1, 2 or 3 is retained as an unknown field under its peeked encoding.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.setErrorCode(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.setHeartbeatInterval(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 3) {
                    com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setCryptoKey(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HandshakeAckV2, Builder> {
        public String cryptoKey;
        public Integer errorCode;
        public Integer heartbeatInterval;

        @Override
        public HandshakeAckV2 build() {
            Integer heartbeatIntervalValue;
            Integer errorCodeValue = this.errorCode;
            // errorCode is tested first and heartbeatInterval is read only when errorCode is
            // present; on failure missingRequiredFields names whichever of the two was null.
            if (errorCodeValue == null || (heartbeatIntervalValue = this.heartbeatInterval) == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(this.errorCode, "errorCode", this.heartbeatInterval, "heartbeatInterval");
            }
            return new HandshakeAckV2(errorCodeValue, heartbeatIntervalValue, this.cryptoKey, super.buildUnknownFields());
        }

        public Builder setCryptoKey(String cryptoKey) {
            this.cryptoKey = cryptoKey;
            return this;
        }

        public Builder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setHeartbeatInterval(Integer heartbeatInterval) {
            this.heartbeatInterval = heartbeatInterval;
            return this;
        }
    }

    /**
     * Copies the three values and the unknown bytes into a fresh Builder for deriving changed
     * copies.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorCode = this.errorCode;
        builder.heartbeatInterval = this.heartbeatInterval;
        builder.cryptoKey = this.cryptoKey;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public HandshakeAckV2(Integer errorCode, Integer heartbeatInterval, String cryptoKey) {
        this(errorCode, heartbeatInterval, cryptoKey, ByteString.EMPTY);
    }

    public HandshakeAckV2(Integer errorCode, Integer heartbeatInterval, String cryptoKey, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.heartbeatInterval = heartbeatInterval;
        this.cryptoKey = cryptoKey;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HandshakeAckV2)) {
            return false;
        }
        HandshakeAckV2 other = (HandshakeAckV2) obj;
        // Unknown fields and both required values must match exactly; cryptoKey goes through
        // Internal.equals so two absent keys compare equal.
        if (!unknownFields().equals(other.unknownFields()) || !this.errorCode.equals(other.errorCode) || !this.heartbeatInterval.equals(other.heartbeatInterval) || !com.squareup.wire.internal.Internal.equals(this.cryptoKey, other.cryptoKey)) {
            equal = false;
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached nonzero hash is returned directly; otherwise, with U the unknown-field hash,
        // result = ((U*37 + errorCode)*37 + heartbeatInterval)*37 + keyHash, an absent key adding
        // 0.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int partial = ((((unknownFields().hashCode() * 37) + this.errorCode.hashCode()) * 37) + this.heartbeatInterval.hashCode()) * 37;
        int cryptoKeyHash = 0;
        if (this.cryptoKey != null) {
            cryptoKeyHash = this.cryptoKey.hashCode();
        }
        int result = partial + cryptoKeyHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", heartbeatInterval=");
        sb.append(this.heartbeatInterval);
        if (this.cryptoKey != null) {
            sb.append(", cryptoKey=");
            sb.append(this.cryptoKey);
        }
        // The leading ", " is swapped for the class prefix, so errorCode=0 and
        // heartbeatInterval=30 print "HandshakeAckV2{errorCode=0, heartbeatInterval=30}".
        StringBuilder result = sb.replace(0, 2, "HandshakeAckV2{");
        result.append('}');
        return result.toString();
    }
}
