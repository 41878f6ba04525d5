/*
 * An immutable Wire message that is built only through its Builder. Each setter stores one string,
 * and build() passes the builder and the unknown fields it collected to the constructor.
 * newBuilder() copies every field and the unknown fields into a fresh builder, so a copy can be
 * changed and rebuilt without touching this message. All eight fields are optional strings and may
 * be null.
 */
package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

/**
 * Wire message the legacy socket writes as the body of its handshake frame: the app and device
 * that open the connection and the user's token (NiceSocketWriter fills the builder's fields).
 * The tags follow the order of the fields here.
 */
public final class WsHandshakeRequest extends Message<WsHandshakeRequest, WsHandshakeRequest.Builder> {

    public static final ProtoAdapter<WsHandshakeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(WsHandshakeRequest.class);

    /**
     * Each tag number is the field's identity on the wire; only the number is sent, not the name.
     * Changing a number breaks decoding by a peer that still uses the old one.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String appversion;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String distributeChannel;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String device;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String deviceId;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String os;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String osversion;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String token;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String idfa;

    /**
     * Values are copied out of the builder here, so later setter calls on the same builder don't
     * change this message. unknownFields keeps tags this class doesn't declare, so they survive a
     * decode and re-encode.
     */
    public WsHandshakeRequest(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appversion = builder.appversion;
        this.distributeChannel = builder.distributeChannel;
        this.device = builder.device;
        this.deviceId = builder.deviceId;
        this.os = builder.os;
        this.osversion = builder.osversion;
        this.token = builder.token;
        this.idfa = builder.idfa;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appversion = appversion;
        builder.distributeChannel = distributeChannel;
        builder.device = device;
        builder.deviceId = deviceId;
        builder.os = os;
        builder.osversion = osversion;
        builder.token = token;
        builder.idfa = idfa;
        // Without this, unknown fields read with the message would be dropped when the copy is
        // rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WsHandshakeRequest, Builder> {
        public String appversion;
        public String distributeChannel;
        public String device;
        public String deviceId;
        public String os;
        public String osversion;
        public String token;
        public String idfa;

        /**
         * Each setter returns the builder so calls can be chained. A null value leaves that field
         * out of the encoding.
         */
        public Builder appversion(String appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder distributeChannel(String distributeChannel) {
            this.distributeChannel = distributeChannel;
            return this;
        }

        public Builder device(String device) {
            this.device = device;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder osversion(String osversion) {
            this.osversion = osversion;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder idfa(String idfa) {
            this.idfa = idfa;
            return this;
        }

        @Override
        public WsHandshakeRequest build() {
            return new WsHandshakeRequest(this, buildUnknownFields());
        }
    }
}
